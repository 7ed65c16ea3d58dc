/*
 * Button for one unit, with fixed height, small font and an image-based border drawn from
 * one-pixel images. A pressed variant of the border is shown while the mouse is held down over the
 * button and is swapped back on release or when a drag leaves the button's bounds.
 */
package com.sylalin.multiconvert5.gui.calcuvertor;

import com.sylalin.multiconvert5.gui.awt.ImageBorder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.border.Border;

public class CalcuvertorButtonUI extends JButton {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Both borders are shared by every button instance; they use the same corner pixel and differ
	 * only in the colour of their edge pixels.
	 */
	private static Border border;
	private static Border clickborder;
	static {
		BufferedImage corner = new BufferedImage(1,1,BufferedImage.TYPE_INT_ARGB); corner.setRGB(0,0,0xFF000000);
		BufferedImage t = new BufferedImage(1,1,BufferedImage.TYPE_INT_ARGB); t.setRGB(0,0,0xFFFFFFFF);
		BufferedImage l = new BufferedImage(1,1,BufferedImage.TYPE_INT_ARGB); l.setRGB(0,0,0xFFFFFFFF);
		BufferedImage b = new BufferedImage(1,1,BufferedImage.TYPE_INT_ARGB); b.setRGB(0,0,0xFFFFFFFF);
		BufferedImage r = new BufferedImage(1,1,BufferedImage.TYPE_INT_ARGB); r.setRGB(0,0,0xFFFFFFFF);
		BufferedImage ct = new BufferedImage(1,1,BufferedImage.TYPE_INT_ARGB); ct.setRGB(0,0,0xFF0000FF);
		BufferedImage cl = new BufferedImage(1,1,BufferedImage.TYPE_INT_ARGB); cl.setRGB(0,0,0xFF0000FF);
		BufferedImage cb = new BufferedImage(1,1,BufferedImage.TYPE_INT_ARGB); cb.setRGB(0,0,0xFF0000FF);
		BufferedImage cr = new BufferedImage(1,1,BufferedImage.TYPE_INT_ARGB); cr.setRGB(0,0,0xFF0000FF);
		border = new ImageBorder(corner,t,corner,l,r,corner,b,corner);
		clickborder = new ImageBorder(corner,ct,corner,cl,cr,corner,cb,corner);
	}
	
	/**
	 * Only the height is forced to BUTTON_HEIGHT; each width keeps the value computed from the
	 * label text.
	 */
	public CalcuvertorButtonUI(String name) {
		super(name);
		setOpaque(true);
		setBackground(Color.black);
		setForeground(Color.white);
		setFont(getFont().deriveFont(10.0f));
		setMinimumSize(new Dimension(getMinimumSize().width, CalcuvertorUIMetrics.BUTTON_HEIGHT));
		setPreferredSize(new Dimension(getPreferredSize().width, CalcuvertorUIMetrics.BUTTON_HEIGHT));
		setMaximumSize(new Dimension(getMaximumSize().width, CalcuvertorUIMetrics.BUTTON_HEIGHT));
		setBorder(border);
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) { setBorder(clickborder); }
			public void mouseReleased(MouseEvent e) { setBorder(border); }
		});
		// While dragging, the pressed border shows only when the pointer is inside the button,
		// matching whether releasing there would count as a click; for example, x = -3 restores
		// the normal border.
		addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent e) {
				Dimension d = getSize(); int x = e.getX(), y = e.getY();
				setBorder((x < 0 || y < 0 || x >= d.width || y >= d.height) ? border : clickborder);
			}
		});
	}
	
}
