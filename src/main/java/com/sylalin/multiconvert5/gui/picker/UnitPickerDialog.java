/*
 * A modal Swing dialog that lets the user pick one ID (a unit, unit type, category set or solver)
 * from an MCDatabase and returns it from getResponse. The constructor builds a base list from the
 * flags, filters it live by the search field's text, sorts it by a relevance score, and shows it
 * in a four-column table with a bar renderer for relevance. A forged list-update assembler makes
 * the sorted list re-sort whenever the search text changes, because relevance depends on that
 * text. The OK, Cancel and double-click handlers write the shared response field and dispose the
 * dialog, which ends the blocking setVisible call in getResponse.
 */
package com.sylalin.multiconvert5.gui.picker;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.FilterList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.SortedList;
import ca.odell.glazedlists.TextFilterator;
import ca.odell.glazedlists.event.ListEventAssembler;
import ca.odell.glazedlists.gui.AdvancedTableFormat;
import ca.odell.glazedlists.matchers.MatcherEditor;
import ca.odell.glazedlists.swing.EventSelectionModel;
import ca.odell.glazedlists.swing.EventTableModel;
import ca.odell.glazedlists.swing.TableComparatorChooser;
import ca.odell.glazedlists.swing.TextComponentMatcherEditor;

import com.sylalin.multiconvert5.Category;
import com.sylalin.multiconvert5.CategorySet;
import com.sylalin.multiconvert5.Dimension;
import com.sylalin.multiconvert5.ID;
import com.sylalin.multiconvert5.Item;
import com.sylalin.multiconvert5.MCConfig;
import com.sylalin.multiconvert5.MCDatabase;
import com.sylalin.multiconvert5.Solver;
import com.sylalin.multiconvert5.UnitType;
import com.sylalin.multiconvert5.unit.Unit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class UnitPickerDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Written by the button and mouse handlers just before dispose; null means nothing was chosen.
	 */
	private ID response;
	
	/**
	 * all picks between the whole database and one fixed category set, and each remaining flag
	 * adds its kind of ID to the list.
	 */
	public UnitPickerDialog(Frame owner, String title, final MCDatabase db, boolean all, boolean units, boolean unittypes, boolean instdefs, boolean solvers) {
		super(owner, title, true);
		
		final JTextField searchField = new JTextField();
		searchField.putClientProperty("JTextField.variant", "search");
		
		final JLabel countField = new JLabel();
		countField.setFont(countField.getFont().deriveFont(10.0f));
		countField.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		
		final EventList<ID> unitList = new BasicEventList<ID>();
		if (all) {
			if (solvers) unitList.addAll(db.solvers.values());
			if (instdefs) unitList.addAll(db.instdefs.values());
			if (unittypes) unitList.addAll(db.unittypes.values());
			if (units) {
				unitList.addAll(db.units.values());
				// Units that sit only inside a category set, and not in db.units, are added as
				// well; the contains check keeps each unit in the list once, at the cost of a
				// linear scan per item.
				for (CategorySet cs : db.instdefs.values()) {
					for (Category c : cs) {
						for (Item i : c) {
							if (i instanceof Unit) {
								if (!unitList.contains(i)) {
									unitList.add((Unit)i);
								}
							}
						}
					}
				}
			}
		} else {
			// Only the category set stored under this key is offered: the set itself, each
			// category's unit type, and its units without repeats.
			CategorySet cs = db.instdefs.get(0x690000);
			if (instdefs) unitList.add(cs);
			if (unittypes || units) {
				for (Category c : cs) {
					if (unittypes) unitList.add(c.unitType());
					if (units) {
						for (Item i : c) {
							if (i instanceof Unit) {
								if (!unitList.contains(i)) {
									unitList.add((Unit)i);
								}
							}
						}
					}
				}
			}
		}
		
		// $V$ is the visible row count and $T$ the total; both equal the full size here because
		// nothing is filtered yet.
		countField.setText(
			MCConfig.MESSAGES.getString("UnitPickerDialog.status")
			.replace("$V$", Integer.toString(unitList.size()))
			.replace("$T$", Integer.toString(unitList.size()))
		);
		
		// A row stays visible when the search text matches any of the strings given here, so a
		// unit can be found by singular name, plural name or symbol.
		MatcherEditor<ID> unitMatchEditor = new TextComponentMatcherEditor<ID>(searchField, new TextFilterator<ID>() {
			public void getFilterStrings(List<String> l, ID o) {
				if (o instanceof Unit) {
					Unit<?> u = (Unit<?>)o;
					l.add(u.singularName());
					l.add(u.pluralName());
					l.add(u.symbol());
				} else if (o instanceof UnitType) {
					UnitType ut = (UnitType)o;
					l.add(ut.name());
				} else if (o instanceof CategorySet) {
					CategorySet cs = (CategorySet)o;
					l.add(cs.name());
				} else if (o instanceof Solver) {
					Solver s = (Solver)o;
					l.add(s.name());
				} else {
					l.add(o.toString());
				}
			}
		});
		final FilterList<ID> filteredUnitList = new FilterList<ID>(unitList, unitMatchEditor);
		// This name order is only the starting comparator; the column comparators appended below
		// replace it.
		final SortedList<ID> sortedUnitList = new SortedList<ID>(filteredUnitList, new Comparator<ID>() {
			public int compare(ID o1, ID o2) {
				return o1.toString().compareToIgnoreCase(o2.toString());
			}
		});
		
		// Groups every unit type by its dimension; each TreeSet keeps its group in UnitType's
		// natural order, so the type column lists them sorted.
		HashMap<Dimension,TreeSet<UnitType>> unitTypeMap = new HashMap<Dimension,TreeSet<UnitType>>();
		for (UnitType ut : db.unittypes.values()) {
			if (!unitTypeMap.containsKey(ut.dimension())) {
				TreeSet<UnitType> t = new TreeSet<UnitType>();
				t.add(ut);
				unitTypeMap.put(ut.dimension(), t);
			} else {
				unitTypeMap.get(ut.dimension()).add(ut);
			}
		}
		
		// Column 3 depends on the current search text, so its values change without any list
		// change; the assembler further down forces the re-sort.
		AdvancedTableFormat<ID> unitTableFormat = new AdvancedTableFormat<ID>() {
			public int getColumnCount() {
				return 4;
			}
			
			public String getColumnName(int columnIndex) {
				switch (columnIndex) {
				case 0: return MCConfig.MESSAGES.getString("UnitPickerDialog.symbol");
				case 1: return MCConfig.MESSAGES.getString("UnitPickerDialog.name");
				case 2: return MCConfig.MESSAGES.getString("UnitPickerDialog.type");
				case 3: return MCConfig.MESSAGES.getString("UnitPickerDialog.relevance");
				default: return null;
				}
			}
			
			public Class<?> getColumnClass(int columnIndex) {
				switch (columnIndex) {
				case 0: return String.class;
				case 1: return String.class;
				case 2: return String.class;
				case 3: return Integer.class;
				default: return null;
				}
			}
			
			// Relevance compares as Integers, smaller meaning a closer match, so ascending order
			// puts the best matches first.
			public Comparator<?> getColumnComparator(int columnIndex) {
				switch (columnIndex) {
				case 0: return GlazedLists.caseInsensitiveComparator();
				case 1: return GlazedLists.caseInsensitiveComparator();
				case 2: return GlazedLists.caseInsensitiveComparator();
				case 3: return GlazedLists.comparableComparator();
				default: return null;
				}
			}
			
			public Object getColumnValue(ID o, int columnIndex) {
				if (o instanceof Unit) {
					Unit<?> u = (Unit<?>)o;
					switch (columnIndex) {
					case 0: return u.symbol();
					case 1: return u.pluralName();
					case 2:
						// Without a dimension, or without unit types for this unit's dimension or
						// its inverse, the column is empty.
						if (u.dimension() == null) return "";
						// Types of the unit's dimension come first, then those of the inverse
						// dimension; with types A and B plus inverse type C the result is "A, B,
						// C".
						StringBuffer sb = new StringBuffer();
						if (unitTypeMap.containsKey(u.dimension())) {
							for (UnitType ut : unitTypeMap.get(u.dimension())) {
								sb.append(ut.toString()+", ");
							}
						}
						if (unitTypeMap.containsKey(u.dimension().inverse())) {
							for (UnitType ut : unitTypeMap.get(u.dimension().inverse())) {
								sb.append(ut.toString()+", ");
							}
						}
						String s = sb.toString();
						// Drops the separator left after the last type.
						if (s.endsWith(", ")) s = s.substring(0, s.length()-2);
						return s;
					case 3:
						// Relevance is the fewest extra characters among the names that contain
						// the needle; for needle "met", "meter" gives 2, "meters" gives 3, a
						// symbol "m" does not match, so the result is 2. No match leaves
						// Integer.MAX_VALUE, and an empty search gives 0 to every row.
						String needle = searchField.getText().trim().toLowerCase();
						if (needle.length() > 0) {
							String hay1 = u.singularName().trim().toLowerCase();
							String hay2 = u.pluralName().trim().toLowerCase();
							String hay3 = u.symbol().trim().toLowerCase();
							int rel = Integer.MAX_VALUE;
							int trel;
							if (hay1.contains(needle) && ((trel = (hay1.length() - needle.length())) < rel)) rel = trel;
							if (hay2.contains(needle) && ((trel = (hay2.length() - needle.length())) < rel)) rel = trel;
							if (hay3.contains(needle) && ((trel = (hay3.length() - needle.length())) < rel)) rel = trel;
							return rel;
						} else return 0;
					default: return null;
					}
				} else if (o instanceof UnitType) {
					UnitType ut = (UnitType)o;
					switch (columnIndex) {
					case 0: return "";
					case 1: return ut.name();
					case 2:
						// A unit type gets an empty type column when it has no dimension or no
						// types share its dimension.
						if ((ut.dimension() == null) || !unitTypeMap.containsKey(ut.dimension())) return "";
						StringBuffer sb = new StringBuffer();
						if (unitTypeMap.containsKey(ut.dimension())) {
							for (UnitType ut2 : unitTypeMap.get(ut.dimension())) {
								sb.append(ut2.toString()+", ");
							}
						}
						if (unitTypeMap.containsKey(ut.dimension().inverse())) {
							for (UnitType ut2 : unitTypeMap.get(ut.dimension().inverse())) {
								sb.append(ut2.toString()+", ");
							}
						}
						String s = sb.toString();
						if (s.endsWith(", ")) s = s.substring(0, s.length()-2);
						return s;
					case 3:
						String needle = searchField.getText().trim().toLowerCase();
						if (needle.length() > 0) {
							String haystack = ut.name().trim().toLowerCase();
							// Same measure as for units, over one name: needle "len" in "length"
							// gives 3.
							if (haystack.contains(needle)) return haystack.length() - needle.length();
							else return Integer.MAX_VALUE;
						} else return 0;
					default: return null;
					}
				} else if (o instanceof CategorySet) {
					CategorySet cs = (CategorySet)o;
					switch (columnIndex) {
					case 0: return "";
					case 1: return cs.name();
					case 2: return "";
					case 3:
						String needle = searchField.getText().trim().toLowerCase();
						if (needle.length() > 0) {
							String haystack = cs.name().trim().toLowerCase();
							if (haystack.contains(needle)) return haystack.length() - needle.length();
							else return Integer.MAX_VALUE;
						} else return 0;
					default: return null;
					}
				} else if (o instanceof Solver) {
					Solver s = (Solver)o;
					switch (columnIndex) {
					case 0: return "";
					case 1: return s.name();
					case 2: return "";
					case 3:
						String needle = searchField.getText().trim().toLowerCase();
						if (needle.length() > 0) {
							String haystack = s.name().trim().toLowerCase();
							if (haystack.contains(needle)) return haystack.length() - needle.length();
							else return Integer.MAX_VALUE;
						} else return 0;
					default: return null;
					}
				} else {
					// Any other ID is shown and scored by its toString text.
					switch (columnIndex) {
					case 0: return "";
					case 1: return o.toString();
					case 2: return "";
					case 3:
						String needle = searchField.getText().trim().toLowerCase();
						if (needle.length() > 0) {
							String haystack = o.toString().trim().toLowerCase();
							if (haystack.contains(needle)) return haystack.length() - needle.length();
							else return Integer.MAX_VALUE;
						} else return 0;
					default: return null;
					}
				}
			}
		};
		// The table model mirrors sortedUnitList; each change it reports refreshes the visible and
		// total counts.
		final EventTableModel<ID> unitTableModel = new EventTableModel<ID>(sortedUnitList, unitTableFormat);
		unitTableModel.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				countField.setText(
					MCConfig.MESSAGES.getString("UnitPickerDialog.status")
					.replace("$V$", Integer.toString(unitTableModel.getRowCount()))
					.replace("$T$", Integer.toString(unitList.size()))
				);
			}
		});
		final JTable jt = new JTable(unitTableModel);
		jt.getColumnModel().getColumn(0).setPreferredWidth(80);
		jt.getColumnModel().getColumn(1).setPreferredWidth(240);
		jt.getColumnModel().getColumn(2).setPreferredWidth(360);
		jt.getColumnModel().getColumn(3).setPreferredWidth(80);
		
		// A two-pixel texture of two translucent shades, tiled across every relevance bar.
		BufferedImage image = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, 0x48000000);
		image.setRGB(1, 0, 0x77000000);
		final TexturePaint tp = new TexturePaint(image, new Rectangle(0,0,2,1));
		TableCellRenderer relRenderer = new DefaultTableCellRenderer() {
			private static final long serialVersionUID = 1L;
			// Replaces the number with an image bar; value must be a Number, which column 3 always
			// returns.
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				JLabel l = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				// The bar image is rebuilt at the column's current width on every paint, so it
				// follows column resizing.
				int w = table.getColumnModel().getColumn(column).getWidth();
				int d = 10;
				// The bar length shrinks as the relevance number grows. With d = 10, a value of 0
				// fills the whole column width w, and a value of 10 fills w/2. For
				// Integer.MAX_VALUE, adding d wraps to a negative sum, so r is 0 and
				// fillRect draws nothing.
				int r = w * d / (((Number)value).intValue() + d);
				BufferedImage bar = new BufferedImage(w, 12, BufferedImage.TYPE_INT_ARGB);
				Graphics2D graphics = bar.createGraphics();
				graphics.setPaint(tp);
				graphics.fillRect(0, 0, r, 12);
				graphics.dispose();
				l.setText(null);
				l.setIcon(new ImageIcon(bar));
				return l;
			}
		};
		jt.getColumnModel().getColumn(3).setCellRenderer(relRenderer);
		
		// Selection is tracked against the same sorted list the table shows, one row at a time.
		EventSelectionModel<ID> jsm = new EventSelectionModel<ID>(sortedUnitList);
		jsm.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jt.setSelectionModel(jsm);
		// Header clicks can change the sort; the initial order is relevance, then name, then type,
		// all ascending.
		TableComparatorChooser<ID> jc = TableComparatorChooser.install(jt, sortedUnitList, TableComparatorChooser.MULTIPLE_COLUMN_MOUSE);
		jc.clearComparator();
		jc.appendComparator(3, 0, false);
		jc.appendComparator(1, 0, false);
		jc.appendComparator(2, 0, false);
		
		// Report every visible row as updated whenever the search text changes,
		// so the sorted list re-sorts by the new relevance values.
		final ListEventAssembler<ID> ja = new ListEventAssembler<ID>(filteredUnitList, ListEventAssembler.createListEventPublisher());
		// sortedUnitList hears these forged events in addition to those from its own source, and
		// re-places each updated element using the current comparators.
		ja.addListEventListener(sortedUnitList);
		searchField.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) { resortByRelevance(); }
			public void insertUpdate(DocumentEvent e) { resortByRelevance(); }
			public void removeUpdate(DocumentEvent e) { resortByRelevance(); }
			public void resortByRelevance() {
				ja.beginEvent();
				int i = 0;
				// Indices follow filteredUnitList order, which is the source order the sorted list
				// expects.
				for (ID o : filteredUnitList) ja.elementUpdated(i++, o, o);
				ja.commitEvent();
			}
		});
		// With no horizontal scrollbar the columns shrink to fit the dialog width.
		JScrollPane js = new JScrollPane(jt, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		
		JButton cancel = new JButton(MCConfig.MESSAGES.getString("UnitPickerDialog.cancel"));
		cancel.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
			response = null;
			dispose();
		}});
		
		JButton ok = new JButton(MCConfig.MESSAGES.getString("UnitPickerDialog.ok"));
		ok.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
			// With no selection, OK takes the top row, so Enter right after typing picks the
			// best-ranked match; an empty table yields null.
			if (jt.getSelectedRow() >= 0) response = unitTableModel.getElementAt(jt.getSelectedRow());
			else if (jt.getRowCount() > 0) response = unitTableModel.getElementAt(0);
			else response = null;
			dispose();
		}});
		
		jt.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// A double-click behaves like OK, including the fallback to the top row.
				if (e.getClickCount() > 1) {
					if (jt.getSelectedRow() >= 0) response = unitTableModel.getElementAt(jt.getSelectedRow());
					else if (jt.getRowCount() > 0) response = unitTableModel.getElementAt(0);
					else response = null;
					dispose();
				}
			}
		});
		
		JPanel buttons = new JPanel(new GridLayout(1, 2));
		buttons.add(cancel);
		buttons.add(ok);
		
		JPanel top = new JPanel(new BorderLayout());
		top.add(searchField, BorderLayout.CENTER);
		top.add(buttons, BorderLayout.LINE_END);
		
		JPanel main = new JPanel(new BorderLayout());
		main.add(top, BorderLayout.PAGE_START);
		main.add(js, BorderLayout.CENTER);
		main.add(countField, BorderLayout.PAGE_END);
		
		setContentPane(main);
		// Enter anywhere in the dialog triggers OK.
		getRootPane().setDefaultButton(ok);
		// Escape triggers Cancel through the binding made in setCancelButton.
		setCancelButton(getRootPane(), cancel);
		// Closing the window sets no response, so getResponse returns the null it stored before
		// showing.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(true);
		setSize(600, 400);
		setLocationRelativeTo(null);
	}
	
	/**
	 * Because the dialog is modal, setVisible blocks until a handler disposes it; resetting first
	 * keeps an earlier choice from being returned when the window is merely closed.
	 */
	public ID getResponse() {
		response = null;
		setVisible(true);
		return response;
	}
	
	/**
	 * Forwards Escape to the cancel button, so its listener runs exactly as on a mouse click.
	 */
	private static class CancelAction extends AbstractAction {
		private static final long serialVersionUID = 1L;
		
		private AbstractButton cancel;
		public CancelAction(AbstractButton cancel) { this.cancel = cancel; }
		
		public void actionPerformed(ActionEvent ev) {
			cancel.doClick();
		}
	}
	
	/**
	 * Binds Escape in the window-wide input map to the "cancel" action, so it works whichever
	 * child has focus.
	 */
	private static void setCancelButton(JComponent c, AbstractButton cancel) {
		c.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
		c.getActionMap().put("cancel", new CancelAction(cancel));
	}
}
