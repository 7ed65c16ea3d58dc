/*
 * Defines a unit whose conversion is given as two separate MCSM programs: b2m from base units and
 * m2b to base units, both run on an interpreter the instance creates for itself. Neither program
 * is derived from the other, so the pair must match for a round trip to return the starting value.
 * Equality and hashing cover names, symbol, both programs and dimension, but not the id or the
 * interpreter.
 */
package com.sylalin.multiconvert5.unit;

import com.sylalin.multiconvert5.Dimension;
import com.sylalin.multiconvert5.mcsm.MCSMInterpreter;
import com.sylalin.multiconvert5.mcsm.MCSMProgram;

public class NonInvUnit implements Unit<Double> {
	private int id;
	private String singular;
	private String plural;
	private String symbol;
	/**
	 * Created per instance and used by both conversion directions.
	 */
	private MCSMInterpreter m;
	private MCSMProgram b2m;
	private MCSMProgram m2b;
	private Dimension dim;
	
	public NonInvUnit(int id, String singular, String plural, String symbol, MCSMProgram b2m, MCSMProgram m2b, Dimension dim) {
		this.id = id;
		this.singular = singular;
		this.plural = plural;
		this.symbol = symbol;
		this.m = new MCSMInterpreter();
		this.b2m = b2m;
		this.m2b = m2b;
		this.dim = dim;
	}
	
	@Override public int id() { return this.id; }
	@Override public Double prototype() { return 0.0; }
	@Override public Double baseUnitsToMyUnits(double v) { return this.m.execute(v, this.b2m.ops(), this.b2m.consts()); }
	@Override public double myUnitsToBaseUnits(Double v) { return this.m.execute(v, this.m2b.ops(), this.m2b.consts()); }
	@Override public String singularName() { return this.singular; }
	@Override public String pluralName() { return this.plural; }
	@Override public String symbol() { return this.symbol; }
	@Override public Dimension dimension() { return this.dim; }
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof NonInvUnit) {
			NonInvUnit other = (NonInvUnit)o;
			if (   this.singular.equals(other.singular)
				&& this.plural.equals(other.plural)
				&& this.symbol.equals(other.symbol)
				&& this.b2m.equals(other.b2m)
				&& this.m2b.equals(other.m2b)
				&& this.dim.equals(other.dim))
				return true;
			else
				return false;
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return this.singular.hashCode() ^ this.plural.hashCode() ^ this.symbol.hashCode() ^ this.b2m.hashCode() ^ this.m2b.hashCode() ^ this.dim.hashCode();
	}
	
	@Override public String toString() { return this.plural; }
	
	@Override
	public String toIDString() {
		// The ID string is the id's upper 16 bits as one character followed by its lower 16 bits
		// in decimal.
		return Character.toString((char)(this.id >>> 16))+Integer.toString(this.id & 0xFFFF);
	}
}
