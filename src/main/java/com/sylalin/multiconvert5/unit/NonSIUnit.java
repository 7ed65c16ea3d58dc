/*
 * Defines a unit by a single MCSM program, m2b, that converts its values to base units. The other
 * direction runs the same program through MCSMInterpreter.executeInverse, unlike NonInvUnit, which
 * stores a second program. Both calls are static, so the class holds no interpreter instance.
 */
package com.sylalin.multiconvert5.unit;

import com.sylalin.multiconvert5.Dimension;
import com.sylalin.multiconvert5.mcsm.MCSMInterpreter;
import com.sylalin.multiconvert5.mcsm.MCSMProgram;

public class NonSIUnit implements Unit<Double> {
	private int id;
	private String singular;
	private String plural;
	private String symbol;
	private MCSMProgram m2b;
	private Dimension dim;
	
	public NonSIUnit(int id, String singular, String plural, String symbol, MCSMProgram m2b, Dimension dim) {
		this.id = id;
		this.singular = singular;
		this.plural = plural;
		this.symbol = symbol;
		this.m2b = m2b;
		this.dim = dim;
	}
	
	@Override public int id() { return this.id; }
	@Override public Double prototype() { return 0.0; }
	/**
	 * Base to unit is the inverse run of m2b, so any change to m2b changes both directions
	 * together.
	 */
	@Override public Double baseUnitsToMyUnits(double v) { return MCSMInterpreter.executeInverse(v, this.m2b.ops(), this.m2b.consts()); }
	@Override public double myUnitsToBaseUnits(Double v) { return MCSMInterpreter.executeStatic(v, this.m2b.ops(), this.m2b.consts()); }
	@Override public String singularName() { return this.singular; }
	@Override public String pluralName() { return this.plural; }
	@Override public String symbol() { return this.symbol; }
	@Override public Dimension dimension() { return this.dim; }
	
	@Override
	public boolean equals(Object o) {
		// Equal units need matching names, symbol, program and dimension; the id is not compared.
		if (o instanceof NonSIUnit) {
			NonSIUnit other = (NonSIUnit)o;
			if (   this.singular.equals(other.singular)
				&& this.plural.equals(other.plural)
				&& this.symbol.equals(other.symbol)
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
		return this.singular.hashCode() ^ this.plural.hashCode() ^ this.symbol.hashCode() ^ this.m2b.hashCode() ^ this.dim.hashCode();
	}
	
	@Override public String toString() { return this.plural; }
	
	@Override
	public String toIDString() {
		// Uses the same compact ID form as the other units: the high 16 bits as a character and
		// the low 16 bits in decimal.
		return Character.toString((char)(this.id >>> 16))+Integer.toString(this.id & 0xFFFF);
	}
}
