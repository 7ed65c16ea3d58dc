package com.sylalin.multiconvert5.gui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylalin.multiconvert5.MCConfig;
import com.sylalin.multiconvert5.MCDatabase;
import com.sylalin.multiconvert5.UnitManager;
import com.sylalin.multiconvert5.UserPreferences;
import com.sylalin.multiconvert5.gui.MainUI;
import com.sylalin.multiconvert5.gui.common.ValueInputUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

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
	
	static <T> List<T> find(Component c, Class<T> k, List<T> found) {
		if (k.isInstance(c)) found.add(k.cast(c));
		if (c instanceof Container) for (Component d : ((Container)c).getComponents()) find(d, k, found);
		return found;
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
	
	/** The cell's row and column in a table of the given width. */
	private int[] place(String symbol, int columns) {
		JLabel l = cell(symbol);
		int i = 0;
		while (l.getParent().getComponent(i) != l) i++;
		return new int[] { i / columns, i % columns };
	}
	
	@Test
	public void periodicTablePlacesColoursAndDescribesElements() {
		List<JComboBox> boxes = find(tools, JComboBox.class, new ArrayList<JComboBox>());
		boxes.get(0).setSelectedItem(Widget.PERIODIC_TABLE);
		boxes = find(tools, JComboBox.class, new ArrayList<JComboBox>());
		boxes.get(1).setSelectedItem(MCConfig.MESSAGES.getString("PeriodicTableLayoutPopup.std-mkr"));
		boxes.get(2).setSelectedItem(MCConfig.MESSAGES.getString("PeriodicTableColorizerPopup.mass"));
		for (int n = 1; n <= 118; n++) assertTrue(cell(m.db().elements.get(n).getSymbol()) != null);
		assertEquals("3,7", place("Fe", 18)[0] + "," + place("Fe", 18)[1]);
		assertEquals("5,2", place("*", 18)[0] + "," + place("*", 18)[1]);
		assertEquals("8,2", place("La", 18)[0] + "," + place("La", 18)[1]);
		assertEquals("8,16", place("Lu", 18)[0] + "," + place("Lu", 18)[1]);
		// 22.99 u of 300 u gives blue 20, so green 255 - 20.
		assertEquals(0xFFFFEBFF, cell("Na").getBackground().getRGB());
		JLabel na = cell("Na");
		na.dispatchEvent(new MouseEvent(na, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
		String info = ((JLabel)find(tools, JScrollPane.class, new ArrayList<JScrollPane>()).get(0).getViewport().getView()).getText();
		assertTrue(info, info.contains("Natrium") && info.contains("Alkali Metal (1)") && info.contains("22.98976928 daltons"));
	}
}
