/*
 * Gives an existing unit a second identity: its own id, singular and plural names and symbol,
 * while prototype, both conversions and dimension pass straight to the wrapped unit u. Equality
 * and hashing cover the three strings and u but never the id, and the ID string carries the
 * wrapped unit's ID string after the names.
 */
package com.sylalin.multiconvert5.unit;

import com.sylalin.multiconvert5.Dimension;

public class AliasedUnit<T> implements Unit<T> {
	private int id;
	private String singular;
	private String plural;
	private String symbol;
	private Unit<T> u;
	
	public AliasedUnit(int id, String singular, String plural, String symbol, Unit<T> u) {
		this.id = id;
		this.singular = singular;
		this.plural = plural;
		this.symbol = symbol;
		this.u = u;
	}
	
	@Override public int id() { return this.id; }
	@Override public T prototype() { return this.u.prototype(); }
	@Override public T baseUnitsToMyUnits(double v) { return this.u.baseUnitsToMyUnits(v); }
	@Override public double myUnitsToBaseUnits(T v) { return this.u.myUnitsToBaseUnits(v); }
	@Override public String singularName() { return this.singular; }
	@Override public String pluralName() { return this.plural; }
	@Override public String symbol() { return this.symbol; }
	@Override public Dimension dimension() { return this.u.dimension(); }
	public Unit<T> unit() { return this.u; }
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof AliasedUnit) {
			AliasedUnit<?> other = (AliasedUnit<?>)o;
			if (   this.singular.equals(other.singular)
				&& this.plural.equals(other.plural)
				&& this.symbol.equals(other.symbol)
				&& this.u.equals(other.u))
				return true;
			else
				return false;
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return this.singular.hashCode() ^ this.plural.hashCode() ^ this.symbol.hashCode() ^ this.u.hashCode();
	}
	
	@Override public String toString() { return this.plural; }
	
	@Override
	public String toIDString() {
		// The id's upper 16 bits become one character and its lower 16 bits a decimal number, so
		// an id of 0x00410007 starts the string with "A7"; tab-separated names, symbol and the
		// wrapped unit's ID string follow.
		return Character.toString((char)(this.id >>> 16))+Integer.toString(this.id & 0xFFFF)+"\t"+
			this.singular+"\t"+this.plural+"\t"+this.symbol+"\t"+this.u.toIDString();
	}
}
