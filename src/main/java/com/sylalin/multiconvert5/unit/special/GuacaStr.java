/*
 * Writes a value as a multiple of one named constant whose localized name is stored under the
 * message key unit.GuacaStr.avocadosno, and reads such text back. The base value is the
 * multiplier: 1 prints as the bare name, and other finite values print as the number formatted by
 * nf followed by the name in parentheses. Parsing accepts NaN and infinity spellings, any text
 * that contains the name, and a bare number only when it is zero.
 */
package com.sylalin.multiconvert5.unit.special;

import com.sylalin.multiconvert5.Dimension;
import com.sylalin.multiconvert5.MCConfig;
import com.sylalin.multiconvert5.Pre5NumberFormat;
import com.sylalin.multiconvert5.unit.Unit;

import java.text.NumberFormat;
import java.text.ParseException;

public class GuacaStr implements Unit<String> {
	private static final NumberFormat nf = new Pre5NumberFormat();
	
	private int id;
	private String singular;
	private String plural;
	private String symbol;
	
	public GuacaStr(int id, String singular, String plural, String symbol, int deriv) {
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
		if (Double.isNaN(u)) return "";
		// Infinities print as a signed ∞, and the parser accepts this spelling back.
		if (Double.isInfinite(u)) return (u < 0) ? "-\u221e" : "\u221e";
		if (u == 0) return "0";
		if (u == 1) return MCConfig.MESSAGES.getString("unit.GuacaStr.avocadosno");
		return nf.format(u)+"\u00b7("+MCConfig.MESSAGES.getString("unit.GuacaStr.avocadosno")+")";
	}
	
	@Override
	public double myUnitsToBaseUnits(String u) {
		if (u == null) return Double.NaN;
		u = u.trim();
		// NaN is matched case-insensitively, and the same holds for Inf and Infinity below.
		if (u.length() == 0 || u.equalsIgnoreCase("NaN")) return Double.NaN;
		if (u.equals("\u221e") || u.equalsIgnoreCase("Inf") || u.equalsIgnoreCase("Infinity")) return Double.POSITIVE_INFINITY;
		if (u.equals("+\u221e") || u.equalsIgnoreCase("+Inf") || u.equalsIgnoreCase("+Infinity")) return Double.POSITIVE_INFINITY;
		if (u.equals("-\u221e") || u.equalsIgnoreCase("-Inf") || u.equalsIgnoreCase("-Infinity")) return Double.NEGATIVE_INFINITY;
		if (u.toLowerCase().contains(MCConfig.MESSAGES.getString("unit.GuacaStr.avocadosno").toLowerCase())) {
			// Removing the name and then the *, (, ), · and × characters reduces "2.5·(name)" to
			// "2.5"; if only the name was present the value is 1.
			u = u.toLowerCase().replace(MCConfig.MESSAGES.getString("unit.GuacaStr.avocadosno").toLowerCase(), "").trim();
			if (u.length() == 0) return 1;
			u = u.replaceAll("[*()\u00b7\u00d7]","").trim();
			try { return nf.parse(u).doubleValue(); } catch (ParseException e) { return Double.NaN; }
		} else {
			// Without the constant only zero can be expressed.
			try { double d = nf.parse(u).doubleValue(); return (d == 0) ? 0 : Double.NaN; } catch (ParseException e) { return Double.NaN; }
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
		// Instances report this dimension whatever their constructor arguments.
		return new Dimension("guaca:1");
	}
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof GuacaStr) {
			GuacaStr other = (GuacaStr)o;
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
		// Encodes id as a character from its high 16 bits plus the decimal value of its low 16
		// bits.
		return Character.toString((char)(id >>> 16)) + Integer.toString(id & 0xFFFF);
	}
}
