package com.sylalin.multiconvert5;

import com.sylalin.multiconvert5.unit.Unit;

/** Encapsulates a measurement. */
public class Value<T> {
	/** The magnitude of this measurement. */
	private T magnitude;
	
	/** The unit of this measurement. */
	private Unit<T> unit;
	
	public Value(T magnitude, Unit<T> unit) {
		this.magnitude = magnitude;
		this.unit = unit;
	}
	
	/** Returns the magnitude of this measurement in its native units. */
	public T unitMagnitude() { return magnitude; }
	
	/** Returns the units of this measurement. */
	public Unit<T> unit() { return unit; }
	
	/** Returns the base-unit magnitude of this measurement. */
	public double baseMagnitude() { return unit.myUnitsToBaseUnits(magnitude); }
	
	/** Returns the dimension this measurement measures in. */
	public Dimension dimension() { return unit.dimension(); }
	
	/** Adds another value to this one. */
	public <RT> Value<RT> add(Value<?> augend, Unit<RT> ru) throws ValueArithmeticException {
		// Both operands are compared in base units, so their own units may differ. Operand
		// dimensions are checked before the result unit, so a mismatch in both reports
		// addIncompatible.
		if (dimension().equals(augend.dimension())) {
			if (ru.dimension().equals(dimension())) {
				return new Value<RT>(
					ru.baseUnitsToMyUnits(baseMagnitude() + augend.baseMagnitude()),
					ru
				);
			} else {
				throw ValueArithmeticException.ruIncompatible();
			}
		} else {
			throw ValueArithmeticException.addIncompatible();
		}
	}
	
	/** Subtracts another value from this one. */
	public <RT> Value<RT> subtract(Value<?> subtrahend, Unit<RT> ru) throws ValueArithmeticException {
		if (dimension().equals(subtrahend.dimension())) {
			if (ru.dimension().equals(dimension())) {
				return new Value<RT>(
					ru.baseUnitsToMyUnits(baseMagnitude() - subtrahend.baseMagnitude()),
					ru
				);
			} else {
				throw ValueArithmeticException.ruIncompatible();
			}
		} else {
			// Subtraction reuses the addition error, whose message covers both.
			throw ValueArithmeticException.addIncompatible();
		}
	}
	
	/** Multiplies this value by a scalar. */
	public Value<T> multiply(double multiplicand) {
		// The scaling is applied to the base magnitude, not the native one. The two differ if the
		// unit's conversion to base units is not proportional.
		return new Value<T>(
			unit.baseUnitsToMyUnits(baseMagnitude() * multiplicand),
			unit
		);
	}
	
	/** Multiplies this value by another value. */
	public <RT> Value<RT> multiply(Value<?> multiplicand, Unit<RT> ru) throws ValueArithmeticException {
		// The operands may have any dimensions. Only the result unit must match their product.
		Dimension rd = dimension().multiply(multiplicand.dimension());
		if (ru.dimension().equals(rd)) {
			return new Value<RT>(
				ru.baseUnitsToMyUnits(baseMagnitude() * multiplicand.baseMagnitude()),
				ru
			);
		} else {
			throw ValueArithmeticException.ruIncompatible();
		}
	}
	
	/** Divides this value by a scalar. */
	public Value<T> divide(double divisor) {
		// Dividing by zero follows double rules, giving an infinity or NaN rather than an
		// exception.
		return new Value<T>(
			unit.baseUnitsToMyUnits(baseMagnitude() / divisor),
			unit
		);
	}
	
	/** Divides this value by another value. */
	public <RT> Value<RT> divide(Value<?> divisor, Unit<RT> ru) throws ValueArithmeticException {
		// A zero divisor gives an infinity or NaN, not an exception.
		Dimension rd = dimension().divide(divisor.dimension());
		if (ru.dimension().equals(rd)) {
			return new Value<RT>(
				ru.baseUnitsToMyUnits(baseMagnitude() / divisor.baseMagnitude()),
				ru
			);
		} else {
			throw ValueArithmeticException.ruIncompatible();
		}
	}
	
	/** Finds this value mod another value of the same dimension. */
	public <RT> Value<RT> mod(Value<?> modulus, Unit<RT> ru) throws ValueArithmeticException {
		// Java's % on doubles keeps the sign of the dividend (-7 % 3 is -1), and a zero modulus
		// gives NaN.
		if (dimension().equals(modulus.dimension())) {
			if (ru.dimension().equals(dimension())) {
				return new Value<RT>(
					ru.baseUnitsToMyUnits(baseMagnitude() % modulus.baseMagnitude()),
					ru
				);
			} else {
				throw ValueArithmeticException.ruIncompatible();
			}
		} else {
			throw ValueArithmeticException.modIncompatible();
		}
	}
	
