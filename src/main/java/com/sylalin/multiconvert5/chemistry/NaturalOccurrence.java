/*
 * Lists the ways an element can occur in nature, each with a human-readable label that toString
 * returns.
 */
package com.sylalin.multiconvert5.chemistry;

public enum NaturalOccurrence {
	PRIMORDIAL("Primordial"),
	DECAY("From Decay"),
	SYNTHETIC("Synthetic"),
	UNDISCOVERED("Undiscovered");
	
	private String hrname;
	
	private NaturalOccurrence(String hrname) {
		this.hrname = hrname;
	}
	
	@Override
	public String toString() {
		return hrname;
	}
}
