/*
 * Offers the same colour spaces as ColorSpace but with every component on a 0-255 scale. It
 * delegates to a shadow ColorSpace built from the same arguments and multiplies or divides by 255
 * around each call. Because the shadow uses ColorSpace's static colour, a value entered here can
 * be read back through any ColorSpace-based unit.
 */
package com.sylalin.multiconvert5.unit.special;

import com.sylalin.multiconvert5.Dimension;
import com.sylalin.multiconvert5.unit.Unit;

public class ColorSpace255 implements Unit<Double[]> {
	private int id;
	private String singular;
	private String plural;
	private String symbol;
	private int deriv;
	private ColorSpace shadow;
	
	public ColorSpace255(int id, String singular, String plural, String symbol, int deriv) {
		this.id = id;
		this.singular = singular;
		this.plural = plural;
		this.symbol = symbol;
		this.deriv = deriv;
		this.shadow = new ColorSpace(id, singular, plural, symbol, deriv);
	}
	
	@Override
	public int id() {
		return id;
	}
	
	@Override
	public Double[] prototype() {
		return shadow.prototype();
	}
	
	@Override
	public Double[] baseUnitsToMyUnits(double u) {
		Double[] d = shadow.baseUnitsToMyUnits(u);
		if (d != null) for (int i = 0; i < d.length; i++) {
			// Scales the freshly built array in place, so RGB (1, 0.5, 0) becomes (255, 127.5, 0)
			// with no rounding.
			d[i] = d[i] * 255;
		}
		return d;
	}
	
	@Override
	public double myUnitsToBaseUnits(Double[] u) {
		// Divides the caller's own array in place before delegating, so afterwards the caller
		// holds the 0-1 values.
		if (u != null) for (int i = 0; i < u.length; i++) {
			u[i] = u[i] / 255;
		}
		return shadow.myUnitsToBaseUnits(u);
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
		return new Dimension("xxx-no-compositing--color-space:1");
	}
	
	@Override
	public boolean equals(Object o) {
		// Compares names, symbol and deriv but not id.
		if (o instanceof ColorSpace255) {
			ColorSpace255 other = (ColorSpace255)o;
			return this.singular.equals(other.singular) &&
					this.plural.equals(other.plural) &&
					this.symbol.equals(other.symbol) &&
					this.deriv == other.deriv;
		} else {
			return false;
		}
	}
	
	@Override
	public int hashCode() {
		return singular.hashCode() ^ plural.hashCode() ^ symbol.hashCode() ^ deriv;
	}
	
	@Override
	public String toString() {
		return plural;
	}
	
	@Override
	public String toIDString() {
		return Character.toString((char)(id >>> 16)) + Integer.toString(id & 0xFFFF);
	}
}
