/*
 * Holds six separate lookup tables from an integer key to a string: multiplicity prefixes and
 * suffixes keyed by a count, and base-10 and base-2 prefix names and symbols keyed by an exponent.
 * Each getter returns null for a key that was never set, and each setter replaces any earlier
 * value for its key. The tables are independent, so one key can hold different strings in each.
 */
package com.sylalin.multiconvert5;

import java.util.HashMap;
import java.util.Map;

public class PrefixTable {
	/**
	 * Keyed by the multiplicity m passed to the matching getter and setter.
	 */
	private Map<Integer,String> multiplicityPrefixes = new HashMap<Integer,String>();
	private Map<Integer,String> multiplicitySuffixes = new HashMap<Integer,String>();
	/**
	 * Keyed by exponent e. The base-2 tables use the same kind of key but are stored separately.
	 */
	private Map<Integer,String> base10PrefixNames = new HashMap<Integer,String>();
	private Map<Integer,String> base10PrefixSymbols = new HashMap<Integer,String>();
	private Map<Integer,String> base2PrefixNames = new HashMap<Integer,String>();
	private Map<Integer,String> base2PrefixSymbols = new HashMap<Integer,String>();
	
	public String getMultiplicityPrefix(int m) { return multiplicityPrefixes.get(m); }
	public String getMultiplicitySuffix(int m) { return multiplicitySuffixes.get(m); }
	public String getBase10PrefixName(int e) { return base10PrefixNames.get(e); }
	public String getBase10PrefixSymbol(int e) { return base10PrefixSymbols.get(e); }
	public String getBase2PrefixName(int e) { return base2PrefixNames.get(e); }
	public String getBase2PrefixSymbol(int e) { return base2PrefixSymbols.get(e); }
	
	public void setMultiplicityPrefix(int m, String pfx) { multiplicityPrefixes.put(m, pfx); }
	public void setMultiplicitySuffix(int m, String sfx) { multiplicitySuffixes.put(m, sfx); }
	public void setBase10PrefixName(int e, String pfx) { base10PrefixNames.put(e, pfx); }
	public void setBase10PrefixSymbol(int e, String pfx) { base10PrefixSymbols.put(e, pfx); }
	public void setBase2PrefixName(int e, String pfx) { base2PrefixNames.put(e, pfx); }
	public void setBase2PrefixSymbol(int e, String pfx) { base2PrefixSymbols.put(e, pfx); }
}
