/*
 * Shared pixel sizes and empty borders for the main window's layout.
 */
package com.sylalin.multiconvert5.gui;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public interface MCUIMetrics {
	public static final int CATEGORY_LIST_WIDTH = 200;
	public static final int OUTER_SPACING = 4;
	/**
	 * Insets are top 8, left 8, bottom 4, right 8.
	 */
	public static final Border TOOLBAR_BORDER = BorderFactory.createEmptyBorder(8, 8, 4, 8);
	public static final Border TOOLBAR_BUTTON_BORDER = BorderFactory.createEmptyBorder(0, 4, 0, 4);
}
