package com.sylalin.multiconvert5.gui.calc;

import com.sylalin.multiconvert5.Category;
import com.sylalin.multiconvert5.Item;
import com.sylalin.multiconvert5.unit.Unit;

import java.util.List;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * The units of a category that take a single number, one a row: column 0 the symbol, column 1
 * the name, and column -1 the unit itself. A null category gives no rows.
 */
public class CalculatorCategoryTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	
	private List<Unit<?>> units = new Vector<Unit<?>>();
	
	public CalculatorCategoryTableModel(Category cat) {
		if (cat != null) {
			for (Item i : cat) {
				if (i instanceof Unit && ((Unit<?>)i).prototype() instanceof Double) units.add((Unit<?>)i);
			}
		}
	}
	
	public int getRowCount() {
		return units.size();
	}
	
	public int getColumnCount() {
		return 2;
	}
	
	public Object getValueAt(int row, int column) {
		Unit<?> u = units.get(row);
		switch (column) {
			case 0: return u.symbol();
			case 1: return u.pluralName();
			default: return u;
		}
	}
	
	public int indexOf(Unit<?> u) {
		return units.indexOf(u);
	}
}
