/*
 * Builds the settings page as a vertically scrolling stack of sections: Updates (left out in safe
 * mode), Number Format and Appearance. Each control's listener writes its value straight into
 * m.ps() and then calls save(). The Number Format rows share one ButtonGroup. setNumberFormat()
 * reads whichever button is selected, builds a format from that row's fields, and on a
 * RuntimeException reselects inEffect so that the buttons keep matching the format in use. The
 * date labels kept in dates are the only state that reloadAll() refreshes.
 */
package com.sylalin.multiconvert5.gui.settings;

import com.sylalin.multiconvert5.FractionalNumberFormat;
import com.sylalin.multiconvert5.MCConfig;
import com.sylalin.multiconvert5.Pre5NumberFormat;
import com.sylalin.multiconvert5.UnitFile;
import com.sylalin.multiconvert5.UnitManager;
import com.sylalin.multiconvert5.UserPreferences;
import com.sylalin.multiconvert5.XIONCompatibleNumberFormat;
import com.sylalin.multiconvert5.gui.MainUI;
import com.sylalin.multiconvert5.gui.MCUIMetrics;
import com.sylalin.multiconvert5.gui.UpdateActionListener;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.text.ChoiceFormat;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Updates (per data file), Number Format and Appearance. Every change goes into the main UI's
 * preferences at once; unless safeMode is set it is also written to settings.ini. In safe mode
 * the preferences did not come from settings.ini, so nothing is saved and Updates are left out.
 */
public class SettingsUI extends JPanel {
	private static final long serialVersionUID = 1L;
	
	// The update times that MCMain compares with the time since the last update. Never is 0,
	// which MCMain skips; At Startup is the smallest positive time, which has always passed.
	private static final String[] UPDATE_NAMES = { "never", "startup", "daily", "weekly", "monthly", "yearly" };
	/**
	 * Index i of UPDATE_NAMES and index i of UPDATE_TIMES describe the same choice, and the combo
	 * box index picks both, so the two arrays must keep the same length and order.
	 */
	private static final long[] UPDATE_TIMES = { 0L, 1L, 86400000L, 604800000L, 2592000000L, 31536000000L };
	
	/**
	 * Its ps() holds every preference this page edits, and its reloadAll() redraws the program
	 * after a format or icon change.
	 */
	private MainUI m;
	private boolean safeMode;
	/**
	 * Sorted by display name and offset by one against localBox, whose index 0 is the
	 * current-locale entry: box index k + 1 holds locales[k].
	 */
	private Locale[] locales;
	private ButtonGroup formatGroup = new ButtonGroup();
	/** The button of the format in effect, selected again when a choice is refused. */
	private ButtonModel inEffect;
	/**
	 * Filled only outside safe mode, and only for files that get an update row, so in safe mode
	 * reloadAll() has nothing to update.
	 */
	private Map<UnitFile,JLabel> dates = new HashMap<UnitFile,JLabel>();
	private JRadioButton localButton = new JRadioButton(MCConfig.MESSAGES.getString("ui.settings.format.local"));
	private JRadioButton mc4Button = new JRadioButton(MCConfig.MESSAGES.getString("ui.settings.format.mc4"));
	private JRadioButton fractButton = new JRadioButton(MCConfig.MESSAGES.getString("ui.settings.format.fract"));
	private JRadioButton xionButton = new JRadioButton(MCConfig.MESSAGES.getString("ui.settings.format.xion"));
	private JRadioButton decimalButton = new JRadioButton(MCConfig.MESSAGES.getString("ui.settings.format.java.decimal"));
	private JRadioButton choiceButton = new JRadioButton(MCConfig.MESSAGES.getString("ui.settings.format.java.choice"));
	private JComboBox localBox = new JComboBox();
	private JTextField oddField = new JTextField(3);
	private JTextField evenField = new JTextField(3);
	/**
	 * Starts with "%.4g" and is replaced by the pattern in effect only when the XION format is the
	 * current one.
	 */
	private JTextField xionField = new JTextField("%.4g", 12);
	/**
	 * Starts with the pattern of the default locale's number format; the constructor replaces it
	 * when a DecimalFormat is in effect.
	 */
	private JTextField decimalField = new JTextField(((DecimalFormat)NumberFormat.getInstance()).toPattern(), 12);
	private JTextField choiceField = new JTextField(20);
	
