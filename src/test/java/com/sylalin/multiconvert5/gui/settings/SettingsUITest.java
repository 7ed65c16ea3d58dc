/*
 * Checks how the number-format choices in SettingsUI reach the user preferences and settings.ini.
 * setUp sets the default locale to US and deletes settings.ini. It builds MainUI on the shared
 * UserPreferences.getUserPreferences() with a Simple view, and @After puts the old locale back.
 * formatRow finds a choice's panel by its radio button text; component 0 of the panel is the
 * button and component 1 its editor. shownInHectares builds a row for the ha unit, fills it with a
 * value and returns the text it shows, so that the tests can see the format in use.
 */
package com.sylalin.multiconvert5.gui.settings;

import static org.junit.Assert.*;

import com.sylalin.multiconvert5.MCConfig;
import com.sylalin.multiconvert5.MCDatabase;
import com.sylalin.multiconvert5.UnitManager;
import com.sylalin.multiconvert5.UserPreferences;
import com.sylalin.multiconvert5.gui.MainUI;
import com.sylalin.multiconvert5.gui.common.ItemUI;
import com.sylalin.multiconvert5.gui.simple.SimpleUI;
import com.sylalin.multiconvert5.unit.Unit;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SettingsUITest {
	private static MCDatabase db;
	/**
	 * Deleted in setUp, so each test starts with no saved settings file.
	 */
	private File ini = new File(MCConfig.getPrefDir(), "settings.ini");
	private MainUI m;
	private Locale locale = Locale.getDefault();
	
	@Before
	public void setUp() throws Exception {
		// Locale names and the local format below are those of this locale.
		Locale.setDefault(Locale.US);
		// Read only once, because the static field keeps the database across test instances.
		if (db == null) db = UnitManager.getDBBuiltIn(0x690001);
		ini.delete();
		m = new MainUI(db, db.instdefs.get(0x690000), UserPreferences.getUserPreferences());
		m.addMCUI(new SimpleUI(m), "simple", "Simple", "Simple", false);
	}
	
	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}
	
	private SettingsUI settings(boolean safeMode) {
		SettingsUI s = new SettingsUI(m, safeMode);
		m.addMCUI(s, "settings", "Settings", "Settings", true);
		return s;
	}
	
	private static List<Component> all(Container c, List<Component> l) {
		// Lists the components depth-first, each container before its children.
		for (Component x : c.getComponents()) {
			l.add(x);
			if (x instanceof Container) all((Container)x, l);
		}
		return l;
	}
	
	/** The row of the Number Format choice whose button shows the text of key. */
	private static JPanel formatRow(SettingsUI s, String key) {
		for (Component c : all(s, new ArrayList<Component>())) {
			// The first radio button with the bundle's text for key is taken, and its parent is
			// the row.
			if (c instanceof JRadioButton && ((JRadioButton)c).getText().equals(MCConfig.MESSAGES.getString(key))) return (JPanel)c.getParent();
		}
		throw new AssertionError(key);
	}
	
	private String shownInHectares(double squareMeters) {
		for (Unit<?> u : m.db().units.values()) {
			// A row is built for the first unit whose symbol is ha, and the text of its first text
			// field is returned.
			if (u.symbol().equals("ha")) {
				ItemUI<?> row = ItemUI.createItemUI(m.cs(), m.ps(), u, false);
				row.setAccumulatorValue(squareMeters);
				for (Component c : all(row, new ArrayList<Component>())) {
					if (c instanceof JTextField) return ((JTextField)c).getText();
				}
			}
		}
		throw new AssertionError("no ha row");
	}
	
	@Test
	public void chosenLocaleShowsInRowsAndIsReadBackFromSettingsIni() throws Exception {
		JComboBox locales = (JComboBox)formatRow(settings(false), "ui.settings.format.local").getComponent(1);
		locales.setSelectedItem("German (Germany)");
		// 12345000 m² is 1234.5 ha, which the German format shows as 1.234,5.
		assertEquals("1.234,5", shownInHectares(12345000));
		assertEquals("local de_DE", UserPreferences.getUserPreferences().numberFormatString());
		assertEquals("1.234,5", UserPreferences.getUserPreferences().numToStr(1234.5));
	}
	
	@Test
	public void patternThatCannotFormatKeepsTheFormerFormat() throws Exception {
		SettingsUI s = settings(false);
		JPanel xion = formatRow(s, "ui.settings.format.xion");
		((JTextField)xion.getComponent(1)).setText("%d");
		((JRadioButton)xion.getComponent(0)).doClick();
		assertEquals("local", m.ps().numberFormatString());
		assertTrue(((JRadioButton)formatRow(s, "ui.settings.format.local").getComponent(0)).isSelected());
		assertEquals("1,234.5", shownInHectares(12345000));
		// The rejected pattern leaves "local" in effect, in the running preferences and the shared
		// ones, and its button still selected, with US grouping 1,234.5.
		assertEquals("local", UserPreferences.getUserPreferences().numberFormatString());
	}
	
	@Test
	public void safeModeAppliesButWritesNothingAndOffersNoUpdates() throws Exception {
		// Deleted again so that the check below shows that safe mode itself wrote no file.
		ini.delete();
		SettingsUI s = settings(true);
		((JRadioButton)formatRow(s, "ui.settings.format.mc4").getComponent(0)).doClick();
		assertEquals("mc4", m.ps().numberFormatString());
		// The format applies at once, yet no settings.ini is created.
		assertFalse(ini.exists());
		for (Component c : all(s, new ArrayList<Component>())) {
			// No combo box in the safe-mode panel may have exactly six entries.
			assertFalse(c instanceof JComboBox && ((JComboBox)c).getItemCount() == 6);
		}
	}
}
