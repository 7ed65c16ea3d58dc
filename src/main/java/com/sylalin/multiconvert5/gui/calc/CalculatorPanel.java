/*
 * Builds the calculator keypad, wiring every key to one shared CalculatorController. The left half
 * is a CardLayout holding two scientific pages and the right half is a 5 by 4 grid of keys. Each
 * key calls a controller method or passes its text or operation through a listener, except 2nd,
 * which only turns the page.
 */
package com.sylalin.multiconvert5.gui.calc;

import com.sylalin.multiconvert5.calc.CalculatorController;
import com.sylalin.multiconvert5.calc.CalculatorOperation;

import java.awt.CardLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The scientific keys on the left, one page at a time (the 2nd key turns to the other page), and
 * the digits, the basic operations, parentheses, clear and equals on the right, each on a 5 by 4
 * grid.
 */
public class CalculatorPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	
	public CalculatorPanel(final CalculatorController cc) {
		// One row and two columns give the scientific pages and the keypad equal widths, separated
		// by COLUMN_SPACING.
		super(new GridLayout(1, 2, CalculatorUIMetrics.COLUMN_SPACING, 0));
		// Declared final because the anonymous listener of the 2nd key uses both the layout and
		// its panel.
		final CardLayout pages = new CardLayout();
		final JPanel sci = new JPanel(pages);
		// The first card added, sci1, is shown first. No code here shows a card by its name; with
		// two cards, next() simply alternates between them.
		sci.add(new CalculatorPanelSci1(cc), "sci1");
		sci.add(new CalculatorPanelSci2(cc), "sci2");
		
		// GridLayout fills row by row, so the order of the adds below is the screen order: C ( )
		// divide, 7 8 9 multiply, 4 5 6 subtract, 1 2 3 add, and 2nd 0 . equals. These 20 keys
		// fill the 20 cells exactly.
		JPanel keys = new JPanel(new GridLayout(5, 4, CalculatorUIMetrics.CALC_BUTTONS_SPACING, CalculatorUIMetrics.CALC_BUTTONS_SPACING));
		keys.add(new CalculatorButtonUI("C", new ActionListener() {
			public void actionPerformed(ActionEvent e) { cc.initialize(); }
		}));
		keys.add(new CalculatorButtonUI("(", new ActionListener() {
			public void actionPerformed(ActionEvent e) { cc.openParenthesis(); }
		}));
		keys.add(new CalculatorButtonUI(")", new ActionListener() {
			public void actionPerformed(ActionEvent e) { cc.closeParenthesis(); }
		}));
		// Operation keys take their face from the operation's opname(), so the label always
		// matches what the key does.
		keys.add(new CalculatorButtonUI(CalculatorOperation.DIVIDE.opname(), new CalculatorButtonOperationListener(cc, CalculatorOperation.DIVIDE)));
		// Digit keys pass their digit text to the controller's append, as typed digits do in
		// CalculatorKeyListener.
		keys.add(new CalculatorButtonUI("7", new CalculatorButtonAppendListener(cc, "7")));
		keys.add(new CalculatorButtonUI("8", new CalculatorButtonAppendListener(cc, "8")));
		keys.add(new CalculatorButtonUI("9", new CalculatorButtonAppendListener(cc, "9")));
		keys.add(new CalculatorButtonUI(CalculatorOperation.MULTIPLY.opname(), new CalculatorButtonOperationListener(cc, CalculatorOperation.MULTIPLY)));
		keys.add(new CalculatorButtonUI("4", new CalculatorButtonAppendListener(cc, "4")));
		keys.add(new CalculatorButtonUI("5", new CalculatorButtonAppendListener(cc, "5")));
		keys.add(new CalculatorButtonUI("6", new CalculatorButtonAppendListener(cc, "6")));
		keys.add(new CalculatorButtonUI(CalculatorOperation.SUBTRACT.opname(), new CalculatorButtonOperationListener(cc, CalculatorOperation.SUBTRACT)));
		keys.add(new CalculatorButtonUI("1", new CalculatorButtonAppendListener(cc, "1")));
		keys.add(new CalculatorButtonUI("2", new CalculatorButtonAppendListener(cc, "2")));
		keys.add(new CalculatorButtonUI("3", new CalculatorButtonAppendListener(cc, "3")));
		keys.add(new CalculatorButtonUI(CalculatorOperation.ADD.opname(), new CalculatorButtonOperationListener(cc, CalculatorOperation.ADD)));
		// next() wraps from the last card back to the first, so each press toggles between the two
		// pages without changing the calculator's state.
		keys.add(new CalculatorButtonUI("2nd", new ActionListener() {
			public void actionPerformed(ActionEvent e) { pages.next(sci); }
		}));
		keys.add(new CalculatorButtonUI("0", new CalculatorButtonAppendListener(cc, "0")));
		keys.add(new CalculatorButtonUI(".", new CalculatorButtonAppendListener(cc, ".")));
		// The same calculate() call that Enter and = trigger from the keyboard.
		keys.add(new CalculatorButtonUI("=", new ActionListener() {
			public void actionPerformed(ActionEvent e) { cc.calculate(); }
		}));
		
		add(sci);
		add(keys);
		setBorder(BorderFactory.createEmptyBorder(CalculatorUIMetrics.CALC_BUTTONS_OUTER_SPACING, CalculatorUIMetrics.CALC_BUTTONS_OUTER_SPACING, CalculatorUIMetrics.CALC_BUTTONS_OUTER_SPACING, CalculatorUIMetrics.CALC_BUTTONS_OUTER_SPACING));
	}
}
