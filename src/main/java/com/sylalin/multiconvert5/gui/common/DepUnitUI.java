/*
 * Edits a unit whose conversion depends on a second quantity. At the top are a prompt and a
 * ValueInputUI for that dependency; below them are a number field, the symbol and the name. The
 * pair (dependency base value, number) goes through the unit's conversion to give one base value,
 * and the reverse splits a base value back into the two. Edits to the dependency's text, a change
 * of its unit choice, and edits to the number field each fire an accumulator event.
 */
package com.sylalin.multiconvert5.gui.common;

import com.sylalin.multiconvert5.CategorySet;
import com.sylalin.multiconvert5.MCConfig;
import com.sylalin.multiconvert5.UserPreferences;
import com.sylalin.multiconvert5.unit.DepUnit;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class DepUnitUI extends ItemUI<DepUnit> {
	private static final long serialVersionUID = 1L;
	
	private boolean flip;
	private JLabel instLabel;
	private ValueInputUI depInputPanel;
	private JTextField inputField;
	private JLabel symbolLabel;
	private JLabel nameLabel;
	
	public DepUnitUI(CategorySet cs, UserPreferences ps, DepUnit item, boolean flip) {
		super(ps,item);
		this.flip = flip;
		// The prompt comes from the message bundle, with $D$ replaced by the dependency name and
		// $I$ by the unit's plural name.
		this.instLabel = new JLabel(MCConfig.MESSAGES.getString("ui.common.DepUnitUI.prompt").replace("$D$", item.dependencyName()).replace("$I$", item.pluralName()));
		this.depInputPanel = new ValueInputUI(cs, ps, item.dependencyDimension());
		this.inputField = new JTextField();
		this.symbolLabel = new JLabel(item.symbol());
		this.nameLabel = new JLabel(item.pluralName());
		this.inputField.setAlignmentX(JTextField.RIGHT_ALIGNMENT);
		this.inputField.setHorizontalAlignment(JTextField.TRAILING);
		// The field is fixed at 140×24 and the symbol at 70×24 so that columns line up with the
		// other editors' rows.
		this.inputField.setMinimumSize(new Dimension(140, 24));
		this.inputField.setPreferredSize(new Dimension(140, 24));
		this.inputField.setMaximumSize(new Dimension(140, 24));
		this.symbolLabel.setMinimumSize(new Dimension(70, 24));
		this.symbolLabel.setPreferredSize(new Dimension(70, 24));
		this.symbolLabel.setMaximumSize(new Dimension(70, 24));
		JPanel depPanel = new JPanel(new BorderLayout(4,4));
		depPanel.add(depInputPanel, BorderLayout.CENTER);
		depPanel.add(instLabel, BorderLayout.PAGE_START);
		JPanel namePanel = new JPanel(new BorderLayout(4,4));
		namePanel.add(nameLabel, BorderLayout.CENTER);
		namePanel.add(symbolLabel, BorderLayout.LINE_START);
		this.setLayout(new BorderLayout(4,4));
		this.add(namePanel, BorderLayout.CENTER);
		this.add(this.inputField, BorderLayout.LINE_START);
		this.add(depPanel, BorderLayout.PAGE_START);
		// There are two listeners on the dependency input: one for typed text and one for a change
		// of its unit selection.
		depInputPanel.addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) { doit(); }
			public void insertUpdate(DocumentEvent e) { doit(); }
			public void removeUpdate(DocumentEvent e) { doit(); }
			private void doit() {
				fireAccumulatorValueChangedEvent(new ItemUIEvent(DepUnitUI.this));
			}
		});
		depInputPanel.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				fireAccumulatorValueChangedEvent(new ItemUIEvent(DepUnitUI.this));
			}
		});
		inputField.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) { doit(); }
			public void insertUpdate(DocumentEvent e) { doit(); }
			public void removeUpdate(DocumentEvent e) { doit(); }
			private void doit() {	
				fireAccumulatorValueChangedEvent(new ItemUIEvent(DepUnitUI.this));
			}
		});
	}
	
	public double getAccumulatorValue() {
		double dv = depInputPanel.getBaseValue();
		double mv = getUserSettings().strToNum(inputField.getText());
		// Reading the value also updates the label, which shows the singular name only when the
		// number is exactly 1.
		nameLabel.setText(mv == 1 ? getItem().singularName() : getItem().pluralName());
		// The order is part of the unit's contract: index 0 is the dependency's base value and
		// index 1 is this unit's number.
		Double[] values = new Double[] { dv, mv };
		double bv = getItem().myUnitsToBaseUnits(values);
		return flip ? (1 / bv) : bv;
	}
	
	public void setAccumulatorValue(double v) {
		double bv = flip ? (1 / v) : v;
		Double[] values = getItem().baseUnitsToMyUnits(bv);
		// Missing entries become NaN. Because NaN is never equal to 1, the label then shows the
		// plural name.
		double dv = ((values != null) && (values.length > 0)) ? values[0] : Double.NaN;
		double mv = ((values != null) && (values.length > 1)) ? values[1] : Double.NaN;
		depInputPanel.setBaseValue(dv);
		// setText changes the document, so the field's listener fires an accumulator event during
		// this call as well.
		inputField.setText(getUserSettings().numToStr(mv));
		nameLabel.setText(mv == 1 ? getItem().singularName() : getItem().pluralName());
	}
}
