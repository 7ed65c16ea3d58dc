/*
 * Checks CustomizeUI edits, and after each edit checks that the set UnitManager saves locally
 * reads back equal to what MainUI shows. setUp reads the built-in database fresh for each test and
 * registers its set as the user category set before building MainUI and CustomizeUI, so every test
 * starts from unedited contents. The edits pass through CustomizeUI methods: removeCategory,
 * removeItem and moveItem take no category or item, and act on the category given to setCategory
 * and the item given to showItem.
 */
package com.sylalin.multiconvert5.gui.customize;

import static org.junit.Assert.*;

import com.sylalin.multiconvert5.Category;
import com.sylalin.multiconvert5.Item;
import com.sylalin.multiconvert5.Label;
import com.sylalin.multiconvert5.MCDatabase;
import com.sylalin.multiconvert5.Separator;
import com.sylalin.multiconvert5.UnitManager;
import com.sylalin.multiconvert5.UserPreferences;
import com.sylalin.multiconvert5.gui.MainUI;
import com.sylalin.multiconvert5.unit.QuotientUnit;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class CustomizeUITest {
	private MCDatabase db;
	private MainUI m;
	private CustomizeUI ui;
	
	@Before
	public void setUp() throws Exception {
		db = UnitManager.getDBBuiltIn(0x690002);
		// The user set is registered before MainUI is built, and saved() reads it back with
		// getDBLocal.
		UnitManager.setUserCategorySet(db.instdefs.get(0x690000));
		m = new MainUI(db, db.instdefs.get(0x690000), new UserPreferences());
		ui = new CustomizeUI(m);
		m.addMCUI(ui, "customize", "Customize", "Customize", true);
	}
	
	private Category category(String name) {
		for (Category c : m.cs()) if (c.toString().equals(name)) return c;
		// Returns null when no shown category has this name.
		return null;
	}
	
	/** The saved set read back equals the shown one; as lists, since a set compares categories by type only. */
	private List<Category> saved() throws Exception {
		List<Category> s = new ArrayList<Category>(UnitManager.getDBLocal().instdefs.get(0x690000));
		// Comparing as lists checks order as well as content, element by element.
		assertEquals(new ArrayList<Category>(m.cs()), s);
		return s;
	}
	
	@Test
	public void addAndRemoveCategory() throws Exception {
		ui.addCategory(db.unittypes.get(0x740003), 3);
		Category time = category("Time");
		assertFalse(time.isEmpty());
		// The added Time category must equal the one of the same name in the other built-in set,
		// and must not be empty.
		for (Category c : db.instdefs.get(0x690001)) if (c.toString().equals("Time")) assertEquals(c, time);
		saved();
		Category length = category("Length");
		int n = length.size();
		ui.setCategory(length);
		ui.addItem(length, new Label("Hi"));
		// The label added just before is part of the removed category; only Time is expected to
		// stay.
		ui.removeCategory();
		assertNull(category("Length"));
		assertNotNull(category("Time"));
		saved();
		// Added again, it has the simple set's units, not the edited ones.
		ui.addCategory(length.unitType(), 2);
		// Added again, Length has its original n items, so the label added earlier is not kept.
		assertEquals(n, category("Length").size());
		saved();
	}
	
	@Test
	public void addUnitByCode() throws Exception {
		Category speed = category("Speed");
		ui.setCategory(speed);
		int n = speed.size();
		// The code is parsed into a QuotientUnit and appended at the end, at index n.
		assertTrue(ui.addUnit("u102/u301"));
		assertTrue(speed.get(n) instanceof QuotientUnit);
		List<Category> before = saved();
		// An incomplete code returns false and changes neither the category nor the saved set.
		assertFalse(ui.addUnit("u102/"));
		assertEquals(n + 1, speed.size());
		assertEquals(before, saved());
	}
	
	@Test
	public void itemEdits() throws Exception {
		Category length = category("Length");
		Item first = length.get(0);
		ui.setCategory(length);
		ui.showItem(first);
		// With the first item shown, the separator is inserted after it at 1, and the label after
		// that at 2, so each add goes after the last one.
		ui.addItem(length, new Separator());
		ui.addItem(length, new Label("Hi"));
		assertEquals(new Separator(), length.get(1));
		assertEquals(new Label("Hi"), length.get(2));
		saved();
		// moveItem(-1) moves the label, the last item added, up one place, past the separator.
		ui.moveItem(-1);
		assertEquals(new Label("Hi"), length.get(1));
		saved();
		ui.moveItem(1);
		assertEquals(new Label("Hi"), length.get(2));
		saved();
		// removeItem removes the label, leaving the separator at 1 and the first item unchanged at
		// 0.
		ui.removeItem();
		assertEquals(new Separator(), length.get(1));
		assertEquals(first, length.get(0));
		saved();
	}
}
