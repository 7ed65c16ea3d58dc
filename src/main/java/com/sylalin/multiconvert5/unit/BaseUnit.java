/*
 * Defines a reference unit of a dimension: values in it are already in base units, so both
 * conversions return their input unchanged and the prototype is 0.0.
 */
package com.sylalin.multiconvert5.unit;

import com.sylalin.multiconvert5.Dimension;

public class BaseUnit implements Unit<Double> {
	private int id;
	private String singular;
	private String plural;
	private String symbol;
	private Dimension dim;
	
	public BaseUnit(int id, String singular, String plural, String symbol, Dimension dim) {
		this.id = id;
		this.singular = singular;
		this.plural = plural;
		this.symbol = symbol;
		this.dim = dim;
	}
	
	@Override public int id() { return this.id; }
	@Override public Double prototype() { return 0.0; }
	@Override public Double baseUnitsToMyUnits(double v) { return v; }
	@Override public double myUnitsToBaseUnits(Double v) { return v; }
	@Override public String singularName() { return this.singular; }
	@Override public String pluralName() { return this.plural; }
	@Override public String symbol() { return this.symbol; }
	@Override public Dimension dimension() { return this.dim; }
	
	@Override
	public boolean equals(Object o) {
		// Two base units are equal when names, symbol and dimension match; the id is not compared,
		// so units with different ids can be equal.
		if (o instanceof BaseUnit) {
			BaseUnit other = (BaseUnit)o;
			if (   this.singular.equals(other.singular)
				&& this.plural.equals(other.plural)
				&& this.symbol.equals(other.symbol)
				&& this.dim.equals(other.dim))
				return true;
			else
				return false;
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return this.singular.hashCode() ^ this.plural.hashCode() ^ this.symbol.hashCode() ^ this.dim.hashCode();
	}
	
	@Override public String toString() { return this.plural; }
	
	@Override
	public String toIDString() {
		// Builds a compact ID from the id alone: the upper 16 bits as one character and the lower
		// 16 bits in decimal, so 0x00410007 gives "A7".
		return Character.toString((char)(this.id >>> 16))+Integer.toString(this.id & 0xFFFF);
	}
}
