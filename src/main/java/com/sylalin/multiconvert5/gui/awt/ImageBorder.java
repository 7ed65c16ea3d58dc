package com.sylalin.multiconvert5.gui.awt;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.border.Border;

/**
 * A border of eight images: the corners drawn in the corners and the edges tiled along the sides.
 * The insets are the images' sizes. ImageIcon waits for an image that is still loading, so the
 * sizes are known even for images from Toolkit.createImage.
 */
public class ImageBorder implements Border {
	private ImageIcon tl, t, tr, l, r, bl, b, br;
	private Insets insets;
	
	public ImageBorder(Image tl, Image t, Image tr, Image l, Image r, Image bl, Image b, Image br) {
		this.tl = new ImageIcon(tl);
		this.t = new ImageIcon(t);
		this.tr = new ImageIcon(tr);
		this.l = new ImageIcon(l);
		this.r = new ImageIcon(r);
		this.bl = new ImageIcon(bl);
		this.b = new ImageIcon(b);
		this.br = new ImageIcon(br);
		this.insets = new Insets(
			Math.max(this.tl.getIconHeight(), Math.max(this.t.getIconHeight(), this.tr.getIconHeight())),
			Math.max(this.tl.getIconWidth(), Math.max(this.l.getIconWidth(), this.bl.getIconWidth())),
			Math.max(this.bl.getIconHeight(), Math.max(this.b.getIconHeight(), this.br.getIconHeight())),
			Math.max(this.tr.getIconWidth(), Math.max(this.r.getIconWidth(), this.br.getIconWidth()))
		);
	}
	
	public Insets getBorderInsets(Component c) {
		return (Insets)insets.clone();
	}
	
	public boolean isBorderOpaque() {
		return false;
	}
	
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		int x2 = x + width, y2 = y + height;
		tile(c, g, t, x + tl.getIconWidth(), y, x2 - tr.getIconWidth(), y + t.getIconHeight());
		tile(c, g, b, x + bl.getIconWidth(), y2 - b.getIconHeight(), x2 - br.getIconWidth(), y2);
		tile(c, g, l, x, y + tl.getIconHeight(), x + l.getIconWidth(), y2 - bl.getIconHeight());
		tile(c, g, r, x2 - r.getIconWidth(), y + tr.getIconHeight(), x2, y2 - br.getIconHeight());
		g.drawImage(tl.getImage(), x, y, c);
		g.drawImage(tr.getImage(), x2 - tr.getIconWidth(), y, c);
		g.drawImage(bl.getImage(), x, y2 - bl.getIconHeight(), c);
		g.drawImage(br.getImage(), x2 - br.getIconWidth(), y2 - br.getIconHeight(), c);
	}
	
	/**
	 * Repeats the image from (x1,y1) across and down, cut off at (x2,y2).
	 */
	private static void tile(Component c, Graphics g, ImageIcon i, int x1, int y1, int x2, int y2) {
		int w = i.getIconWidth(), h = i.getIconHeight();
		if (w <= 0 || h <= 0 || x2 <= x1 || y2 <= y1) return;
		Graphics cg = g.create(x1, y1, x2 - x1, y2 - y1);
		for (int y = 0; y < y2 - y1; y += h) {
			for (int x = 0; x < x2 - x1; x += w) {
				cg.drawImage(i.getImage(), x, y, c);
			}
		}
		cg.dispose();
	}
}
