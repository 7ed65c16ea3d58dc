/*
 * Applies one fixed one-operand function to the calculator's current operand when its button
 * fires; the controller then updates the display.
 */
package com.sylalin.multiconvert5.gui.calc;

import com.sylalin.multiconvert5.calc.CalculatorController;
import com.sylalin.multiconvert5.calc.CalculatorFunction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CalculatorButtonFunctionListener implements ActionListener {
	private CalculatorController cc;
	private CalculatorFunction f;
	
	public CalculatorButtonFunctionListener(CalculatorController cc, CalculatorFunction f) {
		this.cc = cc;
		this.f = f;
	}
	
	public void actionPerformed(ActionEvent e) {
		cc.function(f);
	}
}
