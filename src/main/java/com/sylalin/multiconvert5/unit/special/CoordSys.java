/*
 * Converts a three-component point between coordinate systems; each instance's deriv picks the
 * system and all instances share one Cartesian point in static fields. A conversion must call
 * myUnitsToBaseUnits on the source system first: it stores the point as x, y, z and returns a
 * dummy 0. Then baseUnitsToMyUnits on the target ignores its scalar argument and rebuilds the
 * point from those fields. Any other write between the two calls replaces the point.
 */
package com.sylalin.multiconvert5.unit.special;

import com.sylalin.multiconvert5.Dimension;
import com.sylalin.multiconvert5.unit.Unit;

public class CoordSys implements Unit<Double[]> {
	// The point being converted is shared between all coordinate systems;
	// the scalar base value itself is unused.
	private static double x = Double.NaN;
	private static double y = Double.NaN;
	private static double z = Double.NaN;
	
	private int id;
	private String singular;
	private String plural;
	private String symbol;
	/**
	 * Selects the system: 0 Cartesian, 1 and 2 cylindrical with the angle in radians or degrees, 3
	 * and 4 spherical as (r, azimuth, polar angle from +z), 5 hyperbolic (u, v) with z kept; any
	 * other value yields null on read and NaN on write.
	 */
	private int deriv;
	
	public CoordSys(int id, String singular, String plural, String symbol, int deriv) {
		this.id = id;
		this.singular = singular;
		this.plural = plural;
		this.symbol = symbol;
		this.deriv = deriv;
	}
	
	@Override
	public int id() {
		return id;
	}
	
	@Override
	public Double[] prototype() {
		return new Double[3];
	}
	
	@Override
	public Double[] baseUnitsToMyUnits(double u) {
		switch (this.deriv) {
		case 0: return new Double[] { x, y, z };
		// atan2 gives an angle in (-π, π], so the point (0, 1, 5) reads as (1, π/2, 5).
		case 1: return new Double[] { Math.hypot(y, x), Math.atan2(y, x), z };
		case 2: return new Double[] { Math.hypot(y, x), Math.toDegrees(Math.atan2(y, x)), z };
		// At the origin r is 0 and z/r is NaN, so the polar angle comes out NaN; for (0, 0, 2) the
		// result is (2, 0, 0).
		case 3: return new Double[] { Math.hypot(z, Math.hypot(y, x)), Math.atan2(y, x), Math.acos(z / Math.hypot(z, Math.hypot(y, x))) };
		case 4: return new Double[] { Math.hypot(z, Math.hypot(y, x)), Math.toDegrees(Math.atan2(y, x)), Math.toDegrees(Math.acos(z / Math.hypot(z, Math.hypot(y, x)))) };
		// Inverse of case 5 of the write: x=4, y=1 gives u = ln(1/4)/-2 ≈ 0.693 and v = 2.
		case 5: return new Double[] { Math.log(y/x) / -2, Math.sqrt(y*x), z };
		default: return null;
		}
	}
	
	@Override
	public double myUnitsToBaseUnits(Double[] u) {
		// Clearing to NaN makes the following read yield NaN components; short arrays pad with 0,
		// so {3.0} in Cartesian stores (3, 0, 0).
		if (u == null || u.length == 0) { x = y = z = Double.NaN; return 0; }
		double p1 = (u.length > 0) ? u[0] : 0;
		double p2 = (u.length > 1) ? u[1] : 0;
		double p3 = (u.length > 2) ? u[2] : 0;
		switch (this.deriv) {
		case 0:
			x = p1;
			y = p2;
			z = p3;
			return 0;
		case 1:
			x = p1 * Math.cos(p2);
			y = p1 * Math.sin(p2);
			z = p3;
			return 0;
		case 2:
			x = p1 * Math.cos(Math.toRadians(p2));
			y = p1 * Math.sin(Math.toRadians(p2));
			z = p3;
			return 0;
		case 3:
			// p2 is the azimuth and p3 the angle from +z, so (1, 0, π/2) lands at about (1, 0, 0).
			x = p1 * Math.cos(p2) * Math.sin(p3);
			y = p1 * Math.sin(p2) * Math.sin(p3);
			z = p1 * Math.cos(p3);
			return 0;
		case 4:
			x = p1 * Math.cos(Math.toRadians(p2)) * Math.sin(Math.toRadians(p3));
			y = p1 * Math.sin(Math.toRadians(p2)) * Math.sin(Math.toRadians(p3));
			z = p1 * Math.cos(Math.toRadians(p3));
			return 0;
		case 5:
			x = p2 * Math.exp(p1);
			y = p2 * Math.exp(-p1);
			z = p3;
			return 0;
		default:
			x = y = z = Double.NaN;
			return 0;
		}
	}
	
	@Override
	public String singularName() {
		return singular;
	}
	
	@Override
	public String pluralName() {
		return plural;
	}
	
	@Override
	public String symbol() {
		return symbol;
	}
	
	@Override
	public Dimension dimension() {
		return new Dimension("xxx-no-compositing--coord-system:1");
	}
	
	/**
	 * id is left out of equality, so two instances with equal names, symbol and deriv are equal
	 * whatever their ids.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof CoordSys) {
			CoordSys other = (CoordSys)o;
			if (!this.singular.equals(other.singular)) return false;
			if (!this.plural.equals(other.plural)) return false;
			if (!this.symbol.equals(other.symbol)) return false;
			if (this.deriv != other.deriv) return false;
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public int hashCode() {
		return this.singular.hashCode() ^ this.plural.hashCode() ^ this.symbol.hashCode() ^ this.deriv;
	}
	
	@Override
	public String toString() {
		return this.plural;
	}
	
	@Override
	public String toIDString() {
		// The top 16 bits of id become one character and the low 16 bits a decimal number:
		// 0x410005 gives "A5".
		return Character.toString((char)(id >>> 16)) + Integer.toString(id & 0xFFFF);
	}
}
