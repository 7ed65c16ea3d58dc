/*
 * Layout constants: a 4-pixel gap between item rows, and an empty outer border of 8 pixels top and
 * bottom and 6 pixels at the sides.
 */
package com.sylalin.multiconvert5.gui.classic;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public interface ClassicUIMetrics {
	public static final int ROW_SPACING = 4;
	public static final Border OUTER_BORDER = BorderFactory.createEmptyBorder(8,6,8,6);
}
