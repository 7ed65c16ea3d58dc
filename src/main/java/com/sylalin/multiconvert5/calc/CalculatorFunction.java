package com.sylalin.multiconvert5.calc;

/**
 * One-operand keys of the calculator. INFINITY, PI and RANDOM ignore the operand and give their
 * value. Angles are in radians.
 */
public enum CalculatorFunction {
	RECIPROCAL, SQUARE, CUBE, FACTORIAL, SQRT, CBRT, SIN, COS, TAN, LN, SINH, COSH, TANH, EXP,
	INFINITY, PI, RANDOM, ASIN, ACOS, ATAN, LOG2, ASINH, ACOSH, ATANH, EXP2, EXP10, LOG10;
	
	public double apply(double a) {
		switch (this) {
			case RECIPROCAL: return 1 / a;
			case SQUARE: return a * a;
			case CUBE: return a * a * a;
			case FACTORIAL:
				// Only whole numbers from 0 up have a factorial; the product stops once it overflows.
				if (a < 0 || a != Math.floor(a)) return Double.NaN;
				double f = 1;
				for (double i = 2; i <= a && !Double.isInfinite(f); i++) f *= i;
				return f;
			case SQRT: return Math.sqrt(a);
			case CBRT: return Math.cbrt(a);
			case SIN: return Math.sin(a);
			case COS: return Math.cos(a);
			case TAN: return Math.tan(a);
			case LN: return Math.log(a);
			case SINH: return Math.sinh(a);
			case COSH: return Math.cosh(a);
			case TANH: return Math.tanh(a);
			case EXP: return Math.exp(a);
			case INFINITY: return Double.POSITIVE_INFINITY;
			case PI: return Math.PI;
			case RANDOM: return Math.random();
			case ASIN: return Math.asin(a);
			case ACOS: return Math.acos(a);
			case ATAN: return Math.atan(a);
			case LOG2: return Math.log(a) / Math.log(2);
			case ASINH: return Math.log(a + Math.sqrt(a * a + 1));
			case ACOSH: return Math.log(a + Math.sqrt(a * a - 1));
			case ATANH: return 0.5 * Math.log((1 + a) / (1 - a));
			case EXP2: return Math.pow(2, a);
			case EXP10: return Math.pow(10, a);
			case LOG10: return Math.log10(a);
			default: return Double.NaN;
		}
	}
}
