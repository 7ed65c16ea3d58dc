package com.sylalin.multiconvert5.mcsm;

import java.util.InputMismatchException;
import java.util.Scanner;

public class MCSMInterpreter {
	public static final String VERSION_STRING = "2.2";
	
	/**
	 * There are 256 registers, all starting at 0. They belong to the instance and survive between
	 * execute calls, so values stored by one program are seen by the next. executeStatic and
	 * executeInverse never touch them.
	 */
	private double[] regs;
	private Scanner stdin;
	
	public MCSMInterpreter() {
		regs = new double[256];
	}
	
	/**
	 * Valid indices are 0 to 255; any other index throws ArrayIndexOutOfBoundsException.
	 */
	public double getRegister(int reg) {
		return regs[reg];
	}
	
	public void setRegister(int reg, double v) {
		regs[reg] = v;
	}
	
	/**
	 * Runs ops with v as the starting accumulator and returns the accumulator when execution ends.
	 * Opcodes with no case are ignored. Ops 241, 243, 245 and 247 write into ops and consts, and
	 * those writes remain in the caller's arrays after return.
	 */
	public double execute(double v, int[] ops, double[] consts) {
		// The stack is created fresh for each call and holds both data and the return addresses
		// saved by calls. Pushes beyond 1024 entries are dropped, and pops from an empty stack
		// leave their target unchanged. A call on a full stack still jumps but saves no return
		// address.
		double[] stack = new double[1024];
		int sp = 0;
		// Each op runs at index i, then the for-step adds one, so every absolute jump stores its
		// target minus one; address 0 becomes -1, then 0. Execution ends once i leaves
		// 0..ops.length-1, either by running off the end or by jumping outside the program. Op 98
		// sets i to -1 so the next step restarts at 0.
		for (int i = 0; i >= 0 && i < ops.length; i++) {
			// Any op that reads a constant uses consts[i], the entry at the same index as the op,
			// so consts must reach every such index. A register or array index taken from a double
			// is cast with (int), which truncates toward zero and maps NaN to 0. An index outside
			// its array throws ArrayIndexOutOfBoundsException. Relative jumps and calls land one
			// past the offset: offset 3 at index 5 continues at 9, and offset -1 repeats the same
			// op. Skip ops add one extra step, so they pass over exactly the next op. The second
			// label of most pairs is an ASCII code, e.g. 43 is '+' and 42 is '*'. Modulo 6/37 is
			// based on floor division, so the result takes the divisor's sign: -7 mod 3 gives 2.
			switch (ops[i]) {
				// Increment by Constant
				case 1: case 43: v += consts[i]; break;
				// Decrement by Constant
				case 2: case 45: v -= consts[i]; break;
				// Multiply by Constant
				case 3: case 42: v *= consts[i]; break;
				// Divide by Constant
				case 4: case 47: v /= consts[i]; break;
				// Power by Constant
				case 5: case 94: v = Math.pow(v, consts[i]); break;
				// Modulo by Constant
				case 6: case 37: v = v - Math.floor(v / consts[i]) * consts[i]; break;
				// Floor Div by Constant
				case 7: case 92: v = Math.floor(v / consts[i]); break;
				// Negate
				case 8: case 110: v = -v; break;
				// Invert
				case 9: case 105: v = 1 / v; break;
				// Load Constant
				case 10: case 61: v = consts[i]; break;
				// Reverse Increment by Constant
				case 11: case 97: v = consts[i] + v; break;
				// Reverse Decrement by Constant
				case 12: case 126: v = consts[i] - v; break;
				// Reverse Multiply by Constant
				case 13: case 109: v = consts[i] * v; break;
				// Reverse Divide by Constant
				case 14: case 124: v = consts[i] / v; break;
				// Reverse Power by Constant
				case 15: case 101: v = Math.pow(consts[i], v); break;
				// Reverse Modulo by Constant
				case 16: case 35: v = consts[i] - Math.floor(consts[i] / v) * v; break;
				// Reverse Floor Div by Constant
				case 17: case 36: v = Math.floor(consts[i] / v); break;
				// Logarithm to Constant Base
				case 18: case 95: v = Math.log(v) / Math.log(consts[i]); break;
				// Logarithm of Constant to Accumulator Base
				case 19: case 108: v = Math.log(consts[i]) / Math.log(v); break;
				
				// Store to Register
				case 20: case 115: regs[(int)consts[i]] = v; break;
				// Load From Register
				case 21: case 114: v = regs[(int)consts[i]]; break;
				
				// Push Constant
				case 22: case 112: if (sp < stack.length) stack[sp++] = consts[i]; break;
				// Push Accumulator
				case 23: case 60: if (sp < stack.length) stack[sp++] = v; break;
				// Push Register
				case 24: case 123: if (sp < stack.length) stack[sp++] = regs[(int)consts[i]]; break;
				// Pop to Accumulator
				case 25: case 62: if (sp > 0) v = stack[--sp]; break;
				// Pop to Register
				case 26: case 125: if (sp > 0) regs[(int)consts[i]] = stack[--sp]; break;
				
				// Jump to Constant Address
				case 27: case 103: i = (((int)consts[i])-1); break;
				// Jump by Constant Offset
				case 28: case 71: i += (int)consts[i]; break;
				// Skip Next if Zero
				case 29: case 63: if (v == 0) i++; break;
				// Jump by Accumulator
				case 30: case 33: i += (int)v; break;
				
				// Extended Function selected by Constant
				case 31: case 64:
					// The selector comes from consts[i]; unknown selectors leave v unchanged.
					// Domain errors come back from Math as NaN or infinity rather than an
					// exception, e.g. SQRT of -1 is NaN and INV of 0 is Infinity.
					switch ((int)consts[i]) {
						case 0: v = -v; break; // NEG
						case 1: v = 1 / v; break; // INV
						case 2: v = Math.abs(v); break; // ABS
						case 3: v = Math.ceil(v); break; // CEIL
						case 4: v = Math.floor(v); break; // FLOOR
						case 5: v = Math.round(v); break; // ROUND
						case 6: v = trunc(v); break; // TRUNC
						// Math.random() lies in [0, 1), so the result lies between 0 and v, never
						// v itself (0 when v is 0).
						case 7: v = Math.random() * v; break; // RANDOM
						case 8: v = Math.cbrt(v); break; // CBRT
						case 9: v = Math.sqrt(v); break; // SQRT
						case 10: v = Math.sin(v); break; // SIN
						case 11: v = Math.cos(v); break; // COS
						case 12: v = Math.tan(v); break; // TAN
						case 13: v = 1 / Math.tan(v); break; // COT
						case 14: v = 1 / Math.cos(v); break; // SEC
						case 15: v = 1 / Math.sin(v); break; // CSC
						case 16: v = Math.log(v); break; // LN
						case 17: v = Math.log10(v); break; // LOG
						case 18: v = Math.log(v)/Math.log(2); break; // LG
						// Counts how many base-2 logarithms bring v to 1 or below: 16 → 4 → 2 → 1
						// gives 3. Any v ≤ 1, and NaN, gives 0.
						case 19: // iterated LG
							{
								double acc = 0;
								while (v > 1) {
									acc++;
									v = Math.log(v) / Math.log(2);
								}
								v = acc;
							}
							break;
						case 20: v = Math.asin(v); break; // ASIN
						case 21: v = Math.acos(v); break; // ACOS
						case 22: v = Math.atan(v); break; // ATAN
						case 23: v = Math.atan(1 / v); break; // ACOT
						case 24: v = Math.acos(1 / v); break; // ASEC
						case 25: v = Math.asin(1 / v); break; // ACSC
						case 26: v = Math.exp(v); break; // EXP
						case 27: v = Math.pow(10, v); break; // 10^x
						case 28: v = Math.pow(2, v); break; // 2^x
						// Builds a tower of ceil(v) twos: v = 3 gives 2^(2^2) = 16, v = 0.5 gives
						// 2, and v ≤ 0 gives 1. At v = 5 the result is already Infinity.
						case 29: // power tower of 2
							{
								double acc = 1;
								while (v > 0) {
									acc = Math.pow(2, acc);
									v--;
								}
								v = acc;
							}
							break;
						case 30: v = Math.sinh(v); break; // SINH
						case 31: v = Math.cosh(v); break; // COSH
						case 32: v = Math.tanh(v); break; // TANH
						case 33: v = 1 / Math.tanh(v); break; // COTH
						case 34: v = 1 / Math.cosh(v); break; // SECH
						case 35: v = 1 / Math.sinh(v); break; // CSCH
						case 36: v *= Math.PI; break; // times PI
						case 37: v /= Math.PI; break; // over PI
						case 38: v = Math.toDegrees(v); break; // radians to degrees
						case 39: v = Math.toRadians(v); break; // degrees to radians
						case 40: v = Math.log(v + Math.sqrt(v * v + 1)); break; // ASINH
						// Outside the noted domains a sqrt or log argument turns negative and the
						// result is NaN, e.g. v = 0.5 for ACOSH.
						case 41: v = Math.log(v + Math.sqrt(v - 1) * Math.sqrt(v + 1)); break; // ACOSH; (v>=1)
						case 42: v = (Math.log(1 + v) - Math.log(1 - v)) / 2; break; // ATANH; (|v|<1)
						case 43: v = (Math.log(1 + 1 / v) - Math.log(1 - 1 / v)) / 2; break; // ACOTH; (|v|>1)
						case 44: v = Math.log(1 / v + Math.sqrt(1 / v - 1) * Math.sqrt(1 / v + 1)); break; // ASECH; (v<=1)
						case 45: v = Math.log(1 / v + Math.sqrt(1 / (v * v) + 1)); break; // ACSCH
						case 46: v = lngamma(v); break; // LNGAMMA
						case 47: v = lngamma(v + 1); break; // LNFACT
						case 48: v = Math.exp(lngamma(v)); break; // GAMMA
						case 49: v = Math.exp(lngamma(v + 1)); break; // FACT
						case 50: v = Math.signum(v); break; // SGN
						
						// Operands are popped last-first, so x is pushed before y. Any operand the
						// stack lacks counts as 0.
						case 51: // Hypotenuse
							{
								double x, y;
								x = y = 0;
								if (sp > 0) y = stack[--sp];
								if (sp > 0) x = stack[--sp];
								v = Math.hypot(x, y);
							}
							break;
						case 52: // Polar Angle
							{
								double x, y;
								x = y = 0;
								if (sp > 0) y = stack[--sp];
								if (sp > 0) x = stack[--sp];
								v = Math.atan2(y, x);
							}
							break;
						case 53: // Spherical Radius
							{
								double x, y, z;
								x = y = z = 0;
								if (sp > 0) z = stack[--sp];
								if (sp > 0) y = stack[--sp];
								if (sp > 0) x = stack[--sp];
								v = Math.sqrt(x*x + y*y + z*z);
							}
							break;
						case 54: // Spherical Polar Angle
							{
								double x, y, z;
								x = y = z = 0;
								if (sp > 0) z = stack[--sp];
								if (sp > 0) y = stack[--sp];
								if (sp > 0) x = stack[--sp];
								v = Math.acos(z / Math.sqrt(x*x + y*y + z*z));
							}
							break;
						
						case 55: // Polar to X
							{
								double r, a;
								r = a = 0;
								if (sp > 0) a = stack[--sp];
								if (sp > 0) r = stack[--sp];
								v = r * Math.cos(a);
							}
							break;
						case 56: // Polar to Y
							{
								double r, a;
								r = a = 0;
								if (sp > 0) a = stack[--sp];
								if (sp > 0) r = stack[--sp];
								v = r * Math.sin(a);
							}
							break;
						
						case 57: // Spherical to X
							{
								double r, az, el;
								r = az = el = 0;
								if (sp > 0) el = stack[--sp];
								if (sp > 0) az = stack[--sp];
								if (sp > 0) r = stack[--sp];
								v = r * Math.cos(az) * Math.sin(el);
							}
							break;
						case 58: // Spherical to Y
							{
								double r, az, el;
								r = az = el = 0;
								if (sp > 0) el = stack[--sp];
								if (sp > 0) az = stack[--sp];
								if (sp > 0) r = stack[--sp];
								v = r * Math.sin(az) * Math.sin(el);
							}
							break;
						case 59: // Spherical to Z (azimuth is discarded)
							{
								double r, el;
								r = el = 0;
								if (sp > 0) el = stack[--sp];
								// The azimuth is popped and ignored, so the stack ends at the same
								// depth as after selectors 57 and 58.
								if (sp > 0) --sp;
								if (sp > 0) r = stack[--sp];
								v = r * Math.cos(el);
							}
							break;
						
						// The count is used floor-style: a count of 2.5 pops 2 entries. A NaN,
						// infinite or below-1 count gives NaN without popping. Entries the stack
						// lacks count as 0 and take part in the comparison.
						case 60: // Minimum of the top v stack entries
							if (Double.isNaN(v) || Double.isInfinite(v) || v < 1) {
								v = Double.NaN;
								break;
							} else {
								double min = 0;
								if (sp > 0) min = stack[--sp];
								v--;
								while (v >= 1) {
									double n = 0;
									if (sp > 0) n = stack[--sp];
									if (n < min) min = n;
									v--;
								}
								v = min;
							}
							break;
						case 61: // Maximum of the top v stack entries
							if (Double.isNaN(v) || Double.isInfinite(v) || v < 1) {
								v = Double.NaN;
								break;
							} else {
								double max = 0;
								if (sp > 0) max = stack[--sp];
								v--;
								while (v >= 1) {
									double n = 0;
									if (sp > 0) n = stack[--sp];
									if (n > max) max = n;
									v--;
								}
								v = max;
							}
							break;
						// A count below 1 gives 0, the empty sum, and pops nothing. Entries the
						// stack lacks add nothing.
						case 62: // Sum of the top v stack entries
							if (Double.isNaN(v) || Double.isInfinite(v) || v < 1) {
								v = 0;
								break;
							} else {
								double sum = 0;
								while (v >= 1) {
									if (sp > 0) sum += stack[--sp];
									v--;
								}
								v = sum;
							}
							break;
						// The divisor is the count as given, fraction included: entries 4 and 6
						// with count 2 give 5, but with count 2.5 they give 4. Entries the stack
						// lacks add nothing yet still count in the divisor.
						case 63: // Average of the top v stack entries
							if (Double.isNaN(v) || Double.isInfinite(v) || v < 1) {
								v = 0;
								break;
							} else {
								double n = v;
								double sum = 0;
								while (v >= 1) {
									if (sp > 0) sum += stack[--sp];
									v--;
								}
								v = sum / n;
							}
							break;
						// A count below 1 gives 1, the empty product, and pops nothing.
						case 64: // Product of the top v stack entries
							if (Double.isNaN(v) || Double.isInfinite(v) || v < 1) {
								v = 1;
								break;
							} else {
								double prod = 1;
								while (v >= 1) {
									if (sp > 0) prod *= stack[--sp];
									v--;
								}
								v = prod;
							}
							break;
						// Counting works as in selector 63: entries 2 and 8 with count 2 give
						// sqrt(16) = 4.
						case 65: // Geometric mean of the top v stack entries
							if (Double.isNaN(v) || Double.isInfinite(v) || v < 1) {
								v = 1;
								break;
							} else {
								double n = v;
								double prod = 1;
								while (v >= 1) {
									if (sp > 0) prod *= stack[--sp];
									v--;
								}
								v = Math.pow(prod, 1 / n);
							}
							break;
						case 66: // LNBETA
							{
								double a, b;
								a = b = 0;
								if (sp > 0) b = stack[--sp];
								if (sp > 0) a = stack[--sp];
								v = lnbeta(a,b);
							}
							break;
						case 67: // BETA
							{
								double a, b;
								a = b = 0;
								if (sp > 0) b = stack[--sp];
								if (sp > 0) a = stack[--sp];
								v = Math.exp(lnbeta(a,b));
							}
							break;
						// Both operands are cast to int, so 5.9 becomes 5. The result comes
						// through lngamma and is a double close to the integer: n = 5 and r = 2
						// give about 10.
						case 68: // NCR
							{
								double a, b;
								a = b = 0;
								if (sp > 0) b = stack[--sp];
								if (sp > 0) a = stack[--sp];
								v = nCr((int)a,(int)b);
							}
							break;
						case 69: // NPR
							{
								double a, b;
								a = b = 0;
								if (sp > 0) b = stack[--sp];
								if (sp > 0) a = stack[--sp];
								v = nPr((int)a,(int)b);
							}
							break;
						
						default: break;
					}
					break;
				
				// Fill the stack with a fixed message
				case 34: {
					// Overwrites the stack from slot 0 with the character codes of this
					// 20-character string and sets sp to its length. Earlier entries, including
					// saved return addresses, are lost.
					String msg = "serT aruaL = $MERMER";
					sp = msg.length();
					for (int k = 0; k < sp; k++) stack[k] = msg.charAt(k);
				} break;
				
				// Skip Next if Non-Negative
				case 40: if (v >= 0) i++; break;
				// Skip Next if Non-Positive
				case 41: if (v <= 0) i++; break;
				// Read a byte from standard input
				case 44:
					// read() returns the next byte as 0..255, or -1 at end of stream. Only an
					// IOException yields NaN.
					try {v = System.in.read();}
					catch (Exception e) {v = Double.NaN;}
					break;
				// Math.round rounds halves toward positive infinity: v = 7 with constant 5 gives
				// 5, and v = -7.5 with constant 5 gives -5.
				case '.': v = Math.round(v / consts[i]) * consts[i]; break; // round to multiple of constant
				case '0': v = 0; break; // zero
				case '1': v = 1; break; // one
				case '2': v = Math.E; break; // e
				case '3': v = Math.PI; break; // pi
				case '4': v = -Math.E; break; // -e
				case '5': v = -1; break; // minus one
				case '6': v = -Math.PI; break; // -pi
				case '7': v = Double.NEGATIVE_INFINITY; break; // -infinity
				case '8': v = Double.POSITIVE_INFINITY; break; // +infinity
				// -0.0 == 0 is true, so the zero tests treat this like 0. Only division tells the
				// two apart: 1/-0.0 is -Infinity.
				case '9': v = -0.0; break; // negative zero
				// Skip Next if Non-Zero
				case 58: if (v != 0) i++; break;
				// Print Character
				case 59: System.out.print((char)v); break;
				
				// Add Register
				case 65: v += regs[(int)consts[i]]; break;
				// Store accumulator above the top of stack, then pop into the accumulator
				case 66: if (sp > 0) {
					// The accumulator is parked at index sp, one past the live entries, before the
					// pop. After the pop it sits at sp + 1, where op 70 reads it back, so 66
					// followed by 70 restores both the stack and the accumulator.
					stack[sp] = v;
					sp--;
					v = stack[sp];
				} break;
				// Reverse Divide by Register
				case 67: v = regs[(int)consts[i]] / v; break;
				// Divide by Register
				case 68: v /= regs[(int)consts[i]]; break;
				// Power by Register
				case 69: v = Math.pow(v, regs[(int)consts[i]]); break;
				// Push accumulator, then load the slot above it
				case 70: if (sp < stack.length) {
					// This reads the slot past the new top, which holds whatever an earlier op
					// left there, or 0 in a fresh stack.
					stack[sp] = v;
					sp++;
					v = stack[sp];
				} break;
				// Root by Register
				case 72: v = Math.pow(v, 1 / regs[(int)consts[i]]); break;
				// Read a number from standard input
				case 73:
					// One Scanner per interpreter wraps System.in, so what it has read ahead is
					// kept for the next read. Input that is not a number is skipped and gives NaN,
					// and so does end of input.
					if (stdin == null) stdin = new Scanner(System.in);
					try {v = stdin.nextDouble();}
					catch (InputMismatchException e) {v = Double.NaN; stdin.next();}
					catch (Exception e) {v = Double.NaN;}
					break;
				// Call by Constant Offset
				case 74: if (sp < stack.length) stack[sp++] = i; i += ((int)consts[i]); break;
				// Reverse Root by Register
				case 75: v = Math.pow(regs[(int)consts[i]], 1 / v); break;
				// Logarithm to Register Base
				case 76: v = Math.log(v) / Math.log(regs[(int)consts[i]]); break;
				// Multiply by Register
				case 77: v *= regs[(int)consts[i]]; break;
				// Not a Number
				case 78: v = Double.NaN; break;
				// Print Number
				case 79: System.out.println(v); break;
				// Multiply by PI
				case 80: v *= Math.PI; break;
				// Floor Div by Register
				case 81: v = Math.floor(v / regs[(int)consts[i]]); break;
				// Modulo by Register
				case 82: v = v - Math.floor(v / regs[(int)consts[i]]) * regs[(int)consts[i]]; break;
				// Subtract Register
				case 83: v -= regs[(int)consts[i]]; break;
				// Call Register Address
				case 84: if (sp < stack.length) stack[sp++] = i; i = (((int)regs[(int)consts[i]])-1); break;
				// Print banner
				case 86:
					System.out.println("MultiConvert State Machine "+VERSION_STRING);
					System.out.println("(c) 2007-2010 Jane Sample");
					System.out.println("(c) 2007-2010 Sample Works");
					break;
				// While: if zero, skip past the matching end (119)
				case 87: if (v == 0) {
					// The scan starts on this 87, so levels begins at 1 and nested 87/119 pairs
					// are skipped whole. It stops on the matching 119, which the for-step then
					// passes over. Without a match, i reaches ops.length and execution ends.
					int levels = 0;
					for (; i < ops.length; i++) {
						if (ops[i] == 87) levels++;
						else if (ops[i] == 119) levels--;
						if (levels == 0) break;
					}
				} break;
				// Reverse Power by Register
				case 88: v = Math.pow(regs[(int)consts[i]], v); break;
				// Push loop count (see 121)
				case 89: if (sp < stack.length) stack[sp++] = consts[i]; break;
				// Reverse Subtract Register
				case 90: v = regs[(int)consts[i]] - v; break;
				// Skip Next if Positive
				case 91: if (v > 0) i++; break;
				// Skip Next if Negative
				case 93: if (v < 0) i++; break;
				// Restart from the beginning
				case 98: i = -1; break;
				// Clear Stack
				case 99: sp = 0; break;
				// Divide by PI
				case 100: v /= Math.PI; break;
				// Return from call, or end if there is none
				case 102:
					// i becomes the index of the calling op, so the for-step resumes right after
					// the call. Whatever sits on top of the stack is taken as the address, so a
					// called routine has to leave the stack as it found it. An empty stack ends
					// execution, as op 120 does.
					if (sp > 0) {
						i = ((int)stack[--sp]);
					} else {
						return v;
					}
					break;
				// Root by Constant
				case 104: v = Math.pow(v, 1 / consts[i]); break;
				// Call Constant Address
				case 106: if (sp < stack.length) stack[sp++] = i; i = (((int)consts[i])-1); break;
				// Reverse Root by Constant
				case 107: v = Math.pow(consts[i], 1 / v); break;
				// Dump machine state
				case 111:
					{
						System.out.println("PC: "+i);
						System.out.println("Operations:");
						for (int j = 0; j < ops.length; j++) {
							System.out.print(" "+(ops[j] < 32 ? ops[j] : (int)(char)ops[j]));
						}
						System.out.println();
						System.out.println("Constants:");
						for (int j = 0; j < consts.length; j++) {
							System.out.print(" "+consts[j]);
						}
						System.out.println();
						System.out.println("Ac: "+v);
						System.out.println("Registers:");
						for (int j = 0; j < regs.length; j++) {
							System.out.print(" "+regs[j]);
						}
						System.out.println();
						System.out.println("SP: "+sp);
						System.out.println("Stack:");
						for (int j = 0; j < sp; j++) {
							System.out.print(" "+stack[j]);
						}
						System.out.println();
					}
					break;
				// Set Stack Pointer
				case 113: sp = ((int)v); break;
				// Call address held in the constant table
				case 116: if (sp < stack.length) stack[sp++] = i; i = (((int)consts[(int)consts[i]])-1); break;
				// Until: if zero, jump back to the matching start (85)
				case 117: if (v == 0) {
					// Scans back from this 117 to the matching 85. Op 85 has no case of its own,
					// so execution resumes after it. Without a match, i ends at -1 and the
					// for-step restarts the program at 0.
					int levels = 0;
					for (; i >= 0; i--) {
						if (ops[i] == 117) levels++;
						else if (ops[i] == 85) levels--;
						if (levels == 0) break;
					}
				} break;
				// Print version
				case 118: System.out.println("StateMachine "+VERSION_STRING); break;
				// End While: if non-zero, jump back to the matching start (87)
				case 119: if (v != 0) {
					// Stops on the matching 87 and resumes after it, so 87 does not test the
					// condition again; this op has already tested it. Without a match, the program
					// restarts at 0.
					int levels = 0;
					for (; i >= 0; i--) {
						if (ops[i] == 119) levels++;
						else if (ops[i] == 87) levels--;
						if (levels == 0) break;
					}
				} break;
				// End
				case 120: return v;
				// Decrement loop count; repeat from the matching 89 while positive
				case 121:
					// Expects the count pushed by op 89 on top of the stack; with an empty stack,
					// index sp - 1 is -1 and the access throws. A count of 3 runs the body 3
					// times: it repeats at 2 and 1, then pops at 0. A count of 0 or less still
					// runs the body once. The jump lands on op 89 and the for-step moves past it,
					// so the count is not pushed again.
					if ((stack[sp - 1] -= 1) > 0) {
						int levels = 0;
						for (; i >= 0; i--) {
							if (ops[i] == 121) levels++;
							else if (ops[i] == 89) levels--;
							if (levels == 0) break;
						}
					} else {
						sp--;
					}
					break;
				// Load Stack Pointer
				case 122: v = sp; break;
				
				// Logical NOT
				case 161: v = v == 0.0 ? 1 : 0; break;
				// Reverse Truncated Modulo by Constant
				case 163: v = consts[i] - trunc(consts[i] / v) * v; break;
				// Reverse Truncated Div by Constant
				case 164: v = trunc(consts[i] / v); break;
				// Truncated Modulo by Constant
				case 165: v = v - trunc(v / consts[i]) * consts[i]; break;
				// Bitwise AND with Constant
				case 166: v = ((int)v) & ((int)consts[i]); break;
				// Shift Left by Register
				case 168: v = ((int)v) << ((int)regs[(int)consts[i]]); break;
				// Shift Right by Register
				case 169: v = ((int)v) >> ((int)regs[(int)consts[i]]); break;
				// Bitwise AND with Register
				case 170: v = ((int)v) & ((int)regs[(int)consts[i]]); break;
				// Bitwise OR with Register
				case 171: v = ((int)v) | ((int)regs[(int)consts[i]]); break;
				// Compare with Register
				case 173: {
					// If either operand is NaN all three comparisons are false, and the result is
					// NaN.
					double t = regs[(int)consts[i]];
					v = v < t ? -1 : v == t ? 0 : v > t ? 1 : Double.NaN;
				} break;
				// Bitwise XOR with Register
				case 175: v = ((int)v) ^ ((int)regs[(int)consts[i]]); break;
				
				// Load constant values into a register
				case 176: regs[(int)consts[i]] = 0; break;
				case 177: regs[(int)consts[i]] = 1; break;
				case 178: regs[(int)consts[i]] = Math.E; break;
				case 179: regs[(int)consts[i]] = Math.PI; break;
				case 180: regs[(int)consts[i]] = -Math.E; break;
				case 181: regs[(int)consts[i]] = -1; break;
				case 182: regs[(int)consts[i]] = -Math.PI; break;
				case 183: regs[(int)consts[i]] = Double.NEGATIVE_INFINITY; break;
				case 184: regs[(int)consts[i]] = Double.POSITIVE_INFINITY; break;
				case 185: regs[(int)consts[i]] = -0.0; break;
				
				// If zero: skip past the matching end (187) when non-zero
				case 186: if (v != 0) {
					// The scan starts on this op, so levels begins at 1. All six conditional
					// openers (186, 191, 219, 221, 251, 253) nest against the single end op 187,
					// which has no case of its own and is passed over. Without a matching 187,
					// execution ends.
					int levels = 0;
					for (; i < ops.length; i++) {
						if (ops[i] == 186 || ops[i] == 191 || ops[i] == 219 || ops[i] == 221 || ops[i] == 251 || ops[i] == 253) levels++;
						else if (ops[i] == 187) levels--;
						if (levels == 0) break;
					}
				} break;
				// Shift Left by Constant
				case 188: v = ((int)v) << ((int)consts[i]); break;
				// Compare with Constant
				case 189: v = v < consts[i] ? -1 : v == consts[i] ? 0 : v > consts[i] ? 1 : Double.NaN; break;
				// Shift Right by Constant
				case 190: v = ((int)v) >> ((int)consts[i]); break;
				// If non-zero: skip past the matching end (187) when zero
				case 191: if (v == 0) {
					int levels = 0;
					for (; i < ops.length; i++) {
						if (ops[i] == 186 || ops[i] == 191 || ops[i] == 219 || ops[i] == 221 || ops[i] == 251 || ops[i] == 253) levels++;
						else if (ops[i] == 187) levels--;
						if (levels == 0) break;
					}
				} break;
				// Logical AND with Register
				case 193: v = (v != 0 && (int)regs[(int)consts[i]] != 0) ? 1 : 0; break;
				// Load Register Indirect
				case 204: v = regs[(int)regs[(int)consts[i]]]; break;
				// Load Register Double Indirect
				case 205: v = regs[(int)regs[(int)regs[(int)consts[i]]]]; break;
				// Set Register to NaN
				case 206: regs[(int)consts[i]] = Double.NaN; break;
				// Logical OR with Register
				case 207: v = (v == 0 && (int)regs[(int)consts[i]] == 0) ? 0 : 1; break;
				// Truncated Div by Register
				case 209: v = trunc(v / regs[(int)consts[i]]); break;
				// Truncated Modulo by Register
				case 210: v = v - trunc(v / regs[(int)consts[i]]) * regs[(int)consts[i]]; break;
				// Store Register Indirect
				case 211: regs[(int)regs[(int)consts[i]]] = v; break;
				// Store Register Double Indirect
				case 212: regs[(int)regs[(int)regs[(int)consts[i]]]] = v; break;
				// Logical XOR with Register
				case 216: v = ((v != 0 ? 1 : 0) != ((int)regs[(int)consts[i]] != 0 ? 1 : 0)) ? 1 : 0; break;
				// If non-positive: skip past the matching end (187) when positive
				case 219: if (v > 0) {
					int levels = 0;
					for (; i < ops.length; i++) {
						if (ops[i] == 186 || ops[i] == 191 || ops[i] == 219 || ops[i] == 221 || ops[i] == 251 || ops[i] == 253) levels++;
						else if (ops[i] == 187) levels--;
						if (levels == 0) break;
					}
				} break;
				// Truncated Div by Constant
				case 220: v = trunc(v / consts[i]); break;
				// If non-negative: skip past the matching end (187) when negative
				case 221: if (v < 0) {
					int levels = 0;
					for (; i < ops.length; i++) {
						if (ops[i] == 186 || ops[i] == 191 || ops[i] == 219 || ops[i] == 221 || ops[i] == 251 || ops[i] == 253) levels++;
						else if (ops[i] == 187) levels--;
						if (levels == 0) break;
					}
				} break;
				// Bitwise XOR with Constant
				case 222: v = ((int)v) ^ ((int)consts[i]); break;
				
				// Self-modifying code
				case 240: v = ops[(int)consts[i]]; break;
				// Writes go into the caller's arrays and take effect when the rewritten index is
				// reached. An op code is stored as (int)v.
				case 241: ops[(int)consts[i]] = (int)v; break;
				case 242: v = consts[(int)consts[i]]; break;
				case 243: consts[(int)consts[i]] = v; break;
				case 244: v = ops[(int)regs[(int)consts[i]]]; break;
				case 245: ops[(int)regs[(int)consts[i]]] = (int)v; break;
				case 246: v = consts[(int)regs[(int)consts[i]]]; break;
				case 247: consts[(int)regs[(int)consts[i]]] = v; break;
				
				// Stack access at register index
				case 249: v = stack[(int)regs[(int)consts[i]]]; break;
				// The index is not checked against sp, so any of the 1024 slots can be read or
				// written, live or not.
				case 250: stack[(int)regs[(int)consts[i]]] = v; break;
				
				// If negative: skip past the matching end (187) when non-negative
				case 251: if (v >= 0) {
					int levels = 0;
					for (; i < ops.length; i++) {
						if (ops[i] == 186 || ops[i] == 191 || ops[i] == 219 || ops[i] == 221 || ops[i] == 251 || ops[i] == 253) levels++;
						else if (ops[i] == 187) levels--;
						if (levels == 0) break;
					}
				} break;
				// Bitwise OR with Constant
				case 252: v = ((int)v) | ((int)consts[i]); break;
				// If positive: skip past the matching end (187) when non-positive
				case 253: if (v <= 0) {
					int levels = 0;
					for (; i < ops.length; i++) {
						if (ops[i] == 186 || ops[i] == 191 || ops[i] == 219 || ops[i] == 221 || ops[i] == 251 || ops[i] == 253) levels++;
						else if (ops[i] == 187) levels--;
						if (levels == 0) break;
					}
				} break;
				// Bitwise NOT
				case 254: v = ~((int)v); break;
				
				default: break;
			}
		}
		// Reached when i leaves the program, either by running off the end or by a jump or scan
		// out of range.
		return v;
	}
	
