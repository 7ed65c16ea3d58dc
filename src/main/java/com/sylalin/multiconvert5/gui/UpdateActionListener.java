/*
 * Action that updates the unit files, reloads the local database into MainUI and reports the
 * outcome of each step. The work runs on new threads: one shows the progress dialog, a second
 * updates and reloads while setting the dialog's status text, and a third shows the final message.
 * The database swap is handed to the event thread and waited for, so the report is built only
 * after it finishes.
 */
package com.sylalin.multiconvert5.gui;

import com.sylalin.multiconvert5.CategorySet;
import com.sylalin.multiconvert5.MCConfig;
import com.sylalin.multiconvert5.MCDatabase;
import com.sylalin.multiconvert5.UnitFile;
import com.sylalin.multiconvert5.UnitManager;
import com.sylalin.multiconvert5.gui.about.UpdatePanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class UpdateActionListener implements ActionListener {
	private MainUI m;
	
	public UpdateActionListener(MainUI m) {
		this.m = m;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		new Thread() { public void run() {
			final JFrame f = UpdatePanel.showUpdateDialog();
			new Thread() { public void run() {
				// Insertion order keeps the report in the order of UnitFile.values().
				final Map<UnitFile,Boolean> results = new LinkedHashMap<UnitFile,Boolean>();
				for (UnitFile uf : UnitFile.values()) {
					// Files that lack either a remote or a user copy are skipped and left out of
					// the report.
					if (uf.getRemoteFile() == null) continue;
					if (uf.getUserFile() == null) continue;
					UpdatePanel.setUpdateDialogStatus(f, MCConfig.MESSAGES.getString("UpdateActionListener." + uf.getInternalName()));
					// An IOException marks that file as failed, and the loop goes on to the next
					// one.
					try { UnitManager.update(uf); results.put(uf, true); } catch (IOException e) { results.put(uf, false); }
				}
				boolean loaded = false;
				try {
					UpdatePanel.setUpdateDialogStatus(f, MCConfig.MESSAGES.getString("UpdateActionListener.load-db"));
					final MCDatabase d = UnitManager.getDBLocal();
					final CategorySet c = d.instdefs.get(0x690000);
					UpdatePanel.setUpdateDialogStatus(f, MCConfig.MESSAGES.getString("UpdateActionListener.load-ui"));
					// The views are rebuilt on the event thread, which paints them.
					SwingUtilities.invokeAndWait(new Runnable() { public void run() {
						m.setDatabase(d, c);
					}});
					// This is reached only after setDatabase has returned; any exception from
					// loading or from the event thread leaves loaded false.
					loaded = true;
				} catch (Exception e) {}
				f.dispose();
				final StringBuffer s = new StringBuffer();
				s.append("<html>");
				// A database that does not load keeps the old one in the window, and says so.
				if (!loaded) s.append(MCConfig.MESSAGES.getString("UpdateActionListener.load-failed") + "<br>");
				boolean first = true;
				for (Map.Entry<UnitFile,Boolean> e : results.entrySet()) {
					// Results are joined by <br> with none before the first, and the whole text is
					// wrapped in html tags so that the dialog renders the breaks.
					if (first) first = false;
					else s.append("<br>");
					if (e.getValue()) {
						// Message keys are built from each file's internal name plus ".succeeded"
						// or ".failed".
						s.append(MCConfig.MESSAGES.getString("UpdateActionListener." + e.getKey().getInternalName() + ".succeeded"));
					} else {
						s.append(MCConfig.MESSAGES.getString("UpdateActionListener." + e.getKey().getInternalName() + ".failed"));
					}
				}
				s.append("</html>");
				new Thread() { public void run() {
					JOptionPane.showMessageDialog(null, s.toString());
				}}.start();
			}}.start();
		}}.start();
	}
}
