/*
 * Places elements on an 18-column grid of ten rows, with lanthanides moved to row 8 and actinides
 * to row 9. Each shared preset fixes four settings through the private constructor: helium above
 * beryllium or not, whether lanthanum and lutetium count as metals, and the column where the
 * f-block rows start. Column and row look up the group with the same two flags that the accessors
 * report, so colorizers given those flags agree with the placement.
 */
package com.sylalin.multiconvert5.chemistry;

public class StandardChemicalElementLayout implements ChemicalElementLayout {
	public static final StandardChemicalElementLayout SYLALIN = new StandardChemicalElementLayout(false, true, false, 2);
	public static final StandardChemicalElementLayout SYLALIN_BLOCK = new StandardChemicalElementLayout(true, true, false, 2);
	public static final StandardChemicalElementLayout WIKIPEDIA = new StandardChemicalElementLayout(false, false, false, 2);
	public static final StandardChemicalElementLayout WIKIPEDIA_BLOCK = new StandardChemicalElementLayout(true, false, false, 2);
	public static final StandardChemicalElementLayout WEBELEMENTS = new StandardChemicalElementLayout(false, false, true, 2);
	public static final StandardChemicalElementLayout WEBELEMENTS_BLOCK = new StandardChemicalElementLayout(true, false, true, 2);
	
	private boolean heliumAboveBeryllium;
	private boolean lanthaniumUnderMetals;
	private boolean lutetiumUnderMetals;
	private int firstLanthanideColumn;
	
	private StandardChemicalElementLayout(boolean heliumAboveBeryllium, boolean lanthaniumUnderMetals, boolean lutetiumUnderMetals, int firstLanthanideColumn) {
		this.heliumAboveBeryllium = heliumAboveBeryllium;
		this.lanthaniumUnderMetals = lanthaniumUnderMetals;
		this.lutetiumUnderMetals = lutetiumUnderMetals;
		this.firstLanthanideColumn = firstLanthanideColumn;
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
		// Markers always occupy column 2, on the row of their own period.
		if (e.getName().endsWith(".marker.")) return 2;
		switch (e.getAtomicNumber()) {
		case 1: return 0;
		// Helium is placed by atomic number before any group lookup, so heliumAboveBeryllium
		// decides its column whatever group it reports.
		case 2: return heliumAboveBeryllium ? 1 : 17;
		default:
			switch (e.getGroup(lanthaniumUnderMetals, lutetiumUnderMetals)) {
			case HYDROGEN: return 0;
			case ALKALI_METAL: return 0;
			case ALKALINE_EARTH_METAL: return 1;
			case SCANDIUM_GROUP: return 2;
			case TITANIUM_GROUP: return 3;
			case VANADIUM_GROUP: return 4;
			case CHROMIUM_GROUP: return 5;
			case MANGANESE_GROUP: return 6;
			case IRON_GROUP: return 7;
			case COBALT_GROUP: return 8;
			case NICKEL_GROUP: return 9;
			case COPPER_GROUP: return 10;
			case ZINC_GROUP: return 11;
			case BORON_GROUP: return 12;
			case CARBON_GROUP: return 13;
			case PNICTOGEN: return 14;
			case CHALCOGEN: return 15;
			case HALOGEN: return 16;
			case NOBLE_GAS: return 17;
			// With the presets' start column of 2 and lanthanum not under the metals, 57 maps to
			// column 2 and 71 to column 16. With lanthanum under the metals, the row begins at 58
			// instead.
			case LANTHANIDE: return firstLanthanideColumn + (e.getAtomicNumber() - (lanthaniumUnderMetals ? 58 : 57));
			case ACTINIDE: return firstLanthanideColumn + (e.getAtomicNumber() - (lanthaniumUnderMetals ? 90 : 89));
			default: return -1;
			}
		}
	}
	
	@Override
	public int row(ChemicalElement e) {
		if (e.getName().endsWith(".marker.")) return e.getPeriod()-1;
		// Using the layout's own flags here keeps an element's row consistent with the column
		// chosen for it.
		switch (e.getGroup(lanthaniumUnderMetals, lutetiumUnderMetals)) {
		case LANTHANIDE: return 8;
		case ACTINIDE: return 9;
		default: return e.getPeriod()-1;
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
		return 118;
	}

	@Override
	public boolean useMarkers() {
		// Of the six presets, only the two built with both flags false use markers.
		return (!lanthaniumUnderMetals) && (!lutetiumUnderMetals);
	}
}
