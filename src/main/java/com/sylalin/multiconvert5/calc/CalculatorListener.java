package com.sylalin.multiconvert5.calc;

import java.util.EventListener;

/**
 * Told by CalculatorController after every key: the pending expression (numbers in the input
 * unit) and the number shown, the one being typed or the last result in the output unit.
 */
public interface CalculatorListener extends EventListener {
	public void calculatorChanged(String expression, String display);
}
