/*
 * Edits a unit with a single number, laid out as a text field, its symbol and its name. Reading
 * parses the field, converts it to the base unit and takes the reciprocal when flip is set;
 * writing reverses those steps and puts the formatted number back in the field. Each field edit
 * fires an accumulator event.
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

public class DoubleUnitUI extends ItemUI<Unit<Double>> {
	private static final long serialVersionUID = 1L;
	
	private boolean flip;
	private JTextField inputField;
	private JLabel symbolLabel;
	private JLabel nameLabel;
	
	public DoubleUnitUI(UserPreferences ps, Unit<Double> item, boolean flip) {
		super(ps,item);
		this.flip = flip;
		this.inputField = new JTextField();
		this.symbolLabel = new JLabel(item.symbol());
		this.nameLabel = new JLabel(item.pluralName());
		this.inputField.setAlignmentX(JTextField.RIGHT_ALIGNMENT);
		this.inputField.setHorizontalAlignment(JTextField.TRAILING);
		this.inputField.setMinimumSize(new Dimension(140, 24));
		this.inputField.setPreferredSize(new Dimension(140, 24));
		this.inputField.setMaximumSize(new Dimension(140, 24));
		this.symbolLabel.setMinimumSize(new Dimension(70, 24));
		this.symbolLabel.setPreferredSize(new Dimension(70, 24));
		this.symbolLabel.setMaximumSize(new Dimension(70, 24));
		JPanel namePanel = new JPanel(new BorderLayout(4,4));
		namePanel.add(nameLabel, BorderLayout.CENTER);
		namePanel.add(symbolLabel, BorderLayout.LINE_START);
		this.setLayout(new BorderLayout(4,4));
		this.add(namePanel, BorderLayout.CENTER);
		this.add(this.inputField, BorderLayout.LINE_START);
		this.inputField.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) { doit(); }
			public void insertUpdate(DocumentEvent e) { doit(); }
			public void removeUpdate(DocumentEvent e) { doit(); }
			private void doit() {	
				fireAccumulatorValueChangedEvent(new ItemUIEvent(DoubleUnitUI.this));
			}
		});
	}
	
	public double getAccumulatorValue() {
		double mv = getUserSettings().strToNum(inputField.getText());
		// Reading also updates the label, which shows the singular name only when the parsed
		// number is exactly 1.
		nameLabel.setText(mv == 1 ? this.getItem().singularName() : this.getItem().pluralName());
		double bv = this.getItem().myUnitsToBaseUnits(mv);
		// With flip set, a base value of 4 is returned as 0.25.
		return flip ? (1 / bv) : bv;
	}
	
	public void setAccumulatorValue(double v) {
		// The reciprocal is taken before converting, mirroring the order used when reading, so a
		// written value reads back the same.
		double bv = flip ? (1 / v) : v;
		double mv = this.getItem().baseUnitsToMyUnits(bv);
		nameLabel.setText(mv == 1 ? this.getItem().singularName() : this.getItem().pluralName());
		// setText changes the document, so the listener above fires an accumulator event during
		// this call.
		inputField.setText(getUserSettings().numToStr(mv));
	}
}