	/**
	 * Runs ops forward like execute, but with no registers, stack or branching. Ops whose result
	 * depends only on v and the constants are applied. Every op that needs other state throws
	 * UnsupportedOperationException, and load-constant ops throw as well because they discard v.
	 * Ops with no case are ignored. The caller's arrays are never written.
	 */
	public static double executeStatic(double v, int[] ops, double[] consts) {
		for (int i = 0; i >= 0 && i < ops.length; i++) {
			switch (ops[i]) {
				// Increment by Constant
				case 1: case 43: v += consts[i]; break;
				// Decrement by Constant
				case 2: case 45: v -= consts[i]; break;
				// Multiply by Constant
				case 3: case 42: v *= consts[i]; break;
				// Divide by Constant
				case 4: case 47: v /= consts[i]; break;
				// Power by Constant
				case 5: case 94: v = Math.pow(v, consts[i]); break;
				// Modulo by Constant
				case 6: case 37: v = v - Math.floor(v / consts[i]) * consts[i]; break;
				// Floor Div by Constant
				case 7: case 92: v = Math.floor(v / consts[i]); break;
				// Negate
				case 8: case 110: v = -v; break;
				// Invert
				case 9: case 105: v = 1 / v; break;
				// Load Constant
				case 10: case 61: throw new UnsupportedOperationException("Noninvertible operation (constant)");
				// Reverse Increment by Constant
				case 11: case 97: v = consts[i] + v; break;
				// Reverse Decrement by Constant
				case 12: case 126: v = consts[i] - v; break;
				// Reverse Multiply by Constant
				case 13: case 109: v = consts[i] * v; break;
				// Reverse Divide by Constant
				case 14: case 124: v = consts[i] / v; break;
				// Reverse Power by Constant
				case 15: case 101: v = Math.pow(consts[i], v); break;
				// Reverse Modulo by Constant
				case 16: case 35: v = consts[i] - Math.floor(consts[i] / v) * v; break;
				// Reverse Floor Div by Constant
				case 17: case 36: v = Math.floor(consts[i] / v); break;
				// Logarithm to Constant Base
				case 18: case 95: v = Math.log(v) / Math.log(consts[i]); break;
				// Logarithm of Constant to Accumulator Base
				case 19: case 108: v = Math.log(consts[i]) / Math.log(v); break;
				
				case 20: case 21: case 114: case 115:
					throw new UnsupportedOperationException("Noninvertible operation (register)");
				case 22: case 23: case 24: case 25: case 26: case 60: case 62: case 112: case 123: case 125:
					throw new UnsupportedOperationException("Noninvertible operation (stack)");
				case 27: case 28: case 29: case 30: case 33: case 63: case 71: case 103:
					throw new UnsupportedOperationException("Noninvertible operation (branch)");
				
				// Extended Function selected by Constant
				case 31: case 64:
					switch ((int)consts[i]) {
						case 0: v = -v; break; // NEG
						case 1: v = 1 / v; break; // INV
						case 2: v = Math.abs(v); break; // ABS
						case 3: v = Math.ceil(v); break; // CEIL
						case 4: v = Math.floor(v); break; // FLOOR
						case 5: v = Math.round(v); break; // ROUND
						case 6: v = trunc(v); break; // TRUNC
						case 7: v = Math.random() * v; break; // RANDOM
						case 8: v = Math.cbrt(v); break; // CBRT
						case 9: v = Math.sqrt(v); break; // SQRT
						case 10: v = Math.sin(v); break; // SIN
						case 11: v = Math.cos(v); break; // COS
						case 12: v = Math.tan(v); break; // TAN
						case 13: v = 1 / Math.tan(v); break; // COT
						case 14: v = 1 / Math.cos(v); break; // SEC
						case 15: v = 1 / Math.sin(v); break; // CSC
						case 16: v = Math.log(v); break; // LN
						case 17: v = Math.log10(v); break; // LOG
						case 18: v = Math.log(v)/Math.log(2); break; // LG
						case 19: // iterated LG
							{
								double acc = 0;
								while (v > 1) {
									acc++;
									v = Math.log(v) / Math.log(2);
								}
								v = acc;
							}
							break;
						case 20: v = Math.asin(v); break; // ASIN
						case 21: v = Math.acos(v); break; // ACOS
						case 22: v = Math.atan(v); break; // ATAN
						case 23: v = Math.atan(1 / v); break; // ACOT
						case 24: v = Math.acos(1 / v); break; // ASEC
						case 25: v = Math.asin(1 / v); break; // ACSC
						case 26: v = Math.exp(v); break; // EXP
						case 27: v = Math.pow(10, v); break; // 10^x
						case 28: v = Math.pow(2, v); break; // 2^x
						case 29: // power tower of 2
							{
								double acc = 1;
								while (v > 0) {
									acc = Math.pow(2, acc);
									v--;
								}
								v = acc;
							}
							break;
						case 30: v = Math.sinh(v); break; // SINH
						case 31: v = Math.cosh(v); break; // COSH
						case 32: v = Math.tanh(v); break; // TANH
						case 33: v = 1 / Math.tanh(v); break; // COTH
						case 34: v = 1 / Math.cosh(v); break; // SECH
						case 35: v = 1 / Math.sinh(v); break; // CSCH
						case 36: v *= Math.PI; break; // times PI
						case 37: v /= Math.PI; break; // over PI
						case 38: v = Math.toDegrees(v); break; // radians to degrees
						case 39: v = Math.toRadians(v); break; // degrees to radians
						case 40: v = Math.log(v + Math.sqrt(v * v + 1)); break; // ASINH
						case 41: v = Math.log(v + Math.sqrt(v - 1) * Math.sqrt(v + 1)); break; // ACOSH; (v>=1)
						case 42: v = (Math.log(1 + v) - Math.log(1 - v)) / 2; break; // ATANH; (|v|<1)
						case 43: v = (Math.log(1 + 1 / v) - Math.log(1 - 1 / v)) / 2; break; // ACOTH; (|v|>1)
						case 44: v = Math.log(1 / v + Math.sqrt(1 / v - 1) * Math.sqrt(1 / v + 1)); break; // ASECH; (v<=1)
						case 45: v = Math.log(1 / v + Math.sqrt(1 / (v * v) + 1)); break; // ACSCH
						case 46: throw new UnsupportedOperationException("Noninvertible operation (gamma)"); // LNGAMMA
						case 47: throw new UnsupportedOperationException("Noninvertible operation (gamma)"); // LNFACT
						case 48: throw new UnsupportedOperationException("Noninvertible operation (gamma)"); // GAMMA
						case 49: throw new UnsupportedOperationException("Noninvertible operation (gamma)"); // FACT
						case 50: v = Math.signum(v); break; // SGN
						
						case 51: case 52: case 53: case 54: case 55: case 56: case 57: case 58: case 59:
						case 60: case 61: case 62: case 63: case 64: case 65: case 66: case 67: case 68: case 69:
							throw new UnsupportedOperationException("Noninvertible operation (stack)");
						
						default: break;
					}
					break;
				
				case 34: throw new UnsupportedOperationException("Noninvertible operation (stack)");
				case 40: case 41: case 58: case 74: case 84: case 91: case 93: case 98: case 102: case 106: case 116: case 120:
					throw new UnsupportedOperationException("Noninvertible operation (branch)");
				case 44: case 59: case 73: case 79:
					throw new UnsupportedOperationException("Noninvertible operation (i/o)");
				case '.': v = Math.round(v / consts[i]) * consts[i]; break; // round to multiple of constant
				case '0': case '1': case '2': case '3': case '4': case '5': case '6': case '7': case '8': case '9': case 78:
					throw new UnsupportedOperationException("Noninvertible operation (constant)");
				case 65: case 67: case 68: case 69: case 76: case 77: case 81: case 82: case 83: case 88: case 90:
					throw new UnsupportedOperationException("Noninvertible operation (register)");
				case 66: case 70:
					throw new UnsupportedOperationException("Noninvertible operation (stack)");
				case 72: case 75:
					throw new UnsupportedOperationException("Noninvertible operation (register)");
				// Multiply by PI
				case 80: v *= Math.PI; break;
				case 85: case 87: case 89: case 117: case 119: case 121:
					throw new UnsupportedOperationException("Noninvertible operation (branch)");
				// Print banner
				case 86:
					System.out.println("MultiConvert State Machine "+VERSION_STRING);
					System.out.println("(c) 2007-2010 Jane Sample");
					System.out.println("(c) 2007-2010 Sample Works");
					break;
				case 99: case 113: case 122:
					throw new UnsupportedOperationException("Noninvertible operation (stack)");
				// Divide by PI
				case 100: v /= Math.PI; break;
				// Root by Constant
				case 104: v = Math.pow(v, 1 / consts[i]); break;
				// Reverse Root by Constant
				case 107: v = Math.pow(consts[i], 1 / v); break;
				// Dump machine state
				case 111:
					{
						System.out.println("PC: "+i);
						System.out.println("Operations:");
						for (int j = 0; j < ops.length; j++) {
							System.out.print(" "+(ops[j] < 32 ? ops[j] : (int)(char)ops[j]));
						}
						System.out.println();
						System.out.println("Constants:");
						for (int j = 0; j < consts.length; j++) {
							System.out.print(" "+consts[j]);
						}
						System.out.println();
						System.out.println("Ac: "+v);
					}
					break;
				// Print version
				case 118: System.out.println("StateMachine "+VERSION_STRING); break;
				case 161: throw new UnsupportedOperationException("Noninvertible operation (boolean)");
				// Reverse Truncated Modulo by Constant
				case 163: v = consts[i] - trunc(consts[i] / v) * v; break;
				// Reverse Truncated Div by Constant
				case 164: v = trunc(consts[i] / v); break;
				// Truncated Modulo by Constant
				case 165: v = v - trunc(v / consts[i]) * consts[i]; break;
				// Bitwise AND with Constant
				case 166: v = ((int)v) & ((int)consts[i]); break;
				case 168: case 169: case 170: case 171: case 175: case 193: case 207: case 216:
					throw new UnsupportedOperationException("Noninvertible operation (register)");
				case 173: case 189:
					throw new UnsupportedOperationException("Noninvertible operation (boolean)");
				case 176: case 177: case 178: case 179: case 180: case 181: case 182: case 183: case 184: case 185: case 206:
					throw new UnsupportedOperationException("Noninvertible operation (register)");
				case 186: case 187: case 191: case 219: case 221: case 251: case 253:
					throw new UnsupportedOperationException("Noninvertible operation (branch)");
				// Shift Left by Constant
				case 188: v = ((int)v) << ((int)consts[i]); break;
				// Shift Right by Constant
				case 190: v = ((int)v) >> ((int)consts[i]); break;
				case 204: case 205: case 211: case 212:
					throw new UnsupportedOperationException("Noninvertible operation (register)");
				case 209: case 210:
					throw new UnsupportedOperationException("Noninvertible operation (register)");
				// Truncated Div by Constant
				case 220: v = trunc(v / consts[i]); break;
				// Bitwise XOR with Constant
				case 222: v = ((int)v) ^ ((int)consts[i]); break;
				case 240: case 241: case 242: case 243: case 244: case 245: case 246: case 247: case 249: case 250:
					throw new UnsupportedOperationException("Noninvertible operation (self-modifying code)");
				// Bitwise OR with Constant
				case 252: v = ((int)v) | ((int)consts[i]); break;
				// Bitwise NOT
				case 254: v = ~((int)v); break;
				
				default: break;
			}
		}
		return v;
	}
	
