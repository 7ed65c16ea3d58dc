/*
 * Modal chooser among the given categories. getResponse makes it visible, blocks until one of the
 * buttons disposes it, and then returns the response field, which only OK sets. A second call
 * shows the dialog again but keeps any earlier answer unless OK is pressed again.
 */
package com.sylalin.multiconvert5.gui.customize;

import com.sylalin.multiconvert5.Category;
import com.sylalin.multiconvert5.MCConfig;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Asks which of the given categories a unit goes into, the first one selected. OK returns the
 * selected category; Cancel, closing the dialog or OK without a selection return null.
 */
public class UnitTypeDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	
	private Category response = null;
	
	public UnitTypeDialog(Frame owner, String title, Vector<Category> choices) {
		// Modal, so setVisible(true) in getResponse blocks until dispose() is called.
		super(owner, title, true);
		final JList list = new JList(choices);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// With an empty choice list, index 0 does not exist and nothing is selected, so OK yields
		// null.
		list.setSelectedIndex(0);
		JButton ok = new JButton(MCConfig.MESSAGES.getString("UnitTypeDialog.ok"));
		ok.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// getSelectedValue returns null when nothing is selected.
				response = (Category)list.getSelectedValue();
				dispose();
			}
		});
		JButton cancel = new JButton(MCConfig.MESSAGES.getString("UnitTypeDialog.cancel"));
		cancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		// Trailing flow alignment puts Cancel and then OK at the dialog's end edge.
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		buttons.add(cancel);
		buttons.add(ok);
		JPanel main = new JPanel(new BorderLayout(12, 12));
		main.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		main.add(new JLabel(MCConfig.MESSAGES.getString("UnitTypeDialog.prompt")), BorderLayout.PAGE_START);
		main.add(new JScrollPane(list), BorderLayout.CENTER);
		main.add(buttons, BorderLayout.PAGE_END);
		setContentPane(main);
		// Enter triggers OK.
		getRootPane().setDefaultButton(ok);
		pack();
		// Centers the dialog over the owner; with a null owner it is centered on the screen.
		setLocationRelativeTo(owner);
	}
	
	public Category getResponse() {
		// Returns only after the dialog is disposed, because the dialog is modal.
		setVisible(true);
		return response;
	}
}
