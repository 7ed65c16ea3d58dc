/*
 * Stacks a display above the button panel and wires both to one controller. The display is
 * registered as a listener on the controller, and key presses on the display go to a key listener
 * bound to that same controller.
 */
package com.sylalin.multiconvert5.gui.calc;

import com.sylalin.multiconvert5.calc.CalculatorController;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class CalculatorSuite extends JPanel {
	private static final long serialVersionUID = 1L;
	private CalculatorController cc;
	private CalculatorDisplay cd;
	private CalculatorKeyListener ck;
	private CalculatorPanel cp;
	/**
	 * Both outer spacings are 8, so the gap is max(8,8)-8-8 = -8, which overlaps the two margins
	 * by one margin's width.
	 */
	public CalculatorSuite(CalculatorController cc) {
		// Negative vertical gap so the display's and the buttons' outer margins collapse into one
		super(new BorderLayout(0, Math.max(CalculatorUIMetrics.CALC_DISPLAY_OUTER_SPACING, CalculatorUIMetrics.CALC_BUTTONS_OUTER_SPACING) - CalculatorUIMetrics.CALC_DISPLAY_OUTER_SPACING - CalculatorUIMetrics.CALC_BUTTONS_OUTER_SPACING));
		this.cc = cc;
		this.cd = new CalculatorDisplay();
		this.cc.addCalculatorListener(cd);
		this.ck = new CalculatorKeyListener(this.cc);
		// Keys reach the controller only while the display has focus, because it is the only
		// component given the key listener.
		this.cd.addKeyListener(ck);
		this.cp = new CalculatorPanel(this.cc);
		add(cd, BorderLayout.NORTH);
		add(cp, BorderLayout.CENTER);
	}
}
