/*
 * Reads the built-in database once for the whole class and checks it through small round trips:
 * unit expressions parsed and printed back, malformed data lines rejected with their line number,
 * category sets compared by size, content and order, preferences saved and read back, and bytes
 * passed through the Ripple encoder and decoder. Some tests write the user's category set or
 * preferences, so they change what later reads of the local files return.
 */
package com.sylalin.multiconvert5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sylalin.multiconvert5.io.RippleInputStream;
import com.sylalin.multiconvert5.io.RippleOutputStream;
import com.sylalin.multiconvert5.unit.HierarchyUnit;
import com.sylalin.multiconvert5.unit.PowerUnit;
import com.sylalin.multiconvert5.unit.ProductUnit;
import com.sylalin.multiconvert5.unit.Unit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The database read from the built-in files: parsing, read errors, the category sets, the user set
 * file, solvers, number formats and the Ripple streams.
 */
public class DatabaseTest {
	/**
	 * Shared by all tests and set once in readDatabase; the parser test relies on parsing leaving
	 * the units stored here as they were.
	 */
	private static MCDatabase db;
	
	@BeforeClass
	public static void readDatabase() throws IOException {
		db = UnitManager.getDBBuiltIn(0x690002);
	}
	
	/**
	 * Parses one whole expression: getNextUnitExpression starts at position 0 and checkEOF rejects
	 * anything left after it, so input with trailing text such as "u101 u102" fails instead of
	 * stopping early.
	 */
	private static ID parse(String s) {
		IDParser p = new IDParser(db, s);
		ID id = p.getNextUnitExpression(0);
		p.checkEOF();
		return id;
	}
	
	@Test
	public void parserBuildsCompositesWithoutChangingStoredUnits() {
		// (u101^2)^3 folds into one PowerUnit of exponent 2 × 3 = 6, so its dimension has 6 in the
		// first place and 0 elsewhere.
		PowerUnit p = (PowerUnit)parse("(u101^2)^3");
		assertEquals(6, p.exponent());
		assertEquals(new Dimension(6,0,0,0,0,0,0,0,0), p.dimension());
		// The stored unit at 0x750000 | 503 has exponent 2 both before and after parsing u503^3,
		// so the parser builds a new power instead of changing the stored one.
		assertEquals(2, ((PowerUnit)db.units.get(0x750000 | 503)).exponent());
		parse("u503^3");
		assertEquals(2, ((PowerUnit)db.units.get(0x750000 | 503)).exponent());
		// Adding a factor gives a product of size 3 while the stored product keeps 2, the same
		// check for products.
		assertEquals(3, ((ProductUnit)parse("u1707*u101")).size());
		assertEquals(2, ((ProductUnit)db.units.get(0x750000 | 1707)).size());
		assertEquals(3, ((HierarchyUnit)parse("u106,u105,u104")).size());
		// Each expression's toIDString must parse back to an equal ID, covering the _ and . suffix
		// forms, hierarchies and negative exponents.
		for (String s : new String[] { "u101_3/u303", "u802.10", "u106,u105", "u1707*u101^-1" }) {
			ID id = parse(s);
			assertEquals(s, id, parse(id.toIDString()));
		}
		// Each must throw: an unclosed bracket, trailing text, an unknown ID and a non-numeric
		// exponent.
		for (String s : new String[] { "(u101", "u101 u102", "u9999", "u101^x" }) {
			try { parse(s); fail(s); } catch (RuntimeException e) {}
		}
	}
	
	@Test
	public void unreadableLineNamesItsNumber() {
		String[] bad = { "NEWTHING t1\tx", "NEWUNIT u1\tODD\ta", "NEWINSTDEF i9\tt1", "NEWUNIT u1\tNONSI\ta\tb\tc\t*x\t1", "NEWUNIT u1\tDERIV\tu9999" };
		for (String b : bad) {
			try {
				// A fresh database reads the bytes, so db is left untouched; the header defines
				// the type t1 that some bad lines refer to.
				new MCDatabase().read(new ByteArrayInputStream(("NEWUNITTYPE t1\tLength\t1\n\n" + b).getBytes()));
				fail(b);
			} catch (IOException e) {
				assertTrue(e.getMessage(), e.getMessage().startsWith("Line 3"));
			}
		}
	}
	
	@Test
	public void builtInSetsAndUserCopy() throws IOException {
		// all comes from a database read separately and must hold one entry per category type of
		// db, while simple must be a strictly smaller subset of it.
		CategorySet all = UnitManager.getDBBuiltIn(0x690001).instdefs.get(0x690001);
		CategorySet simple = db.instdefs.get(0x690002);
		assertEquals(db.unittypes.size(), all.size());
		assertTrue(simple.size() > 0 && simple.size() < all.size());
		assertTrue(all.containsAll(simple));
		// The set under 0x690000 reports that ID but holds the same categories as simple in the
		// same order, which toArray compares.
		assertEquals(0x690000, db.instdefs.get(0x690000).id());
		assertArrayEquals(simple.toArray(), db.instdefs.get(0x690000).toArray());
	}
	
	@Test
	public void userSetSavedAndReadBack() throws IOException {
		// The set is stored, then the database is read from the local files to get it back; the
		// iterator walk checks that the order is kept as well as equality.
		CategorySet cs = UnitManager.getDBBuiltIn(0x690001).instdefs.get(0x690000);
		UnitManager.setUserCategorySet(cs);
		CategorySet back = UnitManager.getDBLocal().instdefs.get(0x690000);
		assertEquals(cs, back);
		Iterator<Category> i = back.iterator();
		for (Category c : cs) assertEquals(c, i.next());
	}
	