	public SettingsUI(MainUI m, boolean safeMode) {
		this.m = m;
		this.safeMode = safeMode;
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.PAGE_AXIS));
		
		if (!safeMode) {
			JPanel files = new JPanel(new GridLayout(0, 3, MCUIMetrics.OUTER_SPACING, MCUIMetrics.OUTER_SPACING));
			files.add(new JLabel());
			files.add(new JLabel(MCConfig.MESSAGES.getString("ui.settings.updates.last")));
			files.add(new JLabel(MCConfig.MESSAGES.getString("ui.settings.updates.auto")));
			for (final UnitFile uf : UnitFile.values()) {
				// A file missing its remote or its user copy cannot be updated, so it gets no row,
				// no date label and no time box.
				if (uf.getRemoteFile() == null || uf.getUserFile() == null) continue;
				files.add(new JLabel(MCConfig.MESSAGES.getString("ui.settings.updates." + uf.getInternalName())));
				dates.put(uf, new JLabel());
				files.add(dates.get(uf));
				final JComboBox box = new JComboBox();
				for (String n : UPDATE_NAMES) box.addItem(MCConfig.MESSAGES.getString("ui.settings.updates.auto." + n));
				// A time between two choices shows as the longer one.
				int i = 0;
				while (i < UPDATE_TIMES.length - 1 && UPDATE_TIMES[i] < m.ps().getUpdateTime(uf)) i++;
				box.setSelectedIndex(i);
				box.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						// Picking an entry stores that entry's exact time, so a stored value that
						// fell between two choices is replaced.
						m.ps().setUpdateTime(uf, UPDATE_TIMES[box.getSelectedIndex()]);
						save();
					}
				});
				files.add(box);
			}
			JButton updateNow = new JButton(MCConfig.MESSAGES.getString("ui.settings.updates.update-now"));
			updateNow.addActionListener(new UpdateActionListener(m));
			JPanel updates = new JPanel(new BorderLayout(MCUIMetrics.OUTER_SPACING, MCUIMetrics.OUTER_SPACING));
			updates.setBorder(BorderFactory.createTitledBorder(MCConfig.MESSAGES.getString("ui.settings.updates")));
			updates.add(files, BorderLayout.CENTER);
			JPanel updateNowRow = new JPanel(new FlowLayout(FlowLayout.TRAILING));
			updateNowRow.add(updateNow);
			updates.add(updateNowRow, BorderLayout.PAGE_END);
			p.add(updates);
			// Runs only after every row has put its label into dates, so every date label is
			// filled before the page is shown.
			reloadAll();
		}
		
		// Locales sorted by the name shown; index 0 of the box is the current locale.
		TreeMap<String,Locale> lm = new TreeMap<String,Locale>();
		for (Locale l : NumberFormat.getAvailableLocales()) {
			// Locales with an empty display name are skipped because the box shows names only. Two
			// locales with the same display name share one TreeMap key, so the one put last is the
			// one kept.
			if (l.getDisplayName().length() > 0) lm.put(l.getDisplayName(), l);
		}
		// values() is in key order, the same order in which keySet() adds the names to localBox,
		// which keeps each name aligned with its locale.
		this.locales = lm.values().toArray(new Locale[0]);
		localBox.addItem(MCConfig.MESSAGES.getString("ui.settings.format.local.current"));
		for (String n : lm.keySet()) localBox.addItem(n);
		// The default denominators fill the fraction fields when a format other than the
		// fractional one is in effect.
		FractionalNumberFormat ff = new FractionalNumberFormat();
		oddField.setText(Integer.toString(ff.getMaxOddDenom()));
		evenField.setText(Integer.toString(ff.getMaxEvenDenom()));
		// The current format is shown before the listeners are added, so showing it changes nothing.
		String fs = m.ps().numberFormatString();
		NumberFormat f = m.ps().numberFormat();
		// The prefix of the format string decides which cast is applied to f, so
		// numberFormatString() and numberFormat() must describe the same format.
		if (fs.startsWith("mc4")) {
			mc4Button.setSelected(true);
		} else if (fs.startsWith("fract")) {
			fractButton.setSelected(true);
			oddField.setText(Integer.toString(((FractionalNumberFormat)f).getMaxOddDenom()));
			evenField.setText(Integer.toString(((FractionalNumberFormat)f).getMaxEvenDenom()));
		} else if (fs.startsWith("xion")) {
			xionButton.setSelected(true);
			xionField.setText(((XIONCompatibleNumberFormat)f).pattern());
		} else if (fs.startsWith("java.decimal")) {
			decimalButton.setSelected(true);
			decimalField.setText(((DecimalFormat)f).toPattern());
		} else if (fs.startsWith("java.choice")) {
			choiceButton.setSelected(true);
			choiceField.setText(((ChoiceFormat)f).toPattern());
		} else {
			localButton.setSelected(true);
			for (int i = 0; i < locales.length; i++) {
				// A format string of "local " followed by a locale's toString() selects that
				// locale. With no match, localBox keeps its first entry, the current locale.
				if (fs.equals("local " + locales[i])) localBox.setSelectedIndex(i + 1);
			}
		}
		JPanel formats = new JPanel(new GridLayout(0, 1));
		formats.setBorder(BorderFactory.createTitledBorder(MCConfig.MESSAGES.getString("ui.settings.format")));
		formats.add(formatRow(localButton, localBox));
		formats.add(formatRow(mc4Button));
		formats.add(formatRow(fractButton, new JLabel(MCConfig.MESSAGES.getString("ui.settings.format.fract.odd")), oddField, new JLabel(MCConfig.MESSAGES.getString("ui.settings.format.fract.even")), evenField));
		formats.add(formatRow(xionButton, xionField));
		formats.add(formatRow(decimalButton, decimalField));
		formats.add(formatRow(choiceButton, choiceField));
		// Read only after formatRow() has put every button into formatGroup. ButtonGroup.add takes
		// a button that is already selected as the group's selection, so reading it earlier would
		// give null.
		this.inEffect = formatGroup.getSelection();
		p.add(formats);
		
		final JCheckBox showIcons = new JCheckBox(MCConfig.MESSAGES.getString("ui.settings.appearance.showicons"), m.ps().showIcons());
		showIcons.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// m.reloadAll() runs before save() so that the icons change on screen even when
				// nothing is written.
				SettingsUI.this.m.ps().setShowIcons(showIcons.isSelected());
				SettingsUI.this.m.reloadAll();
				save();
			}
		});
		JPanel appearance = new JPanel(new FlowLayout(FlowLayout.LEADING));
		appearance.setBorder(BorderFactory.createTitledBorder(MCConfig.MESSAGES.getString("ui.settings.appearance")));
		appearance.add(showIcons);
		p.add(appearance);
		
		JPanel top = new JPanel(new BorderLayout());
		top.add(p, BorderLayout.PAGE_START);
		this.setLayout(new BorderLayout());
		JScrollPane sp = new JScrollPane(top, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// Scrolls 16 pixels per wheel or arrow step.
		sp.getVerticalScrollBar().setUnitIncrement(16);
		this.add(sp, BorderLayout.CENTER);
	}
	
	/**
	 * A row of the Number Format choice. Choosing the button, or Enter or a choice in one of its
	 * fields, selects the button and applies the format.
	 */
	private JPanel formatRow(final JRadioButton b, JComponent... cs) {
		// A single listener serves the row's radio button, its text fields and its combo box
		// alike.
		ActionListener al = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Pressing Enter in a field of a row that is not chosen first selects that row's
				// button, so setNumberFormat() reads that row rather than the previous one.
				b.setSelected(true);
				setNumberFormat();
			}
		};
		JPanel row = new JPanel(new FlowLayout(FlowLayout.LEADING));
		// The button may already be selected by the constructor; the group then adopts it as its
		// selection.
		formatGroup.add(b);
		b.addActionListener(al);
		row.add(b);
		for (JComponent c : cs) {
			// Labels in the row get no listener; only text fields and combo boxes trigger the row.
			if (c instanceof JTextField) ((JTextField)c).addActionListener(al);
			if (c instanceof JComboBox) ((JComboBox)c).addActionListener(al);
			row.add(c);
		}
		return row;
	}
	
	/**
	 * A pattern or denominator that cannot make a working format leaves the format as it was.
	 */
	private void setNumberFormat() {
		UserPreferences ps = m.ps();
		try {
			// Index 0 is the current-locale entry and -1 means nothing is chosen; both call
			// setNumberFormat() without a locale.
			if (localButton.isSelected() && localBox.getSelectedIndex() <= 0) {
				ps.setNumberFormat();
			} else if (localButton.isSelected()) {
				// Subtracts one to undo the offset of the current-locale entry; for example, box
				// index 3 picks locales[2].
				ps.setNumberFormat(locales[localBox.getSelectedIndex() - 1]);
			} else {
				NumberFormat f;
				if (mc4Button.isSelected()) f = new Pre5NumberFormat();
				else if (fractButton.isSelected()) f = new FractionalNumberFormat(Integer.parseInt(oddField.getText().trim()), Integer.parseInt(evenField.getText().trim()));
				else if (xionButton.isSelected()) f = new XIONCompatibleNumberFormat(xionField.getText().trim());
				else if (decimalButton.isSelected()) f = new DecimalFormat(decimalField.getText().trim());
				else f = new ChoiceFormat(choiceField.getText().trim());
				// XION and ChoiceFormat patterns fail only when formatting.
				f.format(1.5);
				// Reached only if the probe formatting did not throw, so the preferences never
				// receive a format that fails on 1.5.
				ps.setNumberFormat(f);
			}
		} catch (RuntimeException e) {
			// Puts the selection back on the button of the format still in use. The fields keep
			// the rejected text, and returning here skips the redraw and the save.
			formatGroup.setSelected(inEffect, true);
			return;
		}
		// The accepted choice becomes the one to return to after a later refused choice.
		inEffect = formatGroup.getSelection();
		m.reloadAll();
		save();
	}
	
	/**
	 * Shows each file's last update date; MainUI calls it when an update has reloaded the database.
	 */
	public void reloadAll() {
		for (Map.Entry<UnitFile,JLabel> e : dates.entrySet()) {
			// Uses the default locale's date-and-time style for each file's last update time.
			e.getValue().setText(DateFormat.getDateTimeInstance().format(UnitManager.lastUpdated(e.getKey()).getTime()));
		}
	}
	
	private void save() {
		// In safe mode the preferences are kept in memory only.
		if (safeMode) return;
		try {
			UserPreferences.setUserPreferences(m.ps());
		} catch (IOException e) {}
	}
}
