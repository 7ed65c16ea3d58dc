/*
 * Represents a unit whose values are two-element arrays: a dependency value (named depname, of
 * dimension depdim) and the converted value. Each instance owns one MCSMInterpreter, and the
 * dependency passes through that interpreter's held state. Conversion to base stores element 0
 * there before the m2b program runs on element 1. Conversion from base reads the held value back
 * before b2m runs. Equality and hashing cover names, symbol, dependency name and dimension, both
 * programs and the unit's dimension, but not the id or the interpreter.
 */
package com.sylalin.multiconvert5.unit;

import com.sylalin.multiconvert5.Dimension;
import com.sylalin.multiconvert5.mcsm.MCSMInterpreter;
import com.sylalin.multiconvert5.mcsm.MCSMProgram;

public class DepUnit implements Unit<Double[]> {
	private int id;
	private String singular;
	private String plural;
	private String symbol;
	private String depname;
	private Dimension depdim;
	/**
	 * A per-instance interpreter whose held dependency value persists between calls, linking the
	 * one-op programs below to the conversion programs.
	 */
	private MCSMInterpreter m;
	private MCSMProgram b2m;
	private MCSMProgram m2b;
	private Dimension dim;
	
	public DepUnit(int id, String singular, String plural, String symbol, String depname, Dimension depdim, MCSMProgram b2m, MCSMProgram m2b, Dimension dim) {
		this.id = id;
		this.singular = singular;
		this.plural = plural;
		this.symbol = symbol;
		this.depname = depname;
		this.depdim = depdim;
		this.m = new MCSMInterpreter();
		this.b2m = b2m;
		this.m2b = m2b;
		this.dim = dim;
	}
	
	@Override public int id() { return this.id; }
	@Override public Double[] prototype() { return new Double[2]; }
	
	@Override
	public Double[] baseUnitsToMyUnits(double v) {
		// one-op program (opcode 114) that yields the dependency value held by the interpreter
		double f = this.m.execute(0.0, new int[] { 114 }, new double[] { 1.0 });
		// The dependency is read before b2m runs, so the returned pair reports the value held when
		// this call began.
		double l = this.m.execute(v, this.b2m.ops(), this.b2m.consts());
		return new Double[] { f, l };
	}
	
	@Override
	public double myUnitsToBaseUnits(Double[] v) {
		// A null array is treated as empty. Missing or null elements are passed on as NaN.
		if (v == null) v = new Double[0];
		// one-op program (opcode 115) that hands the dependency value to the interpreter
		this.m.execute(((v.length > 0 && v[0] != null) ? v[0].doubleValue() : Double.NaN), new int[] { 115 }, new double[] { 1.0 });
		// Must run after the store above, so that m2b works against the dependency just handed to
		// the interpreter.
		return this.m.execute(((v.length > 1 && v[1] != null) ? v[1].doubleValue() : Double.NaN), this.m2b.ops(), this.m2b.consts());
	}
	
	@Override public String singularName() { return this.singular; }
	@Override public String pluralName() { return this.plural; }
	@Override public String symbol() { return this.symbol; }
	public String dependencyName() { return this.depname; }
	public Dimension dependencyDimension() { return this.depdim; }
	@Override public Dimension dimension() { return this.dim; }
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof DepUnit) {
			DepUnit other = (DepUnit)o;
			if (   this.singular.equals(other.singular)
				&& this.plural.equals(other.plural)
				&& this.symbol.equals(other.symbol)
				&& this.depname.equals(other.depname)
				&& this.depdim.equals(other.depdim)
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
		return this.singular.hashCode() ^ this.plural.hashCode() ^ this.symbol.hashCode() ^ this.depname.hashCode() ^ this.depdim.hashCode() ^ this.b2m.hashCode() ^ this.m2b.hashCode() ^ this.dim.hashCode();
	}
	
	@Override public String toString() { return this.plural; }
	
	@Override
	public String toIDString() {
		return Character.toString((char)(this.id >>> 16))+Integer.toString(this.id & 0xFFFF);
	}
}
