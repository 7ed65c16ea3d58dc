package com.sylalin.multiconvert5.gui.tools;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Shared pixel sizes for the tools panels, available to any class that implements this interface.
 * Empty borders take top, left, bottom, right, so the outer border is 8 pixels top and bottom and
 * 6 pixels left and right.
 */
public interface ToolsUIMetrics {
	
	/** The height in pixels of a row. */
	public static final int ROW_HEIGHT = 24;
	
	/** The height in pixels of the spacing between rows. */
	public static final int ROW_SPACING = 4;
	
	/** The width in pixels of the spacing between columns. */
	public static final int COLUMN_SPACING = 4;
	
	/** An outer border to use around tools. */
	public static final Border OUTER_BORDER = BorderFactory.createEmptyBorder(8, 6, 8, 6);
	
	/** An inner border to use for the periodic table. */
	public static final Border PERIODIC_TABLE_BORDER = BorderFactory.createEmptyBorder(12, 12, 12, 12);
	
	/** An inner border to use for the element information box. */
	public static final Border ELEMENT_INFO_BORDER = BorderFactory.createEmptyBorder(20, 20, 20, 20);
	
	/** The height of the element information box. */
	public static final int ELEMENT_INFO_HEIGHT = 200;
	
}
