/*
 * The base of every item editor in a category view. A subclass shows one item, converts its shown
 * value to and from base units through get/setAccumulatorValue, and fires an event when the user
 * changes it. A listener such as ItemUIGroup then reads that value and sets it on other editors.
 * createItemUI picks the subclass from the item's runtime kind.
 */
package com.sylalin.multiconvert5.gui.common;

import com.sylalin.multiconvert5.CategorySet;
import com.sylalin.multiconvert5.Color;
import com.sylalin.multiconvert5.Item;
import com.sylalin.multiconvert5.Label;
import com.sylalin.multiconvert5.Separator;
import com.sylalin.multiconvert5.UserPreferences;
import com.sylalin.multiconvert5.unit.DepUnit;
import com.sylalin.multiconvert5.unit.Unit;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.EventListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * The panel that edits one item. The accumulator value is the item's value in base units; items
 * that hold no value give NaN and ignore a value set on them.
 */
public abstract class ItemUI<T extends Item> extends JPanel {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Called once per registered copy of the listener, with an event whose source is the editor
	 * that changed.
	 */
	public static interface Listener extends EventListener {
		public void accumulatorValueChanged(ItemUIEvent e);
	}
	
	private UserPreferences ps;
	private T item;
	/**
	 * A list, not a set, so a listener added twice is called twice, and each removeListener drops
	 * only one occurrence.
	 */
	private List<Listener> listeners = new Vector<Listener>();
	
	public ItemUI(UserPreferences ps, T item) {
		this.ps = ps;
		this.item = item;
	}
	
	public T getItem() { return this.item; }
	public UserPreferences getUserSettings() { return this.ps; }
	
	public abstract double getAccumulatorValue();
	public abstract void setAccumulatorValue(double v);
	
	public void addListener(Listener l) { this.listeners.add(l); }
	public void removeListener(Listener l) { this.listeners.remove(l); }
	
	protected void fireAccumulatorValueChangedEvent(ItemUIEvent e) {
		// Iterating over a copy lets a listener add or remove listeners during the call without a
		// ConcurrentModificationException. Those changes take effect from the next event.
		for (Listener l : new Vector<Listener>(this.listeners)) l.accumulatorValueChanged(e);
	}
	
	/**
	 * Chooses the editor by the item's kind, or for a unit by the type of its prototype.
	 */
	@SuppressWarnings("unchecked")
	public static ItemUI<?> createItemUI(CategorySet cs, UserPreferences ps, Item item, boolean flip) {
		// DepUnit is tested first, so an item that is a DepUnit never reaches the prototype tests
		// below.
		if (item instanceof DepUnit) return new DepUnitUI(cs, ps, (DepUnit)item, flip);
		if (item instanceof Unit) {
			// The unchecked casts below rest on the prototype's runtime type matching the unit's
			// type parameter. A unit whose prototype matches none of the four types falls through
			// to the exception.
			Object p = ((Unit<?>)item).prototype();
			if (p instanceof Double) return new DoubleUnitUI(ps, (Unit<Double>)item, flip);
			if (p instanceof Double[]) return new DoubleArrayUnitUI(ps, (Unit<Double[]>)item, flip);
			if (p instanceof Color[]) return new ColorArrayUnitUI(ps, (Unit<Color[]>)item, flip);
			if (p instanceof String) return new StringUnitUI(ps, (Unit<String>)item, flip);
		}
		if (item instanceof Label) {
			// The label is shown in a bold version of the default label font, filling the row.
			return new ItemUI<Label>(ps, (Label)item) {
				private static final long serialVersionUID = 1L;
				{
					JLabel l = new JLabel(getItem().label());
					l.setFont(l.getFont().deriveFont(Font.BOLD));
					setLayout(new BorderLayout());
					add(l, BorderLayout.CENTER);
				}
				public double getAccumulatorValue() { return Double.NaN; }
				public void setAccumulatorValue(double v) {}
			};
		}
		if (item instanceof Separator) {
			return new ItemUI<Separator>(ps, (Separator)item) {
				private static final long serialVersionUID = 1L;
				{
					setLayout(new BorderLayout());
					add(new JSeparator(), BorderLayout.CENTER);
				}
				public double getAccumulatorValue() { return Double.NaN; }
				public void setAccumulatorValue(double v) {}
			};
		}
		// Also reached for a null item, since instanceof is false for null.
		throw new IllegalArgumentException("No editor for " + item);
	}
}
