/*
 * Shared layout constants for the calculator screen, in pixels unless they are font sizes. Several
 * are defined in terms of others, so changing OUTER_SPACING or ROW_SPACING changes every constant
 * built on them.
 */
package com.sylalin.multiconvert5.gui.calc;

import java.awt.Color;

public interface CalculatorUIMetrics {
	public static final int SYMBOL_WIDTH = 70;
	public static final int COLUMN_SPACING = 8;
	public static final int ROW_SPACING = 4;
	public static final int OUTER_SPACING = 8;
	public static final int CALC_DISPLAY_HORIZ_SPACING = OUTER_SPACING;
	public static final int CALC_DISPLAY_VERT_SPACING = 0;
	public static final int CALC_DISPLAY_INNER_SPACING = 0;
	public static final int CALC_DISPLAY_OUTER_SPACING = OUTER_SPACING;
	/**
	 * Color(int) reads only the low 24 bits as RGB, so the leading FF byte is ignored and the
	 * color is opaque.
	 */
	public static final Color CALC_DISPLAY_BACKGROUND = new Color(0xFFEBDAFA);
	public static final float CALC_DISPLAY_FONT_SIZE = 14;
	public static final float CALC_DISPLAY_MINI_FONT_SIZE = 9;
	/**
	 * The calculator grids use this value for both their horizontal and vertical gaps.
	 */
	public static final int CALC_BUTTONS_SPACING = ROW_SPACING;
	public static final int CALC_BUTTONS_OUTER_SPACING = OUTER_SPACING;
	public static final int CALCULATOR_HEIGHT = 300;
}
