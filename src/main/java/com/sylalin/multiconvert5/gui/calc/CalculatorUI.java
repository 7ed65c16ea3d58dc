/*
 * Combines a unit converter with a calculator. Two tables list the current category's units, one
 * for input and one for output. Selecting a row in either table sets that unit on the controller,
 * and clearing the selection sets it to null. A fixed-height calculator suite driven by the same
 * controller sits below the tables. Reloading resets the controller and rebuilds both table models
 * from the inherited cat. showItem selects a unit in both tables, and the selection listeners then
 * pass it on to the controller.
 */
package com.sylalin.multiconvert5.gui.calc;

import com.sylalin.multiconvert5.Item;
import com.sylalin.multiconvert5.calc.CalculatorController;
import com.sylalin.multiconvert5.gui.MCUI;
import com.sylalin.multiconvert5.gui.MainUI;
import com.sylalin.multiconvert5.unit.Unit;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CalculatorUI extends MCUI {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Field initializers run after super(m), so this model sees cat as MCUI's constructor left it.
	 */
	private CalculatorCategoryTableModel inputUnitModel = new CalculatorCategoryTableModel(cat);
	private JTable inputUnitBox = new JTable(inputUnitModel);
	private CalculatorCategoryTableModel outputUnitModel;
	private JTable outputUnitBox;
	private CalculatorController ctrl;
	private CalculatorSuite calc;
	
	public CalculatorUI(final MainUI m) {
		super(m);
		
		// Input Unit Box
		inputUnitBox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		inputUnitBox.setColumnSelectionAllowed(false);
		inputUnitBox.setRowSelectionAllowed(true);
		inputUnitBox.setShowGrid(false);
		// Preferred and maximum width are both set to SYMBOL_WIDTH (70), which holds the symbol
		// column at 70 pixels and gives the extra width to the other columns.
		inputUnitBox.getColumnModel().getColumn(0).setPreferredWidth(CalculatorUIMetrics.SYMBOL_WIDTH);
		inputUnitBox.getColumnModel().getColumn(0).setMaxWidth(CalculatorUIMetrics.SYMBOL_WIDTH);
		inputUnitBox.setTableHeader(null);
		// The vertical scrollbar is always shown, so the table's visible width does not change
		// when a category has few units or many.
		JScrollPane inputUnitSc = new JScrollPane(inputUnitBox, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		
		// Output Unit Box
		outputUnitModel = new CalculatorCategoryTableModel(cat);
		outputUnitBox = new JTable(outputUnitModel);
		outputUnitBox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		outputUnitBox.setColumnSelectionAllowed(false);
		outputUnitBox.setRowSelectionAllowed(true);
		outputUnitBox.setShowGrid(false);
		outputUnitBox.getColumnModel().getColumn(0).setPreferredWidth(CalculatorUIMetrics.SYMBOL_WIDTH);
		outputUnitBox.getColumnModel().getColumn(0).setMaxWidth(CalculatorUIMetrics.SYMBOL_WIDTH);
		outputUnitBox.setTableHeader(null);
		JScrollPane outputUnitSc = new JScrollPane(outputUnitBox, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		
		// Controller and Interface
		ctrl = new CalculatorController(m.ps());
		calc = new CalculatorSuite(ctrl);
		// Only the height is overridden, set to CALCULATOR_HEIGHT (300) for the minimum, preferred
		// and maximum sizes. In BorderLayout.SOUTH the suite therefore stays 300 pixels tall, and
		// the unit tables take the remaining height.
		calc.setMinimumSize(new Dimension(calc.getMinimumSize().width, CalculatorUIMetrics.CALCULATOR_HEIGHT));
		calc.setPreferredSize(new Dimension(calc.getPreferredSize().width, CalculatorUIMetrics.CALCULATOR_HEIGHT));
		calc.setMaximumSize(new Dimension(calc.getMaximumSize().width, CalculatorUIMetrics.CALCULATOR_HEIGHT));
		
		// Selections
		inputUnitBox.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override public void valueChanged(ListSelectionEvent e) {
				// The listener reads the inputUnitModel field each time it runs, so it uses
				// whichever model reloadCategory installed last.
				int i = inputUnitBox.getSelectedRow();
				if (i >= 0) {
					// Column -1 returns the row's Unit object itself, which is what the cast
					// depends on.
					ctrl.setInputUnit((Unit<?>)inputUnitModel.getValueAt(i, -1));
				} else {
					ctrl.setInputUnit(null);
				}
			}
		});
		outputUnitBox.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override public void valueChanged(ListSelectionEvent e) {
				int i = outputUnitBox.getSelectedRow();
				if (i >= 0) {
					ctrl.setOutputUnit((Unit<?>)outputUnitModel.getValueAt(i, -1));
				} else {
					ctrl.setOutputUnit(null);
				}
			}
		});
		
		// Pointer Icon
		ImageIcon ii = new ImageIcon(getClass().getResource("pointer.png"));
		JLabel l;
		// A zero icon height means the image did not load, and the text arrow is used in its
		// place.
		if (ii != null && ii.getIconHeight() > 0) {
			l = new JLabel(ii, SwingConstants.CENTER);
		} else {
			l = new JLabel("-->", SwingConstants.CENTER);
		}
		l.setAlignmentX(JComponent.CENTER_ALIGNMENT);
		
		// Main Panel
		JPanel unitBoxPanel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridheight = 1;
		gbc.gridwidth = 1;
		gbc.gridy = 0;
		gbc.weighty = 1.0;
		gbc.gridx = 0;
		gbc.insets = new Insets(0,0,0,0);
		gbc.weightx = 1.0;
		unitBoxPanel.add(inputUnitSc, gbc);
		// One constraints object is reused for all three cells, which works because GridBagLayout
		// stores a copy on each add. Insets and weightx must therefore be reset before every add.
		gbc.gridx = 1;
		gbc.insets = new Insets(0,CalculatorUIMetrics.OUTER_SPACING,0,CalculatorUIMetrics.OUTER_SPACING);
		gbc.weightx = 0;
		unitBoxPanel.add(l, gbc);
		gbc.gridx = 2;
		gbc.insets = new Insets(0,0,0,0);
		gbc.weightx = 1.0;
		unitBoxPanel.add(outputUnitSc, gbc);
		
		setLayout(new BorderLayout(CalculatorUIMetrics.OUTER_SPACING,CalculatorUIMetrics.OUTER_SPACING));
		add(unitBoxPanel, BorderLayout.CENTER);
		add(calc, BorderLayout.SOUTH);
		setBorder(BorderFactory.createEmptyBorder(CalculatorUIMetrics.OUTER_SPACING,CalculatorUIMetrics.OUTER_SPACING,CalculatorUIMetrics.OUTER_SPACING,CalculatorUIMetrics.OUTER_SPACING));
	}
	
	@Override
	public boolean usesUnifiedCategoryList() { return true; }
	
	@Override
	public void reloadAll() {
		reloadCategory();
	}
	
	@Override
	public void reloadCategory() {
		// Clearing each selection runs the listener's else branch, so both controller units become
		// null. The assignment inside setModel then updates the field the listeners read, so later
		// selections index into the new model.
		ctrl.initialize();
		inputUnitBox.clearSelection();
		inputUnitBox.setModel(inputUnitModel = new CalculatorCategoryTableModel(cat));
		outputUnitBox.clearSelection();
		outputUnitBox.setModel(outputUnitModel = new CalculatorCategoryTableModel(cat));
	}
	
	@Override
	public boolean showItem(Item item) {
		if (item instanceof Unit) {
			if (cat != null && cat.contains(item)) {
				// The unit is located in each model separately. The selection listeners then make
				// it both the input and the output unit on the controller.
				int i = inputUnitModel.indexOf((Unit<?>)item);
				inputUnitBox.getSelectionModel().setSelectionInterval(i, i);
				int j = outputUnitModel.indexOf((Unit<?>)item);
				outputUnitBox.getSelectionModel().setSelectionInterval(j, j);
				return true;
			}
		}
		return false;
	}
}
