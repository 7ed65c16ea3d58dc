package com.sylalin.multiconvert5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sylalin.multiconvert5.unit.Unit;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * One conversion through each unit class, on the database read from the built-in data files.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class UnitConversionTest {
	private static MCDatabase db;
	
	@BeforeClass
	public static void readDatabase() throws Exception {
		db = UnitManager.getDBBuiltIn(0x690001);
	}
	
	private static Unit u(String expr) {
		return (Unit)new IDParser(db, expr).getNextUnitExpression(0);
	}
	
	private static void both(String expr, double mine, double base) {
		assertEquals(expr, base, u(expr).myUnitsToBaseUnits(mine), 1e-9 * Math.abs(base));
		assertEquals(expr, mine, (Double)u(expr).baseUnitsToMyUnits(base), 1e-9 * Math.abs(mine));
	}
	
	private static void near(double[] expected, Object actual, double delta) {
		Double[] a = (Double[])actual;
		assertEquals(expected.length, a.length);
		for (int i = 0; i < a.length; i++) assertEquals(expected[i], a[i], delta);
	}
	
	@Test
	public void singleNumberUnits() {
		both("u101", 2.5, 2.5);                          // BaseUnit: meter
		both("u106", 1, 0.3048);                         // NonSIUnit: foot
		both("u403", 212, 373.15);                       // NonSIUnit with offset: degree Fahrenheit
		both("u405", 4, 449.81666666666666);             // NonInvUnit: gas mark 4 = 350 °F
		both("u102", 1, 1000);                           // SIPrefixedUnit: kilometer
		both("u806", 1, 8192);                           // IEEEPrefixedUnit: kibibyte in bits
		both("u503", 1, 0.09290304);                     // PowerUnit: square foot
		both("u703", 60, 26.8224);                       // QuotientUnit: miles per hour
		both("u1707", 1, 3.6e6);                         // ProductUnit: kilowatt hour
		both("u2804", 1, 0.01);                          // AliasedUnit: gal = cm/s^2
		both("c2", 0.9217, 1);                           // currency: euro against the US dollar
	}
	
	@Test
	public void inverseDimensionConvertsByReciprocal() throws Exception {
		// 30 miles per US gallon is 7.84 liters per 100 kilometers.
		Value<Double> mpg = new Value<Double>(30.0, u("u1602"));
		assertEquals(7.840486111111111, mpg.convert((Unit<Double>)u("u1604")).unitMagnitude(), 1e-12);
	}
	
	@Test
	public void hierarchyUnitSplitsFeetAndInches() {
		Unit ftin = u("u113");
		Double[] v = (Double[])ftin.baseUnitsToMyUnits(1.905);
		assertEquals(6, v[0], 0);
		assertEquals(3, v[1], 1e-9);
		assertEquals(1.905, ftin.myUnitsToBaseUnits(new Double[] { 6.0, 3.0 }), 1e-12);
	}
	
	@Test
	public void depUnitUsesItsDependencyBothWays() {
		Unit n = u("u211");                              // newton of weight, dependency g
		assertEquals(10, n.myUnitsToBaseUnits(new Double[] { 9.80665, 98.0665 }), 1e-9);
		near(new double[] { 9.80665, 19.6133 }, n.baseUnitsToMyUnits(2), 1e-9);
	}
	
	@Test
	public void colorCodeUnit() {
		Color[] c = { Color.YELLOW, Color.VIOLET, Color.BROWN };
		assertArrayEquals(c, (Color[])u("u2204").baseUnitsToMyUnits(470));
		assertEquals(470, u("u2204").myUnitsToBaseUnits(c), 0);
		// 995 rounds up to one more digit than the digit stripes hold: brown, black, red.
		assertEquals(1000, u("u2204").myUnitsToBaseUnits((Color[])u("u2204").baseUnitsToMyUnits(995)), 0);
	}
	
	@Test
	public void textUnits() {
		assertEquals("FF", u("u1106").baseUnitsToMyUnits(255));                  // BaseConv
		assertEquals(255, u("u1106").myUnitsToBaseUnits("ff"), 0);
		double noon = u("u1401").myUnitsToBaseUnits("12:00");                     // TimeZone24H, UTC
		assertEquals("13:00", u("u1402").baseUnitsToMyUnits(noon));               // CET
		assertEquals("7:00 AM", u("u1405").baseUnitsToMyUnits(noon));             // TimeZone12H, EST
		assertEquals(440, u("u907").myUnitsToBaseUnits("A4"), 1e-9);              // MusicNoteStr
		assertEquals("C4", u("u907").baseUnitsToMyUnits(261.63));
		assertEquals("VHF Radio", u("u908").baseUnitsToMyUnits(1e8));             // EMFreqStr
		assertEquals("Avocado's number", u("u2303").baseUnitsToMyUnits(u("u2302").myUnitsToBaseUnits(6.02214076e23))); // GuacaStr
	}
	
	@Test
	public void colorSpacesShareOneColor() {
		u("u1201").myUnitsToBaseUnits("#FF8000");                                 // ColorSpaceHTML
		near(new double[] { 255.0, 128.0, 0.0 }, u("u1202").baseUnitsToMyUnits(0), 1e-9);   // ColorSpace255
		near(new double[] { 65535.0, 32896.0, 0.0 }, u("u1203").baseUnitsToMyUnits(0), 1e-9); // ColorSpace65535
		near(new double[] { 128 / 255.0 / 6, 1.0, 1.0 }, u("u1205").baseUnitsToMyUnits(0), 1e-12);  // ColorSpace, HSV
	}
	
	@Test
	public void coordinateSystemsShareOnePoint() {
		u("u1303").myUnitsToBaseUnits(new Double[] { 2.0, 90.0, 1.0 });           // cylindrical, degrees
		near(new double[] { 0.0, 2.0, 1.0 }, u("u1301").baseUnitsToMyUnits(0), 1e-12);
	}
}
