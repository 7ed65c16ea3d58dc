/*
 * Builds a vertical stack of centred labels from localized message templates, putting a version
 * string or a database count in place of "$". A glue above and below keeps the block centred
 * vertically.
 */
package com.sylalin.multiconvert5.gui.about;

import com.sylalin.multiconvert5.MCConfig;
import com.sylalin.multiconvert5.MCDatabase;
import com.sylalin.multiconvert5.mcsm.MCSMInterpreter;

import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The version, state machine version, copyright and link, and how many categories and units the
 * database holds.
 */
public class AboutPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	
	public AboutPanel(MCDatabase db) {
		this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		this.setBorder(BorderFactory.createEmptyBorder(24, 24, 24, 24));
		// replace swaps every "$" in the template, so a template may show the value more than
		// once.
		JLabel title = new JLabel(MCConfig.MESSAGES.getString("AboutPanel.alt").replace("$", MCConfig.VERSION_STRING));
		title.setFont(title.getFont().deriveFont(Font.BOLD, 24f));
		this.add(Box.createVerticalGlue());
		this.add(center(title));
		this.add(Box.createVerticalStrut(12));
		this.add(center(new JLabel(MCConfig.MESSAGES.getString("AboutPanel.mcvers").replace("$", MCConfig.VERSION_STRING))));
		this.add(center(new JLabel(MCConfig.MESSAGES.getString("AboutPanel.smvers").replace("$", MCSMInterpreter.VERSION_STRING))));
		this.add(center(new JLabel(MCConfig.MESSAGES.getString("AboutPanel.copyright"))));
		this.add(center(new JLabel(MCConfig.MESSAGES.getString("AboutPanel.link"))));
		this.add(Box.createVerticalStrut(12));
		// This counts unit types, not category sets.
		this.add(center(new JLabel(MCConfig.MESSAGES.getString("AboutPanel.categories").replace("$", Integer.toString(db.unittypes.size())))));
		this.add(center(new JLabel(MCConfig.MESSAGES.getString("AboutPanel.units").replace("$", Integer.toString(db.units.size())))));
		this.add(Box.createVerticalGlue());
	}
	
	private static Component center(JLabel l) {
		l.setAlignmentX(Component.CENTER_ALIGNMENT);
		// Capping the maximum at the preferred size stops BoxLayout from stretching the label
		// across the panel, which would undo the centring.
		l.setMaximumSize(l.getPreferredSize());
		return l;
	}
}
