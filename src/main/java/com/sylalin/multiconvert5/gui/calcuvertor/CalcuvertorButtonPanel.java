/*
 * Swing panel holding the unit buttons in a grid with a fixed column count, sized and scrolled in
 * whole button rows when placed in a scroll pane.
 */
package com.sylalin.multiconvert5.gui.calcuvertor;

import com.sylalin.multiconvert5.gui.awt.FractionalSizeGridLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.Scrollable;

public class CalcuvertorButtonPanel extends JPanel implements Scrollable {
	private static final long serialVersionUID = 1L;
	
	private int visibleRowCount;
	
	public CalcuvertorButtonPanel(int visibleRowCount, int columnCount) {
		super(new FractionalSizeGridLayout(0, columnCount, -1, -1));
		this.visibleRowCount = visibleRowCount;
		setOpaque(true);
		setBackground(Color.gray);
		setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
	}
	
	/**
	 * Fills a black rectangle one pixel larger on every side behind each child, so the thin strips
	 * between buttons show as dark lines over the gray background.
	 */
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.setColor(Color.black);
		for (Component c : getComponents()) {
			g.fillRect(c.getX() - 1, c.getY() - 1, c.getWidth() + 2, c.getHeight() + 2);
		}
	}
	
	/**
	 * Height counts each row as BUTTON_HEIGHT - 1 = 33 pixels; with two visible rows this gives 2
	 * * 33 + 3 = 69 pixels.
	 */
	public Dimension getPreferredScrollableViewportSize() {
		return new Dimension(
			super.getPreferredSize().width,
			visibleRowCount * (CalcuvertorUIMetrics.BUTTON_HEIGHT - 1) + 3
		);
	}
	
	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
		return visibleRowCount * (CalcuvertorUIMetrics.BUTTON_HEIGHT - 1);
	}
	
	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
		return CalcuvertorUIMetrics.BUTTON_HEIGHT - 1;
	}
	
	/**
	 * Width follows the viewport while height does not, so the grid wraps into rows and scrolls
	 * only vertically.
	 */
	public boolean getScrollableTracksViewportHeight() {
		return false;
	}
	
	public boolean getScrollableTracksViewportWidth() {
		return true;
	}
	
}
