/*
 * Places elements on a 32-column, 7-row wide table in which the lanthanide and actinide series sit
 * inline between the alkaline earths and the transition metals. Two shared instances differ only
 * in where helium goes. Lanthanum is never placed under the metals, which matches the false passed
 * to getGroup and returned by lanthaniumUnderMetals. Lutetium placement is fixed per instance.
 */
package com.sylalin.multiconvert5.chemistry;

public class WideChemicalElementLayout implements ChemicalElementLayout {
	public static final WideChemicalElementLayout INSTANCE = new WideChemicalElementLayout(false, false);
	public static final WideChemicalElementLayout BLOCK_INSTANCE = new WideChemicalElementLayout(true, false);
	
	private boolean heliumAboveBeryllium;
	private boolean lutetiumUnderMetals;
	
	private WideChemicalElementLayout(boolean heliumAboveBeryllium, boolean lutetiumUnderMetals) {
		this.heliumAboveBeryllium = heliumAboveBeryllium;
		this.lutetiumUnderMetals = lutetiumUnderMetals;
	}
	public int columns() { return 32; }
	public int rows() { return 7; }
	public int column(ChemicalElement e) {
		// Any element whose name has this suffix goes to the first inline f-block column, ahead of
		// the atomic-number and group checks.
		if (e.getName().endsWith(".marker.")) {
			return 2;
		}
		switch (e.getAtomicNumber()) {
			case 1: return 0;
			// With the flag set (BLOCK_INSTANCE), helium sits in column 1 above beryllium;
			// otherwise it takes the last noble-gas column.
			case 2: return this.heliumAboveBeryllium ? 1 : 31;
		}
		switch (e.getGroup(false, this.lutetiumUnderMetals)) {
			case HYDROGEN:
			case ALKALI_METAL:
				return 0;
			case ALKALINE_EARTH_METAL:
				return 1;
			case SCANDIUM_GROUP: return 16;
			case TITANIUM_GROUP: return 17;
			case VANADIUM_GROUP: return 18;
			case CHROMIUM_GROUP: return 19;
			case MANGANESE_GROUP: return 20;
			case IRON_GROUP: return 21;
			case COBALT_GROUP: return 22;
			case NICKEL_GROUP: return 23;
			case COPPER_GROUP: return 24;
			case ZINC_GROUP: return 25;
			case BORON_GROUP: return 26;
			case CARBON_GROUP: return 27;
			case PNICTOGEN: return 28;
			case CHALCOGEN: return 29;
			case HALOGEN: return 30;
			case NOBLE_GAS: return 31;
			case LANTHANIDE:
				// Lanthanides fill columns from 2: lanthanum (57) maps to 2 and lutetium (71) to
				// 16, the same column as the scandium group.
				return e.getAtomicNumber()-55;
			case ACTINIDE:
				return e.getAtomicNumber()-87;
			default:
				// Groups with no column here, such as NEUTRONIUM, UNBIUNIDE and UNSEPTUNIDE, get
				// -1.
				return -1;
		}
	}
	public int row(ChemicalElement e) {
		// Periods 1 to 7 map to rows 0 to 6, matching rows().
		return e.getPeriod()-1;
	}
	public boolean lanthaniumUnderMetals() { return false; }
	public boolean lutetiumUnderMetals() { return this.lutetiumUnderMetals; }
	public int minAtomicNumber() { return 1; }
	public int maxAtomicNumber() { return 118; }
	public boolean useMarkers() { return false; }
}
