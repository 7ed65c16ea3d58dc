package com.sylalin.multiconvert5.mcsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;

/**
 * State machine programs as the data files, solvers and units run them: arithmetic forward, static
 * and inverse, registers set before and read after a run, the stack with an extended function, the
 * branch ops, and what bad programs do.
 */
public class MCSMInterpreterTest {
	@Test
	public void dataFileProgramsRunForwardAndInverse() {
		// degree Fahrenheit, NONSI "-32.0 *0.5555555555555556 +273.15"
		int[] f = { '-', '*', '+' };
		double[] fc = { 32, 5.0 / 9, 273.15 };
		assertEquals(373.15, MCSMInterpreter.executeStatic(212, f, fc), 1e-9);
		assertEquals(212, MCSMInterpreter.executeInverse(373.15, f, fc), 1e-9);
		// decibel, NONSI "/10.0 e10.0": 20 dB is a power ratio of 100
		int[] db = { '/', 'e' };
		double[] dbc = { 10, 10 };
		assertEquals(100, MCSMInterpreter.executeStatic(20, db, dbc), 1e-9);
		assertEquals(20, MCSMInterpreter.executeInverse(100, db, dbc), 1e-9);
		// gas mark b2m, NONINV "-273.15 /0.5555555555555556 +32.0 -250.0 /25.0": 350 °F is mark 4
		MCSMInterpreter m = new MCSMInterpreter();
		assertEquals(4, m.execute(449.81666666666666, new int[] { '-', '/', '+', '-', '/' },
				new double[] { 273.15, 5.0 / 9, 32, 250, 25 }), 1e-9);
		// Free Fall given distance, "r1.0 *2.0 D3.0 ^0.5 s0.0 M3.0 s2.0", registers set first
		m.setRegister(1, 19.6133);
		m.setRegister(3, 9.80665);
		m.execute(0, new int[] { 'r', '*', 'D', '^', 's', 'M', 's' }, new double[] { 1, 2, 3, 0.5, 0, 3, 2 });
		assertEquals(2, m.getRegister(0), 1e-12);
		assertEquals(19.6133, m.getRegister(2), 1e-12);
	}
	
	@Test(timeout = 5000)
	public void stackAndBranches() {
		// push 5, push 2, extended selector 69 (nPr)
		assertEquals(20.0, new MCSMInterpreter().execute(0, new int[] { 22, 22, 64 }, new double[] { 5, 2, 69 }), 1e-9);
		MCSMInterpreter m = new MCSMInterpreter();
		// '?' skips the next op when zero
		int[] skip = { '?', '+' };
		double[] skipc = { 0, 5 };
		assertEquals(0, m.execute(0, skip, skipc), 0);
		assertEquals(6, m.execute(1, skip, skipc), 0);
		// if zero (&:) ... end (&;)
		int[] ifz = { 186, '+', 187, '*' };
		double[] ifzc = { 0, 5, 0, 2 };
		assertEquals(10, m.execute(0, ifz, ifzc), 0);
		assertEquals(2, m.execute(1, ifz, ifzc), 0);
		// while v (W) { r0 += v; v-- } (w), then load r0: 3 + 2 + 1; a zero count skips the body
		int[] loop = { 'W', 's', 'A', 's', 'r', '-', 'w', 'r' };
		double[] loopc = { 0, 1, 0, 0, 1, 1, 0, 0 };
		assertEquals(6, new MCSMInterpreter().execute(3, loop, loopc), 0);
		assertEquals(0, new MCSMInterpreter().execute(0, loop, loopc), 0);
		// call address 3 (j), return (f) to the op after the call, end (x): (2 + 1) * 10
		assertEquals(30, m.execute(2, new int[] { 'j', '*', 'x', '+', 'f' }, new double[] { 3, 10, 0, 1, 0 }), 0);
	}
	
	@Test
	public void readsTheNumbersOfOneInputLineInTurn() {
		InputStream in = System.in;
		System.setIn(new ByteArrayInputStream("3 4x 5\n".getBytes()));
		try {
			// read (73) into r1, read into r2, read: the word that is no number gives NaN
			MCSMInterpreter m = new MCSMInterpreter();
			assertEquals(5, m.execute(0, new int[] { 73, 's', 73, 's', 73 }, new double[] { 0, 1, 0, 2, 0 }), 0);
			assertEquals(3, m.getRegister(1), 0);
			assertTrue(Double.isNaN(m.getRegister(2)));
		} finally {
			System.setIn(in);
		}
	}
	
	@Test
	public void badProgramsGiveValuesOrThrow() {
		MCSMInterpreter m = new MCSMInterpreter();
		// unknown op codes are passed over
		assertEquals(5, m.execute(5, new int[] { 0, 200 }, new double[] { 1, 1 }), 0);
		assertEquals(5, MCSMInterpreter.executeInverse(5, new int[] { 0, 200 }, new double[] { 1, 1 }), 0);
		// popping an empty stack leaves the accumulator
		assertEquals(7, m.execute(7, new int[] { '>' }, new double[] { 0 }), 0);
		// division by zero is infinite, not an exception
		assertEquals(Double.POSITIVE_INFINITY, m.execute(1, new int[] { '/' }, new double[] { 0 }), 0);
		// a register outside 0..255 throws
		try { m.execute(1, new int[] { 's' }, new double[] { 256 }); fail(); } catch (ArrayIndexOutOfBoundsException e) {}
		// static and inverse runs refuse ops they cannot apply
		try { MCSMInterpreter.executeStatic(1, new int[] { 'r' }, new double[] { 0 }); fail(); } catch (UnsupportedOperationException e) {}
		try { MCSMInterpreter.executeInverse(1, new int[] { '=' }, new double[] { 0 }); fail(); } catch (UnsupportedOperationException e) {}
	}
}
