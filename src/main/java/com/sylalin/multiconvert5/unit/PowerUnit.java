/*
 * Represents a unit raised to an integer power, such as a square or an inverse of another unit.
 * Each conversion repeats the wrapped unit's conversion once per power, and runs it in the
 * opposite direction for negative exponents. The name comes from the prefix table's multiplicity
 * prefix, and the symbol adds the exponent in superscript characters. Equality depends only on the
 * wrapped unit and the exponent.
 */
package com.sylalin.multiconvert5.unit;

import com.sylalin.multiconvert5.Dimension;
import com.sylalin.multiconvert5.PrefixTable;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

public class PowerUnit implements Unit<Double> {
	private int id;
	private Unit<Double> u;
	private int n;
	private PrefixTable pt;
	
	public PowerUnit(int id, Unit<Double> u, int n, PrefixTable pt) {
		this.id = id;
		this.u = u;
		this.n = n;
		this.pt = pt;
	}
	
	public int id() { return id; }
	public Double prototype() { return 0.0; }
	
	/**
	 * A negative exponent reverses the direction, so this applies the wrapped unit's
	 * myUnitsToBaseUnits |n| times. If that method multiplies by f, n = 2 divides by f twice here
	 * and n = -2 multiplies by f twice. With n = 0 neither loop runs, and v comes back unchanged.
	 */
	public Double baseUnitsToMyUnits(double v) {
		if (n < 0) {
			for (int i = 0; i > n; i--) v = u.myUnitsToBaseUnits(v);
		} else {
			for (int i = 0; i < n; i++) v = u.baseUnitsToMyUnits(v);
		}
		return v;
	}
	
	public double myUnitsToBaseUnits(Double v) {
		if (n < 0) {
			for (int i = 0; i > n; i--) v = u.baseUnitsToMyUnits(v);
		} else {
			for (int i = 0; i < n; i++) v = u.myUnitsToBaseUnits(v);
		}
		return v;
	}
	
	public String singularName() { return (pt.getMultiplicityPrefix(n) + " " + u.singularName()).trim(); }
	/**
	 * A negative exponent keeps the wrapped unit's singular name. Trim removes the space that an
	 * empty prefix would leave.
	 */
	public String pluralName() { return (pt.getMultiplicityPrefix(n) + " " + (n < 0 ? u.singularName() : u.pluralName())).trim(); }
	public String symbol() {
		if (u.symbol().length() == 0) return "";
		// For n = -2 this adds a superscript minus followed by a superscript two.
		return u.symbol() + makeSuperscript(Integer.toString(n));
	}
	
	public Dimension dimension() { return u.dimension().pow(n); }
	public int exponent() { return n; }
	/**
	 * The exponent is part of equals and hashCode, so do not change it while the unit is stored in
	 * a hash-based collection.
	 */
	public void setExponent(int n) { this.n = n; }
	public Unit<Double> unit() { return u; }
	
	public boolean equals(Object o) {
		if (o instanceof PowerUnit) {
			PowerUnit other = (PowerUnit)o;
			if (u.equals(other.u) && n == other.n) return true;
			else return false;
		} else {
			return false;
		}
	}
	
	public int hashCode() {
		return u.hashCode() ^ n;
	}
	
	public String toString() {
		return pluralName();
	}
	
	public String toIDString() {
		return ("("+u.toIDString()+"^"+n+")");
	}
	
	/**
	 * Digits, signs, '=', parentheses, 'i' and 'n' map to their Unicode superscript forms. Every
	 * other character is copied as it is.
	 */
	private static String makeSuperscript(String s) {
		StringBuffer sb = new StringBuffer(s.length());
		CharacterIterator i = new StringCharacterIterator(s);
		for (char ch = i.first(); ch != CharacterIterator.DONE; ch = i.next()) {
			switch (ch) {
			case '0': sb.append('\u2070'); break;
			case '1': sb.append('\u00B9'); break;
			case '2': sb.append('\u00B2'); break;
			case '3': sb.append('\u00B3'); break;
			case '4': sb.append('\u2074'); break;
			case '5': sb.append('\u2075'); break;
			case '6': sb.append('\u2076'); break;
			case '7': sb.append('\u2077'); break;
			case '8': sb.append('\u2078'); break;
			case '9': sb.append('\u2079'); break;
			case 'i': sb.append('\u2071'); break;
			case 'n': sb.append('\u207F'); break;
			case '(': sb.append('\u207D'); break;
			case ')': sb.append('\u207E'); break;
			case '+': sb.append('\u207A'); break;
			case '-': sb.append('\u207B'); break;
			case '=': sb.append('\u207C'); break;
			default: sb.append(ch); break;
			}
		}
		return sb.toString();
	}
}