	@Test
	public void solverComputesTheOthers() {
		// From inputs 2.0 and 3.0 the solver must give 6.0 for variable 0; with variable 2 removed
		// it returns NaN for that variable instead of throwing.
		Solver s = db.solvers.get(0x730001);
		Map<Solver.Variable,Double> given = new HashMap<Solver.Variable,Double>();
		given.put(s.getVariable(1), 2.0);
		given.put(s.getVariable(2), 3.0);
		Map<Solver.Variable,Double> r = s.solve(given);
		assertEquals(6.0, r.get(s.getVariable(0)), 1e-12);
		given.remove(s.getVariable(2));
		assertTrue(Double.isNaN(s.solve(given).get(s.getVariable(0))));
	}
	
	@Test
	public void numberFormatsWriteTheirTextAndSurviveSettingsFile() throws IOException {
		// Each format and its text for 1234.5; "local de_DE" as an older file holds it, and a
		// locale with a script or extension, here Thai digits.
		String th = "th_TH_TH_#u-nu-thai", thai = "\u0E51,\u0E52\u0E53\u0E54";
		// Pairs of a format string and the text it must give for 1234.5: fract writes the grouped
		// whole part and the half as 1/2, and the java.* strings are DecimalFormat and
		// ChoiceFormat patterns, so 1234.5 picks the "1#some" branch.
		String[][] formats = { { "local de_DE", "1.234,5" }, { "local " + th, thai + ".\u0E55" }, { "mc4", "1234.5" },
			{ "fract 7 16", "1,234 1/2" }, { "fract 7 16 " + th, thai + " \u0E51/\u0E52" }, { "xion %.3f", "1234.500" },
			{ "java.decimal 0.00", "1234.50" }, { "java.choice 0#none|1#some", "some" } };
		for (String[] f : formats) {
			// Each format goes through a full save and load, with two other settings changed as
			// well so the test shows they survive beside it.
			UserPreferences ps = new UserPreferences();
			ps.setNumberFormat(f[0]);
			ps.setShowIcons(false);
			ps.setUpdateTime(UnitFile.CURRENCY, 86400000L);
			UserPreferences.setUserPreferences(ps);
			UserPreferences back = UserPreferences.getUserPreferences();
			assertEquals(f[0], back.numberFormatString());
			assertEquals(f[0], f[1], back.numToStr(1234.5));
			assertFalse(back.showIcons());
			assertEquals(86400000L, back.getUpdateTime(UnitFile.CURRENCY));
		}
		// Every locale that Settings offers comes back as the same format.
		for (Locale l : NumberFormat.getAvailableLocales()) {
			// Locales with an empty display name, such as Locale.ROOT, are skipped.
			if (l.getDisplayName().length() == 0) continue;
			UserPreferences ps = new UserPreferences();
			ps.setNumberFormat(l);
			// The second object is built from the string alone, so numberFormatString must hold
			// enough to rebuild an equal format.
			UserPreferences back = new UserPreferences();
			back.setNumberFormat(ps.numberFormatString());
			assertEquals(l.toString(), ps.numberFormat(), back.numberFormat());
		}
		UserPreferences ps = new UserPreferences();
		ps.setNumberFormat("mc4");
		// mc4 switches to E notation for 1.5e10 and also reads a comma as the decimal point.
		assertEquals("1.5E10", ps.numToStr(1.5e10));
		assertEquals(2.5, ps.strToNum("2,5"), 0);
		ps.setNumberFormat("fract 7 16");
		// In fract mode a decimal, a mixed number and an improper fraction all read as 2.5; a
		// leading minus covers the whole mixed number, so "-2 3/4" is -2.75, not -2 + 0.75, and
		// "-0 1/2" keeps its sign as -0.5.
		for (String s : new String[] { "2.5", "2 1/2", "5/2" }) assertEquals(s, 2.5, ps.strToNum(s), 0);
		assertEquals(-0.5, ps.strToNum("-0 1/2"), 0);
		assertEquals(-2.75, ps.strToNum("-2 3/4"), 0);
	}
	
	@Test
	public void rippleStreamsRoundTrip() throws IOException {
		// Includes characters whose UTF-8 bytes are above 127, so the codec is tested on the full
		// byte range.
		byte[] plain = "NEWINSTDEF i0\tNEWINSTDEF\tUser\n\u00e9\u00ff".getBytes("UTF-8");
		ByteArrayOutputStream enc = new ByteArrayOutputStream();
		RippleOutputStream out = new RippleOutputStream(enc);
		out.write(plain);
		// The stream is closed before enc is read, so nothing still held in it is lost.
		out.close();
		// ISO-8859-1 maps each byte to one char, so this compares the raw bytes and requires the
		// encoding to change them.
		assertNotEquals(new String(plain, "ISO-8859-1"), new String(enc.toByteArray(), "ISO-8859-1"));
		InputStream in = new RippleInputStream(new ByteArrayInputStream(enc.toByteArray()));
		ByteArrayOutputStream dec = new ByteArrayOutputStream();
		for (int b; (b = in.read()) >= 0; ) dec.write(b);
		assertArrayEquals(plain, dec.toByteArray());
	}
}