	/** Raises this value to an integer power. */
	public <RT> Value<RT> pow(int power, Unit<RT> ru) throws ValueArithmeticException {
		Dimension rd = dimension().pow(power);
		if (ru.dimension().equals(rd)) {
			return new Value<RT>(
				ru.baseUnitsToMyUnits(Math.pow(baseMagnitude(), power)),
				ru
			);
		} else {
			throw ValueArithmeticException.ruIncompatible();
		}
	}
	
	/** Raises this dimensionless value to a non-integer power. */
	public Value<T> pow(double power) throws ValueArithmeticException {
		// Only a dimensionless value can take a fractional power. A negative base with a
		// non-integer power gives NaN.
		if (dimension().isEmpty()) {
			return new Value<T>(
				unit.baseUnitsToMyUnits(Math.pow(baseMagnitude(), power)),
				unit
			);
		} else {
			throw ValueArithmeticException.powIncompatible();
		}
	}
	
	/** Finds the multiplicative inverse of this value. */
	public <RT> Value<RT> inverse(Unit<RT> ru) throws ValueArithmeticException {
		// A zero base magnitude gives an infinity, not an exception.
		Dimension rd = dimension().inverse();
		if (ru.dimension().equals(rd)) {
			return new Value<RT>(
				ru.baseUnitsToMyUnits(1 / baseMagnitude()),
				ru
			);
		} else {
			throw ValueArithmeticException.ruIncompatible();
		}
	}
	
	/** Negates this value. */
	public Value<T> negate() {
		return new Value<T>(
			unit.baseUnitsToMyUnits(-baseMagnitude()),
			unit
		);
	}
	
	/** Finds the absolute value of this value. */
	public Value<T> abs() {
		return new Value<T>(
			unit.baseUnitsToMyUnits(Math.abs(baseMagnitude())),
			unit
		);
	}
	
	/** Finds the sign value of this value. */
	public double signum() {
		// This is the sign in base units, which can differ from the sign of unitMagnitude() if the
		// unit's zero is not the base zero.
		return Math.signum(baseMagnitude());
	}
	
	/** Finds the square root of this value. */
	public <RT> Value<RT> sqrt(Unit<RT> ru) throws ValueArithmeticException {
		// A null dimension means the root has no dimension, for example odd exponents. A negative
		// base magnitude still passes and gives NaN.
		Dimension rd = dimension().sqrt();
		if (rd != null) {
			if (ru.dimension().equals(rd)) {
				return new Value<RT>(
					ru.baseUnitsToMyUnits(Math.sqrt(baseMagnitude())),
					ru
				);
			} else {
				throw ValueArithmeticException.ruIncompatible();
			}
		} else {
			throw ValueArithmeticException.argIncompatible();
		}
	}
	
	/** Finds the cube root of this value. */
	public <RT> Value<RT> cbrt(Unit<RT> ru) throws ValueArithmeticException {
		// Math.cbrt accepts negative input, so only the dimension check can fail here.
		Dimension rd = dimension().cbrt();
		if (rd != null) {
			if (ru.dimension().equals(rd)) {
				return new Value<RT>(
					ru.baseUnitsToMyUnits(Math.cbrt(baseMagnitude())),
					ru
				);
			} else {
				throw ValueArithmeticException.ruIncompatible();
			}
		} else {
			throw ValueArithmeticException.argIncompatible();
		}
	}
	
	/** Takes the sine of this value. */
	public <RT> Value<RT> sin(Unit<RT> ru) throws ValueArithmeticException {
		// Math.sin takes the base magnitude as radians, so the base unit of this dimension has to
		// be the radian.
		if (dimension().equals(Dimension.RADIANS)) {
			if (ru.dimension().isEmpty()) {
				return new Value<RT>(
					ru.baseUnitsToMyUnits(Math.sin(baseMagnitude())),
					ru
				);
			} else {
				throw ValueArithmeticException.ruIncompatible();
			}
		} else {
			throw ValueArithmeticException.argIncompatible();
		}
	}
	
	/** Takes the cosine of this value. */
	public <RT> Value<RT> cos(Unit<RT> ru) throws ValueArithmeticException {
		if (dimension().equals(Dimension.RADIANS)) {
			if (ru.dimension().isEmpty()) {
				return new Value<RT>(
					ru.baseUnitsToMyUnits(Math.cos(baseMagnitude())),
					ru
				);
			} else {
				throw ValueArithmeticException.ruIncompatible();
			}
		} else {
			throw ValueArithmeticException.argIncompatible();
		}
	}
	
