/*
 * Checks the calculator controller by its key sequences and by the keypad UI. Before each test a
 * listener copies the latest expression and display text into fields. press() feeds a string of
 * key characters to the controller and returns the display that was last reported. num() formats
 * expected values with the same UserPreferences the controller was given, so the tests compare
 * formatted strings, not doubles. The last two tests convert results between units: one clicks the
 * real buttons of a CalculatorUI inside MainUI, the other sets input and output units on the
 * controller.
 */
package com.sylalin.multiconvert5.gui.calc;

import static org.junit.Assert.assertEquals;

import com.sylalin.multiconvert5.Category;
import com.sylalin.multiconvert5.MCDatabase;
import com.sylalin.multiconvert5.MCMainTest;
import com.sylalin.multiconvert5.UnitManager;
import com.sylalin.multiconvert5.UserPreferences;
import com.sylalin.multiconvert5.calc.CalculatorController;
import com.sylalin.multiconvert5.calc.CalculatorFunction;
import com.sylalin.multiconvert5.calc.CalculatorListener;
import com.sylalin.multiconvert5.calc.CalculatorOperation;
import com.sylalin.multiconvert5.gui.MainUI;
import com.sylalin.multiconvert5.unit.Unit;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

public class CalculatorTest {
	private UserPreferences ps = new UserPreferences();
	/**
	 * The controller is built with ps, the same preferences that num() formats with, so expected
	 * and shown numbers use one format.
	 */
	private CalculatorController cc = new CalculatorController(ps);
	/**
	 * These are written only by the listener and hold the last values it reported; they stay null
	 * until the controller first reports a change.
	 */
	private String expression, display;
	
	/**
	 * JUnit makes a new instance for each test, so each test gets a fresh controller with exactly
	 * one listener attached here.
	 */
	@Before public void listen() {
		cc.addCalculatorListener(new CalculatorListener() {
			public void calculatorChanged(String e, String d) { expression = e; display = d; }
		});
	}
	
	/** Keys as on the keypad: digits, + - * / ^ ( ) = C, ! for the factorial, r for the square root. */
	private String press(String keys) {
		// Each character is one key press, handled in order; any character not matched below, such
		// as a digit, '.' or 'e', is appended as typed text.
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
		// If none of the keys made the controller report a change, this is still the value from an
		// earlier call.
		return display;
	}
	
	private String num(double d) { return ps.numToStr(d); }
	
	private static Category category(MCDatabase db, int set, String name) {
		// Matches by the category's displayed name and returns null if the set has none with that
		// name.
		for (Category c : db.instdefs.get(set)) if (c.toString().equals(name)) return c;
		return null;
	}
	
	private static Unit<?> unit(CalculatorCategoryTableModel m, String symbol) {
		// Column 0 holds the symbol, and column -1 is read back and cast as the Unit itself; the
		// first row with a matching symbol wins, and null means no match.
		for (int i = 0; i < m.getRowCount(); i++) if (m.getValueAt(i, 0).equals(symbol)) return (Unit<?>)m.getValueAt(i, -1);
		return null;
	}
	
	@Test public void precedenceAndAssociativity() {
		// 2 + 3 × 4 = 14 puts × before +; 2^3^2 = 2^9 = 512, where grouping from the left would
		// give 64; 8 − 3 − 2 = 3, where grouping from the right would give 7.
		assertEquals(num(14), press("2+3*4="));
		assertEquals(num(512), press("2^3^2="));
		assertEquals(num(3), press("8-3-2="));
		assertEquals(num(4), press("2*3-4/2="));
	}
	
	@Test public void parentheses() {
		assertEquals(num(20), press("(2+3)*4="));
		press("2*(3+");
		// The expression shows × and separates tokens with spaces, and the open parenthesis is
		// still pending.
		assertEquals("2 \u00D7 ( 3 +", expression);
		// Equals closes what is still open.
		assertEquals(num(14), press("4="));
		// After C, a closing parenthesis with none open leaves the result at 2.
		assertEquals(num(2), press("C)2="));
	}
	
	@Test public void functionsApplyToTheOperand() {
		// 5! = 120 gives 2 + 120 = 122, and √9 = 3 gives 2 + 3 = 5, so each function acts only on
		// the number just typed.
		assertEquals(num(122), press("2+5!="));
		assertEquals(num(5), press("2+9r="));
		// The factorial of a non-integer shows NaN at once, with no '=' needed.
		assertEquals(num(Double.NaN), press("2.5!"));
	}
	
