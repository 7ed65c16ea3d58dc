package com.sylalin.multiconvert5;

/**
 * A line of text shown among the units of a category.
 */
public class Label implements Item {
	private String label;
	
	public Label(String label) {
		this.label = label;
	}
	
	public String label() { return this.label; }
	
	@Override
	public boolean equals(Object o) {
		return (o instanceof Label) && this.label.equals(((Label)o).label);
	}
	
	@Override
	public int hashCode() {
		return this.label.hashCode();
	}
	
	@Override
	public String toString() {
		return this.label;
	}
}
