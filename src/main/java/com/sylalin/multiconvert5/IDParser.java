/*
 * Parses a text expression of database IDs into a unit, building composed units on the way.
 * Recursive descent runs from getNextUnitExpression through the quotient, product, power and
 * prefix levels down to getNextUnit. getNextUnit resolves one ID or a parenthesized subexpression.
 * From loosest to tightest the binding is ',' then '/', '*', '^' and the '_', '.' or ':' prefix
 * marks. All levels share the cursor i over ch. Callers run getNextUnitExpression and then
 * checkEOF; errors surface as RuntimeException.
 */
package com.sylalin.multiconvert5;

import com.sylalin.multiconvert5.unit.HierarchyUnit;
import com.sylalin.multiconvert5.unit.IEEEPrefixedUnit;
import com.sylalin.multiconvert5.unit.PowerUnit;
import com.sylalin.multiconvert5.unit.ProductUnit;
import com.sylalin.multiconvert5.unit.QuotientUnit;
import com.sylalin.multiconvert5.unit.SIPrefixedUnit;
import com.sylalin.multiconvert5.unit.Unit;

import java.util.Arrays;

public class IDParser {
	private MCDatabase db;
	/**
	 * Input characters and the cursor shared by every level; getNextToken advances it, and
	 * hasNextToken skips whitespace.
	 */
	private char[] ch;
	private int i;
	
	public IDParser(MCDatabase db, String s) {
		this.db = db;
		ch = s.toCharArray();
		i = 0;
	}
	
	private boolean hasNextToken() {
		while (i < ch.length && Character.isWhitespace(ch[i])) i++;
		if (i < ch.length) return true;
		return false;
	}
	
	// Tokens are Integers (plain or letter-prefixed IDs) or single Characters.
	private Object getNextToken() {
		while (i < ch.length && Character.isWhitespace(ch[i])) i++;
		if (i >= ch.length) return null;
		// A '-' followed by digits is a negative integer, e.g. "-3"; a lone '-' comes back as the
		// Character.
		if (ch[i] == '-') {
			StringBuffer sb = new StringBuffer(Character.toString(ch[i++]));
			while (i < ch.length && Character.isDigit(ch[i])) {
				sb.append(ch[i++]);
			}
			String s = sb.toString();
			if (s.length() > 1) {
				return Integer.parseInt(s);
			} else {
				return s.charAt(0);
			}
		} else if (Character.isDigit(ch[i])) {
			StringBuffer sb = new StringBuffer();
			while (i < ch.length && Character.isDigit(ch[i])) {
				sb.append(ch[i++]);
			}
			// Integer.parseInt throws NumberFormatException for digit runs beyond int range.
			return Integer.parseInt(sb.toString());
		} else if (Character.isLetter(ch[i])) {
			StringBuffer sb = new StringBuffer(Character.toString(ch[i++]));
			while (i < ch.length && Character.isDigit(ch[i])) {
				sb.append(ch[i++]);
			}
			String s = sb.toString();
			if (s.length() > 1) {
				// A letter ID packs the letter into the high 16 bits and the number into the low
				// 16; numbers above 16 bits are masked off.
				return (s.charAt(0) << 16) | (Integer.parseInt(s.substring(1)) & 0xFFFF);
			} else {
				return s.charAt(0);
			}
		} else {
			// Any other character, such as an operator or a parenthesis, is its own one-character
			// token.
			return ch[i++];
		}
	}
	
	private Object lookNextToken() {
		// Restoring the cursor also undoes the whitespace skipped inside getNextToken.
		int oi = i;
		Object o = getNextToken();
		i = oi;
		return o;
	}
	
	private ID getNextUnit(int derivid) {
		Object o1 = getNextToken();
		// Parentheses restart at the quotient level, so a ',' inside them ends in the
		// closing-parenthesis error.
		if (o1 instanceof Character && (Character)o1 == '(') {
			ID u = getNextQuotientUnit(derivid);
			Object o2 = getNextToken();
			if (o2 instanceof Character && (Character)o2 == ')') {
				return u;
			} else {
				throw new RuntimeException("Syntax error (expecting closing parenthesis)");
			}
		} else if (o1 instanceof Integer) {
			int id = (Integer)o1;
			// Lookup order is units, unit types, instance definitions, then solvers, so an ID
			// present in several maps resolves to the first.
			if (db.units.containsKey(id)) {
				return db.units.get(id);
			} else if (db.unittypes.containsKey(id)) {
				return db.unittypes.get(id);
			} else if (db.instdefs.containsKey(id)) {
				return db.instdefs.get(id);
			} else if (db.solvers.containsKey(id)) {
				return db.solvers.get(id);
			} else {
				throw new RuntimeException("Unit construction error (unknown ID " + Character.toString((char)(id >>> 16)) + Integer.toString(id & 0xFFFF) + ")");
			}
		} else {
			throw new RuntimeException("Syntax error (expecting ID)");
		}
	}
	
