/*
 * Maps a frequency to the localized name of its spectral band and maps a band name back to one
 * representative frequency. Band names come from MCConfig.MESSAGES in both directions, so parsing
 * depends on the same message bundle that produced the text. A round trip does not restore the
 * value: 1e9 becomes the uhf name, which reads back as 1.65e9.
 */
package com.sylalin.multiconvert5.unit.special;

import com.sylalin.multiconvert5.Dimension;
import com.sylalin.multiconvert5.MCConfig;
import com.sylalin.multiconvert5.unit.Unit;

public class EMFreqStr implements Unit<String> {
	private int id;
	private String singular;
	private String plural;
	private String symbol;
	
	public EMFreqStr(int id, String singular, String plural, String symbol, int deriv) {
		this.id = id;
		this.singular = singular;
		this.plural = plural;
		this.symbol = symbol;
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
		// NaN, infinite and zero values give an empty string, and a negative value is classified
		// by its magnitude.
		if (Double.isNaN(u) || Double.isInfinite(u) || u == 0) return "";
		if (u < 0) u = -u;
		// Each bound is an exclusive upper limit and the first match wins, so the tests must stay
		// in ascending order; 1e9 fails every test through vhf and returns uhf, while exactly 3e9
		// falls to shf.
		if (u < 3) return MCConfig.MESSAGES.getString("unit.EMFreqStr.geo");
		if (u < 30) return MCConfig.MESSAGES.getString("unit.EMFreqStr.elf");
		if (u < 300) return MCConfig.MESSAGES.getString("unit.EMFreqStr.slf");
		if (u < 3e3) return MCConfig.MESSAGES.getString("unit.EMFreqStr.ulf");
		if (u < 3e4) return MCConfig.MESSAGES.getString("unit.EMFreqStr.vlf");
		if (u < 3e5) return MCConfig.MESSAGES.getString("unit.EMFreqStr.lf");
		if (u < 3e6) return MCConfig.MESSAGES.getString("unit.EMFreqStr.mf");
		if (u < 3e7) return MCConfig.MESSAGES.getString("unit.EMFreqStr.hf");
		if (u < 3e8) return MCConfig.MESSAGES.getString("unit.EMFreqStr.vhf");
		if (u < 3e9) return MCConfig.MESSAGES.getString("unit.EMFreqStr.uhf");
		if (u < 3e10) return MCConfig.MESSAGES.getString("unit.EMFreqStr.shf");
		if (u < 3e11) return MCConfig.MESSAGES.getString("unit.EMFreqStr.ehf");
		// Above ehf the bands no longer follow the tenfold steps of 3: far-ir spans a factor of
		// 100, and the visible colours have narrow, uneven bounds.
		if (u < 3e13) return MCConfig.MESSAGES.getString("unit.EMFreqStr.far-ir");
		if (u < 1.2e14) return MCConfig.MESSAGES.getString("unit.EMFreqStr.mid-ir");
		if (u < 4e14) return MCConfig.MESSAGES.getString("unit.EMFreqStr.near-ir");
		if (u < 4.8e14) return MCConfig.MESSAGES.getString("unit.EMFreqStr.red");
		if (u < 5.1e14) return MCConfig.MESSAGES.getString("unit.EMFreqStr.orange");
		if (u < 5.3e14) return MCConfig.MESSAGES.getString("unit.EMFreqStr.yellow");
		if (u < 6e14) return MCConfig.MESSAGES.getString("unit.EMFreqStr.green");
		if (u < 6.2e14) return MCConfig.MESSAGES.getString("unit.EMFreqStr.cyan");
		if (u < 6.8e14) return MCConfig.MESSAGES.getString("unit.EMFreqStr.blue");
		if (u < 7.9e14) return MCConfig.MESSAGES.getString("unit.EMFreqStr.violet");
		if (u < 1.5e15) return MCConfig.MESSAGES.getString("unit.EMFreqStr.near-uv");
		if (u < 3e16) return MCConfig.MESSAGES.getString("unit.EMFreqStr.far-uv");
		if (u < 3e17) return MCConfig.MESSAGES.getString("unit.EMFreqStr.soft-x");
		if (u < 3e19) return MCConfig.MESSAGES.getString("unit.EMFreqStr.hard-x");
		// Any frequency of 3e19 or more is gamma, with no upper bound.
		return MCConfig.MESSAGES.getString("unit.EMFreqStr.gamma");
	}
	
