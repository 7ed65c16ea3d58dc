/*
 * Base panel for a view that MainUI switches between, holding that MainUI and the category being
 * shown, where null means none. The setMainUI methods replace both and call reloadAll, while
 * setCategory replaces only the category and calls reloadCategory, so subclasses redraw through
 * those two hooks.
 */
package com.sylalin.multiconvert5.gui;

import com.sylalin.multiconvert5.Category;
import com.sylalin.multiconvert5.Item;

import javax.swing.JPanel;

public abstract class MCUI extends JPanel {
	private static final long serialVersionUID = 1L;
	
	protected MainUI m;
	protected Category cat;
	
	public abstract boolean usesUnifiedCategoryList();
	public abstract void reloadAll();
	public abstract void reloadCategory();
	public abstract boolean showItem(Item item);
	
	public MCUI(MainUI m, Category cat) {
		this.m = m;
		this.cat = cat;
	}
	
	public MCUI(MainUI m) {
		this.m = m;
		this.cat = null;
	}
	
	public final void setMainUI(MainUI m, Category cat) {
		this.m = m;
		this.cat = cat;
		this.reloadAll();
	}
	
	public final void setMainUI(MainUI m) {
		this.m = m;
		this.cat = null;
		this.reloadAll();
	}
	
	public final void setCategory(Category cat) {
		this.cat = cat;
		this.reloadCategory();
	}
}
