/*
 * Checks UnitPickerDialog as a search over the built-in database, and the path from
 * SearchActionListener through the dialog to the Classic view. Text is set on the Swing event
 * thread with invokeAndWait, so the table has taken the change before the test reads it. In the
 * second test, actionPerformed runs on its own thread and is joined only after OK is clicked. That
 * leaves the test thread free to find the dialog, type into it and press OK. The chosen unit is
 * then looked for among the rows of the Classic view.
 */
package com.sylalin.multiconvert5.gui.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylalin.multiconvert5.MCConfig;
import com.sylalin.multiconvert5.MCDatabase;
import com.sylalin.multiconvert5.MCMainTest;
import com.sylalin.multiconvert5.UnitManager;
import com.sylalin.multiconvert5.UserPreferences;
import com.sylalin.multiconvert5.gui.MainUI;
import com.sylalin.multiconvert5.gui.SearchActionListener;
import com.sylalin.multiconvert5.gui.classic.ClassicUI;
import com.sylalin.multiconvert5.gui.common.ItemUI;

import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The search dialog as Search builds it: typing filters the user's units and unit types and
 * orders them by relevance. Needs a display (xvfb-run).
 */
public class UnitPickerDialogTest {
	@Test
	public void typingFiltersAndOrdersByRelevance() throws Exception {
		MCDatabase db = UnitManager.getDBBuiltIn(0x690002);
		UnitPickerDialog d = new UnitPickerDialog(null, "Search", db, false, true, true, false, false);
		JTable t = MCMainTest.find(d.getContentPane(), JTable.class, new ArrayList<JTable>()).get(0);
		// The row count before any filtering, used as the upper bound below.
		int all = t.getRowCount();
		final JTextField field = MCMainTest.find(d.getContentPane(), JTextField.class, new ArrayList<JTextField>()).get(0);
		// Typed on the event thread, where the table hears of the list changes.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() { field.setText("met"); } });
		// Filtering must keep more than one row but drop some.
		assertTrue(t.getRowCount() > 1 && t.getRowCount() < all);
		assertEquals("meters", t.getValueAt(0, 1));
		for (int r = 1; r < t.getRowCount(); r++) {
			// Column 3 must not decrease, so the best match comes first; column 1 must contain the
			// typed text, ignoring case.
			assertTrue(((Integer)t.getValueAt(r - 1, 3)) <= (Integer)t.getValueAt(r, 3));
			assertTrue(t.getValueAt(r, 1).toString().toLowerCase().contains("met"));
		}
		SwingUtilities.invokeAndWait(new Runnable() { public void run() { field.setText("speed"); } });
		assertEquals("Speed", t.getValueAt(0, 1));
		// The unit type named Speed comes first, with a relevance of 0.
		assertEquals(0, t.getValueAt(0, 3));
		d.dispose();
	}
	
	@Test
	public void chosenUnitShowsInItsCategory() throws Exception {
		MCDatabase db = UnitManager.getDBBuiltIn(0x690002);
		final MainUI m = new MainUI(db, db.instdefs.get(0x690000), new UserPreferences());
		ClassicUI classic = new ClassicUI(m);
		m.addMCUI(classic, "classic", "Classic", "Classic", false);
		// The listener is called with a null event, on a thread of its own.
		Thread search = new Thread() { public void run() { new SearchActionListener(m).actionPerformed(null); } };
		search.start();
		final UnitPickerDialog d = MCMainTest.showing(UnitPickerDialog.class);
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {
			MCMainTest.find(d.getContentPane(), JTextField.class, new ArrayList<JTextField>()).get(0).setText("feet");
		}});
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {
			// OK is found by its text from the message bundle, so the button is matched in
			// whatever language is loaded.
			for (JButton b : MCMainTest.find(d, JButton.class, new ArrayList<JButton>()))
				if (b.getText().equals(MCConfig.MESSAGES.getString("UnitPickerDialog.ok"))) b.doClick();
		}});
		// Waits at most 20 s; if the search thread has not ended by then, the test goes on to the
		// check below.
		search.join(20000);
		boolean shown = false;
		// Uses identity, not equals: some row must hold the very unit object stored under 106.
		for (ItemUI<?> row : MCMainTest.find(classic, ItemUI.class, new ArrayList<ItemUI>())) shown |= row.getItem() == db.units.get(0x750000 | 106);
		assertTrue(shown);
	}
}
