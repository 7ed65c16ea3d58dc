/*
 * Pairs each color constant with an integer value from -2 to 9 and an ARGB code, and finds a
 * constant by exact value or by nearest ARGB code.
 */
package com.sylalin.multiconvert5;

public enum Color {
	SILVER	(-2, 0xffcccccc),
	GOLD	(-1, 0xffcc9933),
	BLACK	( 0, 0xff000000),
	BROWN	( 1, 0xff663300),
	RED		( 2, 0xffff0000),
	ORANGE	( 3, 0xffff8000),
	YELLOW	( 4, 0xffffff00),
	GREEN	( 5, 0xff00ff00),
	BLUE	( 6, 0xff0000ff),
	VIOLET	( 7, 0xff8000ff),
	GRAY	( 8, 0xff808080),
	WHITE	( 9, 0xffffffff);
	
	public static final Color[] VALUES_ALL = { SILVER, GOLD, BLACK, BROWN, RED, ORANGE, YELLOW, GREEN, BLUE, VIOLET, GRAY, WHITE };
	/**
	 * Same order as VALUES_ALL but without SILVER and GOLD, so only values 0 to 9.
	 */
	public static final Color[] VALUES_0_9 = { BLACK, BROWN, RED, ORANGE, YELLOW, GREEN, BLUE, VIOLET, GRAY, WHITE };
	
	private int value, rgb;
	Color(int value, int rgb) { this.value = value; this.rgb = rgb; }
	public int value() { return value; }
	public int rgb() { return rgb; }
	public static Color forValue(int i) { for (Color c : values()) if (c.value == i) return c; return null; }
	/**
	 * Picks the constant with the smallest sum of per-channel absolute differences over alpha,
	 * red, green and blue, and the strict < keeps the earlier constant on ties. For 0xff800000,
	 * BROWN scores 26+51=77 against RED's 127, so BROWN wins.
	 */
	public static Color forRGB(int rgb) {
		int a = (rgb >>> 24) &0xff, r = (rgb >>> 16) & 0xff, g = (rgb >>> 8) & 0xff, b = (rgb >>> 0) & 0xff, d = Integer.MAX_VALUE;
		Color c = null;
		for (Color cc : values()) {
			int ca = (cc.rgb >>> 24) &0xff, cr = (cc.rgb >>> 16) & 0xff, cg = (cc.rgb >>> 8) & 0xff, cb = (cc.rgb >>> 0) & 0xff;
			int cd = Math.abs(a-ca) + Math.abs(r-cr) + Math.abs(g-cg) + Math.abs(b-cb);
			if (cd < d) { d = cd; c = cc; }
		}
		return c;
	}
}
