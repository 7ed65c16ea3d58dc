package com.sylalin.multiconvert5.gui.tools;

import static com.sylalin.multiconvert5.MCMainTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylalin.multiconvert5.MCConfig;
import com.sylalin.multiconvert5.MCDatabase;
import com.sylalin.multiconvert5.UnitManager;
import com.sylalin.multiconvert5.UserPreferences;
import com.sylalin.multiconvert5.gui.MainUI;
import com.sylalin.multiconvert5.gui.common.ValueInputUI;

import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import org.junit.Before;
import org.junit.Test;

/**
 * The Tools view as MainUI holds it, on the built-in database with every unit.
 */
public class ToolsUITest {
	private MainUI m;
	private ToolsUI tools;
	
	@Before
	public void addToolsUI() throws Exception {
		MCDatabase db = UnitManager.getDBBuiltIn(0x690001);
		m = new MainUI(db, db.instdefs.get(0x690000), new UserPreferences());
		tools = new ToolsUI(m);
		m.addMCUI(tools, "tools", "Tools", "Tools", false);
	}
	
	private static void enter(ValueInputUI in, Object unit, String text) {
		find(in, JComboBox.class, new ArrayList<JComboBox>()).get(0).setSelectedItem(unit);
		find(in, JTextField.class, new ArrayList<JTextField>()).get(0).setText(text);
	}
	
	/** Ohm's law (s1): 1.5 kV across 3 mA gives 500 kΩ, shown in the default unit, ohms. */
	@Test
	public void solverComputesTheMissingVariable() {
		find(tools, JComboBox.class, new ArrayList<JComboBox>()).get(0).setSelectedItem(m.db().solvers.get(0x730001));
		List<ValueInputUI> in = find(tools, ValueInputUI.class, new ArrayList<ValueInputUI>());
		enter(in.get(0), m.db().units.get(0x750000 | 2602), "1.5");
		enter(in.get(1), m.db().units.get(0x750000 | 2502), "3");
		assertEquals(500000, in.get(2).getBaseValue(), 1e-6);
		assertEquals(500000, m.ps().strToNum(find(in.get(2), JTextField.class, new ArrayList<JTextField>()).get(0).getText()), 1e-6);
	}
	
	private JLabel cell(String symbol) {
		for (JLabel l : find(tools, JLabel.class, new ArrayList<JLabel>())) if (l.getText().equals(symbol)) return l;
		return null;
	}
	
	/** Opens the periodic table; its boxes are then layout, fill, border and text (1 to 4). */
	private List<JComboBox> periodicTable() {
		find(tools, JComboBox.class, new ArrayList<JComboBox>()).get(0).setSelectedItem(Widget.PERIODIC_TABLE);
		return find(tools, JComboBox.class, new ArrayList<JComboBox>());
	}
	
	private static void choose(JComboBox box, String key) {
		box.setSelectedItem(MCConfig.MESSAGES.getString(key));
	}
	
	/** "rows x columns" of the table, then "symbol row,column" for each symbol; every element 1 to 118 has its cell. */
	private String places(JComboBox layout, String key, String... symbols) {
		choose(layout, "PeriodicTableLayoutPopup." + key);
		for (int n = 1; n <= 118; n++) assertTrue(key + " " + n, cell(m.db().elements.get(n).getSymbol()) != null);
		GridLayout g = (GridLayout)cell("H").getParent().getLayout();
		String s = g.getRows() + "x" + g.getColumns();
		for (String symbol : symbols) {
			JLabel l = cell(symbol);
			int i = 0;
			while (l.getParent().getComponent(i) != l) i++;
			s += " " + symbol + " " + i / g.getColumns() + "," + i % g.getColumns();
		}
		return s;
	}
	