	@Override
	public double myUnitsToBaseUnits(String u) {
		// Names match case-insensitively against the same localized strings that the forward
		// conversion returns.
		if (u == null || u.length() == 0) return Double.NaN;
		// Each value is the midpoint of its band's bounds in the forward conversion: (0+3)/2 = 1.5
		// here, and (3+30)/2 = 16.5 for elf.
		if (u.equalsIgnoreCase(MCConfig.MESSAGES.getString("unit.EMFreqStr.geo"))) return 1.5;
		if (u.equalsIgnoreCase(MCConfig.MESSAGES.getString("unit.EMFreqStr.elf"))) return 16.5;
		if (u.equalsIgnoreCase(MCConfig.MESSAGES.getString("unit.EMFreqStr.slf"))) return 165;
		if (u.equalsIgnoreCase(MCConfig.MESSAGES.getString("unit.EMFreqStr.ulf"))) return 1650;
		if (u.equalsIgnoreCase(MCConfig.MESSAGES.getString("unit.EMFreqStr.vlf"))) return 16500;
		if (u.equalsIgnoreCase(MCConfig.MESSAGES.getString("unit.EMFreqStr.lf"))) return 165000;
		if (u.equalsIgnoreCase(MCConfig.MESSAGES.getString("unit.EMFreqStr.mf"))) return 1.65e6;
		if (u.equalsIgnoreCase(MCConfig.MESSAGES.getString("unit.EMFreqStr.hf"))) return 1.65e7;
		if (u.equalsIgnoreCase(MCConfig.MESSAGES.getString("unit.EMFreqStr.vhf"))) return 1.65e8;
		if (u.equalsIgnoreCase(MCConfig.MESSAGES.getString("unit.EMFreqStr.uhf"))) return 1.65e9;
		if (u.equalsIgnoreCase(MCConfig.MESSAGES.getString("unit.EMFreqStr.shf"))) return 1.65e10;
		if (u.equalsIgnoreCase(MCConfig.MESSAGES.getString("unit.EMFreqStr.ehf"))) return 1.65e11;
		// (3e11 + 3e13)/2 = 1.515e13; the visible bands follow the same rule, for example red is
		// (4e14 + 4.8e14)/2 = 4.4e14.
		if (u.equalsIgnoreCase(MCConfig.MESSAGES.getString("unit.EMFreqStr.far-ir"))) return 1.515e13;
		if (u.equalsIgnoreCase(MCConfig.MESSAGES.getString("unit.EMFreqStr.mid-ir"))) return 7.5e13;
		if (u.equalsIgnoreCase(MCConfig.MESSAGES.getString("unit.EMFreqStr.near-ir"))) return 2.6e14;
		if (u.equalsIgnoreCase(MCConfig.MESSAGES.getString("unit.EMFreqStr.red"))) return 4.4e14;
		if (u.equalsIgnoreCase(MCConfig.MESSAGES.getString("unit.EMFreqStr.orange"))) return 4.95e14;
		if (u.equalsIgnoreCase(MCConfig.MESSAGES.getString("unit.EMFreqStr.yellow"))) return 5.2e14;
		if (u.equalsIgnoreCase(MCConfig.MESSAGES.getString("unit.EMFreqStr.green"))) return 5.65e14;
		if (u.equalsIgnoreCase(MCConfig.MESSAGES.getString("unit.EMFreqStr.cyan"))) return 6.1e14;
		if (u.equalsIgnoreCase(MCConfig.MESSAGES.getString("unit.EMFreqStr.blue"))) return 6.5e14;
		if (u.equalsIgnoreCase(MCConfig.MESSAGES.getString("unit.EMFreqStr.violet"))) return 7.35e14;
		if (u.equalsIgnoreCase(MCConfig.MESSAGES.getString("unit.EMFreqStr.near-uv"))) return 1.145e15;
		if (u.equalsIgnoreCase(MCConfig.MESSAGES.getString("unit.EMFreqStr.far-uv"))) return 1.575e16;
		if (u.equalsIgnoreCase(MCConfig.MESSAGES.getString("unit.EMFreqStr.soft-x"))) return 1.65e17;
		if (u.equalsIgnoreCase(MCConfig.MESSAGES.getString("unit.EMFreqStr.hard-x"))) return 1.515e19;
		// Gamma has no upper bound, so its value is the midpoint of 3e19 and 3e21 = 1.515e21.
		if (u.equalsIgnoreCase(MCConfig.MESSAGES.getString("unit.EMFreqStr.gamma"))) return 1.515e21;
		// Text that matches no band name reads as NaN.
		return Double.NaN;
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
		// This is the same dimension that MusicNoteStr reports.
		return new Dimension(0, 0, -1, 0, 0, 0, 0, 0, 0);
	}
	
	@Override
	public boolean equals(Object o) {
		// id is left out, as in hashCode.
		if (o instanceof EMFreqStr) {
			EMFreqStr other = (EMFreqStr)o;
			if (!this.singular.equals(other.singular)) return false;
			if (!this.plural.equals(other.plural)) return false;
			if (!this.symbol.equals(other.symbol)) return false;
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public int hashCode() {
		return this.singular.hashCode() ^ this.plural.hashCode() ^ this.symbol.hashCode();
	}
	
	@Override
	public String toString() {
		return this.plural;
	}
	
	@Override
	public String toIDString() {
		// The high 16 bits of id give one character and the low 16 bits a decimal suffix.
		return Character.toString((char)(id >>> 16)) + Integer.toString(id & 0xFFFF);
	}
}
