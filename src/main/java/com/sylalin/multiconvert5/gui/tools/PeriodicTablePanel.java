/*
 * Draws a periodic table whose grid size and cell positions come from the chosen
 * ChemicalElementLayout, and colours each cell's fill, border and text with three separately
 * chosen colorizers. A change in any of the four combo boxes runs reloadTable(), which rebuilds
 * the whole grid. Clicking an element cell stores that element in selected, and showElement()
 * renders its data as HTML in the scrollable info label. selected survives a rebuild, so the info
 * box is redrawn for each new layout.
 */
package com.sylalin.multiconvert5.gui.tools;

import com.sylalin.multiconvert5.MCConfig;
import com.sylalin.multiconvert5.MCDatabase;
import com.sylalin.multiconvert5.UnitType;
import com.sylalin.multiconvert5.Value;
import com.sylalin.multiconvert5.chemistry.BlockChemicalElementColorizer;
import com.sylalin.multiconvert5.chemistry.ChemicalElement;
import com.sylalin.multiconvert5.chemistry.ChemicalElementColorizer;
import com.sylalin.multiconvert5.chemistry.ChemicalElementGroup;
import com.sylalin.multiconvert5.chemistry.ChemicalElementLayout;
import com.sylalin.multiconvert5.chemistry.DefaultChemicalElementColorizer;
import com.sylalin.multiconvert5.chemistry.ElectronegativityChemicalElementColorizer;
import com.sylalin.multiconvert5.chemistry.EricScerriChemicalElementColorizer;
import com.sylalin.multiconvert5.chemistry.EricScerriChemicalElementLayout;
import com.sylalin.multiconvert5.chemistry.ExtendedChemicalElementLayout;
import com.sylalin.multiconvert5.chemistry.ExtendedLeftStepChemicalElementLayout;
import com.sylalin.multiconvert5.chemistry.InorganicChemistryChemicalElementColorizer;
import com.sylalin.multiconvert5.chemistry.LeftStepChemicalElementLayout;
import com.sylalin.multiconvert5.chemistry.MassChemicalElementColorizer;
import com.sylalin.multiconvert5.chemistry.MendelevianChemicalElementLayout;
import com.sylalin.multiconvert5.chemistry.NaturalOccurrenceChemicalElementColorizer;
import com.sylalin.multiconvert5.chemistry.StandardChemicalElementLayout;
import com.sylalin.multiconvert5.chemistry.StateOfMatterChemicalElementColorizer;
import com.sylalin.multiconvert5.chemistry.SylalinChemicalElementColorizer;
import com.sylalin.multiconvert5.chemistry.WebElementsChemicalElementColorizer;
import com.sylalin.multiconvert5.chemistry.WideChemicalElementLayout;
import com.sylalin.multiconvert5.chemistry.WikipediaChemicalElementColorizer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The periodic table: a layout choice, fill, border and text colourings, a cell per element placed
 * by the layout, and an information box on the element chosen.
 */
public class PeriodicTablePanel extends JPanel implements ToolsUIMetrics {
	private static final long serialVersionUID = 1L;
	
	/**
	 * LAYOUT_KEYS[i] names LAYOUTS[i], and layoutBox's index picks both, so the two arrays must
	 * keep the same length, 14, and the same order.
	 */
	private static final String[] LAYOUT_KEYS = {
		"std-la", "std-mkr", "std-lu", "wide", "extended", "leftstep", "leftstep-ext",
		"block-la", "block-mkr", "block-lu", "es-la", "es-mkr", "es-lu", "mendelevian"
	};
	private static final ChemicalElementLayout[] LAYOUTS = {
		StandardChemicalElementLayout.SYLALIN, StandardChemicalElementLayout.WIKIPEDIA, StandardChemicalElementLayout.WEBELEMENTS,
		WideChemicalElementLayout.INSTANCE, ExtendedChemicalElementLayout.INSTANCE,
		LeftStepChemicalElementLayout.INSTANCE, ExtendedLeftStepChemicalElementLayout.INSTANCE,
		StandardChemicalElementLayout.SYLALIN_BLOCK, StandardChemicalElementLayout.WIKIPEDIA_BLOCK, StandardChemicalElementLayout.WEBELEMENTS_BLOCK,
		EricScerriChemicalElementLayout.LA_UNDER_SC, EricScerriChemicalElementLayout.MARKER_UNDER_SC, EricScerriChemicalElementLayout.LU_UNDER_SC,
		MendelevianChemicalElementLayout.INSTANCE
	};
	/** "organic" has no colorizer class and is left out. */
	private static final String[] COLORIZER_KEYS = {
		"none", "sylalin", "wiki", "webelem", "es", "block", "occurrence", "state",
		"electronegativity", "mass", "inorganic"
	};
	/** "By State" is the state at room temperature, 20 °C. */
	private static final ChemicalElementColorizer[] COLORIZERS = {
		DefaultChemicalElementColorizer.INSTANCE, SylalinChemicalElementColorizer.REVISED,
		WikipediaChemicalElementColorizer.INSTANCE, WebElementsChemicalElementColorizer.INSTANCE,
		EricScerriChemicalElementColorizer.INSTANCE, BlockChemicalElementColorizer.INSTANCE,
		NaturalOccurrenceChemicalElementColorizer.INSTANCE, new StateOfMatterChemicalElementColorizer(20.0, false),
		ElectronegativityChemicalElementColorizer.INSTANCE, MassChemicalElementColorizer.INSTANCE,
		InorganicChemistryChemicalElementColorizer.INSTANCE
	};
	/**
	 * Added after the real elements, and only for layouts whose useMarkers() is true.
	 */
	private static final ChemicalElement[] MARKERS = {
		ChemicalElement.LANTHANIDE_MARKER, ChemicalElement.ACTINIDE_MARKER,
		ChemicalElement.UNBIUNIDE_MARKER, ChemicalElement.UNSEPTUNIDE_MARKER
	};
	
