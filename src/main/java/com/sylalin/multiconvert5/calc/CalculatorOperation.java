/*
 * Defines the calculator's binary operators and evaluates each one on doubles through operate.
 * Each constant carries a display symbol, a precedence rank from 1 (OR) to 12 (the power and log
 * family), a right-associativity flag, and left and right identity values. An identity is the
 * operand value that leaves the other side unchanged, and NaN marks a side that has none. Results
 * of logical and comparison operators are 1 for true and 0 for false.
 */
package com.sylalin.multiconvert5.calc;

public enum CalculatorOperation {
	OR("\u2228", 1, false, 0, 0),
	XOR("\u22BB", 2, false, 0, 0),
	AND("\u2227", 3, false, -1, -1),
	/**
	 * A NaN identity means no value works on that side, because x = x gives 1 rather than x.
	 */
	EQUALS("=", 4, false, Double.NaN, Double.NaN),
	NOT_EQUALS("\u2260", 4, false, Double.NaN, Double.NaN),
	COMPARE("\u229C", 4, false, Double.NaN, Double.NaN),
	LESS("<", 5, false, Double.NaN, Double.NaN),
	LESS_EQUAL("\u2264", 5, false, Double.NaN, Double.NaN),
	GREATER(">", 5, false, Double.NaN, Double.NaN),
	GREATER_EQUAL("\u2265", 5, false, Double.NaN, Double.NaN),
	BITWISE_OR("|", 6, false, 0, 0),
	BITWISE_XOR("^", 7, false, 0, 0),
	/**
	 * Logical and bitwise AND use -1 as identity: -1 as an int has every bit set, so x & -1 == x,
	 * and -1 is non-zero, so it counts as true.
	 */
	BITWISE_AND("&", 8, false, -1, -1),
	/**
	 * Shifts have only a right identity: x << 0 == x, but no left operand leaves the shift count
	 * unchanged.
	 */
	BITWISE_SHIFT_LEFT("\u226A", 9, false, Double.NaN, 0),
	BITWISE_SHIFT_RIGHT("\u226B", 9, false, Double.NaN, 0),
	BITWISE_SHIFT_RIGHT_UNSIGNED("\u22D9", 9, false, Double.NaN, 0),
	ADD("+", 10, false, 0, 0),
	SUBTRACT("\u2212", 10, false, Double.NaN, 0),
	/**
	 * SUBTRACTFROM computes b - a, so 0 is its left identity (0 ∼ b = b) and it has no right one;
	 * DIVIDEFROM and EXP mirror DIVIDE and POW the same way.
	 */
	SUBTRACTFROM("\u223C", 10, false, 0, Double.NaN),
	MULTIPLY("\u00D7", 11, false, 1, 1),
	DIVIDE("\u00F7", 11, false, Double.NaN, 1),
	DIVIDEFROM("\u223B", 11, false, 1, Double.NaN),
	DIV("DIV", 11, false, Double.NaN, Double.NaN),
	MOD("MOD", 11, false, Double.NaN, Double.NaN),
	QUOT("Q", 11, false, Double.NaN, Double.NaN),
	REM("R", 11, false, Double.NaN, Double.NaN),
	/**
	 * POW and ROOT are the only constants flagged right-associative.
	 */
	POW("y^x", 12, true, Double.NaN, 1),
	ROOT("x\u221Ay", 12, true, Double.NaN, 1),
	EXP("x^y", 12, false, 1, Double.NaN),
	LOG("log\u2093y", 12, false, Double.NaN, Double.NaN);
	
	private String opname;
	private int precedence;
	private boolean rtl;
	private double lid, rid;
	
	private CalculatorOperation(String opname, int precedence, boolean rtl, double lid, double rid) {
		this.opname = opname;
		this.precedence = precedence;
		this.rtl = rtl;
		this.lid = lid;
		this.rid = rid;
	}
	
	public String opname() {
		return opname;
	}
	
	public int precedence() {
		return precedence;
	}
	
	public boolean isRightAssociative() {
		return rtl;
	}
	
	public double leftIdentity() {
		return lid;
	}
	
	public double rightIdentity() {
		return rid;
	}
	
	public double operate(double a, double b) {
		switch (this) {
			// NaN counts as false, just like 0, so OR(NaN, 0) gives 0.
			case OR: return ((a != 0 && !Double.isNaN(a)) || (b != 0 && !Double.isNaN(b))) ? 1 : 0;
			case XOR: return ((a != 0 && !Double.isNaN(a)) != (b != 0 && !Double.isNaN(b))) ? 1 : 0;
			case AND: return ((a != 0 && !Double.isNaN(a)) && (b != 0 && !Double.isNaN(b))) ? 1 : 0;
			case EQUALS: return (a == b) ? 1 : 0;
			case NOT_EQUALS: return (a != b) ? 1 : 0;
			// Double.compare gives the sign of a - b, but it orders NaN above every other value
			// and -0.0 below 0.0, unlike the == checks used for EQUALS.
			case COMPARE: return Double.compare(a, b);
			case LESS: return (a < b) ? 1 : 0;
			case LESS_EQUAL: return (a <= b) ? 1 : 0;
			case GREATER: return (a > b) ? 1 : 0;
			case GREATER_EQUAL: return (a >= b) ? 1 : 0;
			// Bitwise operands are cast to int, which truncates toward zero, saturates values out
			// of int range and turns NaN into 0; shift counts use only their low five bits.
			case BITWISE_OR: return ((int)a) | ((int)b);
			case BITWISE_XOR: return ((int)a) ^ ((int)b);
			case BITWISE_AND: return ((int)a) & ((int)b);
			case BITWISE_SHIFT_LEFT: return ((int)a) << ((int)b);
			case BITWISE_SHIFT_RIGHT: return ((int)a) >> ((int)b);
			case BITWISE_SHIFT_RIGHT_UNSIGNED: return ((int)a) >>> ((int)b);
			case ADD: return (a + b);
			case SUBTRACT: return (a - b);
			case SUBTRACTFROM: return (b - a);
			case MULTIPLY: return (a * b);
			case DIVIDE: return (a / b);
			case DIVIDEFROM: return (b / a);
			// DIV and MOD floor the quotient, and QUOT and REM truncate it. For a = -7 and b = 2,
			// DIV gives -4 and MOD gives -7 - 2 × -4 = 1, while QUOT gives -3 and REM gives -7 - 2
			// × -3 = -1.
			case DIV: return Math.floor(a / b);
			case MOD: return a - b * Math.floor(a / b);
			case QUOT: return (a / b) < 0 ? Math.ceil(a / b) : Math.floor(a / b);
			case REM: return a - b * ((a / b) < 0 ? Math.ceil(a / b) : Math.floor(a / b));
			case POW: return Math.pow(a, b);
			// ROOT takes the b-th root of a as a^(1/b), so 8 root 3 gives about 2.
			case ROOT: return Math.pow(a, 1 / b);
			case EXP: return Math.pow(b, a);
			// Change of base gives the logarithm of a in base b, so a = 8 and b = 2 give 3.
			case LOG: return Math.log(a) / Math.log(b);
			default: return Double.NaN;
		}
	}
}
