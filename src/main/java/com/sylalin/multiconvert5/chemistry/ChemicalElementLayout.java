/*
 * Describes a periodic-table grid: its size, where each element sits, which atomic numbers it
 * covers, and its placement options.
 */
package com.sylalin.multiconvert5.chemistry;

public interface ChemicalElementLayout {
	public int columns();
	public int rows();
	public int column(ChemicalElement e);
	public int row(ChemicalElement e);
	public boolean lanthaniumUnderMetals();
	public boolean lutetiumUnderMetals();
	public int minAtomicNumber();
	public int maxAtomicNumber();
	public boolean useMarkers();
}
