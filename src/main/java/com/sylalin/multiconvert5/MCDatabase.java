/*
 * Parses tab-separated records line by line into ID-keyed maps and a prefix table, which later
 * lines and later calls to read can refer to. read splits each non-blank line and hands it to
 * readLine, which branches on the keyword. Unit expressions in fields are resolved by IDParser
 * against this database, and conversion programs are read by parseProgram. Order matters: a
 * solver, category set or element needs its creating record before the records that add to it, and
 * a category set's items go to its most recently added category.
 */
package com.sylalin.multiconvert5;

import com.sylalin.multiconvert5.chemistry.ChemicalElement;
import com.sylalin.multiconvert5.mcsm.MCSMProgram;
import com.sylalin.multiconvert5.unit.AliasedUnit;
import com.sylalin.multiconvert5.unit.BaseUnit;
import com.sylalin.multiconvert5.unit.ColorCodeUnit;
import com.sylalin.multiconvert5.unit.DepUnit;
import com.sylalin.multiconvert5.unit.NonInvUnit;
import com.sylalin.multiconvert5.unit.NonSIUnit;
import com.sylalin.multiconvert5.unit.Unit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

/**
 * The units, unit types, category sets, solvers, prefixes and chemical elements read from the unit
 * files. Each line is "KEYWORD ID" followed by tab-separated fields; a later file may name IDs of
 * an earlier one.
 */
public class MCDatabase {
	/**
	 * Keyed by the packed ID from parseID; a later record with the same ID replaces the earlier
	 * entry.
	 */
	public Map<Integer,Unit<?>> units = new HashMap<Integer,Unit<?>>();
	public Map<Integer,UnitType> unittypes = new HashMap<Integer,UnitType>();
	public Map<Integer,CategorySet> instdefs = new HashMap<Integer,CategorySet>();
	public Map<Integer,Solver> solvers = new HashMap<Integer,Solver>();
	public Map<Integer,ChemicalElement> elements = new HashMap<Integer,ChemicalElement>();
	public PrefixTable pt = new PrefixTable();
	
	public void read(URL url) throws IOException {
		// The other read closes the stream whether it finishes or fails.
		read(url.openStream());
	}
	
	/**
	 * A line that cannot be read throws an IOException naming its line number; the lines before
	 * it stay read.
	 */
	public void read(InputStream in) throws IOException {
		BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		try {
			String line;
			// n counts every physical line, blank ones included, so error messages match the
			// file's own line numbers.
			for (int n = 1; (line = r.readLine()) != null; n++) {
				if (line.trim().length() == 0) continue;
				// A missing field, a bad number, or a reflection failure for a SPECIAL unit ends
				// the whole read here.
				try {
					// Limit -1 keeps trailing empty fields, so a line ending in empty tab fields
					// still has every index that its record reads.
					readLine(line.split("\t", -1));
				} catch (RuntimeException e) {
					throw new IOException("Line " + n + ": " + e, e);
				} catch (ReflectiveOperationException e) {
					throw new IOException("Line " + n + ": " + e, e);
				}
			}
		} finally {
			r.close();
		}
	}
	
