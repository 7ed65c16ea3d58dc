/*
 * Converts between a count of seconds and a 24-hour clock string such as "13:05", shifted by a
 * fixed offset in minutes held in deriv. baseUnitsToMyUnits reduces the seconds to a minute of the
 * day and formats it, and myUnitsToBaseUnits parses hour and optional minute back into seconds,
 * subtracting the same offset.
 */
package com.sylalin.multiconvert5.unit.special;

import com.sylalin.multiconvert5.Dimension;
import com.sylalin.multiconvert5.unit.Unit;

public class TimeZone24H implements Unit<String> {
	private int id;
	private String singular;
	private String plural;
	private String symbol;
	/**
	 * Offset in minutes, added when formatting and subtracted when parsing.
	 */
	private int deriv;
	
	public TimeZone24H(int id, String singular, String plural, String symbol, int deriv) {
		this.id = id;
		this.singular = singular;
		this.plural = plural;
		this.symbol = symbol;
		this.deriv = deriv;
	}
	
	@Override
	public int id() { return id; }
	
	@Override
	public String prototype() { return ""; }
	
	public String baseUnitsToMyUnits(double v) {
		if (Double.isNaN(v) || Double.isInfinite(v)) return "";
		v /= 60; v += deriv;
		v = Math.floor(v);
		// Wraps into 0..1439 even for negative input: -1 minute becomes 1439, shown as 23:59.
		v -= 1440*Math.floor(v/1440);
		int u = (int)v;
		int hour = (u/60)%24;
		int minute = u%60;
		return String.valueOf(hour) + ((minute < 10) ? (":0" + minute) : (":" + minute));
	}
	
	public double myUnitsToBaseUnits(String u) {
		if (u == null) return Double.NaN;
		u = u.trim();
		if (u.length() == 0) return Double.NaN;
		try {
			int s1 = u.indexOf(":"); if (s1 < 0) s1 = u.length();
			int s2 = u.indexOf(";"); if (s2 < 0) s2 = u.length();
			int s3 = u.indexOf("."); if (s3 < 0) s3 = u.length();
			int s4 = u.indexOf(","); if (s4 < 0) s4 = u.length();
			int s5 = u.indexOf("-"); if (s5 < 0) s5 = u.length();
			int s = Math.min(Math.min(Math.min(Math.min(s1, s2), s3), s4), s5);
			// Text after the first of : ; . , - is the minute; with no separator, or one at the
			// end, the minute is 0.
			int minute = ((s+1 >= u.length()) ? 0 : Integer.parseInt(u.substring(s+1)));
			u = u.substring(0, s).trim();
			// The % 24 maps 24 to 0; with deriv 60, "2:15" gives (120+15-60)*60 = 4500 seconds.
			int hour = Integer.parseInt(u)%24;
			return (hour*60+minute-deriv)*60;
		} catch (NumberFormatException nfe) {
			return Double.NaN;
		}
	}
	
	public String singularName() { return singular; }
	public String pluralName() { return plural; }
	public String symbol() { return symbol; }
	
	public Dimension dimension() {
		return Dimension.SECONDS;
	}
	
	/**
	 * id is left out of equality and of hashCode, which use the same four fields.
	 */
	public boolean equals(Object o) {
		if (o instanceof TimeZone24H) {
			TimeZone24H c = (TimeZone24H)o;
			if (
				this.singular.equals(c.singular) &&
				this.plural.equals(c.plural) &&
				this.symbol.equals(c.symbol) &&
				this.deriv == c.deriv
			) return true;
		}
		return false;
	}
	
	public int hashCode() {
		return singular.hashCode() ^ plural.hashCode() ^
		symbol.hashCode() ^ deriv;
	}
	
	public String toString() { return plural; }
	/**
	 * The high 16 bits of id become one character and the low 16 bits a decimal number.
	 */
	public String toIDString() { return Character.toString((char)(id >>> 16)) + Integer.toString(id & 0xFFFF); }
}
