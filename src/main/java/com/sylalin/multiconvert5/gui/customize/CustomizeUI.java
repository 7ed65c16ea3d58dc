package com.sylalin.multiconvert5.gui.customize;

import com.sylalin.multiconvert5.Category;
import com.sylalin.multiconvert5.ID;
import com.sylalin.multiconvert5.IDParser;
import com.sylalin.multiconvert5.Item;
import com.sylalin.multiconvert5.Label;
import com.sylalin.multiconvert5.MCConfig;
import com.sylalin.multiconvert5.Separator;
import com.sylalin.multiconvert5.UnitManager;
import com.sylalin.multiconvert5.UnitType;
import com.sylalin.multiconvert5.gui.MCUI;
import com.sylalin.multiconvert5.gui.MCUIMetrics;
import com.sylalin.multiconvert5.gui.MainUI;
import com.sylalin.multiconvert5.gui.picker.UnitPickerDialog;
import com.sylalin.multiconvert5.unit.Unit;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * The user's categories on the left and the items of the chosen one on the right, with buttons
 * that edit them. Every edit is saved at once and shown by the other views. The button listeners
 * show the dialogs and pass the choice to the public methods.
 */
public class CustomizeUI extends MCUI {
	private static final long serialVersionUID = 1L;
	
	private JList catList = new JList();
	private AbstractTableModel itemModel = new AbstractTableModel() {
		private static final long serialVersionUID = 1L;
		
		public int getRowCount() { return (cat == null) ? 0 : cat.size(); }
		public int getColumnCount() { return 2; }
		public Object getValueAt(int row, int col) {
			Item i = cat.get(row);
			if (col == 1) return (i instanceof Unit) ? ((Unit<?>)i).pluralName() : i.toString();
			if (i instanceof Unit) return ((Unit<?>)i).symbol();
			if (i instanceof Label) return MCConfig.MESSAGES.getString("ui.customize.label-symbol");
			return "";
		}
	};
	private JTable itemTable = new JTable(itemModel);
	
	public CustomizeUI(MainUI m) {
		super(m);
		catList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		catList.setFixedCellWidth(MCUIMetrics.CATEGORY_LIST_WIDTH);
		catList.addListSelectionListener(new ListSelectionListener() {
			@Override public void valueChanged(ListSelectionEvent e) {
				cat = (Category)catList.getSelectedValue();
				itemModel.fireTableDataChanged();
			}
		});
		itemTable.setTableHeader(null);
		itemTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itemTable.getColumnModel().getColumn(0).setPreferredWidth(80);
		itemTable.getColumnModel().getColumn(1).setPreferredWidth(320);
		
		JPanel catButtons = new JPanel(new GridLayout(0, 1, MCUIMetrics.OUTER_SPACING, MCUIMetrics.OUTER_SPACING));
		catButtons.add(button("ui.customize.addCat", new ActionListener() {
			@Override public void actionPerformed(ActionEvent e) {
				String title = MCConfig.MESSAGES.getString("ui.customize.addCat-title");
				ID id = new UnitPickerDialog(JOptionPane.getFrameForComponent(CustomizeUI.this), title, CustomizeUI.this.m.db(), true, false, true, false, false).getResponse();
				if (!(id instanceof UnitType)) return;
				// Without a category of this type in either preset set there is nothing to choose.
				int source = 1;
				if (find(0x690002, (UnitType)id) != null || find(0x690001, (UnitType)id) != null)
					source = new SourceDialog(JOptionPane.getFrameForComponent(CustomizeUI.this), title).getResponse();
				if (source > 0) addCategory((UnitType)id, source);
			}
		}));
		catButtons.add(button("ui.customize.delCat", new ActionListener() {
			@Override public void actionPerformed(ActionEvent e) { removeCategory(); }
		}));
		JPanel itemButtons = new JPanel(new GridLayout(0, 3, MCUIMetrics.OUTER_SPACING, MCUIMetrics.OUTER_SPACING));
		itemButtons.add(button("ui.customize.addUnit", new ActionListener() {
			@Override public void actionPerformed(ActionEvent e) {
				String title = MCConfig.MESSAGES.getString("ui.customize.addUnit-title");
				ID id = new UnitPickerDialog(JOptionPane.getFrameForComponent(CustomizeUI.this), title, CustomizeUI.this.m.db(), true, true, false, false, false).getResponse();
				if (id instanceof Unit) {
					addUnit((Unit<?>)id);
					return;
				}
				// A unit the picker does not list, such as a quotient, is entered as a unit code
				// once the picker is closed without a choice.
				String code = JOptionPane.showInputDialog(CustomizeUI.this, MCConfig.MESSAGES.getString("ui.customize.addUnit.prompt"), title, JOptionPane.QUESTION_MESSAGE);
				if (code != null && !addUnit(code))
					JOptionPane.showMessageDialog(CustomizeUI.this, MCConfig.MESSAGES.getString("ui.customize.addUnit.failed"), title, JOptionPane.ERROR_MESSAGE);
			}
		}));
		itemButtons.add(button("ui.customize.addSep", new ActionListener() {
			@Override public void actionPerformed(ActionEvent e) { addItem(cat, new Separator()); }
		}));
		itemButtons.add(button("ui.customize.addLabel", new ActionListener() {
			@Override public void actionPerformed(ActionEvent e) {
				if (cat == null) return;
				String text = JOptionPane.showInputDialog(CustomizeUI.this, MCConfig.MESSAGES.getString("ui.customize.addLabel.prompt"), MCConfig.MESSAGES.getString("ui.customize.addLabel"), JOptionPane.QUESTION_MESSAGE);
				if (text != null) addItem(cat, new Label(text));
			}
		}));
		itemButtons.add(button("ui.customize.delItem", new ActionListener() {
			@Override public void actionPerformed(ActionEvent e) { removeItem(); }
		}));
		itemButtons.add(button("ui.customize.mvupItem", new ActionListener() {
			@Override public void actionPerformed(ActionEvent e) { moveItem(-1); }
		}));
		itemButtons.add(button("ui.customize.mvdnItem", new ActionListener() {
			@Override public void actionPerformed(ActionEvent e) { moveItem(1); }
		}));
		
		JPanel cats = new JPanel(new BorderLayout(MCUIMetrics.OUTER_SPACING, MCUIMetrics.OUTER_SPACING));
		cats.add(new JScrollPane(catList, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER), BorderLayout.CENTER);
		cats.add(catButtons, BorderLayout.PAGE_END);
		JPanel items = new JPanel(new BorderLayout(MCUIMetrics.OUTER_SPACING, MCUIMetrics.OUTER_SPACING));
		items.add(new JScrollPane(itemTable, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER), BorderLayout.CENTER);
		items.add(itemButtons, BorderLayout.PAGE_END);
		setLayout(new BorderLayout(MCUIMetrics.OUTER_SPACING, MCUIMetrics.OUTER_SPACING));
		add(cats, BorderLayout.LINE_START);
		add(items, BorderLayout.CENTER);
		reloadAll();
	}
	
