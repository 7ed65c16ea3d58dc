/*
 * Colors an element by the block number that ChemicalElement.getBlock returns, as an int with a
 * full alpha byte. Negative atomic numbers get a separate, darker palette, and block 0 is grey
 * either way. A shared INSTANCE with a private constructor keeps it a single object.
 */
package com.sylalin.multiconvert5.chemistry;

public class BlockChemicalElementColorizer implements ChemicalElementColorizer {
	public static final BlockChemicalElementColorizer INSTANCE = new BlockChemicalElementColorizer();
	private BlockChemicalElementColorizer() {}
	
	@Override public int getElementColor(ChemicalElement e, boolean lanthaniumUnderMetals, boolean lutetiumUnderMetals, int def) {
		switch (e.getBlock()) {
			case 0: return (e.getAtomicNumber() < 0) ? 0xFF808080 : 0xFF808080;
			case 1: return (e.getAtomicNumber() < 0) ? 0xFF009966 : 0xFFFF6699;
			case 2: return (e.getAtomicNumber() < 0) ? 0xFF663300 : 0xFF99CCFF;
			case 3: return (e.getAtomicNumber() < 0) ? 0xFF330066 : 0xFFCCFF99;
			case 4: return (e.getAtomicNumber() < 0) ? 0xFF990033 : 0xFF66FFCC;
			case 5: return (e.getAtomicNumber() < 0) ? 0xFF003399 : 0xFFFFCC66;
			case 6: return (e.getAtomicNumber() < 0) ? 0xFF000066 : 0xFFFFFF99;
			// A block outside 0 to 6 falls back to def. For a negative atomic number, the XOR
			// inverts the three low color bytes and keeps alpha, so 0xFF336699 becomes 0xFFCC9966.
			default: return (e.getAtomicNumber() < 0) ? (def ^ 0xFFFFFF) : def;
		}
	}
}