	/**
	 * Applies each op's inverse, walking from the last op to the first, so it undoes a forward
	 * run. With ops {1, 3} and consts {3, 2}, forward gives 5 + 3 = 8, then 8 * 2 = 16; inverse
	 * gives 16 / 2 = 8, then 8 - 3 = 5. Ops that lose information return one preimage: floor
	 * division by 2 maps 7 to 3, and its inverse maps 3 to 6. Ops with no case, including unlisted
	 * extended selectors, leave v unchanged.
	 */
	public static double executeInverse(double v, int[] ops, double[] consts) {
		for (int i = ops.length-1; i >= 0; i--) {
			switch (ops[i]) {
				// Increment by Constant
				case 1: case 43: v -= consts[i]; break;
				// Decrement by Constant
				case 2: case 45: v += consts[i]; break;
				// Multiply by Constant
				case 3: case 42: v /= consts[i]; break;
				// Divide by Constant
				case 4: case 47: v *= consts[i]; break;
				// Power by Constant
				case 5: case 94: v = Math.pow(v, 1 / consts[i]); break;
				// Floor Div by Constant
				case 7: case 92: v *= consts[i]; break;
				// Negate
				case 8: case 110: v = -v; break;
				// Invert
				case 9: case 105: v = 1 / v; break;
				// Load Constant
				case 10: case 61: throw new UnsupportedOperationException("Noninvertible operation (constant)");
				// Reverse Increment by Constant
				case 11: case 97: v -= consts[i]; break;
				// Reverse Decrement by Constant
				case 12: case 126: v = consts[i] - v; break;
				// Reverse Multiply by Constant
				case 13: case 109: v /= consts[i]; break;
				// Reverse Divide by Constant
				case 14: case 124: v = consts[i] / v; break;
				// Reverse Power by Constant
				case 15: case 101: v = Math.log(v) / Math.log(consts[i]); break;
				// Reverse Modulo by Constant
				case 16: case 35: v = consts[i] - v; break;
				// Reverse Floor Div by Constant
				case 17: case 36: v = consts[i] / v; break;
				// Logarithm to Constant Base
				case 18: case 95: v = Math.pow(consts[i], v); break;
				// Logarithm of Constant to Accumulator Base
				case 19: case 108: v = Math.pow(consts[i], 1 / v); break;
				
				case 20: case 21: case 114: case 115:
					throw new UnsupportedOperationException("Noninvertible operation (register)");
				case 22: case 23: case 24: case 25: case 26: case 60: case 62: case 112: case 123: case 125:
					throw new UnsupportedOperationException("Noninvertible operation (stack)");
				case 27: case 28: case 29: case 30: case 33: case 63: case 71: case 103:
					throw new UnsupportedOperationException("Noninvertible operation (branch)");
				
				// Extended Function selected by Constant
				case 31: case 64:
					switch ((int)consts[i]) {
						case 0: v = -v; break; // NEG
						case 1: v = 1 / v; break; // INV
						case 7: v /= Math.random(); break; // RANDOM
						case 8: v = v * v * v; break; // CBRT
						case 9: v *= v; break; // SQRT
						// Inverse trig returns the principal value: sin maps both 0 and π to 0,
						// and the inverse gives 0.
						case 10: v = Math.asin(v); break; // SIN
						case 11: v = Math.acos(v); break; // COS
						case 12: v = Math.atan(v); break; // TAN
						case 13: v = Math.atan(1 / v); break; // COT
						case 14: v = Math.acos(1 / v); break; // SEC
						case 15: v = Math.asin(1 / v); break; // CSC
						case 16: v = Math.exp(v); break; // LN
						case 17: v = Math.pow(10, v); break; // LOG
						case 18: v = Math.pow(2, v); break; // LG
						// Iterated LG and the power tower undo each other in both directions: here
						// 3 becomes 16, and selector 29 turns 16 back into 3.
						case 19: // iterated LG
							{
								double acc = 1;
								while (v > 0) {
									acc = Math.pow(2, acc);
									v--;
								}
								v = acc;
							}
							break;
						case 20: v = Math.sin(v); break; // ASIN
						case 21: v = Math.cos(v); break; // ACOS
						case 22: v = Math.tan(v); break; // ATAN
						case 23: v = 1 / Math.tan(v); break; // ACOT
						case 24: v = 1 / Math.cos(v); break; // ASEC
						case 25: v = 1 / Math.sin(v); break; // ACSC
						case 26: v = Math.log(v); break; // EXP
						case 27: v = Math.log10(v); break; // 10^x
						case 28: v = Math.log(v)/Math.log(2); break; // 2^x
						case 29: // power tower of 2
							{
								double acc = 0;
								while (v > 1) {
									acc++;
									v = Math.log(v) / Math.log(2);
								}
								v = acc;
							}
							break;
						case 30: v = Math.log(v + Math.sqrt(v * v + 1)); break; // SINH
						case 31: v = Math.log(v + Math.sqrt(v - 1) * Math.sqrt(v + 1)); break; // COSH
						case 32: v = (Math.log(1 + v) - Math.log(1 - v)) / 2; break; // TANH
						case 33: v = (Math.log(1 + 1 / v) - Math.log(1 - 1 / v)) / 2; break; // COTH
						case 34: v = Math.log(1 / v + Math.sqrt(1 / v - 1) * Math.sqrt(1 / v + 1)); break; // SECH
						case 35: v = Math.log(1 / v + Math.sqrt(1 / (v * v) + 1)); break; // CSCH
						case 36: v /= Math.PI; break; // times PI
						case 37: v *= Math.PI; break; // over PI
						case 38: v = Math.toRadians(v); break; // radians to degrees
						case 39: v = Math.toDegrees(v); break; // degrees to radians
						case 40: v = Math.sinh(v); break; // ASINH
						case 41: v = Math.cosh(v); break; // ACOSH
						case 42: v = Math.tanh(v); break; // ATANH
						case 43: v = 1 / Math.tanh(v); break; // ACOTH
						case 44: v = 1 / Math.cosh(v); break; // ASECH
						case 45: v = 1 / Math.sinh(v); break; // ACSCH
						case 46: throw new UnsupportedOperationException("Noninvertible operation (gamma)"); // LNGAMMA
						case 47: throw new UnsupportedOperationException("Noninvertible operation (gamma)"); // LNFACT
						case 48: throw new UnsupportedOperationException("Noninvertible operation (gamma)"); // GAMMA
						case 49: throw new UnsupportedOperationException("Noninvertible operation (gamma)"); // FACT
						
						case 51: case 52: case 53: case 54: case 55: case 56: case 57: case 58: case 59:
						case 60: case 61: case 62: case 63: case 64: case 65: case 66: case 67: case 68: case 69:
							throw new UnsupportedOperationException("Noninvertible operation (stack)");
						
						default: break;
					}
					break;
				
				case 34: throw new UnsupportedOperationException("Noninvertible operation (stack)");
				case 40: case 41: case 58: case 74: case 84: case 91: case 93: case 98: case 102: case 106: case 116: case 120:
					throw new UnsupportedOperationException("Noninvertible operation (branch)");
				case 44: case 59: case 73: case 79:
					throw new UnsupportedOperationException("Noninvertible operation (i/o)");
				case '0': case '1': case '2': case '3': case '4': case '5': case '6': case '7': case '8': case '9': case 78:
					throw new UnsupportedOperationException("Noninvertible operation (constant)");
				case 65: case 67: case 68: case 69: case 76: case 77: case 81: case 82: case 83: case 88: case 90:
					throw new UnsupportedOperationException("Noninvertible operation (register)");
				case 66: case 70:
					throw new UnsupportedOperationException("Noninvertible operation (stack)");
				case 72: case 75:
					throw new UnsupportedOperationException("Noninvertible operation (register)");
				// Multiply by PI
				case 80: v /= Math.PI; break;
				case 85: case 87: case 89: case 117: case 119: case 121:
					throw new UnsupportedOperationException("Noninvertible operation (branch)");
				// Print banner
				case 86:
					System.out.println("MultiConvert State Machine "+VERSION_STRING);
					System.out.println("(c) 2007-2010 Jane Sample");
					System.out.println("(c) 2007-2010 Sample Works");
					break;
				case 99: case 113: case 122:
					throw new UnsupportedOperationException("Noninvertible operation (stack)");
				// Divide by PI
				case 100: v *= Math.PI; break;
				// Root by Constant
				case 104: v = Math.pow(v, consts[i]); break;
				// Reverse Root by Constant
				case 107: v = Math.log(consts[i]) / Math.log(v); break;
				// Dump machine state
				case 111:
					{
						System.out.println("PC: "+i);
						System.out.println("Operations:");
						for (int j = 0; j < ops.length; j++) {
							System.out.print(" "+(ops[j] < 32 ? ops[j] : (int)(char)ops[j]));
						}
						System.out.println();
						System.out.println("Constants:");
						for (int j = 0; j < consts.length; j++) {
							System.out.print(" "+consts[j]);
						}
						System.out.println();
						System.out.println("Ac: "+v);
					}
					break;
				// Print version
				case 118: System.out.println("StateMachine "+VERSION_STRING); break;
				case 161: throw new UnsupportedOperationException("Noninvertible operation (boolean)");
				// Reverse Truncated Modulo by Constant
				case 163: v = consts[i] - v; break;
				// Reverse Truncated Div by Constant
				case 164: v = consts[i] / v; break;
				case 168: case 169: case 170: case 171: case 175: case 193: case 207: case 216:
					throw new UnsupportedOperationException("Noninvertible operation (register)");
				case 173: case 189:
					throw new UnsupportedOperationException("Noninvertible operation (boolean)");
				case 176: case 177: case 178: case 179: case 180: case 181: case 182: case 183: case 184: case 185: case 206:
					throw new UnsupportedOperationException("Noninvertible operation (register)");
				case 186: case 187: case 191: case 219: case 221: case 251: case 253:
					throw new UnsupportedOperationException("Noninvertible operation (branch)");
				// Shift Left by Constant
				case 188: v = ((int)v) >> ((int)consts[i]); break;
				// Shift Right by Constant
				case 190: v = ((int)v) << ((int)consts[i]); break;
				case 204: case 205: case 211: case 212:
					throw new UnsupportedOperationException("Noninvertible operation (register)");
				case 209: case 210:
					throw new UnsupportedOperationException("Noninvertible operation (register)");
				// Truncated Div by Constant
				case 220: v *= consts[i]; break;
				// Bitwise XOR with Constant
				case 222: v = ((int)v) ^ ((int)consts[i]); break;
				case 240: case 241: case 242: case 243: case 244: case 245: case 246: case 247: case 249: case 250:
					throw new UnsupportedOperationException("Noninvertible operation (self-modifying code)");
				// Bitwise NOT
				case 254: v = ~((int)v); break;
				
				default: break;
			}
		}
		return v;
	}
	