	private MCDatabase db;
	/**
	 * The three colour boxes below use the same keys, so each of their indexes points straight
	 * into COLORIZERS.
	 */
	private JComboBox layoutBox = new JComboBox(messages("PeriodicTableLayoutPopup.", LAYOUT_KEYS));
	private JComboBox fillBox = new JComboBox(messages("PeriodicTableColorizerPopup.", COLORIZER_KEYS));
	private JComboBox borderBox = new JComboBox(messages("PeriodicTableColorizerPopup.", COLORIZER_KEYS));
	private JComboBox textBox = new JComboBox(messages("PeriodicTableColorizerPopup.", COLORIZER_KEYS));
	private JPanel table = new JPanel();
	private JLabel info = new JLabel();
	/**
	 * Null until the first click on a cell, and showElement() does nothing while it is null.
	 */
	private ChemicalElement selected = null;
	
	public PeriodicTablePanel(MCDatabase db) {
		this.db = db;
		// Fill starts on the second colorizer, before any listener is added, so this causes no
		// rebuild; the reloadTable() at the end of the constructor draws it.
		fillBox.setSelectedIndex(1);
		ActionListener al = new ActionListener() {
			@Override public void actionPerformed(ActionEvent e) {
				reloadTable();
			}
		};
		layoutBox.addActionListener(al);
		fillBox.addActionListener(al);
		borderBox.addActionListener(al);
		textBox.addActionListener(al);
		JPanel choices = new JPanel(new GridLayout(1, 4, COLUMN_SPACING, ROW_SPACING));
		choices.add(choice("ui.tools.PeriodicTableUI.layout", layoutBox));
		choices.add(choice("ui.tools.PeriodicTableUI.bg", fillBox));
		choices.add(choice("ui.tools.PeriodicTableUI.border", borderBox));
		choices.add(choice("ui.tools.PeriodicTableUI.fg", textBox));
		table.setBorder(PERIODIC_TABLE_BORDER);
		info.setBorder(ELEMENT_INFO_BORDER);
		info.setVerticalAlignment(JLabel.TOP);
		JScrollPane infoPane = new JScrollPane(info);
		// BorderLayout stretches the south component across the full width, so only the preferred
		// height counts here.
		infoPane.setPreferredSize(new Dimension(0, ELEMENT_INFO_HEIGHT));
		setLayout(new BorderLayout(COLUMN_SPACING, ROW_SPACING));
		add(choices, BorderLayout.PAGE_START);
		add(table, BorderLayout.CENTER);
		add(infoPane, BorderLayout.PAGE_END);
		reloadTable();
	}
	
	private static String[] messages(String prefix, String[] keys) {
		String[] s = new String[keys.length];
		for (int i = 0; i < keys.length; i++) s[i] = MCConfig.MESSAGES.getString(prefix + keys[i]);
		return s;
	}
	
	private static JPanel choice(String key, JComboBox box) {
		JPanel p = new JPanel(new BorderLayout(COLUMN_SPACING, ROW_SPACING));
		p.add(new JLabel(MCConfig.MESSAGES.getString(key)), BorderLayout.LINE_START);
		p.add(box, BorderLayout.CENTER);
		return p;
	}
	
