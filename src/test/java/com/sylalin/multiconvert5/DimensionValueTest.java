/*
 * Checks Dimension algebra and Value arithmetic against hand-computed numbers on the built-in
 * database, read once for the class. Each arithmetic method is also made to fail on mismatched
 * dimensions, and the test requires the exact kind of ValueArithmeticException, built by the
 * class's static factories, for each check.
 */
package com.sylalin.multiconvert5;

import static com.sylalin.multiconvert5.ValueArithmeticException.*;
import static org.junit.Assert.*;

import com.sylalin.multiconvert5.unit.Unit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

/**
 * Dimension algebra, equality and the data-file format; Value arithmetic on units of the
 * built-in database, and the ValueArithmeticException each dimension check throws.
 */
@SuppressWarnings("unchecked")
public class DimensionValueTest {
	private static MCDatabase db;
	
	@BeforeClass
	public static void readDatabase() throws Exception {
		db = UnitManager.getDBBuiltIn(0x690001);
	}
	
	/**
	 * Looks up the unit whose ID is n OR'ed into 0x750000 and casts it, unchecked, to a unit of
	 * Double values.
	 */
	private static Unit<Double> u(int n) { return (Unit<Double>)db.units.get(0x750000 | n); }
	
	private static Value<Double> v(double x, int n) { return new Value<Double>(x, u(n)); }
	
	/**
	 * Only the messages are compared, so two exceptions of one kind match even as distinct
	 * objects; assertThrows also fails if op throws nothing or another type.
	 */
	private static void fails(ValueArithmeticException expected, ThrowingRunnable op) {
		assertEquals(expected.getMessage(), assertThrows(ValueArithmeticException.class, op).getMessage());
	}
	
	@Test
	public void dimensionsComposeAndCompare() {
		Dimension m = Dimension.METERS, s = Dimension.SECONDS;
		Dimension speed = new Dimension("1,0,-1,0,0,0,0,0,0");
		assertEquals(speed, u(701).dimension());   // quotient unit
		assertEquals(speed.hashCode(), u(701).dimension().hashCode());
		assertEquals(s.pow(-1), s.inverse());
		assertEquals(Dimension.UNOS, m.pow(0));
		// sqrt halves each exponent, so m^2·s^-4 gives m·s^-2, equal to m / s^2; an exponent with
		// no whole half, like -3, gives null, and cbrt likewise needs exponents divisible by 3.
		assertEquals(m.divide(s.pow(2)), m.pow(2).multiply(s.pow(-4)).sqrt());
		assertNull(m.pow(-3).sqrt());
		assertEquals(m, m.pow(3).cbrt());
		assertNull(m.pow(2).cbrt());
		
		// Named factors follow the nine base exponents as name:exponent; they must follow the same
		// algebra, cancel back to UNOS, and count in equals in both directions.
		Dimension curr = new Dimension("0,0,0,0,0,0,0,0,0,curr:1");
		Dimension perCurr = Dimension.UNOS.divide(curr);
		assertEquals(perCurr, curr.inverse());
		assertEquals(Dimension.UNOS, curr.multiply(perCurr));
		assertNotEquals(curr, Dimension.UNOS);
		assertNotEquals(Dimension.UNOS, curr);
		assertNotEquals(curr, new Dimension("guaca:1"));
		// The Object[] form gives the named factors as name, exponent pairs; it must equal curr
		// squared, hash included, while curr's odd exponent 1 has no square root.
		Dimension curr2 = new Dimension(0,0,0,0,0,0,0,0,0, new Object[] { "curr", 2 });
		assertEquals(curr2, curr.pow(2));
		assertEquals(curr2.hashCode(), curr.pow(2).hashCode());
		assertNull(curr.sqrt());
		Dimension mixed = speed.multiply(curr2);
		// toString must give text that parses back to an equal dimension, here with both base and
		// named exponents.
		assertEquals(mixed, new Dimension(mixed.toString()));
		assertTrue(curr.canCompose());
		assertFalse(u(1201).dimension().canCompose()); // colour space
	}
	
