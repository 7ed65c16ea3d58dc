/*
 * Converts colours between an RGB triple and the space chosen by deriv: 0 XYZ, 10 RGB itself, 20
 * HSV, 21 HSL, 30 YIQ, 31 YUV. The colour never travels through the double base value, which is
 * ignored on input and returned as 0. Instead, myUnitsToBaseUnits stores RGB in static fields that
 * every instance shares, and baseUnitsToMyUnits reads them back. A conversion therefore needs the
 * source unit's myUnitsToBaseUnits call before the target's baseUnitsToMyUnits call.
 */
package com.sylalin.multiconvert5.unit.special;

import com.sylalin.multiconvert5.Dimension;
import com.sylalin.multiconvert5.unit.Unit;

public class ColorSpace implements Unit<Double[]> {
	/**
	 * These fields hold the current colour as RGB and are NaN until a colour is set, or after
	 * empty or unknown input. Being static, they are seen by every ColorSpace, including the
	 * shadow instances inside the wrapper units.
	 */
	private static double r = Double.NaN;
	private static double g = Double.NaN;
	private static double b = Double.NaN;
	private int id;
	private String singular;
	private String plural;
	private String symbol;
	private int deriv;
	
	public ColorSpace(int id, String singular, String plural, String symbol, int deriv) {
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
		// ColorSpaceHTML sizes its parsed component array from this length of 3.
		return new Double[3];
	}
	
	@Override
	public Double[] baseUnitsToMyUnits(double u) {
		// A deriv outside the six known codes yields null.
		switch (deriv) {
			case 0:  return promote(sRGBtoXYZ(r, g, b));
			case 10: return new Double[] {r, g, b};
			case 20: return promote(RGBtoHSV(r, g, b));
			case 21: return promote(RGBtoHSL(r, g, b));
			case 30: return promote(RGBtoYIQ(r, g, b));
			case 31: return promote(RGBtoYUV(r, g, b));
			default: return null;
		}
	}
	
