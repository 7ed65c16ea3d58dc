package com.sylalin.multiconvert5.gui.toolbar;

import com.sylalin.multiconvert5.gui.MCUIMetrics;
import com.sylalin.multiconvert5.gui.icons.Icons;

import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * View buttons form one group, and the first of them starts selected; the other buttons only run
 * their action. The first button marked as the start of the right-hand group, and every one after
 * it, sits at the right end.
 */
public class MCToolbar extends JToolBar {
	private static final long serialVersionUID = 1L;
	
	private ButtonGroup views = new ButtonGroup();
	private boolean right = false;
	
	public MCToolbar() {
		setFloatable(false);
		setBorder(MCUIMetrics.TOOLBAR_BORDER);
	}
	
	public void addButton(String text, String icon, ActionListener al, boolean view, boolean startOfRight) {
		AbstractButton b = view ? new JToggleButton(text) : new JButton(text);
		Image i = Icons.getIcon(icon);
		if (i != null) b.setIcon(new ImageIcon(i));
		b.setFocusable(false);
		b.addActionListener(al);
		if (view) {
			views.add(b);
			if (views.getButtonCount() == 1) b.setSelected(true);
		}
		if (startOfRight && !right) {
			right = true;
			add(Box.createHorizontalGlue());
		}
		// The spacing stands beside the button, which keeps its own border and look.
		Insets spacing = MCUIMetrics.TOOLBAR_BUTTON_BORDER.getBorderInsets(b);
		add(Box.createHorizontalStrut(spacing.left));
		add(b);
		add(Box.createHorizontalStrut(spacing.right));
	}
}
