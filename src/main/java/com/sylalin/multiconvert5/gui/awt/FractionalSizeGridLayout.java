package com.sylalin.multiconvert5.gui.awt;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Insets;

/**
 * A GridLayout whose cells share the leftover pixels, so the grid fills its container exactly
 * instead of leaving a margin. A negative gap makes neighbouring cells overlap by that much.
 */
public class FractionalSizeGridLayout extends GridLayout {
	private static final long serialVersionUID = 1L;
	
	public FractionalSizeGridLayout(int rows, int cols, int hgap, int vgap) {
		super(rows, cols, hgap, vgap);
	}
	
	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			int n = parent.getComponentCount();
			if (n == 0) return;
			int nrows = getRows(), ncols = getColumns();
			if (nrows > 0) ncols = (n + nrows - 1) / nrows;
			else nrows = (n + ncols - 1) / ncols;
			Insets in = parent.getInsets();
			int w = parent.getWidth() - in.left - in.right;
			int h = parent.getHeight() - in.top - in.bottom;
			int hg = getHgap(), vg = getVgap();
			// Cell k of m starts at k*(size+gap)/m, so the last cell ends at the far edge.
			for (int i = 0; i < n; i++) {
				int c = i % ncols, r = i / ncols;
				int x1 = c * (w + hg) / ncols, x2 = (c + 1) * (w + hg) / ncols - hg;
				int y1 = r * (h + vg) / nrows, y2 = (r + 1) * (h + vg) / nrows - vg;
				parent.getComponent(i).setBounds(in.left + x1, in.top + y1, x2 - x1, y2 - y1);
			}
		}
	}
}
