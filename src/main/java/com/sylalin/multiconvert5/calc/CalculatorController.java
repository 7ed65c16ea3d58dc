package com.sylalin.multiconvert5.calc;

import com.sylalin.multiconvert5.UserPreferences;
import com.sylalin.multiconvert5.unit.Unit;

import java.util.List;
import java.util.Stack;
import java.util.Vector;

/**
 * The calculator's state: an operand stack and an operator stack, where a pending operator is
 * applied once a later operator of lower precedence (or of the same, when it is left-associative),
 * a closing parenthesis or equals arrives. Numbers are entered and computed in the input unit; a
 * computed value is shown converted into the output unit.
 */
public class CalculatorController {
	private UserPreferences ps;
	private Unit<?> inputUnit = null;
	private Unit<?> outputUnit = null;
	private List<CalculatorListener> listeners = new Vector<CalculatorListener>();
	/**
	 * Each CalculatorOperation on the operator stack has its left operand on the operand stack, in
	 * the same order; CalculatorParenthesis.PARENTHESIS marks an open parenthesis.
	 */
	private Stack<Double> operands = new Stack<Double>();
	private Stack<Object> operators = new Stack<Object>();
	/**
	 * The number being typed, or null. value is the number shown when nothing is typed.
	 */
	private String entry;
	private double value;
	/**
	 * False right after an operator or an open parenthesis, until a number, a function or a
	 * closing parenthesis gives the next operand.
	 */
	private boolean hasOperand;
	
	public CalculatorController(UserPreferences ps) {
		this.ps = ps;
		initialize();
	}
	
	public void addCalculatorListener(CalculatorListener l) {
		this.listeners.add(l);
		fire();
	}
	
	public void setInputUnit(Unit<?> u) {
		this.inputUnit = u;
		fire();
	}
	
	public void setOutputUnit(Unit<?> u) {
		this.outputUnit = u;
		fire();
	}
	
	/**
	 * Clears everything; the display shows 0, which also serves as the next operand.
	 */
	public void initialize() {
		this.operands.clear();
		this.operators.clear();
		this.entry = null;
		this.value = 0;
		this.hasOperand = true;
		fire();
	}
	
	/**
	 * Digits, the point and the "e" of EE go onto the number being typed, which replaces the value
	 * shown.
	 */
	public void append(String s) {
		this.entry = (this.entry == null) ? s : (this.entry + s);
		this.hasOperand = true;
		fire();
	}
	
	public void backspace() {
		if (this.entry == null) return;
		this.entry = this.entry.substring(0, this.entry.length() - 1);
		if (this.entry.length() == 0) {
			this.entry = null;
			this.hasOperand = false;
		}
		fire();
	}
	
	public void operation(CalculatorOperation op) {
		// Right after the "e" of EE, + and − give the exponent its sign.
		if (this.entry != null && this.entry.endsWith("e") && (op == CalculatorOperation.ADD || op == CalculatorOperation.SUBTRACT)) {
			append((op == CalculatorOperation.ADD) ? "+" : "-");
			return;
		}
		Object top = this.operators.isEmpty() ? null : this.operators.peek();
		if (this.hasOperand) {
			this.operands.push(operand());
		} else {
			// A missing operand goes to whichever operator takes it first, as that operator's
			// identity, so "2 × + 3" is 2 × 1 + 3.
			this.operands.push(appliesBefore(top, op) ? ((CalculatorOperation)top).rightIdentity() : op.leftIdentity());
		}
		while (!this.operators.isEmpty() && appliesBefore(this.operators.peek(), op)) reduce();
		this.value = this.operands.peek();
		this.operators.push(op);
		this.hasOperand = false;
		fire();
	}
	
	public void function(CalculatorFunction f) {
		this.value = f.apply(operand());
		this.hasOperand = true;
		fire();
	}
	
	/**
	 * An operand standing before the parenthesis with no operator between is replaced by the
	 * parenthesized one.
	 */
	public void openParenthesis() {
		this.operators.push(CalculatorParenthesis.PARENTHESIS);
		this.entry = null;
		this.hasOperand = false;
		fire();
	}
	
	/**
	 * Does nothing when no parenthesis is open.
	 */
	public void closeParenthesis() {
		if (!this.operators.contains(CalculatorParenthesis.PARENTHESIS)) return;
		close();
		this.operators.pop();
		fire();
	}
	
	/**
	 * Equals: closes every open parenthesis and applies every pending operator.
	 */
	public void calculate() {
		close();
		while (!this.operators.isEmpty()) {
			this.operators.pop();
			close();
		}
		fire();
	}
	
	/**
	 * Applies the operators back to the innermost open parenthesis (left on the stack) and makes
	 * the result the current operand.
	 */
	private void close() {
		Object top = this.operators.isEmpty() ? null : this.operators.peek();
		if (this.hasOperand) {
			this.operands.push(operand());
		} else {
			// "2 + =" is 2 + 0; an empty parenthesis takes the value shown.
			this.operands.push((top instanceof CalculatorOperation) ? ((CalculatorOperation)top).rightIdentity() : this.value);
		}
		while (!this.operators.isEmpty() && this.operators.peek() instanceof CalculatorOperation) reduce();
		this.value = this.operands.pop();
		this.hasOperand = true;
	}
	
	/**
	 * Whether the pending operator top is applied before op is pushed.
	 */
	private static boolean appliesBefore(Object top, CalculatorOperation op) {
		if (!(top instanceof CalculatorOperation)) return false;
		CalculatorOperation t = (CalculatorOperation)top;
		return t.precedence() > op.precedence() || (t.precedence() == op.precedence() && !op.isRightAssociative());
	}
	
	private void reduce() {
		CalculatorOperation op = (CalculatorOperation)this.operators.pop();
		double b = this.operands.pop();
		double a = this.operands.pop();
		this.operands.push(op.operate(a, b));
	}
	
	/**
	 * The number typed, which then stops being typed, or else the value shown. A number that does
	 * not parse, such as "1e", is NaN.
	 */
	private double operand() {
		if (this.entry != null) {
			try { this.value = Double.parseDouble(this.entry); }
			catch (NumberFormatException nfe) { this.value = Double.NaN; }
			this.entry = null;
		}
		return this.value;
	}
	
	/**
	 * Through the input unit's base value into the output unit; a unit of the inverse dimension
	 * is flipped, as the other views show it.
	 */
	@SuppressWarnings("unchecked")
	private double convert(double v) {
		if (this.inputUnit == null || this.outputUnit == null) return v;
		double b = ((Unit<Double>)this.inputUnit).myUnitsToBaseUnits(v);
		if (!this.inputUnit.dimension().equals(this.outputUnit.dimension())) b = 1 / b;
		return ((Unit<Double>)this.outputUnit).baseUnitsToMyUnits(b);
	}
	
	private void fire() {
		StringBuffer e = new StringBuffer();
		int i = 0;
		for (Object o : this.operators) {
			if (o instanceof CalculatorOperation) {
				e.append(this.ps.numToStr(this.operands.get(i++))).append(' ').append(((CalculatorOperation)o).opname()).append(' ');
			} else {
				e.append("( ");
			}
		}
		String d;
		if (this.entry != null) {
			d = this.entry + ((this.inputUnit == null) ? "" : " " + this.inputUnit.symbol());
		} else {
			d = this.ps.numToStr(convert(this.value)) + ((this.outputUnit == null) ? "" : " " + this.outputUnit.symbol());
		}
		for (CalculatorListener l : this.listeners) l.calculatorChanged(e.toString().trim(), d);
	}
}
