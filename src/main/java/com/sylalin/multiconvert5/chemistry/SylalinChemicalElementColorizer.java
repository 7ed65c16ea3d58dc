/*
 * Colors elements from a fixed palette. First a set of atomic numbers is matched one by one, and
 * then everything else falls back to a color per group, with hydrogen and unlisted groups using
 * the caller's default. A negative atomic number gets the RGB-inverse of its positive color with
 * alpha kept full, so 0xFFFFCC99 becomes 0xFF003366. ORIGINAL and REVISED differ only in the
 * colors for atomic numbers 84 and 117.
 */
package com.sylalin.multiconvert5.chemistry;

public class SylalinChemicalElementColorizer implements ChemicalElementColorizer {
	
	public static final SylalinChemicalElementColorizer ORIGINAL =
		new SylalinChemicalElementColorizer(false);
	
	public static final SylalinChemicalElementColorizer REVISED =
		new SylalinChemicalElementColorizer(true);
	
	/**
	 * When true, polonium takes the 0xFFFFCC99 color shared with boron and silicon, and tennessine
	 * takes astatine's 0xFFCCCC99. When false, both take 0xFFFFCCCC, the color the boron through
	 * halogen groups get below.
	 */
	private boolean poloniumIsMetalloid;
	
	private SylalinChemicalElementColorizer(boolean poloniumIsMetalloid) {
		this.poloniumIsMetalloid = poloniumIsMetalloid;
	}
	
