package com.sylalin.multiconvert5.gui.calc;

import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class CalculatorButtonUI extends JButton {
	private static final long serialVersionUID = 1L;
	
	public CalculatorButtonUI(String label, ActionListener al) {
		super(label);
		// A click leaves the keyboard focus where it was, on the display that passes typed keys on.
		setFocusable(false);
		// Narrow margins so labels such as "tanh⁻¹" fit the grid cells.
		setMargin(new Insets(0, 0, 0, 0));
		addActionListener(al);
	}
}
