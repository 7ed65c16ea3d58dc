package com.sylalin.multiconvert5.gui.calc;

import com.sylalin.multiconvert5.calc.CalculatorController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adds its text (a digit, the point, or the "e" of EE) to the number being typed.
 */
public class CalculatorButtonAppendListener implements ActionListener {
	private CalculatorController cc;
	private String s;
	
	public CalculatorButtonAppendListener(CalculatorController cc, String s) {
		this.cc = cc;
		this.s = s;
	}
	
	public void actionPerformed(ActionEvent e) {
		cc.append(s);
	}
}