	@Test
	public void periodicTableLayoutsPlaceTheElements() {
		JComboBox l = periodicTable().get(1);
		assertEquals("10x18 He 0,17 Fe 3,7 * 5,2 La 8,2 Lu 8,16", places(l, "std-mkr", "He", "Fe", "*", "La", "Lu"));
		assertEquals("10x18 La 5,2 Lu 8,15", places(l, "std-la", "La", "Lu"));
		assertEquals("10x18 Lu 5,2", places(l, "std-lu", "Lu"));
		assertEquals("10x18 He 0,1", places(l, "block-mkr", "He"));
		assertEquals("7x32 He 0,31 Fe 3,21 La 5,2 Lu 5,16 Ac 6,2", places(l, "wide", "He", "Fe", "La", "Lu", "Ac"));
		assertEquals("9x50 He 0,49 Fe 3,39 La 5,20 Lu 5,34 Ubu 7,2 Usu 8,2", places(l, "extended", "He", "Fe", "La", "Lu", "Ubu", "Usu"));
		assertEquals("8x32 He 0,31 Li 1,30 B 2,24 La 6,0 Lu 6,14 Ubn 7,31", places(l, "leftstep", "He", "Li", "B", "La", "Lu", "Ubn"));
		assertEquals("10x50 He 0,49 Li 1,48 Fe 4,37 La 6,18 Ubu 8,0 Usu 9,0", places(l, "leftstep-ext", "He", "Li", "Fe", "La", "Ubu", "Usu"));
		// Halogens and noble gases wrap to the left, a row lower.
		assertEquals("10x18 He 0,1 Li 0,2 F 1,0 Fe 2,9 * 4,4 La 8,2", places(l, "es-mkr", "He", "Li", "F", "Fe", "*", "La"));
		assertEquals("10x18 La 4,4 Lu 8,15", places(l, "es-la", "La", "Lu"));
		assertEquals("10x18 Lu 4,4", places(l, "es-lu", "Lu"));
		// Long periods take two rows, periods 6 and 7 four: Cu and Au open a row, as do Eu and Am.
		assertEquals("15x10 He 0,7 Cu 4,0 Eu 8,1 Lu 9,2 Au 10,0 Am 12,1", places(l, "mendelevian", "He", "Cu", "Eu", "Lu", "Au", "Am"));
	}
	
	/** Fill, border and text colours of the symbol's cell under the given colourings. */
	private String colours(List<JComboBox> boxes, String symbol, String fill, String border, String text) {
		String[] keys = { fill, border, text };
		for (int i = 0; i < 3; i++) choose(boxes.get(i + 2), "PeriodicTableColorizerPopup." + keys[i]);
		JLabel l = cell(symbol);
		return String.format("%06X %06X %06X", l.getBackground().getRGB() & 0xFFFFFF,
			((LineBorder)l.getBorder()).getLineColor().getRGB() & 0xFFFFFF, l.getForeground().getRGB() & 0xFFFFFF);
	}
	
	@Test
	public void periodicTableColoursAndDescribesElements() {
		List<JComboBox> b = periodicTable();
		choose(b.get(1), "PeriodicTableLayoutPopup.std-la");
		// Fill white, border and text black when uncoloured.
		assertEquals("FFFFFF 000000 000000", colours(b, "Fe", "none", "none", "none"));
		// Revised: polonium is a metalloid.
		assertEquals("FFCC99 000000 000000", colours(b, "Po", "sylalin", "none", "none"));
		// Selenium a reactive nonmetal, not a chalcogen.
		assertEquals("A0FFA0 000000 000000", colours(b, "Se", "wiki", "none", "none"));
		// Lanthanum under scandium takes the d-block colour.
		assertEquals("FF9999 000000 000000", colours(b, "La", "webelem", "none", "none"));
		// Pale on the white fill, dark on the black border; the text an alkali metal's grey.
		assertEquals("80C0C0 008080 DDDDDD", colours(b, "Na", "es", "es", "sylalin"));
		// Lutetium, 16 from the end of period 6, is d-block.
		assertEquals("CCFF99 000000 000000", colours(b, "Lu", "block", "none", "none"));
		// Neptunium occurs only from decay.
		assertEquals("FFA500 000000 000000", colours(b, "Np", "occurrence", "none", "none"));
		// At 20 °C bromine (265.8 K to 332 K) is liquid.
		assertEquals("008000 000000 000000", colours(b, "Br", "state", "none", "none"));
		// Carbon's 2.55 of 4 gives blue 163, red 92.
		assertEquals("5C00A3 000000 000000", colours(b, "C", "electronegativity", "none", "none"));
		// 22.99 u of 300 u gives blue 20, so green 255 - 20.
		assertEquals("FFEBFF 000000 000000", colours(b, "Na", "mass", "none", "none"));
		// A random colour with one full channel, the same on each call.
		String c = colours(b, "Fe", "inorganic", "inorganic", "inorganic");
		assertTrue(c, c.matches("(FF\\w{4}|\\w\\wFF\\w\\w|\\w{4}FF) \\1 \\1"));
		JLabel na = cell("Na");
		na.dispatchEvent(new MouseEvent(na, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
		String info = ((JLabel)find(tools, JScrollPane.class, new ArrayList<JScrollPane>()).get(0).getViewport().getView()).getText();
		assertTrue(info, info.contains("Natrium") && info.contains("Alkali Metal (1)") && info.contains("22.98976928 daltons"));
	}
}
