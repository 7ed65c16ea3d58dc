package com.sylalin.multiconvert5.gui.tools;

/**
 * Identifies a tool panel; toString gives the text shown for it.
 */
public enum Widget {
	
	/** A periodic table of elements. */
	PERIODIC_TABLE("periodic table");
	
	private String hrName;
	private Widget(String hrName) { this.hrName = hrName; }
	
	/**
	 * Returns a human-readable name for this widget.
	 * @return A human-readable name for this widget.
	 */
	public String toString() {
		// Lower case, so the name can be placed in the middle of a sentence.
		return hrName;
	}
	
}
