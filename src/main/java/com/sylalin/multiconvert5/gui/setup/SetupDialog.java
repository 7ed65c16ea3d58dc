package com.sylalin.multiconvert5.gui.setup;

import com.sylalin.multiconvert5.MCConfig;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Asks which set of units a new user starts with: 1 is Blank Slate, 2 Keep It Simple and 3 I Want
 * It All; closing the dialog leaves 0.
 */
public class SetupDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	
	private int response = 0;
	
	public SetupDialog(Frame owner, String title) {
		this(owner, title, "SetupDialog");
	}
	
	/**
	 * The texts are the messages under the given prefix, such as SourceDialog.prompt.
	 */
	protected SetupDialog(Frame owner, String title, String prefix) {
		super(owner, title, true);
		JPanel choices = new JPanel(new GridLayout(0, 1, 8, 8));
		String[] keys = { "blank", "simple", "advanced" };
		for (int i = 0; i < keys.length; i++) {
			final int r = i + 1;
			JButton b = new JButton(MCConfig.MESSAGES.getString(prefix + "." + keys[i] + ".title"));
			b.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					response = r;
					dispose();
				}
			});
			JPanel row = new JPanel(new BorderLayout(8, 8));
			row.add(b, BorderLayout.LINE_START);
			row.add(new JLabel(MCConfig.MESSAGES.getString(prefix + "." + keys[i] + ".text")), BorderLayout.CENTER);
			choices.add(row);
		}
		JPanel main = new JPanel(new BorderLayout(12, 12));
		main.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		main.add(new JLabel(MCConfig.MESSAGES.getString(prefix + ".prompt")), BorderLayout.PAGE_START);
		main.add(choices, BorderLayout.CENTER);
		setContentPane(main);
		pack();
		setLocationRelativeTo(owner);
	}
	
	public int getResponse() {
		setVisible(true);
		return response;
	}
}
