/*
 * Shows the selected category (the inherited cat) as a ClassicCategoryUI inside a vertical scroll
 * pane. The panel and scroll pane are cached per category, so going back to a category reuses the
 * same editors and the values in them. reloadAll empties both caches and rebuilds, and
 * reloadCategory swaps the centre component. showItem scrolls to an item's row and flashes a red
 * outline around it. The two maps are filled together and must stay in step, because showItem
 * reads from both.
 */
package com.sylalin.multiconvert5.gui.classic;

import com.sylalin.multiconvert5.Category;
import com.sylalin.multiconvert5.Item;
import com.sylalin.multiconvert5.gui.MCUI;
import com.sylalin.multiconvert5.gui.MainUI;
import com.sylalin.multiconvert5.gui.common.ItemUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

public class ClassicUI extends MCUI {
	private static final long serialVersionUID = 1L;
	
	private Map<Category,ClassicCategoryUI> panels;
	private Map<Category,JScrollPane> spanels;
	
	public ClassicUI(MainUI m) {
		super(m);
		panels = new HashMap<Category,ClassicCategoryUI>();
		spanels = new HashMap<Category,JScrollPane>();
		setLayout(new BorderLayout());
		// With no category there is an empty placeholder pane, which keeps the always-visible
		// vertical bar like the category panes.
		JScrollPane csp = new JScrollPane(new JPanel(), ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		// A non-opaque viewport and pane let the parent's background show through.
		csp.getViewport().setOpaque(false);
		csp.setOpaque(false);
		add(csp, BorderLayout.CENTER);
	}
	
	@Override
	public boolean usesUnifiedCategoryList() {
		return true;
	}
	
	@Override
	public void reloadAll() {
		panels.clear();
		spanels.clear();
		reloadCategory();
	}
	
	@Override
	public void reloadCategory() {
		// The previous pane is removed first, so only one scroll pane is ever in the container.
		removeAll();
		if (cat == null) {
			JScrollPane csp = new JScrollPane(new JPanel(), ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			csp.getViewport().setOpaque(false);
			csp.setOpaque(false);
			add(csp, BorderLayout.CENTER);
		} else if (spanels.containsKey(cat)) {
			add(spanels.get(cat), BorderLayout.CENTER);
		} else {
			ClassicCategoryUI cui = new ClassicCategoryUI(m.cs(), m.ps(), cat);
			JScrollPane csp = new JScrollPane(cui, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			csp.getViewport().setOpaque(false);
			csp.setOpaque(false);
			panels.put(cat, cui);
			spanels.put(cat, csp);
			add(csp, BorderLayout.CENTER);
		}
		// Children changed after layout, so validate and repaint are needed before the swap shows.
		validate();
		repaint();
	}
	
	@Override
	public boolean showItem(Item item) {
		// This returns false when no category is selected or the item belongs to another category,
		// so the caller must select the category first.
		if ((cat == null) || !cat.contains(item)) return false;
		// Component 0 of ClassicCategoryUI is its BoxLayout row panel, which holds the editors and
		// the struts between them; the instanceof test skips the struts.
		Container p = (Container)panels.get(cat).getComponent(0);
		for (Component comp : p.getComponents()) {
			if (!(comp instanceof ItemUI)) continue;
			ItemUI<?> iui = (ItemUI<?>)comp;
			if (iui.getItem().equals(item)) {
				// The row's y within the row panel becomes the scroll position, which brings the
				// row near the top of the viewport.
				spanels.get(cat).getVerticalScrollBar().setValue(comp.getY());
				try {
					final Component k = comp;
					// The graphics are taken once here and reused by every flash cycle on the
					// background thread.
					final Graphics g = comp.getGraphics();
					// An item that is not on screen has no graphics to flash.
					if (g == null) return true;
					// Flash a red outline around the item a few times.
					new Thread() {
						public void run() {
							try {
								// Each cycle repaints to clear the outline, waits 300 ms, draws a
								// two-pixel red outline and waits again. Four cycles take about
								// 2.4 s, and the final repaint clears the outline.
								// The outline is drawn, and the graphics released, on the event thread,
								// which also paints the item.
								for (int i = 0; i < 4; i++) {
									k.repaint();
									Thread.sleep(300);
									SwingUtilities.invokeLater(new Runnable() { public void run() {
										g.setColor(Color.red);
										g.drawRect(0,0,k.getWidth()-1,k.getHeight()-1);
										g.drawRect(1,1,k.getWidth()-3,k.getHeight()-3);
									}});
									Thread.sleep(300);
								}
							} catch (InterruptedException e) {}
							// This runs after the four cycles or an interruption: the repaint
							// clears the last outline, and dispose is queued after the pending
							// draws.
							k.repaint();
							SwingUtilities.invokeLater(new Runnable() { public void run() { g.dispose(); } });
						}
					}.start();
				} catch (Exception e) { e.printStackTrace(); }
				return true;
			}
		}
		// The category contains the item, but no row's item equals it.
		return false;
	}
}
