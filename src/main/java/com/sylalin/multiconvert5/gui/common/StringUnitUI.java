/*
 * Edits a unit whose value is text. Every insert, removal or attribute change in the field fires
 * an accumulator event, and the unit's own string conversions turn the text into base units and
 * back. With flip set, the editor works in reciprocals of base units.
 */
package com.sylalin.multiconvert5.gui.common;

import com.sylalin.multiconvert5.UserPreferences;
import com.sylalin.multiconvert5.unit.Unit;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Row for a unit written as text, such as a numeral in another base or a time: a 140 px field
 * holding the unit's text, a 70 px symbol, then the name.
 */
public class StringUnitUI extends ItemUI<Unit<String>> {
	private static final long serialVersionUID = 1L;
	
	private boolean flip;
	private JTextField inputField;
	
	public StringUnitUI(UserPreferences ps, Unit<String> item, boolean flip) {
		super(ps,item);
		this.flip = flip;
		this.inputField = new JTextField();
		JLabel symbolLabel = new JLabel(item.symbol());
		this.inputField.setHorizontalAlignment(JTextField.TRAILING);
		// Equal minimum, preferred and maximum sizes fix the field at 140 by 24 px under any
		// layout that honors them.
		this.inputField.setMinimumSize(new Dimension(140, 24));
		this.inputField.setPreferredSize(new Dimension(140, 24));
		this.inputField.setMaximumSize(new Dimension(140, 24));
		symbolLabel.setMinimumSize(new Dimension(70, 24));
		symbolLabel.setPreferredSize(new Dimension(70, 24));
		symbolLabel.setMaximumSize(new Dimension(70, 24));
		JPanel namePanel = new JPanel(new BorderLayout(4,4));
		namePanel.add(new JLabel(item.pluralName()), BorderLayout.CENTER);
		// The symbol sits before the name, and the name takes the rest of the row.
		namePanel.add(symbolLabel, BorderLayout.LINE_START);
		this.setLayout(new BorderLayout(4,4));
		this.add(namePanel, BorderLayout.CENTER);
		this.add(this.inputField, BorderLayout.LINE_START);
		// setText in setAccumulatorValue also fires these document events, so a value pushed in by
		// ItemUIGroup fires an event back. The group's updating flag discards that event.
		this.inputField.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) { doit(); }
			public void insertUpdate(DocumentEvent e) { doit(); }
			public void removeUpdate(DocumentEvent e) { doit(); }
			private void doit() {
				fireAccumulatorValueChangedEvent(new ItemUIEvent(StringUnitUI.this));
			}
		});
	}
	
	public double getAccumulatorValue() {
		double bv = this.getItem().myUnitsToBaseUnits(inputField.getText());
		// Under flip, a base value of 4 gives 0.25, and a base value of 0 gives Infinity because
		// this is double division.
		return flip ? (1 / bv) : bv;
	}
	
	public void setAccumulatorValue(double v) {
		// Inverse of the getter: under flip, v = 0.25 becomes 4 base units before being written as
		// text.
		inputField.setText(this.getItem().baseUnitsToMyUnits(flip ? (1 / v) : v));
	}
}