	/**
	 * Elements the database lacks get their systematic names. The markers stand in for the series
	 * whose atomic numbers they carry, so only those within the layout's range are shown.
	 */
	private void reloadTable() {
		ChemicalElementLayout layout = LAYOUTS[layoutBox.getSelectedIndex()];
		Vector<ChemicalElement> elements = new Vector<ChemicalElement>();
		// Covers every atomic number from min to max inclusive. A number missing from db.elements
		// gets a bare ChemicalElement(n), so no position stays empty for lack of data.
		for (int n = layout.minAtomicNumber(); n <= layout.maxAtomicNumber(); n++) {
			elements.add(db.elements.containsKey(n) ? db.elements.get(n) : new ChemicalElement(n));
		}
		for (ChemicalElement e : MARKERS) {
			// Example: a marker whose atomic number lies above the layout's maximum is not added.
			if (layout.useMarkers() && e.getAtomicNumber() >= layout.minAtomicNumber() && e.getAtomicNumber() <= layout.maxAtomicNumber()) elements.add(e);
		}
		// Indexed [row][column]. Markers come after the elements in the list, so a marker that a
		// layout puts on an element's position replaces that element's cell.
		Component[][] cells = new Component[layout.rows()][layout.columns()];
		for (ChemicalElement e : elements) {
			// The layouts return -1 for elements they do not place.
			if (layout.column(e) >= 0 && layout.row(e) >= 0) cells[layout.row(e)][layout.column(e)] = cell(e, layout);
		}
		table.removeAll();
		// The grid is recreated each time because the number of rows and columns differs from
		// layout to layout.
		table.setLayout(new GridLayout(layout.rows(), layout.columns()));
		for (Component[] row : cells) {
			// GridLayout fills cells in the order they are added, row by row, so every empty
			// position gets a blank label to keep the later cells in place.
			for (Component c : row) table.add((c == null) ? new JLabel() : c);
		}
		table.validate();
		table.repaint();
		// Redraws the info box so that the group shown follows the new layout.
		showElement();
	}
	
	/**
	 * Fill defaults to white, border and text to black.
	 */
	private JLabel cell(final ChemicalElement e, ChemicalElementLayout layout) {
		// Both flags come from the layout and are passed to every colorizer, so colours that
		// depend on the group follow the layout.
		boolean la = layout.lanthaniumUnderMetals(), lu = layout.lutetiumUnderMetals();
		JLabel l = new JLabel(e.getSymbol(), JLabel.CENTER);
		l.setOpaque(true);
		// The last argument is the colour used when the colorizer gives none. It is an ARGB int,
		// and new Color(int) uses only its RGB part.
		l.setBackground(new Color(COLORIZERS[fillBox.getSelectedIndex()].getElementColor(e, la, lu, 0xFFFFFFFF)));
		l.setBorder(BorderFactory.createLineBorder(new Color(COLORIZERS[borderBox.getSelectedIndex()].getElementColor(e, la, lu, 0xFF000000))));
		l.setForeground(new Color(COLORIZERS[textBox.getSelectedIndex()].getElementColor(e, la, lu, 0xFF000000)));
		// Markers, whose names end in ".marker.", get no tooltip and cannot be selected.
		if (!e.getName().endsWith(".marker.")) {
			l.setToolTipText(e.getName());
			l.addMouseListener(new MouseAdapter() {
				@Override public void mousePressed(MouseEvent me) {
					selected = e;
					showElement();
				}
			});
		}
		return l;
	}
	
	/**
	 * The group follows the chosen layout, as lanthanum and lutetium change group with it.
	 */
	private void showElement() {
		if (selected == null) return;
		ChemicalElementLayout layout = LAYOUTS[layoutBox.getSelectedIndex()];
		ChemicalElementGroup g = selected.getGroup(layout.lanthaniumUnderMetals(), layout.lutetiumUnderMetals());
		// Two side-by-side tables: fixed facts on the left and the element's measured properties
		// on the right.
		StringBuffer s = new StringBuffer("<html><table><tr><td valign=\"top\"><table>");
		s.append(row("ui.tools.PeriodicTableUI.number", Integer.toString(selected.getAtomicNumber())));
		s.append(row("ui.tools.PeriodicTableUI.symbol", selected.getSymbol()));
		s.append(row("ui.tools.PeriodicTableUI.name", selected.getName()));
		s.append(row("ui.tools.PeriodicTableUI.lname", selected.getLatinName()));
		// Example: a group numbered 14 shows as its name followed by "(14)"; a group whose number
		// is 0 or less shows its name only.
		s.append(row("ui.tools.PeriodicTableUI.group", (g.getNumber() > 0) ? g + " (" + g.getNumber() + ")" : g.toString()));
		s.append(row("ui.tools.PeriodicTableUI.period", Integer.toString(selected.getPeriod())));
		// Blocks 1, 2, 3, ... are s, p, d, ...
		s.append(row("ui.tools.PeriodicTableUI.block", "-spdfgh".substring(selected.getBlock(), selected.getBlock() + 1)));
		s.append("</table></td><td valign=\"top\"><table>");
		for (Map.Entry<UnitType,Value<?>> p : selected.getProperties()) {
			// Each property shows its UnitType constant name next to the value's string form, in
			// the order getProperties() gives them.
			s.append("<tr><td>" + p.getKey().name() + "</td><td>" + p.getValue() + "</td></tr>");
		}
		s.append("</table></td></tr></table></html>");
		info.setText(s.toString());
	}
	
	private static String row(String key, String value) {
		// The label text comes from the message key, and the value is shown in bold.
		return "<tr><td>" + MCConfig.MESSAGES.getString(key) + "</td><td><b>" + value + "</b></td></tr>";
	}
}
