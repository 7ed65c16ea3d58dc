/*
 * Applet that shows a loading panel and then builds the main view from the database that
 * UnitManager.getDBRemote returns. Status text comes from MCConfig.MESSAGES at each stage, and
 * preferences load before the database. The category set stored under a fixed instdefs ID goes to
 * MainUI together with the database and preferences. If loading throws IOException, a large
 * centered failure label replaces the content pane instead.
 */
package com.sylalin.multiconvert5;

import com.sylalin.multiconvert5.gui.MainUI;
import com.sylalin.multiconvert5.gui.SearchActionListener;
import com.sylalin.multiconvert5.gui.about.AboutPanel;
import com.sylalin.multiconvert5.gui.about.LoadingPanel;
import com.sylalin.multiconvert5.gui.calc.CalculatorUI;
import com.sylalin.multiconvert5.gui.calcuvertor.CalcuvertorUI;
import com.sylalin.multiconvert5.gui.classic.ClassicUI;
import com.sylalin.multiconvert5.gui.settings.SettingsUI;
import com.sylalin.multiconvert5.gui.simple.SimpleUI;
import com.sylalin.multiconvert5.gui.tools.ToolsUI;

import java.io.IOException;

import javax.swing.JApplet;
import javax.swing.JLabel;

public class MCApplet extends JApplet {
	private static final long serialVersionUID = 1L;
	
	public MCApplet() {
		super();
		LoadingPanel lp = new LoadingPanel();
		this.setContentPane(lp);
		this.setVisible(true);
		try {
			lp.setStatus(MCConfig.MESSAGES.getString("MCMain.main.load-prefs"));
			UserPreferences ps = new UserPreferences();
			lp.setStatus(MCConfig.MESSAGES.getString("MCMain.main.load-db"));
			MCDatabase db = UnitManager.getDBRemote(0x690001);
			CategorySet cs = db.instdefs.get(0x690000);
			lp.setStatus(MCConfig.MESSAGES.getString("MCMain.main.load-ui"));
			MainUI m = new MainUI(db, cs, ps);
			// Each view gets a key, a localized label and an English name; the last argument is
			// true only for Settings and About.
			m.addMCUI(new ClassicUI(m), "classic", MCConfig.MESSAGES.getString("MCMain.main.ui.classic"), "Classic", false);
			m.addMCUI(new SimpleUI(m), "simple", MCConfig.MESSAGES.getString("MCMain.main.ui.simple"), "Simple", false);
			m.addMCUI(new CalculatorUI(m), "calc", MCConfig.MESSAGES.getString("MCMain.main.ui.calc"), "Calculator", false);
			m.addMCUI(new CalcuvertorUI(m), "calcuvertor", MCConfig.MESSAGES.getString("MCMain.main.ui.calcuvertor"), "Calcuvertor", false);
			m.addActionButton(new SearchActionListener(m), MCConfig.MESSAGES.getString("MCMain.main.ui.search"), "Search", false);
			m.addMCUI(new ToolsUI(m), "tools", MCConfig.MESSAGES.getString("MCMain.main.ui.tools"), "Tools", false);
			// Search sits between Calcuvertor and Tools as an action button; About reads from the
			// database rather than from MainUI.
			m.addMCUI(new SettingsUI(m, true), "settings", MCConfig.MESSAGES.getString("MCMain.main.ui.settings"), "Settings", true);
			m.addMCUI(new AboutPanel(db), "about", MCConfig.MESSAGES.getString("MCMain.main.ui.about"), "About", true);
			this.setContentPane(m);
			this.setVisible(true);
		} catch (IOException ioe) {
			// Only IOException is caught; any other exception propagates out of the constructor.
			JLabel l = new JLabel(MCConfig.MESSAGES.getString("MCMain.main.load-failed"));
			l.setFont(l.getFont().deriveFont(24f));
			l.setHorizontalAlignment(JLabel.CENTER);
			l.setVerticalAlignment(JLabel.CENTER);
			l.setAlignmentX(0.5f);
			l.setAlignmentY(0.5f);
			this.setContentPane(l);
			this.setVisible(true);
		}
	}
}