	/**
	 * Rounds toward zero: 2.7 gives 2 and -2.7 gives -2. Truncated ops differ from floored ones
	 * only for negative quotients: -7 truncated mod 3 is -1, while floored mod 3 is 2.
	 */
	private static double trunc(double v) {
		return (v < 0) ? Math.ceil(v) : Math.floor(v);
	}
	
	/**
	 * Series approximation of the natural log of the gamma function for c > 0, so FACT(n) is
	 * exp(lngamma(n + 1)). lngamma(1) ≈ 0 gives FACT(0) ≈ 1, and lngamma(5) ≈ ln 24. Results are
	 * close to, but not exactly, whole numbers.
	 */
	private static double lngamma(double c) {
		double[] cof = {
			76.18009172947146, -86.50532032941678, 24.01409824083091,
			-1.231739572450155, 0.001208650973866179, -0.000005395239384953,
		};
		double x = c, y = c;
		double tmp = x + 5.5 - (x + 0.5) * Math.log(x + 5.5), ser = 1.000000000190015;
		// y is pre-incremented, so the six terms divide by c + 1 through c + 6.
		for (int j = 0; j <= 5; j++) ser += cof[j] / ++y;
		return Math.log(2.5066282746310007 * ser / x) - tmp;
	}
	
	private static double lnbeta(double a, double b) {
		return lngamma(a) + lngamma(b) - lngamma(a+b);
	}
	
	private static double nCr(int n, int r) {
		return Math.exp(lngamma(n+1) - lngamma(r+1) - lngamma(n-r+1));
	}
	
	private static double nPr(int n, int r) {
		return Math.exp(lngamma(n+1) - lngamma(n-r+1));
	}
}
