/*
 * Represents one unit divided by another. Converting applies the numerator's conversion and the
 * inverse of the denominator's conversion. Names, symbol, dimension and identity are all built
 * from this ordered pair.
 */
package com.sylalin.multiconvert5.unit;

import com.sylalin.multiconvert5.Dimension;

public class QuotientUnit implements Unit<Double> {
	private int id;
	private Unit<Double> numer, denom;
	
	public QuotientUnit(int id, Unit<Double> numer, Unit<Double> denom) {
		this.id = id;
		this.numer = numer;
		this.denom = denom;
	}
	
	public int id() { return id; }
	public Double prototype() { return 0.0; }
	
	/**
	 * The denominator runs in the opposite direction. If the numerator's scale is 1 and the
	 * denominator's myUnitsToBaseUnits multiplies by 3600, a base value of 1 becomes 3600.
	 */
	public Double baseUnitsToMyUnits(double v) {
		v = numer.baseUnitsToMyUnits(v);
		v = denom.myUnitsToBaseUnits(v);
		return v;
	}
	
	public double myUnitsToBaseUnits(Double v) {
		v = numer.myUnitsToBaseUnits(v);
		v = denom.baseUnitsToMyUnits(v);
		return v;
	}
	
	public String singularName() {
		return numer.singularName() + " per " + denom.singularName();
	}
	
	public String pluralName() {
		// Only the numerator is made plural, as in "metres per second".
		return numer.pluralName() + " per " + denom.singularName();
	}
	
	public String symbol() {
		if (numer.symbol().length() == 0 || denom.symbol().length() == 0) return "";
		return numer.symbol() + "/" + denom.symbol();
	}
	
	public Dimension dimension() {
		return numer.dimension().divide(denom.dimension());
	}
	
	public boolean equals(Object o) {
		if (o instanceof QuotientUnit) {
			QuotientUnit other = (QuotientUnit)o;
			if (numer.equals(other.numer) && denom.equals(other.denom)) return true;
			else return false;
		} else {
			return false;
		}
	}
	
	/**
	 * XOR gives the same result in either order, so a/b and b/a share a hash code, but equals
	 * still tells them apart.
	 */
	public int hashCode() {
		return numer.hashCode() ^ denom.hashCode();
	}
	
	public String toString() {
		return pluralName();
	}
	
	public String toIDString() {
		return ("("+numer.toIDString()+"/"+denom.toIDString()+")");
	}
}
