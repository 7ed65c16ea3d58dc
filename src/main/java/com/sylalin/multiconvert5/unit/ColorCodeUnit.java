/*
 * Reads and writes numbers as sequences of color stripes, with Color.value and Color.forValue
 * mapping between colors and digits. Each stripe spec is a letter and a power of ten: 'd' marks a
 * digit stripe whose color value is multiplied by that power, and 'e' an exponent stripe that
 * scales the digits before it. Conversion to stripes walks backwards and conversion back walks
 * forwards, so the exponent stripe is applied at the right point in each direction.
 */
package com.sylalin.multiconvert5.unit;

import com.sylalin.multiconvert5.Color;
import com.sylalin.multiconvert5.Dimension;

import java.util.Arrays;

public class ColorCodeUnit implements Unit<Color[]> {
	private int id;
	private String name;
	private String[] stripes;
	private Dimension dim;
	
	public ColorCodeUnit(int id, String name, String[] stripes, Dimension dim) {
		this.id = id;
		this.name = name;
		this.stripes = stripes;
		this.dim = dim;
	}
	
	@Override public int id() { return this.id; }
	
	@Override
	public Color[] prototype() {
		// Digit stripes start black and exponent stripes silver; a spec with any other first
		// letter leaves a null slot, which myUnitsToBaseUnits rejects.
		Color[] c = new Color[this.stripes.length];
		for (int i = 0; i < this.stripes.length; i++) {
			switch (this.stripes[i].charAt(0)) {
			case 'd':
				c[i] = Color.BLACK;
				break;
			case 'e':
				c[i] = Color.SILVER;
				break;
			}
		}
		return c;
	}
	
	@Override
	public Color[] baseUnitsToMyUnits(double v) {
		// NaN and infinite values have no stripe form, and the sign is dropped.
		if (Double.isNaN(v) || Double.isInfinite(v)) return null;
		if (v < 0) v = -v;
		Color[] c = new Color[this.stripes.length];
		// Works backwards so the exponent stripe can rescale v before the digit stripes read it.
		// With stripes {"d1","d0","e0"} and 470: the exponent is 1 and v becomes 47, whose digits
		// 7 and 4 are read next, giving colors 4, 7, 1.
		for (int i = this.stripes.length-1; i >= 0; i--) {
			switch (this.stripes[i].charAt(0)) {
			case 'd':
				double dv = Math.floor(v / Math.pow(10, Integer.parseInt(this.stripes[i].substring(1))));
				// Takes dv modulo 10 using floor, so the value stays in 0 to 9 for the color
				// lookup.
				dv -= 10 * Math.floor(dv / 10);
				c[i] = Color.forValue((int)dv);
				if (c[i] == null) return null;
				break;
			case 'e':
				v /= Math.pow(10, Integer.parseInt(this.stripes[i].substring(1)));
				// The exponent's index i counts the digit stripes before it, so ev is chosen to
				// leave v with exactly i digits: at i = 2, floor(log10 470) + 1 - 2 = 1.
				double ev = Math.floor(Math.log10(v)) + 1 - i;
				v /= Math.pow(10, ev);
				v = Math.round(v);
				// Rounding up can add a digit, as 99.5 becomes 100; one more power of ten takes it off.
				if (v >= Math.pow(10, i)) { v /= 10; ev++; }
				c[i] = Color.forValue((int)ev);
				if (c[i] == null) return null;
				break;
			}
		}
		return c;
	}
	
	@Override
	public double myUnitsToBaseUnits(Color[] v) {
		// A null or empty array, or any null color, yields NaN.
		if (v == null || v.length == 0) return Double.NaN;
		for (Color c : v) {
			if (c == null) return Double.NaN;
		}
		double m = 0;
		// Walks forwards so the exponent stripe multiplies the digits already summed: colors 4, 7,
		// 1 on {"d1","d0","e0"} give 40 + 7 = 47, then 47 × 10^1 = 470.
		for (int i = 0; i < v.length && i < this.stripes.length; i++) {
			switch (this.stripes[i].charAt(0)) {
			case 'd':
				m += v[i].value() * Math.pow(10, Integer.parseInt(this.stripes[i].substring(1)));
				break;
			case 'e':
				m *= Math.pow(10, v[i].value() + Integer.parseInt(this.stripes[i].substring(1)));
				break;
			}
		}
		return m;
	}
	
	@Override public String singularName() { return this.name; }
	@Override public String pluralName() { return this.name; }
	@Override public String symbol() { return ""; }
	@Override public Dimension dimension() { return this.dim; }
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof ColorCodeUnit) {
			ColorCodeUnit other = (ColorCodeUnit)o;
			if (   this.name.equals(other.name)
				&& Arrays.equals(this.stripes, other.stripes)
				&& this.dim.equals(other.dim))
				return true;
			else
				return false;
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return this.name.hashCode() ^ Arrays.hashCode(this.stripes) ^ this.dim.hashCode();
	}
	
	@Override public String toString() { return this.name; }
	
	@Override
	public String toIDString() {
		return Character.toString((char)(this.id >>> 16))+Integer.toString(this.id & 0xFFFF);
	}
}
