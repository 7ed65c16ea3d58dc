/*
 * Contract for mapping an element to an int color, given two table-layout flags and a fallback
 * def.
 */
package com.sylalin.multiconvert5.chemistry;

public interface ChemicalElementColorizer {
	public int getElementColor(ChemicalElement e, boolean lanthaniumUnderMetals, boolean lutetiumUnderMetals, int def);
}
