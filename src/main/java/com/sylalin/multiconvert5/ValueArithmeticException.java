/*
 * Supplies the checked exception that Value's operations throw when dimensions don't fit. Each
 * static factory returns a new instance whose message names the failed check, so callers can tell
 * a bad result unit from mismatched operands.
 */
package com.sylalin.multiconvert5;

/** Encapsulates an exception caused by an invalid arithmetic operation. */
public class ValueArithmeticException extends Exception {
	private static final long serialVersionUID = 1L;
	public ValueArithmeticException() { super(); }
	public ValueArithmeticException(String msg) { super(msg); }
	
	/**
	 * Thrown when the requested result unit's dimension differs from what the operation yields,
	 * e.g. adding two lengths but asking for a time unit.
	 */
	public static ValueArithmeticException ruIncompatible() {
		return new ValueArithmeticException("Incompatible dimension for result unit.");
	}
	
	public static ValueArithmeticException cmpIncompatible() {
		return new ValueArithmeticException("Incompatible dimensions in comparison.");
	}
	
	public static ValueArithmeticException addIncompatible() {
		return new ValueArithmeticException("Incompatible dimensions in addition or subtraction.");
	}
	
	public static ValueArithmeticException modIncompatible() {
		return new ValueArithmeticException("Incompatible dimensions in modulus.");
	}
	
	/**
	 * Only pow(double) uses this, for any value whose dimension is not empty.
	 */
	public static ValueArithmeticException powIncompatible() {
		return new ValueArithmeticException("Non-empty dimension raised to non-integer power.");
	}
	
	public static ValueArithmeticException argIncompatible() {
		return new ValueArithmeticException("Incompatible dimension in function argument.");
	}
}