	/** Takes the tangent of this value. */
	public <RT> Value<RT> tan(Unit<RT> ru) throws ValueArithmeticException {
		if (dimension().equals(Dimension.RADIANS)) {
			if (ru.dimension().isEmpty()) {
				return new Value<RT>(
					ru.baseUnitsToMyUnits(Math.tan(baseMagnitude())),
					ru
				);
			} else {
				throw ValueArithmeticException.ruIncompatible();
			}
		} else {
			throw ValueArithmeticException.argIncompatible();
		}
	}
	
	/** Takes the cotangent of this value. */
	public <RT> Value<RT> cot(Unit<RT> ru) throws ValueArithmeticException {
		// Where the tangent is zero this gives an infinity.
		if (dimension().equals(Dimension.RADIANS)) {
			if (ru.dimension().isEmpty()) {
				return new Value<RT>(
					ru.baseUnitsToMyUnits(1 / Math.tan(baseMagnitude())),
					ru
				);
			} else {
				throw ValueArithmeticException.ruIncompatible();
			}
		} else {
			throw ValueArithmeticException.argIncompatible();
		}
	}
	
	/** Takes the secant of this value. */
	public <RT> Value<RT> sec(Unit<RT> ru) throws ValueArithmeticException {
		if (dimension().equals(Dimension.RADIANS)) {
			if (ru.dimension().isEmpty()) {
				return new Value<RT>(
					ru.baseUnitsToMyUnits(1 / Math.cos(baseMagnitude())),
					ru
				);
			} else {
				throw ValueArithmeticException.ruIncompatible();
			}
		} else {
			throw ValueArithmeticException.argIncompatible();
		}
	}
	
	/** Takes the cosecant of this value. */
	public <RT> Value<RT> csc(Unit<RT> ru) throws ValueArithmeticException {
		if (dimension().equals(Dimension.RADIANS)) {
			if (ru.dimension().isEmpty()) {
				return new Value<RT>(
					ru.baseUnitsToMyUnits(1 / Math.sin(baseMagnitude())),
					ru
				);
			} else {
				throw ValueArithmeticException.ruIncompatible();
			}
		} else {
			throw ValueArithmeticException.argIncompatible();
		}
	}
	
	/** Takes the arcsine of this value. */
	public <RT> Value<RT> asin(Unit<RT> ru) throws ValueArithmeticException {
		// Inputs outside -1 to 1 give NaN rather than an exception.
		if (dimension().isEmpty()) {
			if (ru.dimension().equals(Dimension.RADIANS)) {
				return new Value<RT>(
					ru.baseUnitsToMyUnits(Math.asin(baseMagnitude())),
					ru
				);
			} else {
				throw ValueArithmeticException.ruIncompatible();
			}
		} else {
			throw ValueArithmeticException.argIncompatible();
		}
	}
	
	/** Takes the arccosine of this value. */
	public <RT> Value<RT> acos(Unit<RT> ru) throws ValueArithmeticException {
		if (dimension().isEmpty()) {
			if (ru.dimension().equals(Dimension.RADIANS)) {
				return new Value<RT>(
					ru.baseUnitsToMyUnits(Math.acos(baseMagnitude())),
					ru
				);
			} else {
				throw ValueArithmeticException.ruIncompatible();
			}
		} else {
			throw ValueArithmeticException.argIncompatible();
		}
	}
	
	/** Takes the arctangent of this value. */
	public <RT> Value<RT> atan(Unit<RT> ru) throws ValueArithmeticException {
		if (dimension().isEmpty()) {
			if (ru.dimension().equals(Dimension.RADIANS)) {
				return new Value<RT>(
					ru.baseUnitsToMyUnits(Math.atan(baseMagnitude())),
					ru
				);
			} else {
				throw ValueArithmeticException.ruIncompatible();
			}
		} else {
			throw ValueArithmeticException.argIncompatible();
		}
	}
	
	/** Takes the arccotangent of this value. */
	public <RT> Value<RT> acot(Unit<RT> ru) throws ValueArithmeticException {
		// Computed as atan(1/x): zero gives pi/2 and negative input gives a negative angle.
		if (dimension().isEmpty()) {
			if (ru.dimension().equals(Dimension.RADIANS)) {
				return new Value<RT>(
					ru.baseUnitsToMyUnits(Math.atan(1 / baseMagnitude())),
					ru
				);
			} else {
				throw ValueArithmeticException.ruIncompatible();
			}
		} else {
			throw ValueArithmeticException.argIncompatible();
		}
	}
	
	/** Takes the arcsecant of this value. */
	public <RT> Value<RT> asec(Unit<RT> ru) throws ValueArithmeticException {
		// Inputs strictly between -1 and 1 give NaN.
		if (dimension().isEmpty()) {
			if (ru.dimension().equals(Dimension.RADIANS)) {
				return new Value<RT>(
					ru.baseUnitsToMyUnits(Math.acos(1 / baseMagnitude())),
					ru
				);
			} else {
				throw ValueArithmeticException.ruIncompatible();
			}
		} else {
			throw ValueArithmeticException.argIncompatible();
		}
	}
	
