/*
 * Checks the Calcuvertor view inside MainUI with the mc4 number format, in which the expected
 * strings are written. Clicking a unit button fills the side chosen by the toggle arrows: the
 * first click fills the side chosen at the start, and after the second arrow is clicked, the next
 * unit goes to the right. Once both sides hold a unit there are two text fields, and setting the
 * text of either one converts the value into the other at once. A later unit button replaces the
 * unit on the chosen side and fills that side with the converted value.
 */
package com.sylalin.multiconvert5.gui.calcuvertor;

import static org.junit.Assert.assertEquals;

import com.sylalin.multiconvert5.Category;
import com.sylalin.multiconvert5.MCDatabase;
import com.sylalin.multiconvert5.MCMainTest;
import com.sylalin.multiconvert5.UnitManager;
import com.sylalin.multiconvert5.UserPreferences;
import com.sylalin.multiconvert5.gui.MainUI;
import com.sylalin.multiconvert5.unit.Unit;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.junit.Test;

/**
 * The unit buttons fill the side chosen by the arrows, and the two editors convert into each other.
 */
public class CalcuvertorUITest {
	private static JButton button(Component ui, Unit<?> u) {
		// Buttons are matched by the unit's plural name; if none matches, the AssertionError names
		// the unit, so the failure says which one is missing.
		for (CalcuvertorButtonUI b : MCMainTest.find(ui, CalcuvertorButtonUI.class, new ArrayList<CalcuvertorButtonUI>())) if (b.getText().equals(u.pluralName())) return b;
		throw new AssertionError("no button " + u);
	}
	
	@Test
	public void buttonsFillTheChosenSideAndTheSidesConvert() throws Exception {
		MCDatabase db = UnitManager.getDBBuiltIn(0x690001);
		UserPreferences ps = new UserPreferences();
		ps.setNumberFormat("mc4");
		MainUI m = new MainUI(db, db.instdefs.get(0x690000), ps);
		CalcuvertorUI ui = new CalcuvertorUI(m);
		m.addMCUI(ui, "calcuvertor", "Calcuvertor", "Calcuvertor", false);
		// Every category whose unit type has this id is shown in turn, so the last match is the
		// one left on screen.
		for (Category c : m.cs()) if (c.unitType().id() == 0x740004) m.showCategory(c);
		List<JToggleButton> arrows = MCMainTest.find(ui, JToggleButton.class, new ArrayList<JToggleButton>());
		button(ui, db.units.get(0x750000 | 403)).doClick();
		// The arrows are taken in the order find returns them, and the second one is used as the
		// right side.
		arrows.get(1).doClick();
		button(ui, db.units.get(0x750000 | 402)).doClick();
		List<JTextField> fields = MCMainTest.find(ui, JTextField.class, new ArrayList<JTextField>());
		assertEquals(2, fields.size());
		fields.get(0).setText("212");
		// Setting the text alone updates the other field, with no Enter key or focus change.
		assertEquals("100", fields.get(1).getText());
		// The right arrow stays chosen, so the next unit replaces the right side and is filled in.
		button(ui, db.units.get(0x750000 | 401)).doClick();
		// The fields are searched again because replacing the right unit may build new editors.
		fields = MCMainTest.find(ui, JTextField.class, new ArrayList<JTextField>());
		assertEquals("373.15", fields.get(1).getText());
		fields.get(1).setText("233.15");
		// Typing on the right converts back into the left field, so conversion works in both
		// directions.
		assertEquals("-40", fields.get(0).getText());
	}
}
