/*
 * Places atomic numbers 1 to 120 on a 32-by-8 grid. The s-block sits in the two rightmost columns,
 * one row above its period. The p-block is in columns 24–29, the d-block in 14–23, and the
 * lanthanide and actinide series in the columns from 0. The only instance passes a false lutetium
 * flag to getGroup and reports it through lutetiumUnderMetals().
 */
package com.sylalin.multiconvert5.chemistry;

public class LeftStepChemicalElementLayout implements ChemicalElementLayout {
	
	public static final LeftStepChemicalElementLayout INSTANCE =
		new LeftStepChemicalElementLayout(false);
	
	private boolean lutetiumUnderMetals;
	
	private LeftStepChemicalElementLayout(boolean lutetiumUnderMetals) {
		this.lutetiumUnderMetals = lutetiumUnderMetals;
	}
	
	@Override
	public int columns() {
		return 32;
	}
	
	@Override
	public int rows() {
		return 8;
	}
	
	@Override
	public int column(ChemicalElement e) {
		// Atomic numbers 1 and 2 are pinned before the group lookup, so they stay together in
		// columns 30 and 31 of row 0 whatever group they report.
		switch (e.getAtomicNumber()) {
			case 1: return 30;
			case 2: return 31;
			default: switch (e.getGroup(false, lutetiumUnderMetals)) {
				case HYDROGEN: return 30;
				case ALKALI_METAL: return 30;
				case ALKALINE_EARTH_METAL: return 31;
				case SCANDIUM_GROUP: return 14;
				case TITANIUM_GROUP: return 15;
				case VANADIUM_GROUP: return 16;
				case CHROMIUM_GROUP: return 17;
				case MANGANESE_GROUP: return 18;
				case IRON_GROUP: return 19;
				case COBALT_GROUP: return 20;
				case NICKEL_GROUP: return 21;
				case COPPER_GROUP: return 22;
				case ZINC_GROUP: return 23;
				case BORON_GROUP: return 24;
				case CARBON_GROUP: return 25;
				case PNICTOGEN: return 26;
				case CHALCOGEN: return 27;
				case HALOGEN: return 28;
				case NOBLE_GAS: return 29;
				// The offsets start each series at column 0: atomic number 57 gives 0, 70 gives
				// 13, and 89 gives 0. Groups without a case, unbiunides included, get -1.
				case LANTHANIDE: return e.getAtomicNumber() - 57;
				case ACTINIDE: return e.getAtomicNumber() - 89;
				default: return -1;
			}
		}
	}
	
	@Override
	public int row(ChemicalElement e) {
		switch (e.getAtomicNumber()) {
			case 1: return 0;
			case 2: return 0;
			default: switch (e.getGroup(false, lutetiumUnderMetals)) {
				case HYDROGEN: return 0;
				// The s-block is lifted one row, so a period-2 element lands on row 1.
				case ALKALI_METAL: return e.getPeriod() - 1;
				case ALKALINE_EARTH_METAL: return e.getPeriod() - 1;
				default: return e.getPeriod();
			}
		}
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
		return 120;
	}
	
	@Override
	public boolean useMarkers() {
		return false;
	}
	
}
