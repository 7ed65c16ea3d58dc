/*
 * Places elements 1 to 120 on an 18-column, 10-row grid. Hydrogen sits alone in row 0, halogens
 * and noble gases take the first two columns one row lower than other groups of their period, and
 * the lanthanide and actinide series fill rows 8 and 9. The three shared instances differ in
 * whether lanthanum, lutetium or neither is placed under the metals, and only the last one uses
 * markers.
 */
package com.sylalin.multiconvert5.chemistry;

public class EricScerriChemicalElementLayout implements ChemicalElementLayout {
	public static final EricScerriChemicalElementLayout LA_UNDER_SC = new EricScerriChemicalElementLayout(true, false);
	public static final EricScerriChemicalElementLayout MARKER_UNDER_SC = new EricScerriChemicalElementLayout(false, false);
	public static final EricScerriChemicalElementLayout LU_UNDER_SC = new EricScerriChemicalElementLayout(false, true);
	
	private boolean lanthaniumUnderMetals;
	private boolean lutetiumUnderMetals;
	
	private EricScerriChemicalElementLayout(boolean lanthaniumUnderMetals, boolean lutetiumUnderMetals) {
		this.lanthaniumUnderMetals = lanthaniumUnderMetals;
		this.lutetiumUnderMetals = lutetiumUnderMetals;
	}
	
	@Override
	public int columns() {
		return 18;
	}
	
	@Override
	public int rows() {
		return 10;
	}
	
	@Override
	public int column(ChemicalElement e) {
		// Marker pseudo-elements, recognized by their name suffix, always go to column 4, the
		// scandium group's column.
		if (e.getName().endsWith(".marker.")) return 4;
		switch (e.getGroup(lanthaniumUnderMetals, lutetiumUnderMetals)) {
		case HYDROGEN:           return 0;
		case ALKALI_METAL:       return 2;
		case ALKALINE_EARTH_METAL:return 3;
		case SCANDIUM_GROUP:     return 4;
		case TITANIUM_GROUP:     return 5;
		case VANADIUM_GROUP:     return 6;
		case CHROMIUM_GROUP:     return 7;
		case MANGANESE_GROUP:    return 8;
		case IRON_GROUP:         return 9;
		case COBALT_GROUP:       return 10;
		case NICKEL_GROUP:       return 11;
		case COPPER_GROUP:       return 12;
		case ZINC_GROUP:         return 13;
		case BORON_GROUP:        return 14;
		case CARBON_GROUP:       return 15;
		case PNICTOGEN:          return 16;
		case CHALCOGEN:          return 17;
		case HALOGEN:            return 0;
		case NOBLE_GAS:          return 1;
		// A series starts at column 2: with lanthanum under the metals it begins at 58, so cerium
		// lands in column 2; otherwise lanthanum (57) does.
		case LANTHANIDE:         return 2+(e.getAtomicNumber()-(lanthaniumUnderMetals?58:57));
		case ACTINIDE:           return 2+(e.getAtomicNumber()-(lanthaniumUnderMetals?90:89));
		// Groups not listed, such as neutronium and the later series, get -1, outside the 0 to 17
		// range.
		default:                 return -1;
		}
	}
	
	@Override
	public int row(ChemicalElement e) {
		// Markers use the same period-minus-two row rule as ordinary groups.
		if (e.getName().endsWith(".marker.")) return e.getPeriod()-2;
		switch (e.getGroup(lanthaniumUnderMetals, lutetiumUnderMetals)) {
		case HYDROGEN: return 0;
		// Example: fluorine in period 2 lands in row 1, while lithium in the same period lands in
		// row 0.
		case HALOGEN: case NOBLE_GAS: return e.getPeriod()-1;
		case LANTHANIDE: return 8;
		case ACTINIDE: return 9;
		default: return e.getPeriod()-2;
		}
	}
	
	@Override
	public boolean lanthaniumUnderMetals() {
		return lanthaniumUnderMetals;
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
		return 120;
	}
	
	@Override
	public boolean useMarkers() {
		// True only for MARKER_UNDER_SC, where neither lanthanum nor lutetium sits under the
		// metals.
		return !lanthaniumUnderMetals && !lutetiumUnderMetals;
	}
}
