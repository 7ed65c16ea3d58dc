/*
 * Builds the first scientific keypad as a 5-by-4 grid of twenty buttons. Each button pairs a label
 * with a listener that holds the shared controller and one of three things: a one-argument
 * function, a two-argument operation, or text to append.
 */
package com.sylalin.multiconvert5.gui.calc;

import com.sylalin.multiconvert5.calc.CalculatorController;
import com.sylalin.multiconvert5.calc.CalculatorFunction;
import com.sylalin.multiconvert5.calc.CalculatorOperation;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class CalculatorPanelSci1 extends JPanel {
	private static final long serialVersionUID = 1L;
	public CalculatorPanelSci1(CalculatorController cc) {
		// GridLayout fills row by row, left to right, so the add order below is the on-screen
		// order. A twenty-first add would make Swing compute five columns, not four.
		super(new GridLayout(5, 4, CalculatorUIMetrics.CALC_BUTTONS_SPACING, CalculatorUIMetrics.CALC_BUTTONS_SPACING));
		add(new CalculatorButtonUI("1/x", new CalculatorButtonFunctionListener(cc, CalculatorFunction.RECIPROCAL)));
		add(new CalculatorButtonUI("x\u00B2", new CalculatorButtonFunctionListener(cc, CalculatorFunction.SQUARE)));
		add(new CalculatorButtonUI("x\u00B3", new CalculatorButtonFunctionListener(cc, CalculatorFunction.CUBE)));
		// y^x and x√y need a second operand, so they use the operation listener instead of the
		// function listener.
		add(new CalculatorButtonUI("y^x", new CalculatorButtonOperationListener(cc, CalculatorOperation.POW)));
		add(new CalculatorButtonUI("x!", new CalculatorButtonFunctionListener(cc, CalculatorFunction.FACTORIAL)));
		add(new CalculatorButtonUI("\u221A", new CalculatorButtonFunctionListener(cc, CalculatorFunction.SQRT)));
		add(new CalculatorButtonUI("\u221B", new CalculatorButtonFunctionListener(cc, CalculatorFunction.CBRT)));
		add(new CalculatorButtonUI("x\u221Ay", new CalculatorButtonOperationListener(cc, CalculatorOperation.ROOT)));
		add(new CalculatorButtonUI("sin", new CalculatorButtonFunctionListener(cc, CalculatorFunction.SIN)));
		add(new CalculatorButtonUI("cos", new CalculatorButtonFunctionListener(cc, CalculatorFunction.COS)));
		add(new CalculatorButtonUI("tan", new CalculatorButtonFunctionListener(cc, CalculatorFunction.TAN)));
		add(new CalculatorButtonUI("ln", new CalculatorButtonFunctionListener(cc, CalculatorFunction.LN)));
		add(new CalculatorButtonUI("sinh", new CalculatorButtonFunctionListener(cc, CalculatorFunction.SINH)));
		add(new CalculatorButtonUI("cosh", new CalculatorButtonFunctionListener(cc, CalculatorFunction.COSH)));
		add(new CalculatorButtonUI("tanh", new CalculatorButtonFunctionListener(cc, CalculatorFunction.TANH)));
		add(new CalculatorButtonUI("e^x", new CalculatorButtonFunctionListener(cc, CalculatorFunction.EXP)));
		// ∞, π and Rand go through the same function listener as the unary functions.
		add(new CalculatorButtonUI("\u221E", new CalculatorButtonFunctionListener(cc, CalculatorFunction.INFINITY)));
		add(new CalculatorButtonUI("\u03C0", new CalculatorButtonFunctionListener(cc, CalculatorFunction.PI)));
		// EE is the only button here that appends text: it adds the letter e to the entry instead
		// of applying a function or operation.
		add(new CalculatorButtonUI("EE", new CalculatorButtonAppendListener(cc, "e")));
		add(new CalculatorButtonUI("Rand", new CalculatorButtonFunctionListener(cc, CalculatorFunction.RANDOM)));
	}
}
