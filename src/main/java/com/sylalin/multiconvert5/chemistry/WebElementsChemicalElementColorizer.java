/*
 * Maps each chemical element to an opaque ARGB colour for one palette, chosen by the group that
 * getGroup reports under the caller's lanthanum and lutetium placement flags. Elements with a
 * negative atomic number get a separate colour for the same group, and NEUTRONIUM gets one grey
 * whatever the sign.
 */
package com.sylalin.multiconvert5.chemistry;

public class WebElementsChemicalElementColorizer implements ChemicalElementColorizer {
	public static final WebElementsChemicalElementColorizer INSTANCE = new WebElementsChemicalElementColorizer();
	
	private WebElementsChemicalElementColorizer() {}
	
	public int getElementColor(ChemicalElement e, boolean lanthaniumUnderMetals, boolean lutetiumUnderMetals, int def) {
		switch (e.getGroup(lanthaniumUnderMetals, lutetiumUnderMetals)) {
			case HYDROGEN:
			case ALKALI_METAL:
			case ALKALINE_EARTH_METAL:
				// Hydrogen shares one colour with the first two metal groups here.
				return (e.getAtomicNumber() < 0) ? 0xFF996600 : 0xFF6699FF;
			case SCANDIUM_GROUP:
			case TITANIUM_GROUP:
			case VANADIUM_GROUP:
			case CHROMIUM_GROUP:
			case MANGANESE_GROUP:
			case IRON_GROUP:
			case COBALT_GROUP:
			case NICKEL_GROUP:
			case COPPER_GROUP:
			case ZINC_GROUP:
				return (e.getAtomicNumber() < 0) ? 0xFF006666 : 0xFFFF9999;
			case BORON_GROUP:
			case CARBON_GROUP:
			case PNICTOGEN:
			case CHALCOGEN:
			case HALOGEN:
			case NOBLE_GAS:
				return (e.getAtomicNumber() < 0) ? 0xFF0033FF : 0xFFFFCC00;
			case LANTHANIDE:
			case ACTINIDE:
			case UNBIUNIDE:
			case UNSEPTUNIDE:
				return (e.getAtomicNumber() < 0) ? 0xFFFF33CC : 0xFF00CC33;
			case NEUTRONIUM:
				return 0xFF808080;
			default:
				// Unlisted groups fall back to the caller's default; for negative atomic numbers
				// its RGB bits are inverted and alpha kept, so 0xFF123456 becomes 0xFFEDCBA9.
				return (e.getAtomicNumber() < 0) ? (def ^ 0xFFFFFF) : def;
		}
	}
}
