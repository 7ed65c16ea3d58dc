/*
 * Places elements 1 to 218 on a 50-column grid with one row per period, putting the series
 * elements in the columns between the alkaline earth metals and the scandium group. BLOCK_INSTANCE
 * moves helium from the last column to column 1. Lanthanum is never treated as under the metals,
 * and markers are not used.
 */
package com.sylalin.multiconvert5.chemistry;

public class ExtendedChemicalElementLayout implements ChemicalElementLayout {
	public static final ExtendedChemicalElementLayout INSTANCE = new ExtendedChemicalElementLayout(false, false);
	public static final ExtendedChemicalElementLayout BLOCK_INSTANCE = new ExtendedChemicalElementLayout(true, false);
	
	private boolean heliumAboveBeryllium;
	private boolean lutetiumUnderMetals;
	
	private ExtendedChemicalElementLayout(boolean heliumAboveBeryllium, boolean lutetiumUnderMetals) {
		this.heliumAboveBeryllium = heliumAboveBeryllium;
		this.lutetiumUnderMetals = lutetiumUnderMetals;
	}
	
	@Override
	public int columns() {
		return 50;
	}
	
	@Override
	public int rows() {
		return 9;
	}
	
	@Override
	public int column(ChemicalElement e) {
		// Markers are given column 2 even though useMarkers reports false for this layout.
		if (e.getName().endsWith(".marker.")) return 2;
		// Hydrogen and helium are placed by atomic number before the group lookup, so helium's
		// column depends only on heliumAboveBeryllium.
		switch(e.getAtomicNumber()) {
		case   1: return 0;
		case   2: return heliumAboveBeryllium ? 1 : 49;
		default: switch (e.getGroup(false, lutetiumUnderMetals)) {
		case HYDROGEN:           return 0;
		case ALKALI_METAL:       return 0;
		case ALKALINE_EARTH_METAL:return 1;
		case SCANDIUM_GROUP:     return 34;
		case TITANIUM_GROUP:     return 35;
		case VANADIUM_GROUP:     return 36;
		case CHROMIUM_GROUP:     return 37;
		case MANGANESE_GROUP:    return 38;
		case IRON_GROUP:         return 39;
		case COBALT_GROUP:       return 40;
		case NICKEL_GROUP:       return 41;
		case COPPER_GROUP:       return 42;
		case ZINC_GROUP:         return 43;
		case BORON_GROUP:        return 44;
		case CARBON_GROUP:       return 45;
		case PNICTOGEN:          return 46;
		case CHALCOGEN:          return 47;
		case HALOGEN:            return 48;
		case NOBLE_GAS:          return 49;
		// Series columns are offsets from the atomic number: lanthanum (57) and actinium (89) both
		// land in column 20, and element 121 lands in column 2.
		case LANTHANIDE:         return e.getAtomicNumber()-37;
		case ACTINIDE:           return e.getAtomicNumber()-69;
		case UNBIUNIDE:          return e.getAtomicNumber()-119;
		case UNSEPTUNIDE:        return e.getAtomicNumber()-169;
		// Groups outside these cases, such as neutronium, get -1.
		default:                 return -1;
		}
		}
	}
	
	@Override
	public int row(ChemicalElement e) {
		// Period 1 maps to row 0, so the 9 rows hold periods 1 to 9.
		return e.getPeriod()-1;
	}
	
	@Override
	public boolean lanthaniumUnderMetals() {
		return false;
	}
	
	@Override
	public boolean lutetiumUnderMetals() {
		return lutetiumUnderMetals;
	}
	
	@Override
	public int minAtomicNumber() {
		return 1;
	}
	
	@Override
	public int maxAtomicNumber() {
		return 218;
	}
	
	@Override
	public boolean useMarkers() {
		return false;
	}
}