	@Test
	public void valueArithmeticWorksInBaseUnits() throws Exception {
		// Operands are converted to base units, combined, and expressed in the given unit: 1 of
		// u101 plus 1 of u106 (0.3048 base units) is 1.3048 of u101.
		assertEquals(1.3048, v(1, 101).add(v(1, 106), u(101)).unitMagnitude(), 1e-12);
		// 1 − 0.3048 = 0.6952 base units, divided by 0.3048 to express it in u106.
		assertEquals(1 / 0.3048 - 1, v(1, 101).subtract(v(1, 106), u(106)).unitMagnitude(), 1e-12);
		assertEquals(6, v(2, 2002).multiply(v(3, 303), u(1707)).unitMagnitude(), 1e-12);
		assertEquals(100000 / 7200.0, v(100, 102).divide(v(2, 303), u(701)).unitMagnitude(), 1e-12);
		// Three u106 of 0.3048 fit into 1 base unit, leaving 1 − 0.9144 = 0.0856.
		assertEquals(1 - 3 * 0.3048, v(1, 101).mod(v(1, 106), u(101)).unitMagnitude(), 1e-12);
		assertEquals(9, v(3, 106).pow(2, u(503)).unitMagnitude(), 1e-12);
		// Without a target unit pow keeps the operand's unit, so the root comes back as 200 in it.
		assertEquals(200, v(400, 2702).pow(0.5).unitMagnitude(), 1e-12); // 400 % = 4, root 2
		assertEquals(0.25, v(4, 301).inverse(u(901)).unitMagnitude(), 1e-12);
		assertEquals(3, v(9, 503).sqrt(u(106)).unitMagnitude(), 1e-12);
		assertEquals(0.1, v(1, 602).cbrt(u(101)).unitMagnitude(), 1e-12);
		assertEquals(1, v(90, 1002).sin(u(2701)).unitMagnitude(), 1e-12);
		assertEquals(90, v(1, 2701).asin(u(1002)).unitMagnitude(), 1e-12);
		assertEquals(0.3048, v(1, 106).convert(u(101)).unitMagnitude(), 1e-15);
		assertTrue(v(1, 106).compare(v(1, 101)) < 0);
		assertTrue(v(1, 106).equals(v(0.3048, 101), 1e-12));
		assertFalse(v(1, 106).equals(v(0.3, 101), 1e-3));
	}
	
	@Test
	public void mismatchedDimensionsThrow() {
		// Operand dimensions are checked before the result unit: operands that don't match throw
		// addIncompatible even when the result unit is also wrong (u401), while matching operands
		// with a wrong result unit throw ruIncompatible.
		ValueArithmeticException add = addIncompatible(), ru = ruIncompatible();
		ValueArithmeticException arg = argIncompatible(), cmp = cmpIncompatible();
		fails(add, () -> v(1, 101).add(v(1, 301), u(101)));      // metres plus seconds
		fails(add, () -> v(1, 101).add(v(1, 301), u(401)));
		fails(ru, () -> v(1, 101).add(v(1, 106), u(301)));
		fails(add, () -> v(1, 101).subtract(v(1, 301), u(101)));
		fails(ru, () -> v(1, 101).subtract(v(1, 106), u(301)));
		fails(modIncompatible(), () -> v(1, 101).mod(v(1, 301), u(101)));
		fails(ru, () -> v(1, 101).mod(v(1, 106), u(301)));
		fails(ru, () -> v(1, 101).multiply(v(1, 101), u(101)));
		fails(ru, () -> v(1, 101).divide(v(1, 301), u(101)));
		fails(ru, () -> v(1, 101).pow(2, u(101)));
		// u101 cannot take a half power, unlike u2702 above, so pow without a target throws
		// powIncompatible.
		fails(powIncompatible(), () -> v(4, 101).pow(0.5));
		fails(ru, () -> v(1, 301).inverse(u(301)));
		// sqrt, cbrt, sin and asin check the operand first (argIncompatible), then the target unit
		// (ruIncompatible).
		fails(arg, () -> v(1, 101).sqrt(u(101)));
		fails(ru, () -> v(1, 501).sqrt(u(501)));
		fails(arg, () -> v(1, 501).cbrt(u(101)));
		fails(ru, () -> v(1, 601).cbrt(u(601)));
		fails(arg, () -> v(1, 101).sin(u(2701)));
		fails(ru, () -> v(1, 1002).sin(u(1002)));
		fails(arg, () -> v(1, 1002).asin(u(1002)));
		fails(ru, () -> v(1, 2701).asin(u(2701)));
		fails(ru, () -> v(1, 101).convert(u(301)));
		// compare and the tolerance equals throw on incompatible dimensions instead of returning a
		// result.
		fails(cmp, () -> v(1, 101).compare(v(1, 301)));
		fails(cmp, () -> v(1, 101).equals(v(1, 301), 1));
	}
}
