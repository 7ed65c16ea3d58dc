package com.sylalin.multiconvert5.gui.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylalin.multiconvert5.MCDatabase;
import com.sylalin.multiconvert5.UnitManager;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The search dialog as Search builds it: typing filters the user's units and unit types and
 * orders them by relevance. Needs a display (xvfb-run).
 */
public class UnitPickerDialogTest {
	private static Component find(Component c, Class<?> k) {
		if (k.isInstance(c)) return c;
		if (c instanceof Container) for (Component d : ((Container)c).getComponents()) {
			Component f = find(d, k);
			if (f != null) return f;
		}
		return null;
	}
	
	@Test
	public void typingFiltersAndOrdersByRelevance() throws Exception {
		MCDatabase db = UnitManager.getDBBuiltIn(0x690002);
		UnitPickerDialog d = new UnitPickerDialog(null, "Search", db, false, true, true, false, false);
		JTable t = (JTable)find(d.getContentPane(), JTable.class);
		int all = t.getRowCount();
		((JTextField)find(d.getContentPane(), JTextField.class)).setText("met");
		// The table hears of list changes on the event thread.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
		assertTrue(t.getRowCount() > 1 && t.getRowCount() < all);
		assertEquals("meters", t.getValueAt(0, 1));
		for (int r = 1; r < t.getRowCount(); r++) {
			assertTrue(((Integer)t.getValueAt(r - 1, 3)) <= (Integer)t.getValueAt(r, 3));
			assertTrue(t.getValueAt(r, 1).toString().toLowerCase().contains("met"));
		}
		((JTextField)find(d.getContentPane(), JTextField.class)).setText("speed");
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
		assertEquals("Speed", t.getValueAt(0, 1));
		assertEquals(0, t.getValueAt(0, 3));
		d.dispose();
	}
}
