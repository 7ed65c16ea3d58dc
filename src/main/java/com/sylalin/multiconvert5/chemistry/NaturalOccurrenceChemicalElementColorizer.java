/*
 * Colors an element with one fixed constant per natural-occurrence category and ignores the layout
 * flags. UNDISCOVERED, and any value not listed, falls back to the caller's default color.
 */
package com.sylalin.multiconvert5.chemistry;

public class NaturalOccurrenceChemicalElementColorizer implements ChemicalElementColorizer {
	public static final NaturalOccurrenceChemicalElementColorizer INSTANCE = new NaturalOccurrenceChemicalElementColorizer();
	
	private NaturalOccurrenceChemicalElementColorizer() {}
	
	@Override
	public int getElementColor(ChemicalElement e, boolean lanthaniumUnderMetals, boolean lutetiumUnderMetals, int def) {
		switch (e.getOccurrence()) {
		case PRIMORDIAL: return 0xFF800080;
		case DECAY: return 0xFFFFA500;
		case SYNTHETIC: return 0xFF0000FF;
		default: return def;
		}
	}
}
