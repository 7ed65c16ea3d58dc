package com.sylalin.multiconvert5.gui.common;

import java.util.EventObject;

/**
 * Tells an item editor's listeners that the value shown in it changed; the source is the editor.
 */
public class ItemUIEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	
	public ItemUIEvent(ItemUI<?> source) {
		super(source);
	}
	
	public ItemUI<?> getItemUI() {
		return (ItemUI<?>)getSource();
	}
}
