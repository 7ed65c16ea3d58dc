/*
 * Reads and writes a colour as a "#" hex string with two digits per component, where 00-FF stands
 * for 0-1 in the space deriv selects. It goes through a shadow ColorSpace, which holds the shared
 * static colour. Writing reads the stored colour, and reading parses the text and stores the
 * result. Text that cannot be parsed clears the colour to NaN.
 */
package com.sylalin.multiconvert5.unit.special;

import com.sylalin.multiconvert5.Dimension;
import com.sylalin.multiconvert5.unit.Unit;

public class ColorSpaceHTML implements Unit<String> {
	private int id;
	private String singular;
	private String plural;
	private String symbol;
	private int deriv;
	private ColorSpace shadow;
	
	public ColorSpaceHTML(int id, String singular, String plural, String symbol, int deriv) {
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
	public String prototype() {
		return "";
	}
	
	@Override
	public String baseUnitsToMyUnits(double u) {
		Double[] d = shadow.baseUnitsToMyUnits(u);
		if (d == null) return "";
		StringBuffer s = new StringBuffer("#");
		for (Double dd : d) {
			// Any NaN component, as when no colour is stored, yields an empty string instead of
			// partial digits.
			if (Double.isNaN(dd)) return "";
			// Rounds each component to 0-255 and clamps values outside that range, so (1, 0.5, 0)
			// gives 255, 128, 0 and then "#FF8000".
			int i = (int)Math.round(dd * 0xFF);
			if (i < 0x00) i = 0x00;
			if (i > 0xFF) i = 0xFF;
			String h = ("00" + Integer.toHexString(i).toUpperCase());
			s.append(h.substring(h.length()-2));
		}
		return s.toString();
	}
	
	@Override
	public double myUnitsToBaseUnits(String u) {
		if (u == null) return shadow.myUnitsToBaseUnits(null);
		else u = u.trim();
		if (u.startsWith("#")) u = u.substring(1).trim();
		if (u.length() <= 0) return shadow.myUnitsToBaseUnits(null);
		Double[] d = new Double[shadow.prototype().length];
		char[] ch = u.toCharArray();
		for (int i = 0; i < d.length; i++) {
			// Each pair of characters gives one component, and missing characters count as '0', so
			// "F" reads as F0 00 00; characters past the sixth are ignored.
			char d1 = (i*2 < ch.length) ? ch[i*2] : '0';
			char d2 = (i*2+1 < ch.length) ? ch[i*2+1] : '0';
			// Letters map from a or A to 10. Any value outside 0-15, including characters below
			// '0' or between '9' and 'A', rejects the whole string.
			int v1 = (d1 >= 'a') ? (d1-'a'+0xA) : (d1 >= 'A') ? (d1-'A'+0xA) : (d1 > '9') ? -1 : (d1-'0');
			int v2 = (d2 >= 'a') ? (d2-'a'+0xA) : (d2 >= 'A') ? (d2-'A'+0xA) : (d2 > '9') ? -1 : (d2-'0');
			if (v1 < 0x0 || v2 < 0x0 || v1 > 0xF || v2 > 0xF) return shadow.myUnitsToBaseUnits(null);
			// "80" gives 128/255 ≈ 0.502.
			d[i] = (double)((v1 * 0x10) + v2) / 0xFF;
		}
		return shadow.myUnitsToBaseUnits(d);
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
		if (o instanceof ColorSpaceHTML) {
			ColorSpaceHTML other = (ColorSpaceHTML)o;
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
