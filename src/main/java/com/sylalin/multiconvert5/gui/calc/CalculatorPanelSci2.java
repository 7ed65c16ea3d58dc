/*
 * Builds the second scientific keypad, with the same 5-by-4 grid as the first. This one holds
 * inverse trigonometric and hyperbolic functions, base-2 and base-10 powers and logarithms, and
 * two binary operations. Buttons shared with the first panel (1/x, x², x³, x!, √, ∛, ∞, π) use the
 * same function constants, so both panels send the same thing to the controller for them.
 */
package com.sylalin.multiconvert5.gui.calc;

import com.sylalin.multiconvert5.calc.CalculatorController;
import com.sylalin.multiconvert5.calc.CalculatorFunction;
import com.sylalin.multiconvert5.calc.CalculatorOperation;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class CalculatorPanelSci2 extends JPanel {
	private static final long serialVersionUID = 1L;
	public CalculatorPanelSci2(CalculatorController cc) {
		// Twenty adds fill five rows of four, row by row, so the add order is the layout.
		super(new GridLayout(5, 4, CalculatorUIMetrics.CALC_BUTTONS_SPACING, CalculatorUIMetrics.CALC_BUTTONS_SPACING));
		add(new CalculatorButtonUI("1/x", new CalculatorButtonFunctionListener(cc, CalculatorFunction.RECIPROCAL)));
		add(new CalculatorButtonUI("x\u00B2", new CalculatorButtonFunctionListener(cc, CalculatorFunction.SQUARE)));
		add(new CalculatorButtonUI("x\u00B3", new CalculatorButtonFunctionListener(cc, CalculatorFunction.CUBE)));
		// Labelled x^y and bound to CalculatorOperation.EXP, which is a different constant from
		// the POW behind y^x on the first panel.
		add(new CalculatorButtonUI("x^y", new CalculatorButtonOperationListener(cc, CalculatorOperation.EXP)));
		add(new CalculatorButtonUI("x!", new CalculatorButtonFunctionListener(cc, CalculatorFunction.FACTORIAL)));
		add(new CalculatorButtonUI("\u221A", new CalculatorButtonFunctionListener(cc, CalculatorFunction.SQRT)));
		add(new CalculatorButtonUI("\u221B", new CalculatorButtonFunctionListener(cc, CalculatorFunction.CBRT)));
		// The subscript x in the label gives log base x of y. It takes two operands, so it uses
		// the operation listener.
		add(new CalculatorButtonUI("log\u2093y", new CalculatorButtonOperationListener(cc, CalculatorOperation.LOG)));
		add(new CalculatorButtonUI("sin\u207B\u00B9", new CalculatorButtonFunctionListener(cc, CalculatorFunction.ASIN)));
		add(new CalculatorButtonUI("cos\u207B\u00B9", new CalculatorButtonFunctionListener(cc, CalculatorFunction.ACOS)));
		add(new CalculatorButtonUI("tan\u207B\u00B9", new CalculatorButtonFunctionListener(cc, CalculatorFunction.ATAN)));
		add(new CalculatorButtonUI("log\u2082", new CalculatorButtonFunctionListener(cc, CalculatorFunction.LOG2)));
		add(new CalculatorButtonUI("sinh\u207B\u00B9", new CalculatorButtonFunctionListener(cc, CalculatorFunction.ASINH)));
		add(new CalculatorButtonUI("cosh\u207B\u00B9", new CalculatorButtonFunctionListener(cc, CalculatorFunction.ACOSH)));
		add(new CalculatorButtonUI("tanh\u207B\u00B9", new CalculatorButtonFunctionListener(cc, CalculatorFunction.ATANH)));
		add(new CalculatorButtonUI("2^x", new CalculatorButtonFunctionListener(cc, CalculatorFunction.EXP2)));
		add(new CalculatorButtonUI("\u221E", new CalculatorButtonFunctionListener(cc, CalculatorFunction.INFINITY)));
		add(new CalculatorButtonUI("\u03C0", new CalculatorButtonFunctionListener(cc, CalculatorFunction.PI)));
		add(new CalculatorButtonUI("10^x", new CalculatorButtonFunctionListener(cc, CalculatorFunction.EXP10)));
		add(new CalculatorButtonUI("log\u2081\u2080", new CalculatorButtonFunctionListener(cc, CalculatorFunction.LOG10)));
	}
}
