package com.sylalin.multiconvert5.gui.tools;

import com.sylalin.multiconvert5.CategorySet;
import com.sylalin.multiconvert5.Solver;
import com.sylalin.multiconvert5.UserPreferences;
import com.sylalin.multiconvert5.gui.common.ValueInputUI;

import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A value input per variable of a solver, each starting on the variable's default unit. The
 * independent variables are always given; getNumDepVars() of the dependent ones are computed from
 * the others, the dependent values typed last being the given ones.
 */
public class SolverPanel extends JPanel implements ToolsUIMetrics {
	private static final long serialVersionUID = 1L;
	
	private Solver solver;
	private ValueInputUI[] inputs;
	/** Indices of the dependent variables holding a typed value, the last typed at the end. */
	private Vector<Integer> typed = new Vector<Integer>();
	/** Set while results are written, so they do not count as typed. */
	private boolean inhibit = false;
	
	public SolverPanel(CategorySet cs, UserPreferences ps, Solver solver) {
		this.solver = solver;
		this.inputs = new ValueInputUI[solver.getVariableCount()];
		this.setLayout(new GridLayout(0, 2, COLUMN_SPACING, ROW_SPACING));
		for (int i = 0; i < inputs.length; i++) {
			final int index = i;
			Solver.Variable v = solver.getVariable(i);
			inputs[i] = new ValueInputUI(cs, ps, v.dimension());
			inputs[i].setUnit(v.defaultUnit());
			inputs[i].setPreferredSize(new java.awt.Dimension(inputs[i].getPreferredSize().width, ROW_HEIGHT));
			inputs[i].addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) { doit(); }
				public void insertUpdate(DocumentEvent e) { doit(); }
				public void removeUpdate(DocumentEvent e) { doit(); }
				private void doit() {
					if (!inhibit) valueTyped(index);
				}
			});
			inputs[i].addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) solve(-1);
				}
			});
			this.add(new JLabel(v.name()));
			this.add(inputs[i]);
		}
	}
	
	private void valueTyped(int index) {
		if (solver.getVariable(index).dependent()) {
			typed.remove((Integer)index);
			if (!Double.isNaN(inputs[index].getBaseValue())) typed.add(index);
		}
		solve(index);
	}
	
	/**
	 * Fills every field that is not given with the solution, or empties it while values are
	 * missing. The field being typed in (typing) is never written.
	 */
	private void solve(int typing) {
		int need = solver.getNumDepVars();
		boolean complete = typed.size() >= need;
		Map<Solver.Variable,Double> givens = new HashMap<Solver.Variable,Double>();
		for (int i : typed.subList(Math.max(0, typed.size() - need), typed.size())) {
			givens.put(solver.getVariable(i), inputs[i].getBaseValue());
		}
		for (int i = 0; i < inputs.length; i++) {
			if (!solver.getVariable(i).dependent()) {
				givens.put(solver.getVariable(i), inputs[i].getBaseValue());
				if (Double.isNaN(inputs[i].getBaseValue())) complete = false;
			}
		}
		Map<Solver.Variable,Double> result = complete ? solver.solve(givens) : new HashMap<Solver.Variable,Double>();
		inhibit = true;
		for (int i = 0; i < inputs.length; i++) {
			Solver.Variable v = solver.getVariable(i);
			if (i != typing && !givens.containsKey(v)) {
				inputs[i].setBaseValue(result.containsKey(v) ? result.get(v) : Double.NaN);
			}
		}
		inhibit = false;
	}
}