	@SuppressWarnings({"rawtypes", "unchecked"})
	private void readLine(String[] f) throws ReflectiveOperationException {
		// The first field holds the keyword and the ID separated by whitespace, such as "NEWUNIT
		// 12".
		String[] k = f[0].trim().split("\\s+");
		if (k.length != 2) throw new IllegalArgumentException("expecting keyword and ID");
		int id = parseID(k[1]);
		if (k[0].equals("NEWUNIT")) {
			Unit<?> u;
			// The kind in f[1] sets which fields follow. SPECIAL loads the named class from the
			// unit.special package and needs a constructor taking an int, three strings and an
			// int. DERIV builds the whole unit from the expression in f[2], passing this line's ID
			// to the parser.
			if (f[1].equals("BASE")) u = new BaseUnit(id, f[2], f[3], f[4], new Dimension(f[5]));
			else if (f[1].equals("NONSI")) u = new NonSIUnit(id, f[2], f[3], f[4], parseProgram(f[5]), new Dimension(f[6]));
			else if (f[1].equals("NONINV")) u = new NonInvUnit(id, f[2], f[3], f[4], parseProgram(f[5]), parseProgram(f[6]), new Dimension(f[7]));
			else if (f[1].equals("DEP")) u = new DepUnit(id, f[2], f[3], f[4], f[5], new Dimension(f[6]), parseProgram(f[7]), parseProgram(f[8]), new Dimension(f[9]));
			else if (f[1].equals("COLORCODE")) u = new ColorCodeUnit(id, f[2], f[3].split(","), new Dimension(f[4]));
			else if (f[1].equals("SPECIAL")) u = (Unit<?>)Class.forName("com.sylalin.multiconvert5.unit.special." + f[2])
					.getConstructor(int.class, String.class, String.class, String.class, int.class)
					.newInstance(id, f[3], f[4], f[5], Integer.parseInt(f[6].trim()));
			else if (f[1].equals("ALIAS")) u = new AliasedUnit(id, f[2], f[3], f[4], parseUnit(f[5], id));
			else if (f[1].equals("DERIV")) u = parseUnit(f[2], id);
			else throw new IllegalArgumentException("unknown unit kind " + f[1]);
			units.put(id, u);
		} else if (k[0].equals("NEWUNITTYPE")) {
			unittypes.put(id, new UnitType(id, f[1], new Dimension(f[2])));
		} else if (k[0].equals("NEWPREFIX")) {
			// SI and IEEE records set a name and a symbol at index id, and POWER records set a
			// prefix and a suffix.
			if (f[1].equals("SI")) { pt.setBase10PrefixName(id, f[2]); pt.setBase10PrefixSymbol(id, f[3]); }
			else if (f[1].equals("IEEE")) { pt.setBase2PrefixName(id, f[2]); pt.setBase2PrefixSymbol(id, f[3]); }
			else if (f[1].equals("POWER")) { pt.setMultiplicityPrefix(id, f[2]); pt.setMultiplicitySuffix(id, f[3]); }
			else throw new IllegalArgumentException("unknown prefix kind " + f[1]);
		} else if (k[0].equals("NEWSOLVER")) {
			// The keyword repeated in f[1] creates the solver. VAR and GIVEN lines then add to the
			// solver with the same ID, which must already exist.
			if (f[1].equals("NEWSOLVER")) {
				Solver s = new Solver(id, f[2]);
				s.setNumDepVars(Integer.parseInt(f[3].trim()));
				solvers.put(id, s);
			} else if (f[1].equals("VAR")) {
				if (!f[2].equals("DEP") && !f[2].equals("INDEP")) throw new IllegalArgumentException("expecting DEP or INDEP");
				solver(id).addVariable(new Solver.Variable(f[2].equals("DEP"), Integer.parseInt(f[3].trim()), f[4], new Dimension(f[5]), parseUnit(f[6], 0)));
			} else if (f[1].equals("GIVEN")) {
				// For example, "0,2" sets bits 0 and 2; the set is stored with the program in
				// f[3].
				BitSet bs = new BitSet();
				for (String reg : f[2].split(",")) bs.set(Integer.parseInt(reg.trim()));
				solver(id).addGiven(bs, parseProgram(f[3]));
			} else throw new IllegalArgumentException("unknown solver record " + f[1]);
		} else if (k[0].equals("NEWINSTDEF")) {
			if (f.length > 2 && f[1].equals("NEWINSTDEF")) {
				instdefs.put(id, new CategorySet(id, f[2]));
				return;
			}
			CategorySet cs = instdefs.get(id);
			if (cs == null) throw new IllegalArgumentException("unknown ID " + k[1]);
			// Labels, separators and units go to cs.lastAdded(), so a line that names a unit type
			// must come first. Exactly six fields mean an aliased unit.
			if (f.length > 2 && f[1].equals("LABEL")) cs.lastAdded().add(new Label(f[2]));
			else if (f.length == 2 && f[1].trim().equals("-")) cs.lastAdded().add(new Separator());
			else if (f.length == 6) cs.lastAdded().add(new AliasedUnit(parseID(f[1]), f[2], f[3], f[4], parseUnit(f[5], 0)));
			else {
				IDParser p = new IDParser(this, f[1]);
				ID i = p.getNextUnitExpression(0);
				p.checkEOF();
				if (i instanceof UnitType) cs.add(new Category((UnitType)i));
				else cs.lastAdded().add((Unit)i);
			}
		} else if (k[0].equals("NEWELEMENT")) {
			// As with solvers, a repeated keyword creates the element. Any other line sets a
			// property: f[1] is the unit type's ID, f[2] the number and f[3] its unit.
			if (f[1].equals("NEWELEMENT")) {
				elements.put(id, new ChemicalElement(id, f[2], f[3], f[4]));
			} else {
				UnitType ut = unittypes.get(parseID(f[1]));
				ChemicalElement e = elements.get(id);
				if (ut == null || e == null) throw new IllegalArgumentException("unknown ID");
				e.setProperty(ut, new Value(Double.parseDouble(f[2].trim()), parseUnit(f[3], 0)));
			}
		} else throw new IllegalArgumentException("unknown keyword " + k[0]);
	}
	
	private Solver solver(int id) {
		// Checking first makes an unknown ID fail with a message rather than with a
		// NullPointerException in the caller.
		if (!solvers.containsKey(id)) throw new IllegalArgumentException("unknown solver");
		return solvers.get(id);
	}
	
	@SuppressWarnings("rawtypes")
	private Unit parseUnit(String s, int derivid) {
		IDParser p = new IDParser(this, s);
		ID i = p.getNextUnitExpression(derivid);
		p.checkEOF();
		if (!(i instanceof Unit)) throw new IllegalArgumentException("expecting unit");
		return (Unit)i;
	}
	
	/**
	 * A letter and digits pack as the letter's code in the high 16 bits and the number in the low
	 * 16, as IDParser reads them; bare digits are a plain int.
	 */
	private static int parseID(String s) {
		// For "A5", 'A' is 65, so the ID is 65<<16 | 5 = 4259845; "12" stays 12.
		s = s.trim();
		if (s.length() > 1 && Character.isLetter(s.charAt(0)))
			return (s.charAt(0) << 16) | (Integer.parseInt(s.substring(1)) & 0xFFFF);
		return Integer.parseInt(s);
	}
	
	/**
	 * Reads what MCSMProgram.toString writes: each step is the op's character and its constant, and
	 * '&' before the character adds 128 to the op.
	 */
	private static MCSMProgram parseProgram(String s) {
		String[] steps = (s.trim().length() == 0) ? new String[0] : s.trim().split("\\s+");
		int[] ops = new int[steps.length];
		double[] consts = new double[steps.length];
		for (int i = 0; i < steps.length; i++) {
			// c is where the constant starts: 2 after '&' and its op character, otherwise 1. A
			// lone "&" counts as a plain op character.
			int c = (steps[i].charAt(0) == '&' && steps[i].length() > 1) ? 2 : 1;
			// For example, "+2.5" gives op '+' (43) and constant 2.5, while "&*3" gives 128 + '*'
			// (170) and 3.
			ops[i] = (c == 2) ? 128 + steps[i].charAt(1) : steps[i].charAt(0);
			consts[i] = Double.parseDouble(steps[i].substring(c));
		}
		return new MCSMProgram(ops, consts);
	}
}
