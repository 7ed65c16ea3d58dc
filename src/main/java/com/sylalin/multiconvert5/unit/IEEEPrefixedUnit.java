/*
 * Applies a binary prefix to another Double unit: a value in this unit is the wrapped unit's value
 * divided by 2 to the power e. Names and symbols get the prefix text that the PrefixTable gives
 * for e. Equality, hashing and the ID string use u and e only.
 */
package com.sylalin.multiconvert5.unit;

import com.sylalin.multiconvert5.Dimension;
import com.sylalin.multiconvert5.PrefixTable;

public class IEEEPrefixedUnit implements Unit<Double> {
	private int id;
	private Unit<Double> u;
	private int e;
	private PrefixTable pt;
	
	public IEEEPrefixedUnit(int id, Unit<Double> u, int e, PrefixTable pt) {
		this.id = id;
		this.u = u;
		this.e = e;
		this.pt = pt;
	}
	
	@Override public int id() { return this.id; }
	@Override public Double prototype() { return 0.0; }
	
	@Override
	public Double baseUnitsToMyUnits(double v) {
		// With e = 10, 2048 of the wrapped unit becomes 2048 / 1024 = 2.
		return this.u.baseUnitsToMyUnits(v) / Math.pow(2.0, this.e);
	}
	
	@Override
	public double myUnitsToBaseUnits(Double v) {
		return this.u.myUnitsToBaseUnits(v * Math.pow(2.0, this.e));
	}
	
	@Override
	public String singularName() {
		return this.pt.getBase2PrefixName(this.e)+this.u.singularName();
	}
	
	@Override
	public String pluralName() {
		return this.pt.getBase2PrefixName(this.e)+this.u.pluralName();
	}
	
	@Override
	public String symbol() {
		// A wrapped unit with no symbol gives no symbol, rather than a bare prefix.
		if (this.u.symbol().length() == 0) return "";
		return this.pt.getBase2PrefixSymbol(this.e)+this.u.symbol();
	}
	
	@Override
	public Dimension dimension() {
		return this.u.dimension();
	}
	
	public int exponent() { return this.e; }
	/**
	 * Changing e also changes names, conversions, equals, hashCode and the ID string.
	 */
	public void setExponent(int e) { this.e = e; }
	public Unit<Double> unit() { return this.u; }
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof IEEEPrefixedUnit) {
			IEEEPrefixedUnit other = (IEEEPrefixedUnit)o;
			if (this.u.equals(other.u) && this.e == other.e)
				return true;
			else
				return false;
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return this.u.hashCode() ^ this.e;
	}

	@Override public String toString() { return this.pluralName(); }
	
	@Override
	public String toIDString() {
		return "("+this.u.toIDString()+"."+this.e+")";
	}
}
