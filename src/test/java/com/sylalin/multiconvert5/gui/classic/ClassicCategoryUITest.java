/*
 * Checks that typing into one editor row updates the others, in ClassicCategoryUI panels and in
 * the two-editor SimpleUI. The database and the mc4 number format are set up once for the class
 * and shared as statics by both tests. rows() builds a fresh ClassicCategoryUI for one unit type
 * and returns its ItemUI rows. row() then picks a row by unit number, and the tests set text
 * fields directly and read the converted text of other rows.
 */
package com.sylalin.multiconvert5.gui.classic;

import static org.junit.Assert.assertEquals;

import com.sylalin.multiconvert5.Category;
import com.sylalin.multiconvert5.MCDatabase;
import com.sylalin.multiconvert5.MCMainTest;
import com.sylalin.multiconvert5.UnitManager;
import com.sylalin.multiconvert5.UserPreferences;
import com.sylalin.multiconvert5.gui.MainUI;
import com.sylalin.multiconvert5.gui.common.ItemUI;
import com.sylalin.multiconvert5.gui.simple.SimpleUI;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Typing into one row of a category converts into every other row, as the Classic and Simple
 * views link their editors.
 */
public class ClassicCategoryUITest {
	private static MCDatabase db;
	private static UserPreferences ps = new UserPreferences();
	
	@BeforeClass
	public static void readDatabase() throws Exception {
		db = UnitManager.getDBBuiltIn(0x690001);
		ps.setNumberFormat("mc4");
	}
	
	/**
	 * Returns every JTextField under c, in the order find collects them.
	 */
	private static List<JTextField> fields(Component c) {
		return MCMainTest.find(c, JTextField.class, new ArrayList<JTextField>());
	}
	
	/** The editors of the category of type tN, in order. */
	private static List<ItemUI<?>> rows(int type) {
		Category cat = null;
		// The last category with the matching type id wins; if there is none, cat stays null and
		// is passed on as it is.
		for (Category c : db.instdefs.get(0x690000)) if (c.unitType().id() == (0x740000 | type)) cat = c;
		List<ItemUI<?>> rows = new ArrayList<ItemUI<?>>();
		// Each call builds a new panel, so rows from separate calls are not linked to each other;
		// the raw ItemUI results are copied into a wildcard-typed list.
		for (ItemUI<?> r : MCMainTest.find(new ClassicCategoryUI(db.instdefs.get(0x690000), ps, cat), ItemUI.class, new ArrayList<ItemUI>())) rows.add(r);
		return rows;
	}
	
	private static ItemUI<?> row(List<ItemUI<?>> rows, int unit) {
		// Rows are matched by equals on their item; a missing unit fails with its number in the
		// message.
		for (ItemUI<?> r : rows) if (r.getItem().equals(db.units.get(0x750000 | unit))) return r;
		throw new AssertionError("no row u" + unit);
	}
	
	@Test
	public void numbersAndHierarchiesConvert() {
		List<ItemUI<?>> length = rows(1);
		fields(row(length, 101)).get(0).setText("1.905");
		// The text set in one row appears converted in another with no commit step.
		assertEquals("6.25", fields(row(length, 106)).get(0).getText());
		List<JTextField> feetInches = fields(row(length, 113));
		// The fields are nested from the last outwards, so inches come first here.
		assertEquals("6", feetInches.get(1).getText());
		assertEquals("3", feetInches.get(0).getText());
		feetInches.get(0).setText("0");
		// With the second field still at 6, setting the first to 0 gives 1.8288 in row 101, so
		// both nested fields are combined before converting.
		assertEquals("1.8288", fields(row(length, 101)).get(0).getText());
	}
	
	@Test
	public void simpleViewLinksItsTwoEditors() {
		MainUI m = new MainUI(db, db.instdefs.get(0x690000), ps);
		SimpleUI s = new SimpleUI(m);
		m.addMCUI(s, "simple", "Simple", "Simple", false);
		for (Category c : m.cs()) if (c.unitType().id() == 0x740004) m.showCategory(c);
		List<JList> lists = MCMainTest.find(s, JList.class, new ArrayList<JList>());
		lists.get(0).setSelectedValue(db.units.get(0x750000 | 403), false);
		lists.get(1).setSelectedValue(db.units.get(0x750000 | 402), false);
		// Once a unit is chosen in each list, the view holds exactly two editors.
		assertEquals(2, fields(s).size());
		fields(s).get(0).setText("212");
		assertEquals("100", fields(s).get(1).getText());
		fields(s).get(1).setText("-40");
		// -40 typed on the right shows as -40 on the left, so the right editor converts back into
		// the left one too.
		assertEquals("-40", fields(s).get(0).getText());
	}
}
