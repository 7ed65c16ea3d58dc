package com.sylalin.multiconvert5.gui.calc;

import com.sylalin.multiconvert5.calc.CalculatorController;
import com.sylalin.multiconvert5.calc.CalculatorOperation;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Typed keys: digits, point and e go onto the number; + - * / ^ are the operations (^ the power);
 * parentheses; Enter or = is equals, Backspace removes the last character typed, Escape clears.
 */
public class CalculatorKeyListener extends KeyAdapter {
	private CalculatorController cc;
	
	public CalculatorKeyListener(CalculatorController cc) {
		this.cc = cc;
	}
	
	public void keyTyped(KeyEvent e) {
		char c = e.getKeyChar();
		if ((c >= '0' && c <= '9') || c == '.') cc.append(Character.toString(c));
		else if (c == 'e' || c == 'E') cc.append("e");
		else if (c == '+') cc.operation(CalculatorOperation.ADD);
		else if (c == '-') cc.operation(CalculatorOperation.SUBTRACT);
		else if (c == '*') cc.operation(CalculatorOperation.MULTIPLY);
		else if (c == '/') cc.operation(CalculatorOperation.DIVIDE);
		else if (c == '^') cc.operation(CalculatorOperation.POW);
		else if (c == '(') cc.openParenthesis();
		else if (c == ')') cc.closeParenthesis();
		else if (c == '\n' || c == '=') cc.calculate();
		else if (c == '\b') cc.backspace();
		else if (c == KeyEvent.VK_ESCAPE) cc.initialize();
	}
}
