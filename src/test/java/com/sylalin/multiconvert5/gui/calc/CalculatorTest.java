package com.sylalin.multiconvert5.gui.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.sylalin.multiconvert5.Category;
import com.sylalin.multiconvert5.MCDatabase;
import com.sylalin.multiconvert5.UnitManager;
import com.sylalin.multiconvert5.UserPreferences;
import com.sylalin.multiconvert5.calc.CalculatorController;
import com.sylalin.multiconvert5.calc.CalculatorFunction;
import com.sylalin.multiconvert5.calc.CalculatorListener;
import com.sylalin.multiconvert5.calc.CalculatorOperation;
import com.sylalin.multiconvert5.unit.Unit;

import org.junit.Before;
import org.junit.Test;

public class CalculatorTest {
	private UserPreferences ps = new UserPreferences();
	private CalculatorController cc = new CalculatorController(ps);
	private String expression, display;
	
	@Before public void listen() {
		cc.addCalculatorListener(new CalculatorListener() {
			public void calculatorChanged(String e, String d) { expression = e; display = d; }
		});
	}
	
	/** Keys as on the keypad: digits, + - * / ^ ( ) = C, ! for the factorial, r for the square root. */
	private String press(String keys) {
		for (char c : keys.toCharArray()) {
			switch (c) {
				case '+': cc.operation(CalculatorOperation.ADD); break;
				case '-': cc.operation(CalculatorOperation.SUBTRACT); break;
				case '*': cc.operation(CalculatorOperation.MULTIPLY); break;
				case '/': cc.operation(CalculatorOperation.DIVIDE); break;
				case '^': cc.operation(CalculatorOperation.POW); break;
				case '(': cc.openParenthesis(); break;
				case ')': cc.closeParenthesis(); break;
				case '=': cc.calculate(); break;
				case 'C': cc.initialize(); break;
				case '!': cc.function(CalculatorFunction.FACTORIAL); break;
				case 'r': cc.function(CalculatorFunction.SQRT); break;
				default: cc.append(Character.toString(c));
			}
		}
		return display;
	}
	
	private String num(double d) { return ps.numToStr(d); }
	
	private static Category category(MCDatabase db, int set, String name) {
		for (Category c : db.instdefs.get(set)) if (c.toString().equals(name)) return c;
		return null;
	}
	
	private static Unit<?> unit(CalculatorCategoryTableModel m, String symbol) {
		for (int i = 0; i < m.getRowCount(); i++) if (m.getValueAt(i, 0).equals(symbol)) return (Unit<?>)m.getValueAt(i, -1);
		return null;
	}
	
	@Test public void precedenceAndAssociativity() {
		assertEquals(num(14), press("2+3*4="));
		assertEquals(num(512), press("2^3^2="));
		assertEquals(num(3), press("8-3-2="));
		assertEquals(num(4), press("2*3-4/2="));
	}
	
	@Test public void parentheses() {
		assertEquals(num(20), press("(2+3)*4="));
		press("2*(3+");
		assertEquals("2 \u00D7 ( 3 +", expression);
		// Equals closes what is still open.
		assertEquals(num(14), press("4="));
		assertEquals(num(2), press("C)2="));
	}
	
	@Test public void functionsApplyToTheOperand() {
		assertEquals(num(122), press("2+5!="));
		assertEquals(num(5), press("2+9r="));
		assertEquals(num(Double.NaN), press("2.5!"));
	}
	
	@Test public void missingOperandTakesAnIdentity() {
		assertEquals(num(6), press("6-="));
		// × takes the missing operand first: 5 − 1 × 2, and 2 × 1 + 3.
		assertEquals(num(3), press("5-*2="));
		assertEquals(num(5), press("2*+3="));
		assertEquals(num(-1), press("2+-3="));
	}
	
	@Test public void exponentAndClear() {
		assertEquals(num(0.0015), press("1.5e-3="));
		assertEquals(num(3), press("1e+1-7="));
		press("C12");
		cc.backspace();
		assertEquals(num(2), press("+1="));
		assertEquals(num(0), press("C"));
		assertEquals("", expression);
		assertEquals(num(4), press("+4="));
	}
	
	@Test public void tableModelOverARealCategory() throws Exception {
		MCDatabase db = UnitManager.getDBBuiltIn(0x690002);
		Category length = category(db, 0x690002, "Length");
		CalculatorCategoryTableModel m = new CalculatorCategoryTableModel(length);
		// The feet-and-inches hierarchy takes two numbers and has no row.
		assertEquals(length.size() - 1, m.getRowCount());
		Unit<?> ft = db.units.get(('u' << 16) | 106);
		assertEquals(5, m.indexOf(ft));
		assertEquals("ft", m.getValueAt(5, 0));
		assertEquals("feet", m.getValueAt(5, 1));
		assertSame(ft, m.getValueAt(5, -1));
		assertEquals(0, new CalculatorCategoryTableModel(null).getRowCount());
	}
	
	@Test public void resultInTheOutputUnit() throws Exception {
		MCDatabase db = UnitManager.getDBBuiltIn(0x690001);
		CalculatorCategoryTableModel m = new CalculatorCategoryTableModel(category(db, 0x690001, "Length"));
		cc.setInputUnit(unit(m, "ft"));
		cc.setOutputUnit(unit(m, "m"));
		assertEquals("4 ft", press("4"));
		assertEquals(num(3.048) + " m", press("*2.5="));
		cc.setOutputUnit(unit(m, "in"));
		assertEquals(num(120) + " in", display);
		// A unit of the inverse dimension is flipped: 5 L/100 km is 20 km/L.
		m = new CalculatorCategoryTableModel(category(db, 0x690001, "Fuel Economy"));
		cc.setInputUnit(unit(m, "L/100 km"));
		cc.setOutputUnit((Unit<?>)m.getValueAt(0, -1));
		assertEquals(num(20), press("C5=").split(" ")[0]);
	}
}