	/** Takes the arccosecant of this value. */
	public <RT> Value<RT> acsc(Unit<RT> ru) throws ValueArithmeticException {
		if (dimension().isEmpty()) {
			if (ru.dimension().equals(Dimension.RADIANS)) {
				return new Value<RT>(
					ru.baseUnitsToMyUnits(Math.asin(1 / baseMagnitude())),
					ru
				);
			} else {
				throw ValueArithmeticException.ruIncompatible();
			}
		} else {
			throw ValueArithmeticException.argIncompatible();
		}
	}
	
	/** Takes the arctangent of this value divided by another value. */
	public <RT> Value<RT> atan2(Value<?> x, Unit<RT> ru) throws ValueArithmeticException {
		// This value is the y coordinate. Any shared dimension works because the ratio is
		// dimensionless.
		if (dimension().equals(x.dimension())) {
			if (ru.dimension().equals(Dimension.RADIANS)) {
				return new Value<RT>(
					ru.baseUnitsToMyUnits(Math.atan2(baseMagnitude(), x.baseMagnitude())),
					ru
				);
			} else {
				throw ValueArithmeticException.ruIncompatible();
			}
		} else {
			throw ValueArithmeticException.argIncompatible();
		}
	}
	
	/** Finds the hypotenuse of this value and another value. */
	public <RT> Value<RT> hypot(Value<?> y, Unit<RT> ru) throws ValueArithmeticException {
		if (dimension().equals(y.dimension())) {
			if (ru.dimension().equals(dimension())) {
				return new Value<RT>(
					ru.baseUnitsToMyUnits(Math.hypot(baseMagnitude(), y.baseMagnitude())),
					ru
				);
			} else {
				throw ValueArithmeticException.ruIncompatible();
			}
		} else {
			throw ValueArithmeticException.argIncompatible();
		}
	}
	
	/** Converts this value to another unit of the same or the inverse dimension. */
	public <RT> Value<RT> convert(Unit<RT> ru) throws ValueArithmeticException {
		// The direct check comes first. A dimensionless value, whose dimension is its own inverse,
		// therefore converts directly rather than by reciprocal.
		if (ru.dimension().equals(dimension())) {
			return new Value<RT>(
				ru.baseUnitsToMyUnits(baseMagnitude()),
				ru
			);
		} else if (ru.dimension().equals(dimension().inverse())) {
			// Converts by the reciprocal of the base magnitude: a base magnitude of 4 becomes 0.25
			// in the base unit of the inverse dimension.
			return new Value<RT>(
				ru.baseUnitsToMyUnits(1 / baseMagnitude()),
				ru
			);
		} else {
			throw ValueArithmeticException.ruIncompatible();
		}
	}
	
	/** Compares this value to another. */
	public int compare(Value<?> val) throws ValueArithmeticException {
		if (dimension().equals(val.dimension())) {
			// Double.compare puts NaN above all values and -0.0 below 0.0.
			return Double.compare(baseMagnitude(), val.baseMagnitude());
		} else {
			throw ValueArithmeticException.cmpIncompatible();
		}
	}
	
	/** Tests this value for equality to another. */
	public boolean equals(Value<?> val, double epsilon) throws ValueArithmeticException {
		if (dimension().equals(val.dimension())) {
			// The comparison is strict, so an epsilon of zero never matches, and NaN never equals
			// anything.
			if (Math.abs(baseMagnitude() - val.baseMagnitude()) < epsilon) {
				return true;
			} else {
				return false;
			}
		} else {
			throw ValueArithmeticException.cmpIncompatible();
		}
	}
	
	@Override
	public String toString() {
		// Singular only when a numeric magnitude is exactly 1.0. Non-numeric magnitudes are always
		// plural.
		if (magnitude instanceof Number && ((Number)magnitude).doubleValue() == 1.0) {
			return magnitude.toString() + " " + unit.singularName();
		} else {
			return magnitude.toString() + " " + unit.pluralName();
		}
	}
	
	@Override
	public int hashCode() {
		// Matches equals(Object), which uses the same two fields. Neither field is checked for
		// null.
		return magnitude.hashCode() ^ unit.hashCode();
	}
	
	@Override
	public boolean equals(Object o) {
		// The type argument is erased, so only the magnitude and unit objects decide equality. A
		// value equal in base units but held in another unit is not equal here.
		if (o instanceof Value<?>) {
			Value<?> other = (Value<?>) o;
			if (magnitude.equals(other.magnitude) && unit.equals(other.unit)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
}
