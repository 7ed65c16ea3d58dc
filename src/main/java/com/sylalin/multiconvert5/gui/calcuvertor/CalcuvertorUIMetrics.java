/*
 * Pixel sizes shared by the calcuvertor panel, its buttons and its button grid.
 */
package com.sylalin.multiconvert5.gui.calcuvertor;

public interface CalcuvertorUIMetrics {
	public static final int FIELD_WIDTH = 100;
	public static final int SYMBOL_WIDTH = 70;
	public static final int INNER_SYMBOL_WIDTH = 30;
	public static final int ROW_HEIGHT = 18;
	/**
	 * Also sets the scroll grid's row pitch, which is BUTTON_HEIGHT - 1.
	 */
	public static final int BUTTON_HEIGHT = 34;
	public static final int COLUMN_SPACING = 4;
	public static final int ROW_SPACING = 4;
	public static final int OUTER_SPACING = 8;
}
