package com.sylalin.multiconvert5.gui.common;

import java.util.List;
import java.util.Vector;

/**
 * Links item editors: when one reports a change, its value is read once and set on every other
 * editor of the group. The changes this makes are not passed on again.
 */
public class ItemUIGroup {
	private List<ItemUI<?>> uis = new Vector<ItemUI<?>>();
	private boolean updating = false;
	private ItemUI.Listener listener = new ItemUI.Listener() {
		@Override
		public void accumulatorValueChanged(ItemUIEvent e) {
			if (updating) return;
			updating = true;
			try {
				ItemUI<?> from = e.getItemUI();
				double v = from.getAccumulatorValue();
				for (ItemUI<?> to : uis) {
					if (to != from) to.setAccumulatorValue(v);
				}
			} finally {
				updating = false;
			}
		}
	};
	
	public void add(ItemUI<?> ui) {
		uis.add(ui);
		ui.addListener(listener);
	}
	
	public void remove(ItemUI<?> ui) {
		uis.remove(ui);
		ui.removeListener(listener);
	}
	
	public void clear() {
		for (ItemUI<?> ui : uis) ui.removeListener(listener);
		uis.clear();
	}
	
	public void updateNow(ItemUI<?> from, ItemUI<?> to) {
		if (updating) return;
		updating = true;
		try {
			to.setAccumulatorValue(from.getAccumulatorValue());
		} finally {
			updating = false;
		}
	}
}
