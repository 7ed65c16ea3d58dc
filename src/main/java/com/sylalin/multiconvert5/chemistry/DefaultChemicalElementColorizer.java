/*
 * Colorizer that hands back the caller's default color unchanged for every element, shared through
 * one instance.
 */
package com.sylalin.multiconvert5.chemistry;

public class DefaultChemicalElementColorizer implements ChemicalElementColorizer {
	public static final DefaultChemicalElementColorizer INSTANCE = new DefaultChemicalElementColorizer();
	
	private DefaultChemicalElementColorizer() {}
	
	@Override
	public int getElementColor(ChemicalElement e, boolean lanthaniumUnderMetals, boolean lutetiumUnderMetals, int def) {
		// The element and both placement flags are ignored.
		return def;
	}
}
