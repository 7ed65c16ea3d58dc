/*
 * Converts between a count of seconds and a 12-hour clock string such as "1:05 PM", shifted by a
 * fixed offset in minutes held in deriv. baseUnitsToMyUnits reduces the seconds to a minute of the
 * day and formats it. myUnitsToBaseUnits parses an hour, an optional minute and an AM/PM letter
 * back into seconds, subtracting the same offset.
 */
package com.sylalin.multiconvert5.unit.special;

import com.sylalin.multiconvert5.Dimension;
import com.sylalin.multiconvert5.unit.Unit;

public class TimeZone12H implements Unit<String> {
	private int id;
	private String singular;
	private String plural;
	private String symbol;
	/**
	 * Offset in minutes, added to the time when formatting and subtracted when parsing.
	 */
	private int deriv;
	
	public TimeZone12H(int id, String singular, String plural, String symbol, int deriv) {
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
		// Wraps the minute count into 0..1439, negatives included: -1 minute becomes 1439, shown
		// as 11:59 PM.
		v -= 1440*Math.floor(v/1440);
		int u = (int)v;
		// Minutes 0..719 are AM and 720..1439 are PM; an hour of 0 in either half shows as 12, so
		// minute 0 gives 12:00 AM.
		int meridian = (u/720)%2;
		int halfDayHour = (u/60)%12;
		int hour = (halfDayHour == 0) ? 12 : halfDayHour;
		int minute = u%60;
		return String.valueOf(hour) + ((minute < 10) ? (":0" + minute) : (":" + minute)) + ((meridian < 1) ? " AM" : " PM");
	}
	
	public double myUnitsToBaseUnits(String u) {
		if (u == null) return Double.NaN;
		if (u.trim().length() == 0) return Double.NaN;
		try {
			int aLower = u.indexOf("a"); if (aLower < 0) aLower = u.length();
			int aUpper = u.indexOf("A"); if (aUpper < 0) aUpper = u.length();
			int pLower = u.indexOf("p"); if (pLower < 0) pLower = u.length();
			int pUpper = u.indexOf("P"); if (pUpper < 0) pUpper = u.length();
			// PM only when a p or P comes before any a or A; with neither letter both minima equal
			// the length, so the time counts as AM.
			int meridian = ((Math.min(pUpper, pLower) < Math.min(aUpper, aLower)) ? 1 : 0);
			u = u.substring(0, Math.min(Math.min(aUpper, aLower), Math.min(pUpper, pLower))).trim();
			int s1 = u.indexOf(":"); if (s1 < 0) s1 = u.length();
			int s2 = u.indexOf(";"); if (s2 < 0) s2 = u.length();
			int s3 = u.indexOf("."); if (s3 < 0) s3 = u.length();
			int s4 = u.indexOf(","); if (s4 < 0) s4 = u.length();
			int s5 = u.indexOf("-"); if (s5 < 0) s5 = u.length();
			int s = Math.min(Math.min(Math.min(Math.min(s1, s2), s3), s4), s5);
			// Text after the first separator is the minute; no separator, or one at the very end,
			// gives minute 0.
			int minute = ((s+1 >= u.length()) ? 0 : Integer.parseInt(u.substring(s+1)));
			u = u.substring(0, s).trim();
			// The % 12 maps 12 to 0, so "12:30 AM" gives 30 minutes and "12 PM" gives 720 minutes.
			int hour = Integer.parseInt(u)%12;
			return ((hour+12*meridian)*60+minute-deriv)*60;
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
	 * Equality and hashCode use the names, symbol and offset; id is not compared.
	 */
	public boolean equals(Object o) {
		if (o instanceof TimeZone12H) {
			TimeZone12H c = (TimeZone12H)o;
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
