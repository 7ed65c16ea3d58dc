/*
 * Places atomic numbers 1 to 220 on a 50-by-10 grid. The s-block sits in the two rightmost
 * columns, one row above its period. The p-block is in columns 42–47 and the d-block in 32–41, and
 * series members are counted back from their atomic number into the columns on the left. The only
 * instance fixes the lutetium flag to false, and that flag is both passed to getGroup and returned
 * by lutetiumUnderMetals().
 */
package com.sylalin.multiconvert5.chemistry;

public class ExtendedLeftStepChemicalElementLayout implements ChemicalElementLayout {
	
	public static final ExtendedLeftStepChemicalElementLayout INSTANCE =
		new ExtendedLeftStepChemicalElementLayout(false);
	
	private boolean lutetiumUnderMetals;
	
	private ExtendedLeftStepChemicalElementLayout(boolean lutetiumUnderMetals) {
		this.lutetiumUnderMetals = lutetiumUnderMetals;
	}
	
	@Override
	public int columns() {
		return 50;
	}
	
	@Override
	public int rows() {
		return 10;
	}
	
	@Override
	public int column(ChemicalElement e) {
		// Atomic numbers 1 and 2 are matched before any group lookup, so whatever getGroup reports
		// for them, they share the top of columns 48 and 49.
		switch (e.getAtomicNumber()) {
			case 1: return 48;
			case 2: return 49;
			default: switch (e.getGroup(false, lutetiumUnderMetals)) {
				case HYDROGEN: return 48;
				case ALKALI_METAL: return 48;
				case ALKALINE_EARTH_METAL: return 49;
				case SCANDIUM_GROUP: return 32;
				case TITANIUM_GROUP: return 33;
				case VANADIUM_GROUP: return 34;
				case CHROMIUM_GROUP: return 35;
				case MANGANESE_GROUP: return 36;
				case IRON_GROUP: return 37;
				case COBALT_GROUP: return 38;
				case NICKEL_GROUP: return 39;
				case COPPER_GROUP: return 40;
				case ZINC_GROUP: return 41;
				case BORON_GROUP: return 42;
				case CARBON_GROUP: return 43;
				case PNICTOGEN: return 44;
				case CHALCOGEN: return 45;
				case HALOGEN: return 46;
				case NOBLE_GAS: return 47;
				// The offsets put each series into the left-hand columns: 57 gives 18, 89 gives
				// 18, and 121 and 171 both give 0. Any group not listed gets -1.
				case LANTHANIDE: return e.getAtomicNumber() - 39;
				case ACTINIDE: return e.getAtomicNumber() - 71;
				case UNBIUNIDE: return e.getAtomicNumber() - 121;
				case UNSEPTUNIDE: return e.getAtomicNumber() - 171;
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
				// Alkali and alkaline earth metals rise one row, so period 2 lands on row 1, under
				// the row-0 pair.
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
		return 220;
	}
	
	@Override
	public boolean useMarkers() {
		return false;
	}
	
}
