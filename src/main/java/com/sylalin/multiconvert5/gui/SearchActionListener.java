/*
 * Action that asks the user to pick a unit, category or unit type from the database, then shows
 * the choice through MainUI. An item goes to showItem and a category to showCategory, while a unit
 * type shows the first category in the set whose unit type equals it. Any other kind of choice, a
 * unit type that matches no category, or a false result from MainUI ends in a message naming the
 * choice.
 */
package com.sylalin.multiconvert5.gui;

import com.sylalin.multiconvert5.Category;
import com.sylalin.multiconvert5.ID;
import com.sylalin.multiconvert5.Item;
import com.sylalin.multiconvert5.MCConfig;
import com.sylalin.multiconvert5.UnitType;
import com.sylalin.multiconvert5.gui.picker.UnitPickerDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class SearchActionListener implements ActionListener {
	private MainUI m;
	
	public SearchActionListener(MainUI m) {
		this.m = m;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		ID toSearch = new UnitPickerDialog(null, MCConfig.MESSAGES.getString("SearchActionListener.title"), m.db(), false, true, true, false, false).getResponse();
		// A null response does nothing.
		if (toSearch != null) {
			boolean success = false;
			if (toSearch instanceof Item) {
				success = m.showItem((Item)toSearch);
			} else if (toSearch instanceof Category) {
				success = m.showCategory((Category)toSearch);
			} else if (toSearch instanceof UnitType) {
				for (Category c : m.cs()) if (c.unitType().equals(toSearch)) {
					success = m.showCategory(c);
					break;
				}
			}
			if (!success) {
				// Each "$" in the message text is replaced by the choice's text.
				JOptionPane.showMessageDialog(null, MCConfig.MESSAGES.getString("SearchActionListener.failed").replace("$", toSearch.toString()));
			}
		}
	}
}
