/*
 * Top-level panel that holds the database, the category set and the preferences, a toolbar, and
 * one view at a time, chosen by name from a map of registered components. An MCUI that asks for
 * the unified category list is shown beside a shared CategorySetUI, and any other view fills the
 * centre alone. showCategory and showItem switch to the view named "classic" when the current one
 * is not an MCUI, then push the category to every registered MCUI. reloadAll refreshes the shared
 * list and each MCUI or SettingsUI after the database or category set changes.
 */
package com.sylalin.multiconvert5.gui;

import com.sylalin.multiconvert5.Category;
import com.sylalin.multiconvert5.CategorySet;
import com.sylalin.multiconvert5.Item;
import com.sylalin.multiconvert5.MCDatabase;
import com.sylalin.multiconvert5.UserPreferences;
import com.sylalin.multiconvert5.gui.settings.SettingsUI;
import com.sylalin.multiconvert5.gui.toolbar.MCToolbar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class MainUI extends JPanel {
	private static final long serialVersionUID = 1L;
	
	private MCDatabase db;
	private CategorySet cs;
	private UserPreferences ps;
	private MCToolbar toolbar;
	private CategorySetUI sharedList;
	private JScrollPane sharedListScrollPane;
	private JPanel containerForUIsWithSharedList;
	/**
	 * Padded outer slot; its one child is either the current view or, for shared-list views,
	 * sharedListAndContainerForUIsWithSharedList with the view inside.
	 */
	private JPanel containerForUIs;
	private JPanel sharedListAndContainerForUIsWithSharedList;
	/**
	 * Registered views by name. A later addMCUI with the same name replaces the entry, and the
	 * earlier toolbar button, which looks up by name, then opens the new view.
	 */
	private Map<String,Component> uis;
	
	public MainUI(MCDatabase db, CategorySet cs, UserPreferences ps) {
		this.db = db;
		this.cs = cs;
		this.ps = ps;
		this.setLayout(new BorderLayout());
		this.toolbar = new MCToolbar();
		this.sharedList = new CategorySetUI(this);
		this.sharedListScrollPane = new JScrollPane(sharedList, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		this.containerForUIsWithSharedList = new JPanel(new BorderLayout());
		this.containerForUIs = new JPanel(new BorderLayout());
		this.containerForUIs.setBorder(BorderFactory.createEmptyBorder(MCUIMetrics.OUTER_SPACING, MCUIMetrics.OUTER_SPACING, MCUIMetrics.OUTER_SPACING, MCUIMetrics.OUTER_SPACING));
		this.sharedListAndContainerForUIsWithSharedList = new JPanel(new BorderLayout(MCUIMetrics.OUTER_SPACING, MCUIMetrics.OUTER_SPACING));
		this.sharedListAndContainerForUIsWithSharedList.add(sharedListScrollPane, BorderLayout.BEFORE_LINE_BEGINS);
		this.sharedListAndContainerForUIsWithSharedList.add(containerForUIsWithSharedList, BorderLayout.CENTER);
		this.uis = new HashMap<String,Component>();
		this.add(toolbar, BorderLayout.PAGE_START);
		this.add(containerForUIs, BorderLayout.CENTER);
	}
	
	public void setDatabase(MCDatabase db, CategorySet cs) {
		this.db = db;
		this.cs = cs;
		reloadAll();
	}
	
	public void setCategorySet(CategorySet cs) {
		this.cs = cs;
		reloadAll();
	}
	
	public void reloadAll() {
		sharedList.reloadAll();
		for (Component ui : uis.values()) {
			// The category is set to null before each reload, so every view starts with nothing
			// selected, matching the shared list that has just been cleared.
			if (ui instanceof MCUI) {
				((MCUI)ui).cat = null;
				((MCUI)ui).reloadAll();
			} else if (ui instanceof SettingsUI) {
				((SettingsUI)ui).reloadAll();
			}
		}
	}
	
	public boolean showCategory(Category cat) {
		if (!(getMCUI() instanceof MCUI)) setMCUI("classic");
		if (!(getMCUI() instanceof MCUI)) return false;
		// A category outside the current set is refused. Null is allowed and clears the selection
		// in the list and in every MCUI.
		if (cat != null && !cs.contains(cat)) return false;
		sharedList.setCategory(cat);
		for (Component ui : uis.values()) {
			if (ui instanceof MCUI) {
				((MCUI)ui).setCategory(cat);
			}
		}
		return true;
	}
	
	public boolean showItem(Item item) {
		if (!(getMCUI() instanceof MCUI)) setMCUI("classic");
		if (!(getMCUI() instanceof MCUI)) return false;
		MCUI mcui = (MCUI)getMCUI();
		// The current view is asked first. Only if it cannot show the item does the first category
		// in the set that contains it become current in the list and in every MCUI, after which
		// the view is asked again. If no category holds the item, the result is false.
		if (mcui.showItem(item)) return true;
		for (Category c : cs) {
			if (c.contains(item)) {
				sharedList.setSelectedValue(c, true);
				for (Component ui : uis.values()) {
					if (ui instanceof MCUI) {
						((MCUI)ui).setCategory(c);
					}
				}
				return mcui.showItem(item);
			}
		}
		return false;
	}
	
	public MCDatabase db() {
		return db;
	}
	
	public CategorySet cs() {
		return cs;
	}
	
	public UserPreferences ps() {
		return ps;
	}
	
	public void validateCL() {
		Object o = sharedList.getSelectedValue();
		// Refreshes the list from the category set, then reselects the earlier choice without
		// scrolling to it.
		sharedList.setListData(cs.toArray());
		if (o != null) sharedList.setSelectedValue(o, false);
	}
	
	public Component getMCUI() {
		// Unwraps the shared-list panel so callers get the view itself; the result is null when
		// nothing is shown.
		if (containerForUIs.getComponentCount() > 0) {
			Component ui = containerForUIs.getComponent(0);
			if (ui == sharedListAndContainerForUIsWithSharedList) {
				if (containerForUIsWithSharedList.getComponentCount() > 0) {
					return containerForUIsWithSharedList.getComponent(0);
				} else {
					return null;
				}
			} else {
				return ui;
			}
		} else {
			return null;
		}
	}
	
	public void setMCUI(Component ui) {
		if (ui instanceof MCUI && ((MCUI)ui).usesUnifiedCategoryList()) {
			containerForUIsWithSharedList.removeAll();
			containerForUIsWithSharedList.add(ui, BorderLayout.CENTER);
			containerForUIs.removeAll();
			containerForUIs.add(sharedListAndContainerForUIsWithSharedList, BorderLayout.CENTER);
			containerForUIs.validate();
			containerForUIs.repaint();
		} else {
			containerForUIs.removeAll();
			containerForUIs.add(ui, BorderLayout.CENTER);
			containerForUIs.validate();
			containerForUIs.repaint();
		}
	}
	
	public void setMCUI(String name) {
		setMCUI(uis.get(name));
	}
	
	public void addMCUI(final Component ui, final String name, String text, String icon, boolean startOfRight) {
		// The first view added becomes the shown one; later views appear only through their button
		// or through setMCUI.
		if (getMCUI() == null) setMCUI(ui);
		ActionListener al = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				setMCUI(name);
			}
		};
		toolbar.addButton(text, icon, al, true, startOfRight);
		uis.put(name, ui);
	}
	
	public void addActionButton(ActionListener al, String text, String icon, boolean startOfRight) {
		toolbar.addButton(text, icon, al, false, startOfRight);
	}
}
