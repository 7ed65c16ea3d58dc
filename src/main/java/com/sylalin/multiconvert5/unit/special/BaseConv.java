/*
 * Converts between a number and its numeral text in the radix held by deriv, as a string-valued
 * unit. baseUnitsToMyUnits writes integer digits by repeated division and fraction digits by
 * repeated multiplication. myUnitsToBaseUnits reads them back, taking '.' or ',' as the radix
 * point, along with the NaN and infinity spellings it also emits. Equality and hashing use the
 * names, symbol and radix.
 */
package com.sylalin.multiconvert5.unit.special;

import com.sylalin.multiconvert5.Dimension;
import com.sylalin.multiconvert5.unit.Unit;

public class BaseConv implements Unit<String> {
	/**
	 * A digit's value is its index here: 0-9, then A-Z for 10-35, then a-z for 36-61.
	 */
	private static final String digits = "0123456789" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "abcdefghijklmnopqrstuvwxyz";
	private int id;
	private String singular;
	private String plural;
	private String symbol;
	private int deriv;
	
	public BaseConv(int id, String singular, String plural, String symbol, int deriv) {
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
	public String prototype() {
		return "";
	}
	
	@Override
	public String baseUnitsToMyUnits(double u) {
		if (Double.isNaN(u)) return "";
		if (Double.isInfinite(u)) return (u < 0) ? "-\u221e" : "\u221e";
		// Sign, integer part and fraction are split so each is converted on its own; -10.5 gives s
		// = -1, i = 10, d = 0.5.
		double s = ((u < 0) ? -1 : 1), i = Math.floor(Math.abs(u)), d = Math.abs(u) - i;
		StringBuffer r = new StringBuffer();
		// Each pass takes the remainder by deriv as the lowest remaining digit and prepends it; in
		// radix 2, 10 yields 0, 1, 0, 1, which builds up "1010".
		while (i > 0) {
			double m = Math.floor(i - (Math.floor(i / deriv) * deriv));
			r.insert(0, digits.charAt((int)m));
			i = Math.floor(i / deriv);
		}
		if (r.length() == 0) r.append("0");
		if (d > 0) {
			r.append('.');
			int l = 0;
			// Each pass multiplies the fraction by the radix and emits its integer part. It stops
			// when nothing remains or after 50 digits, so a fraction that never terminates still
			// ends. In radix 2, 0.5 gives the single digit 1, turning 10.5 into "1010.1".
			while (l++ < 50 && d > 0) {
				double m = Math.floor(d * deriv);
				r.append(digits.charAt((int)m));
				d *= deriv;
				d -= Math.floor(d);
			}
		}
		if (s < 0) r.insert(0, "-");
		return r.toString();
	}
	
	@Override
	public double myUnitsToBaseUnits(String u) {
		if (u == null) return Double.NaN;
		else u = u.trim();
		if (u.length() == 0 || u.equalsIgnoreCase("NaN")) return Double.NaN;
		else if (u.equals("\u221e") || u.equalsIgnoreCase("Inf") || u.equalsIgnoreCase("Infinity")) return Double.POSITIVE_INFINITY;
		else if (u.equals("+\u221e") || u.equalsIgnoreCase("+Inf") || u.equalsIgnoreCase("+Infinity")) return Double.POSITIVE_INFINITY;
		else if (u.equals("-\u221e") || u.equalsIgnoreCase("-Inf") || u.equalsIgnoreCase("-Infinity")) return Double.NEGATIVE_INFINITY;
		// Up to radix 36 the upper-case letters cover every digit, so upper-casing lets lower-case
		// input read the same.
		if (deriv <= 36) u = u.toUpperCase();
		String[] us = u.split("[.,]");
		double n = 1, r = 0;
		// Input such as "." splits into no parts and reads as 0.
		if (us.length < 1) return n * r;
		if (us[0].length() > 0 && us[0].charAt(0) == '-') {
			n = -1;
			us[0] = us[0].substring(1);
		}
		for (int i = 0; i < us[0].length(); i++) {
			r *= deriv;
			// A character that is no digit of this radix makes the whole numeral NaN.
			int dg = digits.indexOf(us[0].charAt(i));
			if (dg < 0 || dg >= deriv) return Double.NaN;
			r += dg;
		}
		if (us.length < 2) return n * r;
		double d = 0;
		// Reads fraction digits from last to first, adding each and dividing by the radix; "1" in
		// radix 2 gives (0 + 1) / 2 = 0.5.
		for (int i = us[1].length()-1; i >= 0; i--) {
			int dg = digits.indexOf(us[1].charAt(i));
			if (dg < 0 || dg >= deriv) return Double.NaN;
			d += dg;
			d /= deriv;
		}
		r += d;
		return n * r;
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
		return new Dimension("xxx-no-compositing--numeral-system:1");
	}
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof BaseConv) {
			BaseConv other = (BaseConv)o;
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
		// The high 16 bits of id become one character and the low 16 bits a decimal number, so
		// 0x410005 gives "A5".
		return Character.toString((char)(id >>> 16)) + Integer.toString(id & 0xFFFF);
	}
}
