/*
 * A non-editable combo box of the project's Color values. Each entry is drawn as a 25×15 swatch
 * with a darker one-pixel frame instead of text, and the selection is read and written as Color.
 */
package com.sylalin.multiconvert5.gui.common;

import com.sylalin.multiconvert5.Color;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingConstants;

public class ColorUI extends JComboBox {
	private static final long serialVersionUID = 1L;
	
	public ColorUI(boolean all) {
		// The flag picks the list: true uses VALUES_ALL, false uses VALUES_0_9.
		super(all ? Color.VALUES_ALL : Color.VALUES_0_9);
		this.setEditable(false);
		this.setMaximumRowCount(20);
		this.setRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;
			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean sel, boolean focus) {
				Component c = super.getListCellRendererComponent(list, value, index, sel, focus);
				((JLabel)c).setText(null);
				if (value != null) {
					// A new image is painted on every render call: first the darker colour over
					// the whole area, then the true colour inset by one pixel.
					BufferedImage i = new BufferedImage(25, 15, BufferedImage.TYPE_INT_ARGB);
					Graphics g = i.createGraphics();
					g.setColor(new java.awt.Color(((Color)value).rgb()).darker());
					g.fillRect(0,0,25,15);
					g.setColor(new java.awt.Color(((Color)value).rgb()));
					g.fillRect(1,1,23,13);
					g.dispose();
					((JLabel)c).setIcon(new ImageIcon(i));
				} else {
					((JLabel)c).setIcon(null);
				}
				((JLabel)c).setHorizontalAlignment(SwingConstants.CENTER);
				((JLabel)c).setVerticalAlignment(SwingConstants.CENTER);
				return c;
			}
		});
	}
	
	@Override
	public Color getSelectedItem() {
		// The cast holds because the model is filled only from Color arrays, and a null selection
		// passes through as null.
		return (Color)super.getSelectedItem();
	}
	
	public void setSelectedItem(Color c) {
		super.setSelectedItem(c);
	}
}