	@Override
	public double myUnitsToBaseUnits(Double[] u) {
		if (u == null || u.length == 0) {
			r = Double.NaN;
			g = Double.NaN;
			b = Double.NaN;
			return 0;
		}
		// Missing trailing components count as 0, so {0.5} in RGB sets r = 0.5 and g = b = 0.
		double p1 = (u.length > 0) ? u[0] : 0;
		double p2 = (u.length > 1) ? u[1] : 0;
		double p3 = (u.length > 2) ? u[2] : 0;
		double[] rgb;
		switch (deriv) {
			case 0:  rgb = XYZtosRGB(p1, p2, p3); break;
			case 10: rgb = new double[] {p1, p2, p3}; break;
			case 20: rgb = HSVtoRGB(p1, p2, p3); break;
			case 21: rgb = HSLtoRGB(p1, p2, p3); break;
			case 30: rgb = YIQtoRGB(p1, p2, p3); break;
			case 31: rgb = YUVtoRGB(p1, p2, p3); break;
			default:
				r = Double.NaN;
				g = Double.NaN;
				b = Double.NaN;
				return 0;
		}
		r = rgb[0];
		g = rgb[1];
		b = rgb[2];
		return 0;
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
		if (o instanceof ColorSpace) {
			ColorSpace other = (ColorSpace)o;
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
	
	/**
	 * Boxes each double in order so results fit the Double[] unit type; null passes through
	 * unchanged.
	 */
	private static final Double[] promote(double[] d) {
		if (d == null) return null;
		Double[] D = new Double[d.length];
		for (int i = 0; i < d.length; i++) {
			D[i] = d[i];
		}
		return D;
	}
	
	/**
	 * Applies the linear-RGB matrix and then the sRGB transfer curve, which is linear up to
	 * 0.0031308 and uses power 1/2.4 above it.
	 */
	private static final double[] XYZtosRGB(double x, double y, double z) {
		double rl = (3.241 * x) - (1.5374 * y) - (0.4986 * z);
		double gl = (-0.9692 * x) + (1.876 * y) + (0.0416 * z);
		double bl = (0.0556 * x) - (0.204 * y) + (1.057 * z);
		double r = (rl <= 0.0031308) ? (rl * 12.92) : (1.055 * Math.pow(rl, 1/2.4) - 0.055);
		double g = (gl <= 0.0031308) ? (gl * 12.92) : (1.055 * Math.pow(gl, 1/2.4) - 0.055);
		double b = (bl <= 0.0031308) ? (bl * 12.92) : (1.055 * Math.pow(bl, 1/2.4) - 0.055);
		return new double[] {r, g, b};
	}
	
	/**
	 * Inverse of XYZtosRGB: removes the sRGB curve (threshold 0.04045) before the matrix, so white
	 * (1, 1, 1) gives Y = 1 because that row sums to one.
	 */
	private static final double[] sRGBtoXYZ(double r, double g, double b) {
		double rl = (r <= 0.04045) ? (r / 12.92) : Math.pow((r + 0.055) / 1.055, 2.4);
		double gl = (g <= 0.04045) ? (g / 12.92) : Math.pow((g + 0.055) / 1.055, 2.4);
		double bl = (b <= 0.04045) ? (b / 12.92) : Math.pow((b + 0.055) / 1.055, 2.4);
		double x = (0.4124 * rl) + (0.3576 * gl) + (0.1805 * bl);
		double y = (0.2126 * rl) + (0.7152 * gl) + (0.0722 * bl);
		double z = (0.0193 * rl) + (0.1192 * gl) + (0.9505 * bl);
		return new double[] {x, y, z};
	}
	
	private static final double[] RGBtoHSV(double r, double g, double b) {
		double max = Math.max(Math.max(r, g), b);
		double min = Math.min(Math.min(r, g), b);
		double chroma = max - min;
		// The hue uses the sector of the largest component, is divided by 6 and is wrapped into
		// [0,1). For (1, 0.5, 0), chroma is 1 and h = 0.5/6 ≈ 0.083; with v = 1 this gives s = 1.
		double h =
			(chroma == 0) ? 0.0 :
			(max == r) ? (((g-b)/chroma) + 0.0) :
			(max == g) ? (((b-r)/chroma) + 2.0) :
			(max == b) ? (((r-g)/chroma) + 4.0) :
			0.0;
		h /= 6;
		while (h < 0) h += 1;
		while (h >= 1) h -= 1;
		double v = max;
		double s = (chroma == 0) ? 0.0 : (chroma / v);
		return new double[] {h, s, v};
	}
	
	private static final double[] HSVtoRGB(double h, double s, double v) {
		double c = v * s;
		h *= 6;
		// x is the middle component within the hue sector; for hue 0.083, h is now 0.5 and x = c *
		// (1 - |0.5 - 1|) = 0.5c.
		double x = c * (1 - Math.abs((h % 2) - 1));
		double r = 0.0;
		double g = 0.0;
		double b = 0.0;
		double m = v - c;
		// The sector is the integer part of h; a hue of exactly 1 gives 6, and the modulo wraps it
		// to sector 0, the same as hue 0. Sector 0 with c = 1, x = 0.5 and m = 0 returns (1, 0.5,
		// 0), reversing the RGBtoHSV example.
		switch ((int)Math.floor(h) % 6) {
			case 0: r = c + m; g = x + m; b = 0.0 + m; break;
			case 1: r = x + m; g = c + m; b = 0.0 + m; break;
			case 2: r = 0.0 + m; g = c + m; b = x + m; break;
			case 3: r = 0.0 + m; g = x + m; b = c + m; break;
			case 4: r = x + m; g = 0.0 + m; b = c + m; break;
			case 5: r = c + m; g = 0.0 + m; b = x + m; break;
		}
		return new double[] {r, g, b};
	}
	
	private static final double[] RGBtoHSL(double r, double g, double b) {
		double max = Math.max(Math.max(r, g), b);
		double min = Math.min(Math.min(r, g), b);
		double chroma = max - min;
		double h =
			(chroma == 0) ? 0.0 :
			(max == r) ? (((g-b)/chroma) + 0.0) :
			(max == g) ? (((b-r)/chroma) + 2.0) :
			(max == b) ? (((r-g)/chroma) + 4.0) :
			0.0;
		h /= 6;
		while (h < 0) h += 1;
		while (h >= 1) h -= 1;
		// Lightness is the midpoint of max and min, and saturation divides chroma by the range
		// that lightness allows, so (1, 0.5, 0) gives l = 0.5 and s = 1.
		double l = (max + min) / 2;
		double s = (chroma == 0) ? 0.0 : ((l <= 0.5) ? (chroma / (2.0 * l)) : (chroma / (2.0 - 2.0 * l)));
		return new double[] {h, s, l};
	}
	
	private static final double[] HSLtoRGB(double h, double s, double l) {
		// Chroma reverses RGBtoHSL's saturation formula, and m = l - c/2 centres the components on
		// the lightness.
		double c = (l <= 0.5) ? (2.0 * l * s) : ((2.0 - 2.0 * l) * s);
		h *= 6;
		double x = c * (1 - Math.abs((h % 2) - 1));
		double r = 0.0;
		double g = 0.0;
		double b = 0.0;
		double m = l - c / 2;
		switch ((int)Math.floor(h) % 6) {
			case 0: r = c + m; g = x + m; b = 0.0 + m; break;
			case 1: r = x + m; g = c + m; b = 0.0 + m; break;
			case 2: r = 0.0 + m; g = c + m; b = x + m; break;
			case 3: r = 0.0 + m; g = x + m; b = c + m; break;
			case 4: r = x + m; g = 0.0 + m; b = c + m; break;
			case 5: r = c + m; g = 0.0 + m; b = x + m; break;
		}
		return new double[] {r, g, b};
	}
	
	private static final double[] RGBtoYIQ(double r, double g, double b) {
		double y = (0.30 * r) + (0.59 * g) + (0.11 * b);
		double i = (0.599 * r) - (0.2773 * g) - (0.3217 * b);
		double q = (0.213 * r) - (0.5251 * g) + (0.3121 * b);
		return new double[] {y, i, q};
	}
	
	private static final double[] YIQtoRGB(double y, double i, double q) {
		double r = y + (0.9469 * i) + (0.6236 * q);
		double g = y - (0.2748 * i) - (0.6357 * q);
		double b = y - (1.1086 * i) + (1.7090 * q);
		return new double[] {r, g, b};
	}
	
	/**
	 * As with YIQ, grey maps to about (v, 0, 0); YUVtoRGB applies the matching inverse
	 * coefficients.
	 */
	private static final double[] RGBtoYUV(double r, double g, double b) {
		double y = (0.299 * r) + (0.587 * g) + (0.114 * b);
		double u = -(0.14713 * r) - (0.28886 * g) + (0.436 * b);
		double v = (0.615 * r) - (0.51499 * g) - (0.10001 * b);
		return new double[] {y, u, v};
	}
	
	private static final double[] YUVtoRGB(double y, double u, double v) {
		double r = y + (1.13983 * v);
		double g = y - (0.39465 * u) - (0.58060 * v);
		double b = y + (2.03211 * u);
		return new double[] {r, g, b};
	}
}
