/*
 * Shows the current category's units in two single-selection lists, one for input and one for
 * output. A selection in either list goes through setUnit(), which swaps that side's ItemUI in its
 * panel, registers the new editor in uigroup and fills it from the other side's editor, so that
 * the two stay linked. reloadCategory() rebuilds both lists from cat and clears both sides; the
 * constructor and reloadAll() both run it.
 */
package com.sylalin.multiconvert5.gui.simple;

import com.sylalin.multiconvert5.Item;
import com.sylalin.multiconvert5.MCConfig;
import com.sylalin.multiconvert5.gui.MCUI;
import com.sylalin.multiconvert5.gui.MainUI;
import com.sylalin.multiconvert5.gui.MCUIMetrics;
import com.sylalin.multiconvert5.gui.common.ItemUI;
import com.sylalin.multiconvert5.gui.common.ItemUIGroup;
import com.sylalin.multiconvert5.unit.Unit;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The category's units in an input list on the left and an output list on the right, with the
 * editors of the chosen units below them, linked so that either converts into the other.
 */
public class SimpleUI extends MCUI {
	private static final long serialVersionUID = 1L;
	
	private JList inputList = new JList();
	private JList outputList = new JList();
	private JPanel inputPanel = new JPanel(new BorderLayout());
	private JPanel outputPanel = new JPanel(new BorderLayout());
	/**
	 * Null while its side has no unit chosen; it is always replaced by what setUnit() returns.
	 */
	private ItemUI<?> inputUI = null;
	private ItemUI<?> outputUI = null;
	/**
	 * Holds the editors currently shown; setUnit() removes a side's old editor before adding its
	 * new one.
	 */
	private ItemUIGroup uigroup = new ItemUIGroup();
	
	public SimpleUI(MainUI m) {
		super(m);
		inputList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		outputList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		inputList.addListSelectionListener(new ListSelectionListener() {
			@Override public void valueChanged(ListSelectionEvent e) {
				// Events sent while a selection is still being adjusted are skipped, so the editor
				// is rebuilt once per finished choice.
				if (!e.getValueIsAdjusting()) setInputUnit((Unit<?>)inputList.getSelectedValue());
			}
		});
		outputList.addListSelectionListener(new ListSelectionListener() {
			@Override public void valueChanged(ListSelectionEvent e) {
				if (!e.getValueIsAdjusting()) setOutputUnit((Unit<?>)outputList.getSelectedValue());
			}
		});
		JPanel lists = new JPanel(new GridLayout(1, 2, MCUIMetrics.OUTER_SPACING, MCUIMetrics.OUTER_SPACING));
		lists.add(new JScrollPane(inputList, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER));
		lists.add(new JScrollPane(outputList, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER));
		JPanel editors = new JPanel(new GridLayout(2, 1, MCUIMetrics.OUTER_SPACING, MCUIMetrics.OUTER_SPACING));
		editors.add(inputPanel);
		editors.add(outputPanel);
		setLayout(new BorderLayout(MCUIMetrics.OUTER_SPACING, MCUIMetrics.OUTER_SPACING));
		add(lists, BorderLayout.CENTER);
		add(editors, BorderLayout.PAGE_END);
		// The category in cat comes from MCUI and may be null, which leaves both lists empty.
		reloadCategory();
	}
	
	@Override
	public boolean usesUnifiedCategoryList() {
		return true;
	}
	
	@Override
	public void reloadAll() {
		reloadCategory();
	}
	
	@Override
	public void reloadCategory() {
		Vector<Unit<?>> units = new Vector<Unit<?>>();
		if (cat != null) {
			for (Item i : cat) {
				// Items in the category that are not Units are left out of both lists.
				if (i instanceof Unit) units.add((Unit<?>)i);
			}
		}
		// Both lists get the same Vector, so they always offer the same units in the same order.
		inputList.setListData(units);
		outputList.setListData(units);
		// Both sides go back to their prompt message until the user chooses a unit again.
		setInputUnit(null);
		setOutputUnit(null);
	}
	
	@Override
	public boolean showItem(Item item) {
		if (!(item instanceof Unit) || cat == null || !cat.contains(item)) return false;
		// Selects the unit in the input list and scrolls to it; the input list's selection
		// listener then builds its editor.
		inputList.setSelectedValue(item, true);
		return true;
	}
	
	private void setInputUnit(Unit<?> u) {
		inputUI = setUnit(inputPanel, inputUI, u, "ui.simple.left", outputUI);
	}
	
	private void setOutputUnit(Unit<?> u) {
		outputUI = setUnit(outputPanel, outputUI, u, "ui.simple.right", inputUI);
	}
	
	/**
	 * Puts the editor of u in place of a side's old one, or the message while u is null, and sets
	 * it from the other side's editor.
	 */
	private ItemUI<?> setUnit(JPanel panel, ItemUI<?> old, Unit<?> u, String message, ItemUI<?> other) {
		if (old != null) uigroup.remove(old);
		panel.removeAll();
		// The last argument is true when the unit's dimension differs from the category's; a null
		// unit gives no editor.
		ItemUI<?> ui = (u == null) ? null : ItemUI.createItemUI(m.cs(), m.ps(), u, !u.dimension().equals(cat.dimension()));
		if (ui == null) {
			panel.add(new JLabel(MCConfig.MESSAGES.getString(message), JLabel.CENTER), BorderLayout.CENTER);
		} else {
			panel.add(ui, BorderLayout.CENTER);
			uigroup.add(ui);
			// For the input side the other side is outputUI, and for the output side it is
			// inputUI, so a newly chosen unit shows the value already on the opposite side.
			if (other != null) uigroup.updateNow(other, ui);
		}
		// The panel's children changed after it was shown, so a new layout and a repaint are
		// needed.
		validate();
		repaint();
		return ui;
	}
}