	@Override
	public int getElementColor(ChemicalElement e, boolean lanthaniumUnderMetals, boolean lutetiumUnderMetals, int def) {
		// Single atomic numbers are matched first, so these elements override whatever color their
		// group would give in the fallback switch.
		switch (e.getAtomicNumber()) {
			case +0x001: return def;	//	1 H	Hydrogen
			// XOR with 0xFFFFFF flips red, green and blue but leaves the alpha byte of def as it
			// is.
			case -0x001: return def ^ 0xFFFFFF;	//	1 H	Hydrogen
			case +0x005: return 0xFFFFCC99;	//	5 B	Boron
			case -0x005: return 0xFF003366;	//	5 B	Boron
			case +0x00E: return 0xFFFFCC99;	//	14	Si	Silicon
			case -0x00E: return 0xFF003366;	//	14	Si	Silicon
			case +0x006: return 0xFFFFFFCC;	//	6 C	Carbon
			case -0x006: return 0xFF000033;	//	6 C	Carbon
			case +0x007: return 0xFFFFFFCC;	//	7 N	Nitrogen
			case -0x007: return 0xFF000033;	//	7 N	Nitrogen
			case +0x008: return 0xFFFFFFCC;	//	8 O	Oxygen
			case -0x008: return 0xFF000033;	//	8 O	Oxygen
			case +0x00F: return 0xFFFFFFCC;	//	15	P	Phosphorus
			case -0x00F: return 0xFF000033;	//	15	P	Phosphorus
			case +0x010: return 0xFFFFFFCC;	//	16	S	Sulfur
			case -0x010: return 0xFF000033;	//	16	S	Sulfur
			case +0x022: return 0xFFFFFFCC;	//	34	Se	Selenium
			case -0x022: return 0xFF000033;	//	34	Se	Selenium
			case +0x033: return 0xFFFFCC99;	//	51	Sb	Antimony
			case -0x033: return 0xFF003366;	//	51	Sb	Antimony
			case +0x034: return 0xFFFFCC99;	//	52	Te	Tellurium
			case -0x034: return 0xFF003366;	//	52	Te	Tellurium
			case +0x020: return 0xFFFFCC99;	//	32	Ge	Germanium
			case -0x020: return 0xFF003366;	//	32	Ge	Germanium
			case +0x021: return 0xFFFFCC99;	//	33	As	Arsenic
			case -0x021: return 0xFF003366;	//	33	As	Arsenic
			case +0x009: return 0xFFCCFFCC;	//	9 F	Fluorine
			case -0x009: return 0xFF330033;	//	9 F	Fluorine
			case +0x011: return 0xFFCCFFCC;	//	17	Cl	Chlorine
			case -0x011: return 0xFF330033;	//	17	Cl	Chlorine
			case +0x035: return 0xFFCCFFCC;	//	53	I	Iodine
			case -0x035: return 0xFF330033;	//	53	I	Iodine
			case +0x023: return 0xFFCCFFCC;	//	35	Br	Bromine
			case -0x023: return 0xFF330033;	//	35	Br	Bromine
			case +0x054: return poloniumIsMetalloid ? 0xFFFFCC99 : 0xFFFFCCCC;	//	84	Po	Polonium
			case -0x054: return poloniumIsMetalloid ? 0xFF003366 : 0xFF003333;	//	84	Po	Polonium
			case +0x055: return 0xFFCCCC99;	//	85	At	Astatine
			case -0x055: return 0xFF333366;	//	85	At	Astatine
			case +0x075: return poloniumIsMetalloid ? 0xFFCCCC99 : 0xFFFFCCCC;	//	117 Ts	Tennessine
			case -0x075: return poloniumIsMetalloid ? 0xFF333366 : 0xFF003333;	//	117 Ts	Tennessine
			// There is no negative counterpart because -0 is the same int as 0.
			case +0x000: return 0xFF808080;	//	0	n	Neutronium
			// The caller's lanthanum and lutetium flags go straight to getGroup, whereas the
			// layouts always pass false for lanthanum.
			default: switch (e.getGroup(lanthaniumUnderMetals, lutetiumUnderMetals)) {
				case ALKALI_METAL: return e.getAtomicNumber() < 0 ? 0xFF222222 : 0xFFDDDDDD;
				case ALKALINE_EARTH_METAL: return e.getAtomicNumber() < 0 ? 0xFF444444 : 0xFFBBBBBB;
				case LANTHANIDE: return e.getAtomicNumber() < 0 ? 0xFF663300 : 0xFF99CCFF;
				case ACTINIDE: return e.getAtomicNumber() < 0 ? 0xFF336600 : 0xFFCC99FF;
				case UNBIUNIDE: return e.getAtomicNumber() < 0 ? 0xFF009900 : 0xFFFF66FF;
				case UNSEPTUNIDE: return e.getAtomicNumber() < 0 ? 0xFF339933 : 0xFFCC66CC;
				case HYDROGEN: return e.getAtomicNumber() < 0 ? (def ^ 0xFFFFFF) : def;
				case BORON_GROUP: return e.getAtomicNumber() < 0 ? 0xFF003333 : 0xFFFFCCCC;
				case CARBON_GROUP: return e.getAtomicNumber() < 0 ? 0xFF003333 : 0xFFFFCCCC;
				case PNICTOGEN: return e.getAtomicNumber() < 0 ? 0xFF003333 : 0xFFFFCCCC;
				case CHALCOGEN: return e.getAtomicNumber() < 0 ? 0xFF003333 : 0xFFFFCCCC;
				case HALOGEN: return e.getAtomicNumber() < 0 ? 0xFF003333 : 0xFFFFCCCC;
				case NOBLE_GAS: return e.getAtomicNumber() < 0 ? 0xFF330000 : 0xFFCCFFFF;
				// Both signs return the same grey, so this group is the one listed here that is
				// not inverted.
				case NEUTRONIUM: return e.getAtomicNumber() < 0 ? 0xFF808080 : 0xFF808080;
				case SCANDIUM_GROUP: return e.getAtomicNumber() < 0 ? 0xFF003300 : 0xFFFFCCFF;
				case TITANIUM_GROUP: return e.getAtomicNumber() < 0 ? 0xFF003300 : 0xFFFFCCFF;
				case VANADIUM_GROUP: return e.getAtomicNumber() < 0 ? 0xFF003300 : 0xFFFFCCFF;
				case CHROMIUM_GROUP: return e.getAtomicNumber() < 0 ? 0xFF003300 : 0xFFFFCCFF;
				case MANGANESE_GROUP: return e.getAtomicNumber() < 0 ? 0xFF003300 : 0xFFFFCCFF;
				case IRON_GROUP: return e.getAtomicNumber() < 0 ? 0xFF003300 : 0xFFFFCCFF;
				case COBALT_GROUP: return e.getAtomicNumber() < 0 ? 0xFF003300 : 0xFFFFCCFF;
				case NICKEL_GROUP: return e.getAtomicNumber() < 0 ? 0xFF003300 : 0xFFFFCCFF;
				case COPPER_GROUP: return e.getAtomicNumber() < 0 ? 0xFF003300 : 0xFFFFCCFF;
				case ZINC_GROUP: return e.getAtomicNumber() < 0 ? 0xFF003300 : 0xFFFFCCFF;
				// A group without its own case is treated like hydrogen: def for a positive
				// number, and its RGB inverse for a negative one.
				default: return e.getAtomicNumber() < 0 ? (def ^ 0xFFFFFF) : def;
			}
		}
	}
	
}
