/*
 * Edits a unit whose value is an array of colors, with one ColorUI combo box per prototype entry
 * laid out in a row left of the name. The chosen colors go through the unit's conversion to give
 * one base value, and the reverse conversion sets the boxes. Any box change fires an accumulator
 * event, and flip swaps the value for its reciprocal.
 */
package com.sylalin.multiconvert5.gui.common;

import com.sylalin.multiconvert5.Color;
import com.sylalin.multiconvert5.UserPreferences;
import com.sylalin.multiconvert5.unit.Unit;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class ColorArrayUnitUI extends ItemUI<Unit<Color[]>> {
	private static final long serialVersionUID = 1L;
	
	private boolean flip;
	private ColorUI[] colors;
	private JLabel nameLabel;
	
	public ColorArrayUnitUI(UserPreferences ps, Unit<Color[]> item, boolean flip) {
		super(ps,item);
		this.flip = flip;
		Color[] pt = item.prototype();
		this.colors = new ColorUI[pt.length];
		this.nameLabel = new JLabel(item.pluralName());
		JPanel colorsPanel = new JPanel(new GridLayout(1,0));
		for (int i = 0; i < pt.length; i++) {
			// Boxes whose prototype entry is silver or gold (compared by identity) offer the full
			// color list; every other box offers only the 0–9 list.
			colors[i] = new ColorUI(pt[i] == Color.SILVER || pt[i] == Color.GOLD);
			// Each box starts with nothing selected.
			colors[i].setSelectedItem(null);
			colorsPanel.add(colors[i]);
		}
		this.setLayout(new BorderLayout(4,4));
		this.add(nameLabel, BorderLayout.CENTER);
		this.add(colorsPanel, BorderLayout.LINE_START);
		for (int i = 0; i < pt.length; i++) {
			colors[i].addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					fireAccumulatorValueChangedEvent(new ItemUIEvent(ColorArrayUnitUI.this));
				}
			});
		}
	}
	
	public double getAccumulatorValue() {
		Color[] c = new Color[colors.length];
		for (int i = 0; i < colors.length; i++)
			c[i] = colors[i].getSelectedItem();
		double v = this.getItem().myUnitsToBaseUnits(c);
		// With flip set, a base value of 4 reads as 0.25, and 0 reads as infinity.
		return flip ? (1 / v) : v;
	}
	
	public void setAccumulatorValue(double v) {
		v = flip ? (1 / v) : v;
		Color[] c = this.getItem().baseUnitsToMyUnits(v);
		// As many boxes are set as both arrays allow. Boxes past the returned array, or every box
		// when it is null, are cleared.
		if (c != null) for (int i = 0; i < c.length && i < colors.length; i++)
			colors[i].setSelectedItem(c[i]);
		for (int i = (c == null ? 0 : c.length); i < colors.length; i++)
			colors[i].setSelectedItem(null);
	}
}