	private ID getNextSubUnit(int derivid) {
		ID u = getNextUnit(derivid);
		// Only a Double-valued unit of a composable dimension takes a prefix; otherwise any
		// following mark is left for checkEOF to reject.
		if (u instanceof Unit && ((Unit)u).prototype() instanceof Double && ((Unit)u).dimension().canCompose()) {
			Object d = lookNextToken();
			// After '_', the integer that follows is passed to SIPrefixedUnit as its exponent.
			if (d instanceof Character && (Character)d == '_') {
				getNextToken();
				Object o2 = getNextToken();
				if (o2 instanceof Integer) {
					int e = (Integer)o2;
					return new SIPrefixedUnit(derivid, (Unit)u, e, db.pt);
				} else {
					throw new RuntimeException("Syntax error (expecting integer)");
				}
			}
			else if (d instanceof Character && ((Character)d == '.' || (Character)d == ':')) {
				getNextToken();
				Object o2 = getNextToken();
				if (o2 instanceof Integer) {
					int e = (Integer)o2;
					return new IEEEPrefixedUnit(derivid, (Unit)u, e, db.pt);
				} else {
					throw new RuntimeException("Syntax error (expecting integer)");
				}
			}
			else {
				return u;
			}
		} else {
			return u;
		}
	}
	
	private ID getNextPowerUnit(int derivid) {
		ID u = getNextSubUnit(derivid);
		if (u instanceof Unit && ((Unit)u).prototype() instanceof Double && ((Unit)u).dimension().canCompose()) {
			// Repeated '^' exponents multiply into a new PowerUnit, so a^2^3 gets exponent 6.
			for (Object d = lookNextToken(); d instanceof Character && (Character)d == '^'; d = lookNextToken()) {
				getNextToken();
				Object o2 = getNextToken();
				if (o2 instanceof Integer) {
					int e = (Integer)o2;
					if (u instanceof PowerUnit) {
						u = new PowerUnit(derivid, ((PowerUnit)u).unit(), ((PowerUnit)u).exponent() * e, db.pt);
					} else {
						u = new PowerUnit(derivid, (Unit)u, e, db.pt);
					}
				} else {
					throw new RuntimeException("Syntax error (expecting integer)");
				}
			}
		}
		return u;
	}
	
	private ID getNextProductUnit(int derivid) {
		ID u = getNextPowerUnit(derivid);
		if (u instanceof Unit && ((Unit)u).prototype() instanceof Double && ((Unit)u).dimension().canCompose()) {
			for (Object d = lookNextToken(); d instanceof Character && (Character)d == '*'; d = lookNextToken()) {
				getNextToken();
				ID u2 = getNextPowerUnit(derivid);
				if (u2 instanceof Unit && ((Unit)u2).prototype() instanceof Double) {
					// Later '*' operands join a copy of the ProductUnit instead of nesting.
					if (u instanceof ProductUnit) {
						u = new ProductUnit(derivid, (ProductUnit)u);
						((ProductUnit)u).add((Unit)u2);
					} else {
						// Because the copy path also takes a parenthesized product, (a*b)*c gives
						// the same flat three-factor product as a*b*c.
						u = new ProductUnit(derivid, Arrays.asList((Unit<Double>)u, (Unit<Double>)u2));
					}
				} else {
					throw new RuntimeException("Syntax error (expecting unit ID)");
				}
			}
		}
		return u;
	}
	
	private ID getNextQuotientUnit(int derivid) {
		ID u = getNextProductUnit(derivid);
		if (u instanceof Unit && ((Unit)u).prototype() instanceof Double && ((Unit)u).dimension().canCompose()) {
			for (Object d = lookNextToken(); d instanceof Character && (Character)d == '/'; d = lookNextToken()) {
				getNextToken();
				ID u2 = getNextProductUnit(derivid);
				if (u2 instanceof Unit && ((Unit)u2).prototype() instanceof Double) {
					// Unlike '*', each '/' nests on the left, so a/b/c becomes (a/b)/c.
					u = new QuotientUnit(derivid, (Unit)u, (Unit)u2);
				} else {
					throw new RuntimeException("Syntax error (expecting unit ID)");
				}
			}
		}
		return u;
	}
	
	public ID getNextUnitExpression(int derivid) {
		ID u = getNextQuotientUnit(derivid);
		if (u instanceof Unit && ((Unit)u).prototype() instanceof Double && ((Unit)u).dimension().canCompose()) {
			for (Object d = lookNextToken(); d instanceof Character && (Character)d == ','; d = lookNextToken()) {
				getNextToken();
				ID u2 = getNextQuotientUnit(derivid);
				if (u2 instanceof Unit && ((Unit)u2).prototype() instanceof Double) {
					// A first operand that is already a HierarchyUnit, including one taken
					// straight from the database, is copied and extended rather than nested.
					if (u instanceof HierarchyUnit) {
						u = new HierarchyUnit(derivid, (HierarchyUnit)u);
						((HierarchyUnit)u).add((Unit)u2);
					} else {
						u = new HierarchyUnit(derivid, Arrays.asList((Unit<Double>)u, (Unit<Double>)u2));
					}
				} else {
					throw new RuntimeException("Syntax error (expecting unit ID)");
				}
			}
		}
		return u;
	}
	
	/**
	 * Any non-whitespace left over, such as an operator after a unit that could not compose, is an
	 * error.
	 */
	public void checkEOF() {
		if (hasNextToken()) {
			throw new RuntimeException("Syntax error (expecting end of field)");
		}
	}
}
