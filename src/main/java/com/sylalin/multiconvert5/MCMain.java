/*
 * Parses command-line flags into a startup mode, then shows a loading screen while it loads
 * preferences, the unit database and the main window, updating the screen's status text before
 * each step. Remote and safe modes start from fresh preferences and skip the update check, while
 * the default mode loads stored preferences and first refreshes any unit file whose update
 * interval has passed. The mode also picks where the database comes from and which panels the
 * window gets. On Mac OS a listener class is created by reflection after the window is shown. An
 * IOException at any loading step shows an error dialog and ends the program.
 */
package com.sylalin.multiconvert5;

import com.sylalin.multiconvert5.gui.MainUI;
import com.sylalin.multiconvert5.gui.SearchActionListener;
import com.sylalin.multiconvert5.gui.UpdateActionListener;
import com.sylalin.multiconvert5.gui.about.AboutPanel;
import com.sylalin.multiconvert5.gui.about.LoadingPanel;
import com.sylalin.multiconvert5.gui.calc.CalculatorUI;
import com.sylalin.multiconvert5.gui.calcuvertor.CalcuvertorUI;
import com.sylalin.multiconvert5.gui.classic.ClassicUI;
import com.sylalin.multiconvert5.gui.customize.CustomizeUI;
import com.sylalin.multiconvert5.gui.settings.SettingsUI;
import com.sylalin.multiconvert5.gui.simple.SimpleUI;
import com.sylalin.multiconvert5.gui.tools.ToolsUI;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.GregorianCalendar;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class MCMain {
	/**
	 * Startup variants chosen from the command-line flags; DEFAULT applies when no mode flag is
	 * given.
	 */
	private static enum Mode { DEFAULT, REMOTE_SIMPLE, REMOTE_ADVANCED, SAFE_SIMPLE, SAFE_ADVANCED }
	
	public static void main(String[] args) throws IOException {
		Mode mode = Mode.DEFAULT;
		
		// Flags are handled in order, so a later mode flag overrides an earlier one, and "--exit"
		// returns before any window opens, even if an earlier "--reset" has already deleted files.
		// An unknown flag only prints a warning.
		for (String arg : args) {
			if (arg.equalsIgnoreCase("--exit")) return;
			else if (arg.equalsIgnoreCase("--reset")) {
				// Only the direct children of the preferences directory are deleted; File.delete
				// returns false rather than throwing when something cannot be removed.
				File prefDir = MCConfig.getPrefDir();
				for (File file : prefDir.listFiles()) {
					file.delete();
				}
				prefDir.delete();
			}
			else if (arg.equalsIgnoreCase("--remote")) mode = Mode.REMOTE_SIMPLE;
			else if (arg.equalsIgnoreCase("--remotesim")) mode = Mode.REMOTE_SIMPLE;
			else if (arg.equalsIgnoreCase("--remoteadv")) mode = Mode.REMOTE_ADVANCED;
			else if (arg.equalsIgnoreCase("--safemode")) mode = Mode.SAFE_SIMPLE;
			else if (arg.equalsIgnoreCase("--safesim")) mode = Mode.SAFE_SIMPLE;
			else if (arg.equalsIgnoreCase("--safeadv")) mode = Mode.SAFE_ADVANCED;
			else System.err.println("Warning: Invalid option " + arg);
		}
		
		// If the system look and feel cannot be set, the error is ignored and Swing keeps its
		// default look.
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {}
		
		// The loading screen stays up through every step below and is disposed at the end of main,
		// after the main frame is already visible.
		JFrame loadingFrame = LoadingPanel.showLoadingScreen();
		try {
			MCDatabase db;
			CategorySet cs;
			UserPreferences ps;
			
			JFrame frame;
			MainUI mainUI;
			
			LoadingPanel.setLoadingScreenStatus(loadingFrame, MCConfig.MESSAGES.getString("MCMain.main.load-prefs"));
			// The non-default modes use a new UserPreferences object instead of the stored one,
			// and they run no update check.
			switch (mode) {
			case REMOTE_SIMPLE:
			case REMOTE_ADVANCED:
			case SAFE_SIMPLE:
			case SAFE_ADVANCED:
				ps = new UserPreferences();
				break;
			default:
				ps = UserPreferences.getUserPreferences();
				
				GregorianCalendar now = new GregorianCalendar();
				for (UnitFile uf : UnitFile.values()) {
					// Only files with both a remote URL and a user file can be auto-updated; USER
					// has no remote URL and is skipped.
					if (uf.getRemoteFile() != null && uf.getUserFile() != null) {
						// An update interval of zero or less turns off automatic updates for that
						// file.
						if (ps.getUpdateTime(uf) <= 0) continue;
						// The elapsed time since the file's last update is measured in
						// milliseconds. For example, with an interval of 86,400,000 and a last
						// update 90,000,000 ms ago, the difference exceeds the interval and the
						// file is updated.
						if ((now.getTimeInMillis()-UnitManager.lastUpdated(uf).getTimeInMillis()) > ps.getUpdateTime(uf)) {
							LoadingPanel.setLoadingScreenStatus(loadingFrame, MCConfig.MESSAGES.getString("MCMain.main.update-"+uf.getInternalName()));
							UnitManager.update(uf);
						}
					}
				}
				break;
			}
			
			LoadingPanel.setLoadingScreenStatus(loadingFrame, MCConfig.MESSAGES.getString("MCMain.main.load-db"));
			// The mode decides where the database comes from: a remote fetch, the bundled copy, or
			// the local files. The simple and advanced variants differ only in the constant they
			// pass.
			switch (mode) {
			case REMOTE_SIMPLE: db = UnitManager.getDBRemote(0x690002); break;
			case REMOTE_ADVANCED: db = UnitManager.getDBRemote(0x690001); break;
			case SAFE_SIMPLE: db = UnitManager.getDBBuiltIn(0x690002); break;
			case SAFE_ADVANCED: db = UnitManager.getDBBuiltIn(0x690001); break;
			default: db = UnitManager.getDBLocal(); break;
			}
			cs = db.instdefs.get(0x690000);

			LoadingPanel.setLoadingScreenStatus(loadingFrame, MCConfig.MESSAGES.getString("MCMain.main.load-ui"));
			// Remote and safe modes build the same panel set and differ only in the window title.
			// Only the default mode adds Customize and the Update button, and it passes false
			// instead of true to SettingsUI.
			switch (mode) {
			case REMOTE_SIMPLE:
			case REMOTE_ADVANCED:
				frame = new JFrame(MCConfig.MESSAGES.getString("MCMain.main.title"));
				mainUI = new MainUI(db, cs, ps);
				mainUI.addMCUI(new ClassicUI(mainUI), "classic", MCConfig.MESSAGES.getString("MCMain.main.ui.classic"), "Classic", false);
				mainUI.addMCUI(new SimpleUI(mainUI), "simple", MCConfig.MESSAGES.getString("MCMain.main.ui.simple"), "Simple", false);
				mainUI.addMCUI(new CalculatorUI(mainUI), "calc", MCConfig.MESSAGES.getString("MCMain.main.ui.calc"), "Calculator", false);
				mainUI.addMCUI(new CalcuvertorUI(mainUI), "calcuvertor", MCConfig.MESSAGES.getString("MCMain.main.ui.calcuvertor"), "Calcuvertor", false);
				mainUI.addActionButton(new SearchActionListener(mainUI), MCConfig.MESSAGES.getString("MCMain.main.ui.search"), "Search", false);
				mainUI.addMCUI(new ToolsUI(mainUI), "tools", MCConfig.MESSAGES.getString("MCMain.main.ui.tools"), "Tools", false);
				mainUI.addMCUI(new SettingsUI(mainUI, true), "settings", MCConfig.MESSAGES.getString("MCMain.main.ui.settings"), "Settings", true);
				mainUI.addMCUI(new AboutPanel(db), "about", MCConfig.MESSAGES.getString("MCMain.main.ui.about"), "About", true);
				break;
			case SAFE_SIMPLE:
			case SAFE_ADVANCED:
				frame = new JFrame(MCConfig.MESSAGES.getString("MCMain.main.title-safe"));
				mainUI = new MainUI(db, cs, ps);
				mainUI.addMCUI(new ClassicUI(mainUI), "classic", MCConfig.MESSAGES.getString("MCMain.main.ui.classic"), "Classic", false);
				mainUI.addMCUI(new SimpleUI(mainUI), "simple", MCConfig.MESSAGES.getString("MCMain.main.ui.simple"), "Simple", false);
				mainUI.addMCUI(new CalculatorUI(mainUI), "calc", MCConfig.MESSAGES.getString("MCMain.main.ui.calc"), "Calculator", false);
				mainUI.addMCUI(new CalcuvertorUI(mainUI), "calcuvertor", MCConfig.MESSAGES.getString("MCMain.main.ui.calcuvertor"), "Calcuvertor", false);
				mainUI.addActionButton(new SearchActionListener(mainUI), MCConfig.MESSAGES.getString("MCMain.main.ui.search"), "Search", false);
				mainUI.addMCUI(new ToolsUI(mainUI), "tools", MCConfig.MESSAGES.getString("MCMain.main.ui.tools"), "Tools", false);
				mainUI.addMCUI(new SettingsUI(mainUI, true), "settings", MCConfig.MESSAGES.getString("MCMain.main.ui.settings"), "Settings", true);
				mainUI.addMCUI(new AboutPanel(db), "about", MCConfig.MESSAGES.getString("MCMain.main.ui.about"), "About", true);
				break;
			default:
				frame = new JFrame(MCConfig.MESSAGES.getString("MCMain.main.title"));
				mainUI = new MainUI(db, cs, ps);
				mainUI.addMCUI(new ClassicUI(mainUI), "classic", MCConfig.MESSAGES.getString("MCMain.main.ui.classic"), "Classic", false);
				mainUI.addMCUI(new SimpleUI(mainUI), "simple", MCConfig.MESSAGES.getString("MCMain.main.ui.simple"), "Simple", false);
				mainUI.addMCUI(new CalculatorUI(mainUI), "calc", MCConfig.MESSAGES.getString("MCMain.main.ui.calc"), "Calculator", false);
				mainUI.addMCUI(new CalcuvertorUI(mainUI), "calcuvertor", MCConfig.MESSAGES.getString("MCMain.main.ui.calcuvertor"), "Calcuvertor", false);
				mainUI.addActionButton(new SearchActionListener(mainUI), MCConfig.MESSAGES.getString("MCMain.main.ui.search"), "Search", false);
				mainUI.addMCUI(new ToolsUI(mainUI), "tools", MCConfig.MESSAGES.getString("MCMain.main.ui.tools"), "Tools", false);
				mainUI.addMCUI(new CustomizeUI(mainUI), "customize", MCConfig.MESSAGES.getString("MCMain.main.ui.customize"), "Customize", true);
				mainUI.addMCUI(new SettingsUI(mainUI, false), "settings", MCConfig.MESSAGES.getString("MCMain.main.ui.settings"), "Settings", true);
				mainUI.addMCUI(new AboutPanel(db), "about", MCConfig.MESSAGES.getString("MCMain.main.ui.about"), "About", true);
				mainUI.addActionButton(new UpdateActionListener(mainUI), MCConfig.MESSAGES.getString("MCMain.main.ui.update"), "Update", true);
				break;
			}
			
			// Closing the main window ends the JVM.
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setContentPane(mainUI);
			frame.setSize(800, 500);
			frame.setLocationRelativeTo(null);
			frame.setVisible(true);
			
			// configure Mac application event handlers
			try {
				// The Mac listener is loaded by name, so the class is only needed on Mac OS. Any
				// failure to find or construct it is ignored. The new instance is discarded, so
				// its constructor, which takes the database and the main UI, has to do its own
				// registration.
				String os = System.getProperty("os.name").toUpperCase();
				if (os.contains("MAC OS")) {
					@SuppressWarnings("rawtypes")
					Class c = Class.forName("com.sylalin.multiconvert5.mac.MCAppListener");
					@SuppressWarnings({"unchecked", "rawtypes"})
					Constructor x = c.getConstructor(MCDatabase.class, MainUI.class);
					x.newInstance(db, mainUI);
				}
			} catch (Exception e) {}
		} catch (IOException ioe) {
			// Any IOException during loading prints the stack trace, shows a message, and exits
			// with status 0.
			ioe.printStackTrace();
			JOptionPane.showMessageDialog(null, MCConfig.MESSAGES.getString("MCMain.main.load-failed"));
			System.exit(0);
		}
		// Reached only when loading succeeds; the failure path exits before this line.
		loadingFrame.dispose();
	}
}