	private static JButton button(String key, ActionListener al) {
		JButton b = new JButton(MCConfig.MESSAGES.getString(key));
		b.addActionListener(al);
		return b;
	}
	
	@Override
	public boolean usesUnifiedCategoryList() {
		return false;
	}
	
	@Override
	public void reloadAll() {
		// Replacing the list data clears the selection and with it cat.
		Category c = cat;
		catList.setListData(m.cs().toArray());
		setCategory(c);
	}
	
	@Override
	public void reloadCategory() {
		if (cat == null) catList.clearSelection();
		else catList.setSelectedValue(cat, true);
		itemModel.fireTableDataChanged();
	}
	
	@Override
	public boolean showItem(Item item) {
		if (cat == null || !cat.contains(item)) return false;
		selectRow(cat.indexOf(item));
		return true;
	}
	
	private void selectRow(int row) {
		itemTable.setRowSelectionInterval(row, row);
		itemTable.scrollRectToVisible(itemTable.getCellRect(row, 0, true));
	}
	
	/**
	 * source is SourceDialog's response: 1 adds the category empty, 2 with the units of that type
	 * in the simple set and 3 in the full set. A type the user's set already has is not added.
	 */
	public void addCategory(UnitType ut, int source) {
		Category c = new Category(ut);
		Category from = (source == 2) ? find(0x690002, ut) : (source == 3) ? find(0x690001, ut) : null;
		if (from != null) c.addAll(from);
		if (m.cs().add(c)) changed(c, -1);
	}
	
	private Category find(int instdef, UnitType ut) {
		for (Category c : m.db().instdefs.get(instdef)) {
			if (c.unitType().equals(ut)) return c;
		}
		return null;
	}
	
	public void removeCategory() {
		if (cat == null) return;
		m.cs().remove(cat);
		changed(null, -1);
	}
	
	/**
	 * Returns false, changing nothing, when the code cannot be read as a unit.
	 */
	public boolean addUnit(String code) {
		ID id;
		try {
			IDParser p = new IDParser(m.db(), code);
			id = p.getNextUnitExpression(0);
			p.checkEOF();
		} catch (RuntimeException e) {
			return false;
		}
		if (!(id instanceof Unit)) return false;
		addUnit((Unit<?>)id);
		return true;
	}
	
	/**
	 * A unit whose dimension is neither the category's nor its inverse goes into a category of the
	 * user's set that it fits, chosen in UnitTypeDialog.
	 */
	public void addUnit(Unit<?> u) {
		Vector<Category> fits = new Vector<Category>();
		for (Category c : m.cs()) {
			if (u.dimension().equals(c.dimension()) || u.dimension().equals(c.dimension().inverse())) fits.add(c);
		}
		Category c = cat;
		if (c == null || !fits.contains(c))
			c = new UnitTypeDialog(JOptionPane.getFrameForComponent(this), MCConfig.MESSAGES.getString("ui.customize.addUnit-title"), fits).getResponse();
		addItem(c, u);
	}
	
	/**
	 * The item goes after the selected item of the shown category, otherwise at the end.
	 */
	public void addItem(Category c, Item item) {
		if (c == null) return;
		int i = (c == cat && itemTable.getSelectedRow() >= 0) ? itemTable.getSelectedRow() + 1 : c.size();
		c.add(i, item);
		changed(c, i);
	}
	
	public void removeItem() {
		int i = itemTable.getSelectedRow();
		if (cat == null || i < 0) return;
		cat.remove(i);
		changed(cat, -1);
	}
	
	/**
	 * Moves the selected item by delta rows, staying inside the category.
	 */
	public void moveItem(int delta) {
		int i = itemTable.getSelectedRow();
		if (cat == null || i < 0 || i + delta < 0 || i + delta >= cat.size()) return;
		cat.add(i + delta, cat.remove(i));
		changed(cat, i + delta);
	}
	
	/**
	 * Saves the user's set, reloads every view and shows c in them with row selected here.
	 */
	private void changed(Category c, int row) {
		try {
			UnitManager.setUserCategorySet(m.cs());
		} catch (IOException e) {
			JOptionPane.showMessageDialog(this, MCConfig.MESSAGES.getString("ui.customize.failed"));
		}
		m.reloadAll();
		m.showCategory(c);
		if (row >= 0) selectRow(row);
	}
}
