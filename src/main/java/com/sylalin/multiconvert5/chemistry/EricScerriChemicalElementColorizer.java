/*
 * Maps an element's group to an opaque ARGB color, choosing a darker or a lighter variant by how
 * bright the supplied default is. Neutronium and any group not listed keep the default unchanged.
 */
package com.sylalin.multiconvert5.chemistry;

public class EricScerriChemicalElementColorizer implements ChemicalElementColorizer {
	public static final EricScerriChemicalElementColorizer INSTANCE = new EricScerriChemicalElementColorizer();
	
	private EricScerriChemicalElementColorizer() {}
	
	@Override
	public int getElementColor(ChemicalElement e, boolean lanthaniumUnderMetals, boolean lutetiumUnderMetals, int def) {
		// d is the mean of the default's red, green and blue bytes, with alpha ignored; for
		// example 0xFFFFFFFF gives d = 255 and selects the lighter variants, while 0xFF000000
		// gives 0 and selects the darker ones.
		int d = (((def >>> 16) & 0xFF) + ((def >>> 8) & 0xFF) + (def & 0xFF))/3;
		// The group is looked up with both placement flags, so the same element can be colored
		// differently depending on where lanthanum or lutetium is placed.
		switch (e.getGroup(lanthaniumUnderMetals, lutetiumUnderMetals)) {
		case NEUTRONIUM:         return def;
		case HYDROGEN:           return (d < 128) ? 0xFF000080 : 0xFF8080C0;
		case ALKALI_METAL:       return (d < 128) ? 0xFF008080 : 0xFF80C0C0;
		case ALKALINE_EARTH_METAL:return(d < 128) ? 0xFFFF00FF : 0xFFFF80FF;
		// Scandium through zinc groups all share black or mid grey.
		case SCANDIUM_GROUP:     return (d < 128) ? 0xFF000000 : 0xFF808080;
		case TITANIUM_GROUP:     return (d < 128) ? 0xFF000000 : 0xFF808080;
		case VANADIUM_GROUP:     return (d < 128) ? 0xFF000000 : 0xFF808080;
		case CHROMIUM_GROUP:     return (d < 128) ? 0xFF000000 : 0xFF808080;
		case MANGANESE_GROUP:    return (d < 128) ? 0xFF000000 : 0xFF808080;
		case IRON_GROUP:         return (d < 128) ? 0xFF000000 : 0xFF808080;
		case COBALT_GROUP:       return (d < 128) ? 0xFF000000 : 0xFF808080;
		case NICKEL_GROUP:       return (d < 128) ? 0xFF000000 : 0xFF808080;
		case COPPER_GROUP:       return (d < 128) ? 0xFF000000 : 0xFF808080;
		case ZINC_GROUP:         return (d < 128) ? 0xFF000000 : 0xFF808080;
		case BORON_GROUP:        return (d < 128) ? 0xFF800080 : 0xFFC080C0;
		case CARBON_GROUP:       return (d < 128) ? 0xFFFF0000 : 0xFFFF8080;
		case PNICTOGEN:          return (d < 128) ? 0xFF0000FF : 0xFF8080FF;
		case CHALCOGEN:          return (d < 128) ? 0xFF008000 : 0xFF80C080;
		case HALOGEN:            return (d < 128) ? 0xFF000080 : 0xFF8080C0;
		case NOBLE_GAS:          return (d < 128) ? 0xFF800000 : 0xFFC08080;
		// Lanthanides, actinides and the two later series all share the grey variants.
		case LANTHANIDE:         return (d < 128) ? 0xFF808080 : 0xFFC0C0C0;
		case ACTINIDE:           return (d < 128) ? 0xFF808080 : 0xFFC0C0C0;
		case UNBIUNIDE:          return (d < 128) ? 0xFF808080 : 0xFFC0C0C0;
		case UNSEPTUNIDE:        return (d < 128) ? 0xFF808080 : 0xFFC0C0C0;
		default:                 return def;
		}
	}
}
