/*
 * Maps each chemical element to an opaque ARGB colour for a second palette. Selected atomic
 * numbers are matched before the group is looked up, so those elements take a nonmetal or
 * metalloid colour instead of their group's colour. Each case has a separate colour for the same
 * atomic number negated, and zero is grey. Any other element is coloured by the group that
 * getGroup reports under the caller's lanthanum and lutetium flags.
 */
package com.sylalin.multiconvert5.chemistry;

public class WikipediaChemicalElementColorizer implements ChemicalElementColorizer {
	public static final WikipediaChemicalElementColorizer INSTANCE = new WikipediaChemicalElementColorizer();
	
	private WikipediaChemicalElementColorizer() {}
	
	@Override
	public int getElementColor(ChemicalElement e, boolean lanthaniumUnderMetals, boolean lutetiumUnderMetals, int def) {
		// This check comes first so that, for example, 34 gets 0xFFA0FFA0 here and never reaches
		// the CHALCOGEN case.
		switch (e.getAtomicNumber()) {
			case 1: case 6: case 7: case 8: case 15: case 16: case 34: return 0xFFA0FFA0; // reactive nonmetals
			case 5: case 14: case 32: case 33: case 51: case 52: case 84: return 0xFFCCCC99; // metalloids
			case -1: case -6: case -7: case -8: case -15: case -16: case -34: return 0xFF5F005F; // negative atomic numbers - reactive nonmetals
			case -5: case -14: case -32: case -33: case -51: case -52: case -84: return 0xFF333366; // negative atomic numbers - metalloids
			case 0: return 0xFF808080;
		}
		// Only atomic numbers not matched above get here.
		switch (e.getGroup(lanthaniumUnderMetals, lutetiumUnderMetals)) {
			case NEUTRONIUM:
				return (e.getAtomicNumber() < 0) ? 0xFF808080 : 0xFF808080;
			case HYDROGEN:
				return (e.getAtomicNumber() < 0) ? 0xFF5F005F : 0xFFA0FFA0;
			case ALKALI_METAL:
				return (e.getAtomicNumber() < 0) ? 0xFF009999 : 0xFFFF6666;
			case ALKALINE_EARTH_METAL:
				return (e.getAtomicNumber() < 0) ? 0xFF002152 : 0xFFFFDEAD;
			case LANTHANIDE:
				return (e.getAtomicNumber() < 0) ? 0xFF004000 : 0xFFFFBFFF;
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
				return (e.getAtomicNumber() < 0) ? 0xFF003F3F : 0xFFFFC0C0;
			case ACTINIDE:
				return (e.getAtomicNumber() < 0) ? 0xFF006633 : 0xFFFF99CC;
			case BORON_GROUP:
			case CARBON_GROUP:
			case PNICTOGEN:
				return (e.getAtomicNumber() < 0) ? 0xFF333333 : 0xFFCCCCCC;
			case CHALCOGEN:
				return (e.getAtomicNumber() < 0) ? 0xFF333333 : 0xFFCCCCCC;
			case HALOGEN:
				return (e.getAtomicNumber() < 0) ? 0xFF000066 : 0xFFFFFF99;
			case NOBLE_GAS:
				return (e.getAtomicNumber() < 0) ? 0xFF3F0000 : 0xFFC0FFFF;
			case UNBIUNIDE:
				return (e.getAtomicNumber() < 0) ? 0xFF009966 : 0xFFFF6699;
			case UNSEPTUNIDE:
				return (e.getAtomicNumber() < 0) ? 0xFF00CC99 : 0xFFFF3366;
			default:
				// Unlisted groups use the caller's default; for a negative atomic number its RGB
				// bits are inverted and alpha kept, so 0xFF000000 becomes 0xFFFFFFFF.
				return (e.getAtomicNumber() < 0) ? (def ^ 0xFFFFFF) : def;
		}
	}
}
