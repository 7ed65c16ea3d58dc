/*
 * Places elements on a 10-column, 15-row grid in which periods 4 to 7 are split over several rows
 * by atomic-number cut-offs, so the later parts of a period reuse the low column numbers. The
 * column and row methods must agree on those cut-offs. Both return -1 for marker elements and for
 * anything they cannot place, and markers are switched off.
 */
package com.sylalin.multiconvert5.chemistry;

public class MendelevianChemicalElementLayout implements ChemicalElementLayout {
	public static final MendelevianChemicalElementLayout INSTANCE = new MendelevianChemicalElementLayout();
	
	private MendelevianChemicalElementLayout() {}

	@Override
	public int columns() {
		return 10;
	}

	@Override
	public int rows() {
		return 15;
	}

	@Override
	public int column(ChemicalElement e) {
		if (e.getName().endsWith(".marker.")) return -1;
		// Passing false, true matches what lanthaniumUnderMetals and lutetiumUnderMetals report,
		// so colorizers given those flags see the same grouping that places the element here.
		switch (e.getGroup(false, true)) {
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
		case COPPER_GROUP: return 0;
		case ZINC_GROUP: return 1;
		case BORON_GROUP: return 2;
		case CARBON_GROUP: return 3;
		case PNICTOGEN: return 4;
		case CHALCOGEN: return 5;
		case HALOGEN: return 6;
		case NOBLE_GAS: return 7;
		case LANTHANIDE:
			// Lanthanides split at 63 to fit ten columns, in step with the row cut-off at 63. For
			// example, 57 goes to column 2 and 62 to column 7, then 63 to column 1 and 70 to
			// column 8.
			if (Math.abs(e.getAtomicNumber()) < 63) return Math.abs(e.getAtomicNumber()) - 55;
			else return Math.abs(e.getAtomicNumber()) - 62;
		case ACTINIDE:
			if (Math.abs(e.getAtomicNumber()) < 95) return Math.abs(e.getAtomicNumber()) - 87;
			else return Math.abs(e.getAtomicNumber()) - 94;
		default: return -1;
		}
	}

	@Override
	public int row(ChemicalElement e) {
		if (e.getName().endsWith(".marker.")) return -1;
		switch (e.getPeriod()) {
		case 1: return 0;
		case 2: return 1;
		case 3: return 2;
		// Atomic number 29 starts the second row of period 4, where COPPER_GROUP maps back to
		// column 0.
		case 4: return (e.getAtomicNumber() < 29) ? 3 : 4;
		case 5: return (e.getAtomicNumber() < 47) ? 5 : 6;
		case 6:
			if (e.getAtomicNumber() < 63) return 7;
			else if (e.getAtomicNumber() < 71) return 8;
			else if (e.getAtomicNumber() < 79) return 9;
			else return 10;
		case 7:
			if (e.getAtomicNumber() < 95) return 11;
			else if (e.getAtomicNumber() < 103) return 12;
			else if (e.getAtomicNumber() < 111) return 13;
			else return 14;
		default: return -1;
		}
	}

	@Override
	public boolean lanthaniumUnderMetals() {
		return false;
	}

	@Override
	public boolean lutetiumUnderMetals() {
		return true;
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
		return false;
	}
}
