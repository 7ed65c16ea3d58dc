/*
 * Lists every single-number unit of one dimension from all categories of the set in a combo box,
 * beside a text field. getBaseValue parses the text with the user's number format and converts it
 * through the selected unit; setBaseValue does the reverse. The two add*Listener methods let the
 * owner react to typing and to a change of unit.
 */
package com.sylalin.multiconvert5.gui.common;

import com.sylalin.multiconvert5.Category;
import com.sylalin.multiconvert5.CategorySet;
import com.sylalin.multiconvert5.Dimension;
import com.sylalin.multiconvert5.Item;
import com.sylalin.multiconvert5.UserPreferences;
import com.sylalin.multiconvert5.unit.Unit;

import java.awt.BorderLayout;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

/**
 * A number field with a choice among the category set's single-number units of one dimension.
 * Without such a unit the number is taken in base units.
 */
public class ValueInputUI extends JPanel {
	private static final long serialVersionUID = 1L;
	
	private UserPreferences ps;
	private JTextField inputField;
	private JComboBox unitBox;
	
	@SuppressWarnings("unchecked")
	public ValueInputUI(CategorySet cs, UserPreferences ps, Dimension dim) {
		this.ps = ps;
		Vector<Unit<?>> units = new Vector<Unit<?>>();
		for (Category c : cs) {
			for (Item i : c) {
				// contains() compares with equals, so a unit found in several categories is listed
				// once, at its first place.
				if (i instanceof Unit && ((Unit<?>)i).prototype() instanceof Double && ((Unit<?>)i).dimension().equals(dim) && !units.contains(i)) {
					units.add((Unit<?>)i);
				}
			}
		}
		this.inputField = new JTextField();
		this.inputField.setHorizontalAlignment(JTextField.TRAILING);
		// A combo box built on a non-empty Vector starts with its first unit selected. An empty
		// one selects nothing, so unit() returns null.
		this.unitBox = new JComboBox(units);
		this.setLayout(new BorderLayout(4,4));
		this.add(this.inputField, BorderLayout.CENTER);
		this.add(this.unitBox, BorderLayout.LINE_END);
	}
	
	@SuppressWarnings("unchecked")
	private Unit<Double> unit() {
		return (Unit<Double>)this.unitBox.getSelectedItem();
	}
	
	public double getBaseValue() {
		double v = ps.strToNum(inputField.getText());
		// With no unit selected the parsed number is returned as is: text 12 gives 12 base units.
		return (unit() == null) ? v : unit().myUnitsToBaseUnits(v);
	}
	
	public void setBaseValue(double v) {
		// Writing the text fires the document listeners added through addDocumentListener, just as
		// typing does.
		inputField.setText(ps.numToStr((unit() == null) ? v : unit().baseUnitsToMyUnits(v)));
	}
	
	/**
	 * Selects u, adding it to the choice when the category set lacks it.
	 */
	@SuppressWarnings("unchecked")
	public void setUnit(Unit<?> u) {
		// The cast holds because a JComboBox built from a Vector uses a DefaultComboBoxModel.
		// getIndexOf compares with equals, so an equal unit already listed is not added again.
		if (((DefaultComboBoxModel)this.unitBox.getModel()).getIndexOf(u) < 0) this.unitBox.addItem(u);
		// A change of selection notifies the item listeners added through addItemListener.
		this.unitBox.setSelectedItem(u);
	}
	
	public void addDocumentListener(DocumentListener l) {
		inputField.getDocument().addDocumentListener(l);
	}
	
	public void addItemListener(ItemListener l) {
		unitBox.addItemListener(l);
	}
}
