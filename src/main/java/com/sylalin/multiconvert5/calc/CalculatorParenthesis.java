/*
 * Holds a single constant, PARENTHESIS, and declares no other members.
 */
package com.sylalin.multiconvert5.calc;

public enum CalculatorParenthesis {
	PARENTHESIS
}
