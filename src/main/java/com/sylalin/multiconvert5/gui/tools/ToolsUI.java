package com.sylalin.multiconvert5.gui.tools;

import com.sylalin.multiconvert5.Item;
import com.sylalin.multiconvert5.Solver;
import com.sylalin.multiconvert5.gui.MCUI;
import com.sylalin.multiconvert5.gui.MainUI;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * A choice of the database's solvers and the widgets; the chosen tool fills the rest of the view.
 */
public class ToolsUI extends MCUI implements ToolsUIMetrics {
	private static final long serialVersionUID = 1L;
	
	private JComboBox toolBox = new JComboBox();
	private JPanel toolPanel = new JPanel(new BorderLayout());
	
	public ToolsUI(MainUI m) {
		super(m);
		toolBox.addItemListener(new ItemListener() {
			@Override public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) showTool(toolBox.getSelectedItem());
			}
		});
		setLayout(new BorderLayout(COLUMN_SPACING, ROW_SPACING));
		setBorder(OUTER_BORDER);
		add(toolBox, BorderLayout.PAGE_START);
		add(toolPanel, BorderLayout.CENTER);
		reloadAll();
	}
	
	@Override
	public boolean usesUnifiedCategoryList() {
		return false;
	}
	
	/**
	 * The solvers come in the order of their IDs, then the widgets. The chosen tool stays chosen
	 * when the new database has it too.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void reloadAll() {
		Object tool = toolBox.getSelectedItem();
		Vector<Object> tools = new Vector<Object>();
		tools.addAll(new TreeMap<Integer,Solver>(m.db().solvers).values());
		tools.addAll(Arrays.asList(Widget.values()));
		DefaultComboBoxModel model = new DefaultComboBoxModel(tools);
		if (tools.contains(tool)) model.setSelectedItem(tools.get(tools.indexOf(tool)));
		toolBox.setModel(model);
		showTool(toolBox.getSelectedItem());
	}
	
	@Override
	public void reloadCategory() {
		// The tools do not depend on the category.
	}
	
	@Override
	public boolean showItem(Item item) {
		// The tools hold no units, so a unit is shown in the Classic view.
		m.setMCUI("classic");
		return m.showItem(item);
	}
	
	private void showTool(Object tool) {
		toolPanel.removeAll();
		if (tool instanceof Solver) {
			toolPanel.add(new SolverPanel(m.cs(), m.ps(), (Solver)tool), BorderLayout.PAGE_START);
		} else if (tool == Widget.PERIODIC_TABLE) {
			toolPanel.add(new PeriodicTablePanel(m.db()), BorderLayout.CENTER);
		}
		validate();
		repaint();
	}
}