	@Test public void missingOperandTakesAnIdentity() {
		// The missing right operand of − acts as 0, so 6 − 0 = 6.
		assertEquals(num(6), press("6-="));
		// × takes the missing operand first: 5 − 1 × 2, and 2 × 1 + 3.
		assertEquals(num(3), press("5-*2="));
		assertEquals(num(5), press("2*+3="));
		assertEquals(num(-1), press("2+-3="));
	}
	
	@Test public void exponentAndClear() {
		// The sign after e belongs to the exponent and is not read as an operator: 1.5e-3 =
		// 0.0015, and 1e+1 − 7 = 10 − 7 = 3.
		assertEquals(num(0.0015), press("1.5e-3="));
		assertEquals(num(3), press("1e+1-7="));
		// C resets the display to 0 and empties the expression.
		assertEquals(num(0), press("C"));
		assertEquals("", expression);
		// A leading + with no left operand still computes 4.
		assertEquals(num(4), press("+4="));
	}
	
	/** Presses the keypad's buttons as a user does: only those of the page shown. */
	private static void keys(CalculatorUI ui, String... labels) {
		for (String l : labels) {
			// Each label clicks every shown button with that text; a label that matches no shown
			// button is passed over and nothing fails.
			for (CalculatorButtonUI b : MCMainTest.find(ui, CalculatorButtonUI.class, new ArrayList<CalculatorButtonUI>())) {
				boolean shown = true;
				// Walks up from the button to ui, so a button on a hidden page, or inside any
				// hidden container, is not clicked.
				for (Component c = b; c != ui; c = c.getParent()) shown &= c.isVisible();
				if (shown && b.getText().equals(l)) b.doClick();
			}
		}
	}
	
	@Test public void keypadComputesInTheChosenUnits() throws Exception {
		MCDatabase db = UnitManager.getDBBuiltIn(0x690001);
		MainUI m = new MainUI(db, db.instdefs.get(0x690000), ps);
		CalculatorUI ui = new CalculatorUI(m);
		m.addMCUI(ui, "calc", "Calculator", "Calculator", false);
		m.showCategory(category(db, 0x690000, "Length"));
		// The first table found is taken as the input unit list and the second as the output list;
		// each gets the row whose symbol matches selected.
		List<JTable> lists = MCMainTest.find(ui, JTable.class, new ArrayList<JTable>());
		String[] symbols = { "ft", "m" };
		for (int t = 0; t < 2; t++) {
			for (int r = 0; r < lists.get(t).getRowCount(); r++) if (lists.get(t).getValueAt(r, 0).equals(symbols[t])) lists.get(t).setRowSelectionInterval(r, r);
		}
		// The second JLabel inside the first CalculatorDisplay is taken as the result line.
		JLabel display = MCMainTest.find(MCMainTest.find(ui, CalculatorDisplay.class, new ArrayList<CalculatorDisplay>()).get(0), JLabel.class, new ArrayList<JLabel>()).get(1);
		// 4 × 2.5 = 10 is computed in ft and shown in m.
		keys(ui, "4", CalculatorOperation.MULTIPLY.opname(), "2", ".", "5", "=");
		assertEquals(num(3.048) + " m", display.getText());
		// The second page's x^y raises its right operand to the left one: 2^10 ft.
		keys(ui, "C", "1", "EE", "1", "2nd", "x^y", "2", "=");
		assertEquals(num(1024 * 0.3048) + " m", display.getText());
	}
	
	@Test public void resultInTheOutputUnit() throws Exception {
		MCDatabase db = UnitManager.getDBBuiltIn(0x690001);
		CalculatorCategoryTableModel m = new CalculatorCategoryTableModel(category(db, 0x690001, "Length"));
		cc.setInputUnit(unit(m, "ft"));
		cc.setOutputUnit(unit(m, "m"));
		// Before '=' the display shows the typed number with the input unit's symbol.
		assertEquals("4 ft", press("4"));
		press("*2.5=");
		cc.setOutputUnit(unit(m, "in"));
		// Changing the output unit after '=' shows the same result again, 10 ft as 120 in.
		assertEquals(num(120) + " in", display);
		// A unit of the inverse dimension is flipped: 5 L/100 km is 20 km/L.
		m = new CalculatorCategoryTableModel(category(db, 0x690001, "Fuel Economy"));
		cc.setInputUnit(unit(m, "L/100 km"));
		cc.setOutputUnit((Unit<?>)m.getValueAt(0, -1));
		// Only the text before the first space is compared, so the first row's unit symbol is not
		// checked.
		assertEquals(num(20), press("C5=").split(" ")[0]);
	}
}
