/*
 * Edits a unit whose value is several numbers. Each prototype entry gets a text field followed by
 * its own symbol, and the name comes after the last one. The parsed numbers go through the unit's
 * conversion to give one base value, the reverse conversion fills the fields, and flip swaps the
 * value for its reciprocal. Any field edit fires an accumulator event.
 */
package com.sylalin.multiconvert5.gui.common;

import com.sylalin.multiconvert5.UserPreferences;
import com.sylalin.multiconvert5.unit.Unit;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class DoubleArrayUnitUI extends ItemUI<Unit<Double[]>> {
	private static final long serialVersionUID = 1L;
	
	private boolean flip;
	private JTextField[] inputFields;
	private JLabel[] symbolLabels;
	private JLabel nameLabel;
	
	public DoubleArrayUnitUI(UserPreferences ps, Unit<Double[]> item, boolean flip) {
		super(ps,item);
		this.flip = flip;
		int n = item.prototype().length;
		// The symbol string is split on commas, one part per field; fields beyond the parts get an
		// empty label. For example "a,b" with three fields gives "a", "b" and "".
		String[] symbols = item.symbol().split(",");
		this.inputFields = new JTextField[n];
		this.symbolLabels = new JLabel[n];
		this.nameLabel = new JLabel(item.pluralName());
		for (int i = 0; i < n; i++) {
			inputFields[i] = new JTextField();
			inputFields[i].setAlignmentX(JTextField.RIGHT_ALIGNMENT);
			inputFields[i].setHorizontalAlignment(JTextField.TRAILING);
			inputFields[i].setMinimumSize(new Dimension(140, 24));
			inputFields[i].setPreferredSize(new Dimension(140, 24));
			inputFields[i].setMaximumSize(new Dimension(140, 24));
			symbolLabels[i] = new JLabel(i < symbols.length ? symbols[i] : "");
			// The last symbol gets the 70-pixel width used by the single-number editors, and the
			// inner symbols get 30.
			if (i == n-1) {
				symbolLabels[i].setMinimumSize(new Dimension(70, 24));
				symbolLabels[i].setPreferredSize(new Dimension(70, 24));
				symbolLabels[i].setMaximumSize(new Dimension(70, 24));
			} else {
				symbolLabels[i].setMinimumSize(new Dimension(30, 24));
				symbolLabels[i].setPreferredSize(new Dimension(30, 24));
				symbolLabels[i].setMaximumSize(new Dimension(30, 24));
			}
		}
		// Panels are nested from the last field back to the first, and each one puts a field and
		// its symbol left of everything after it. With two fields the row reads field 0, symbol 0,
		// field 1, symbol 1, name.
		JComponent p = nameLabel;
		for (int i = n-1; i >= 0; i--) {
			JPanel p1 = new JPanel(new BorderLayout(4,4));
			p1.add(p, BorderLayout.CENTER);
			p1.add(symbolLabels[i], BorderLayout.LINE_START);
			JPanel p2 = new JPanel(new BorderLayout(4,4));
			p2.add(p1, BorderLayout.CENTER);
			p2.add(inputFields[i], BorderLayout.LINE_START);
			p = p2;
		}
		this.setLayout(new BorderLayout(4,4));
		this.add(p, BorderLayout.CENTER);
		for (int i = 0; i < n; i++) {
			inputFields[i].getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) { doit(); }
				public void insertUpdate(DocumentEvent e) { doit(); }
				public void removeUpdate(DocumentEvent e) { doit(); }
				private void doit() {	
					fireAccumulatorValueChangedEvent(new ItemUIEvent(DoubleArrayUnitUI.this));
				}
			});
		}
	}
	
	public double getAccumulatorValue() {
		Double[] d = new Double[inputFields.length];
		for (int i = 0; i < inputFields.length; i++)
			d[i] = getUserSettings().strToNum(inputFields[i].getText());
		double v = this.getItem().myUnitsToBaseUnits(d);
		return flip ? (1 / v) : v;
	}
	
	public void setAccumulatorValue(double v) {
		Double[] d = this.getItem().baseUnitsToMyUnits(flip ? (1 / v) : v);
		// As many fields are set as both arrays allow. Fields past the returned array, or every
		// field when it is null, are emptied.
		if (d != null) for (int i = 0; i < d.length && i < inputFields.length; i++)
			inputFields[i].setText(getUserSettings().numToStr(d[i]));
		for (int i = (d == null ? 0 : d.length); i < inputFields.length; i++)
			inputFields[i].setText("");
	}
}
