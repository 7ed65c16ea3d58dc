/*
 * Holds a named list of variables, each tied to an interpreter register, and a table of programs
 * keyed by which registers are supplied. solve builds that key from the supplied variables, loads
 * every supplied value into its register, runs the matching program, and reads each unsupplied
 * variable back from its register. If no program matches, every unsupplied variable comes back as
 * NaN. The indexed getters count only within the dependent or independent subset, in the order the
 * variables were added.
 */
package com.sylalin.multiconvert5;

import com.sylalin.multiconvert5.mcsm.MCSMInterpreter;
import com.sylalin.multiconvert5.mcsm.MCSMProgram;
import com.sylalin.multiconvert5.unit.Unit;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class Solver implements ID {
	/**
	 * Equality and hashing use all five fields, so name, dim and defaultUnit must be non-null for
	 * equals and hashCode to work.
	 */
	public static class Variable {
		private boolean dependent;
		private int register;
		private String name;
		private Dimension dim;
		private Unit<?> defaultUnit;
		public Variable(boolean dependent, int register, String name, Dimension dim, Unit<?> defaultUnit) {
			this.dependent = dependent;
			this.register = register;
			this.name = name;
			this.dim = dim;
			this.defaultUnit = defaultUnit;
		}
		public boolean dependent() { return dependent; }
		public int register() { return register; }
		public String name() { return name; }
		public Dimension dimension() { return dim; }
		public Unit<?> defaultUnit() { return defaultUnit; }
		@Override
		public boolean equals(Object o) {
			if (o instanceof Variable) {
				Variable other = (Variable)o;
				if (this.dependent != other.dependent) return false;
				if (this.register != other.register) return false;
				if (!this.name.equals(other.name)) return false;
				if (!this.dim.equals(other.dim)) return false;
				if (!this.defaultUnit.equals(other.defaultUnit)) return false;
				return true;
			} else {
				return false;
			}
		}
		@Override
		public int hashCode() {
			// A dependent variable XORs in all ones, which flips every bit of the combined hash.
			return (dependent?0xFFFFFFFF:0) ^ register ^ name.hashCode() ^ dim.hashCode() ^ defaultUnit.hashCode();
		}
		@Override
		public String toString() { return name; }
	}
	
	private int id;
	private String name;
	private MCSMInterpreter interpreter;
	private Vector<Variable> vars;
	/**
	 * Set separately through setNumDepVars and not derived from vars, so it can differ from
	 * getDependentVariableCount, which counts the flags.
	 */
	private int numDepVars;
	/**
	 * Maps a set of given register numbers to the program that computes the remaining registers.
	 */
	private HashMap<BitSet,MCSMProgram> givens;
	
	public Solver(int id, String name) {
		this.id = id;
		this.name = name;
		this.interpreter = new MCSMInterpreter();
		this.vars = new Vector<Variable>();
		this.numDepVars = 0;
		this.givens = new HashMap<BitSet,MCSMProgram>();
	}
	
	public int id() { return id; }
	public String name() { return name; }
	
	public void addVariable(Variable v) {
		vars.add(v);
	}
	
	public void setNumDepVars(int n) {
		numDepVars = n;
	}
	
	public void addGiven(BitSet bs, MCSMProgram p) {
		givens.put(bs, p);
	}
	
	public int getVariableCount() {
		return vars.size();
	}
	
	public Variable getVariable(int i) {
		return vars.get(i);
	}
	
	public BitSet getVariableBitSet() {
		BitSet bs = new BitSet();
		for (Variable v : vars) {
			bs.set(v.register);
		}
		return bs;
	}
	
	public int getIndependentVariableCount() {
		int i = 0;
		for (Variable v : vars) {
			if (!v.dependent) {
				++i;
			}
		}
		return i;
	}
	
	/**
	 * i counts only independent variables. For example, with vars [dependent a, independent b,
	 * independent c], index 1 returns c. An out-of-range index returns null.
	 */
	public Variable getIndependentVariable(int i) {
		for (Variable v : vars) {
			if (!v.dependent) {
				if (i == 0) return v;
				else i--;
			}
		}
		return null;
	}
	
	public BitSet getIndependentVariableBitSet() {
		BitSet bs = new BitSet();
		for (Variable v : vars) {
			if (!v.dependent) {
				bs.set(v.register);
			}
		}
		return bs;
	}
	
	public int getDependentVariableCount() {
		int i = 0;
		for (Variable v : vars) {
			if (v.dependent) {
				++i;
			}
		}
		return i;
	}
	
	public Variable getDependentVariable(int i) {
		for (Variable v : vars) {
			if (v.dependent) {
				if (i == 0) return v;
				else i--;
			}
		}
		return null;
	}
	
	public BitSet getDependentVariableBitSet() {
		BitSet bs = new BitSet();
		for (Variable v : vars) {
			if (v.dependent) {
				bs.set(v.register);
			}
		}
		return bs;
	}
	
	public int getNumDepVars() {
		return numDepVars;
	}
	
	public Map<Variable,Double> solve(Map<Variable,Double> givens) {
		// Only supplied variables marked dependent go into the lookup key. Supplying dependent
		// variables in registers 2 and 5 selects the program stored under {2, 5}, whatever
		// independent values are also given.
		BitSet given = new BitSet();
		for (Variable v : givens.keySet()) {
			if (v.dependent) {
				given.set(v.register);
			}
		}
		
		Vector<Variable> nongivens = new Vector<Variable>();
		nongivens.addAll(this.vars);
		// removeAll uses Variable.equals, so a supplied variable must match every field of a
		// listed variable to be left out of the result.
		nongivens.removeAll(givens.keySet());
		
		Map<Variable,Double> result = new HashMap<Variable,Double>();
		
		if (this.givens.containsKey(given)) {
			// Every supplied value, dependent or not, is written to its register before the
			// program runs.
			for (Map.Entry<Variable,Double> e : givens.entrySet()) {
				interpreter.setRegister(e.getKey().register(), e.getValue());
			}
			MCSMProgram p = this.givens.get(given);
			interpreter.execute(0.0, p.ops(), p.consts());
			for (Variable v : nongivens) {
				result.put(v, interpreter.getRegister(v.register()));
			}
		} else {
			for (Variable v : nongivens) {
				result.put(v, Double.NaN);
			}
		}
		
		return result;
	}

	/**
	 * Equality ignores id and the interpreter.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof Solver) {
			Solver other = (Solver)o;
			if (!this.name.equals(other.name)) return false;
			if (!this.vars.equals(other.vars)) return false;
			if (this.numDepVars != other.numDepVars) return false;
			if (!this.givens.equals(other.givens)) return false;
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return this.name.hashCode() ^ this.vars.hashCode() ^ this.numDepVars ^ this.givens.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}

	@Override
	public String toIDString() {
		// The high 16 bits of id become a single character and the low 16 bits become a decimal
		// number. For example, 0x00410007 gives "A7".
		return Character.toString((char)(id>>>16)) + Integer.toString(id&0xFFFF);
	}
}
