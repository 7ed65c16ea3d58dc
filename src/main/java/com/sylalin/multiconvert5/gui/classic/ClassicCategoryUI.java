/*
 * Builds the scrolling panel for one category, with one row editor per item stacked top to bottom
 * and a fixed gap between rows. Each editor is also added to a new ItemUIGroup. A unit gets a
 * normal editor when its dimension matches the category's. It gets a flipped editor when its
 * inverse dimension matches, and any other unit stops construction with an exception. The panel
 * tracks the viewport's width but not its height, so rows stretch sideways and scroll vertically.
 */
package com.sylalin.multiconvert5.gui.classic;

import com.sylalin.multiconvert5.Category;
import com.sylalin.multiconvert5.CategorySet;
import com.sylalin.multiconvert5.Item;
import com.sylalin.multiconvert5.UserPreferences;
import com.sylalin.multiconvert5.gui.common.ItemUI;
import com.sylalin.multiconvert5.gui.common.ItemUIGroup;
import com.sylalin.multiconvert5.unit.Unit;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.Scrollable;

public class ClassicCategoryUI extends JPanel implements Scrollable {
	private static final long serialVersionUID = 1L;
	
	public ClassicCategoryUI(CategorySet cs, UserPreferences ps, Category cat) {
		ItemUIGroup g = new ItemUIGroup();
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.PAGE_AXIS));
		if (cat != null) {
			ItemUI<?> last = null;
			for (Item i : cat) {
				if (i instanceof Unit) {
					Unit<?> u = (Unit<?>)i;
					// A null dimension on either side counts as compatible, so units without a
					// dimension are always accepted.
					if ((cat.dimension() == null) || (u.dimension() == null) || cat.dimension().equals(u.dimension())) {
						// The strut goes only between rows, never before the first one, because
						// last is null until a row has been added.
						if (last != null) p.add(Box.createVerticalStrut(ClassicUIMetrics.ROW_SPACING));
						p.add(last = ItemUI.createItemUI(cs, ps, i, false)); g.add(last);
					} else if (cat.dimension().equals(u.dimension().inverse())) {
						if (last != null) p.add(Box.createVerticalStrut(ClassicUIMetrics.ROW_SPACING));
						p.add(last = ItemUI.createItemUI(cs, ps, i, true)); g.add(last);
					} else {
						throw new RuntimeException("Attempt to create a UI for a unit in a category of incompatible dimension.");
					}
				} else {
					if (last != null) p.add(Box.createVerticalStrut(ClassicUIMetrics.ROW_SPACING));
					p.add(last = ItemUI.createItemUI(cs, ps, i, false)); g.add(last);
				}
			}
		}
		setLayout(new BorderLayout());
		// PAGE_START keeps the rows at their natural height at the top, instead of stretching them
		// over a tall viewport.
		add(p, BorderLayout.PAGE_START);
		setBorder(ClassicUIMetrics.OUTER_BORDER);
	}
	@Override public Dimension getPreferredScrollableViewportSize() { return this.getPreferredSize(); }
	@Override public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) { return visibleRect.height; }
	@Override public boolean getScrollableTracksViewportHeight() { return false; }
	@Override public boolean getScrollableTracksViewportWidth() { return true; }
	/**
	 * An arrow click scrolls a fixed 28 pixels, while a block scroll moves one full visible
	 * height.
	 */
	@Override public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) { return 28; }
}
