/*
 * Passes one fixed binary operator to the calculator when its button fires; the controller decides
 * by precedence whether pending operators apply first.
 */
package com.sylalin.multiconvert5.gui.calc;

import com.sylalin.multiconvert5.calc.CalculatorController;
import com.sylalin.multiconvert5.calc.CalculatorOperation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CalculatorButtonOperationListener implements ActionListener {
	private CalculatorController cc;
	private CalculatorOperation op;
	
	public CalculatorButtonOperationListener(CalculatorController cc, CalculatorOperation op) {
		this.cc = cc;
		this.op = op;
	}
	
	public void actionPerformed(ActionEvent e) {
		cc.operation(op);
	}
}
