/*
 * A single-selection list of the categories from MainUI.cs(), drawn bold at a fixed width, that
 * tells MainUI which category to show when the user picks one. The inhibit flag is shared by the
 * selection listener, reloadAll and setCategory. Whichever of them runs first sets it, so a
 * selection change made while MainUI is updating this list does not call back into MainUI and
 * loop.
 */
package com.sylalin.multiconvert5.gui;

import com.sylalin.multiconvert5.Category;
import com.sylalin.multiconvert5.gui.icons.Icons;

import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CategorySetUI extends JList {
	private static final long serialVersionUID = 1L;
	
	private MainUI m;
	/**
	 * True while this list or MainUI is already reacting to a change; the listener and both public
	 * methods do nothing while it is set.
	 */
	private boolean inhibit = false;
	
	public CategorySetUI(MainUI m) {
		this.m = m;
		setListData(m.cs().toArray());
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setFont(getFont().deriveFont(Font.BOLD));
		setCellRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;
			
			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean sel, boolean focus) {
				JLabel l = (JLabel)super.getListCellRendererComponent(list, value, index, sel, focus);
				// With icons on, a category that has no icon gets a blank 24 by 24 transparent
				// image, so its row lines up with rows that do have one.
				if (m.ps().showIcons()) {
					Image i = Icons.getIcon(value.toString());
					if (i == null) i = new BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB);
					l.setIcon(new ImageIcon(i));
					l.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
				} else {
					l.setIcon(null);
					l.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
				}
				return l;
			}
		});
		setFixedCellWidth(MCUIMetrics.CATEGORY_LIST_WIDTH);
		addListSelectionListener(new ListSelectionListener() {
			@Override public void valueChanged(ListSelectionEvent e) {
				if (!inhibit) {
					inhibit = true;
					// Because inhibit is set here, the setCategory call that MainUI.showCategory
					// makes back into this list returns at once.
					m.showCategory((Category)getSelectedValue());
					inhibit = false;
				}
			}
		});
	}
	
	public void reloadAll() {
		if (!inhibit) {
			inhibit = true;
			// Clearing while inhibited keeps the listener from sending a null category to MainUI.
			clearSelection();
			setListData(m.cs().toArray());
			inhibit = false;
		}
	}
	
	public final void setCategory(Category cat) {
		if (!inhibit) {
			inhibit = true;
			if (cat == null) clearSelection();
			else setSelectedValue(cat, true);
			inhibit = false;
		}
	}
}
