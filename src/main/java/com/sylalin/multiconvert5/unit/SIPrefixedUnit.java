/*
 * Represents another unit scaled by a power of ten, with the prefix name and symbol for that
 * exponent taken from the prefix table. The dimension is the wrapped unit's, and identity depends
 * on the wrapped unit and the exponent.
 */
package com.sylalin.multiconvert5.unit;

import com.sylalin.multiconvert5.Dimension;
import com.sylalin.multiconvert5.PrefixTable;

public class SIPrefixedUnit implements Unit<Double> {
	private int id;
	private Unit<Double> u;
	private int e;
	private PrefixTable pt;
	
	public SIPrefixedUnit(int id, Unit<Double> u, int e, PrefixTable pt) {
		this.id = id;
		this.u = u;
		this.e = e;
		this.pt = pt;
	}
	
	public int id() { return id; }
	public Double prototype() { return 0.0; }
	/**
	 * Divides by 10^e after the wrapped conversion, so with e = 3 a value of 5000 in the wrapped
	 * unit becomes 5. The reverse method multiplies first and then converts.
	 */
	public Double baseUnitsToMyUnits(double v) { return u.baseUnitsToMyUnits(v) / Math.pow(10.0, e); }
	public double myUnitsToBaseUnits(Double v) { return u.myUnitsToBaseUnits(v * Math.pow(10.0, e)); }
	public String singularName() { return pt.getBase10PrefixName(e) + u.singularName(); }
	public String pluralName() { return pt.getBase10PrefixName(e) + u.pluralName(); }
	public String symbol() {
		if (u.symbol().length() == 0) return "";
		return pt.getBase10PrefixSymbol(e) + u.symbol();
	}
	
	public Dimension dimension() { return u.dimension(); }
	public int exponent() { return e; }
	/**
	 * The exponent is part of equals and hashCode.
	 */
	public void setExponent(int n) { this.e = n; }
	public Unit<Double> unit() { return u; }
	
	public boolean equals(Object o) {
		if (o instanceof SIPrefixedUnit) {
			SIPrefixedUnit other = (SIPrefixedUnit)o;
			if (u.equals(other.u) && e == other.e) return true;
			else return false;
		} else {
			return false;
		}
	}
	
	public int hashCode() {
		return u.hashCode() ^ e;
	}
	
	public String toString() {
		return pluralName();
	}
	
	public String toIDString() {
		return ("("+u.toIDString()+"_"+e+")");
	}
}
