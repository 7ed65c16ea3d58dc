/*
 * Represents a dimension as integer exponents on nine base units (meters, kilograms, seconds,
 * amperes, kelvins, moles, candelas, radians, bits) plus a map of named extra exponents. multiply,
 * divide, pow, inverse, sqrt and cbrt each build a new Dimension and leave this one unchanged.
 * Every constructor leaves the extra map either null or holding only nonzero exponents. The
 * arithmetic methods therefore collect raw results in a map and let the map constructor drop any
 * exponent that cancels to zero. toString writes the comma form that the String constructor reads
 * back.
 */
package com.sylalin.multiconvert5;

import java.util.HashMap;
import java.util.Map;

public class Dimension {
	public static final Dimension METERS	= new Dimension(1,0,0,0,0,0,0,0,0);
	public static final Dimension KILOGRAMS	= new Dimension(0,1,0,0,0,0,0,0,0);
	public static final Dimension SECONDS	= new Dimension(0,0,1,0,0,0,0,0,0);
	public static final Dimension AMPERES	= new Dimension(0,0,0,1,0,0,0,0,0);
	public static final Dimension KELVINS	= new Dimension(0,0,0,0,1,0,0,0,0);
	public static final Dimension MOLES		= new Dimension(0,0,0,0,0,1,0,0,0);
	public static final Dimension CANDELAS	= new Dimension(0,0,0,0,0,0,1,0,0);
	public static final Dimension RADIANS	= new Dimension(0,0,0,0,0,0,0,1,0);
	public static final Dimension BITS		= new Dimension(0,0,0,0,0,0,0,0,1);
	
	/**
	 * All-zero exponents, equal under equals to new Dimension() and to any pow(0) result.
	 */
	public static final Dimension UNOS		= new Dimension(0,0,0,0,0,0,0,0,0);
	
	/**
	 * Exponents on the nine base units, in the order the constructors and toString use.
	 */
	private int
	m, kg, s, a, k, mol, cd, rad, b;
	/**
	 * Named extra exponents. The field is null when there are none, and once built it never holds
	 * a zero value.
	 */
	private Map<String,Integer> custom;
	
	public Dimension() {
		this.m = this.kg = this.s = this.a = this.k = this.mol = this.cd = this.rad = this.b = 0;
		this.custom = null;
	}
	
	public Dimension(int m, int kg, int s, int a, int k, int mol, int cd, int rad, int b) {
		this.m = m;
		this.kg = kg;
		this.s = s;
		this.a = a;
		this.k = k;
		this.mol = mol;
		this.cd = cd;
		this.rad = rad;
		this.b = b;
		this.custom = null;
	}
	
	/**
	 * Copies only the nonzero entries of custom into a map created here, so later changes to the
	 * caller's map do not reach this object. Null or all-zero input leaves custom null.
	 */
	public Dimension(int m, int kg, int s, int a, int k, int mol, int cd, int rad, int b, Map<String,Integer> custom) {
		this.m = m;
		this.kg = kg;
		this.s = s;
		this.a = a;
		this.k = k;
		this.mol = mol;
		this.cd = cd;
		this.rad = rad;
		this.b = b;
		this.custom = null;
		if ((custom != null) && !custom.isEmpty()) {
			for (Map.Entry<String,Integer> e : custom.entrySet()) {
				if (e.getValue() != 0) {
					if (this.custom == null) {
						this.custom = new HashMap<String,Integer>();
					}
					this.custom.put(e.getKey(), e.getValue());
				}
			}
		}
	}
	
	/**
	 * Each element is a pair: the first item is read through toString as the key, and the second
	 * must be a Number, truncated by intValue. Pairs with a zero exponent are skipped, and a later
	 * pair with the same key replaces an earlier one.
	 */
	public Dimension(int m, int kg, int s, int a, int k, int mol, int cd, int rad, int b, Object[] ... custom) {
		this.m = m;
		this.kg = kg;
		this.s = s;
		this.a = a;
		this.k = k;
		this.mol = mol;
		this.cd = cd;
		this.rad = rad;
		this.b = b;
		this.custom = null;
		if ((custom != null) && (custom.length > 0)) {
			for (int i = 0; i < custom.length; i++) {
				String dn = custom[i][0].toString();
				int dv = ((Number)custom[i][1]).intValue();
				if (dv != 0) {
					if (this.custom == null) {
						this.custom = new HashMap<String,Integer>();
					}
					this.custom.put(dn, dv);
				}
			}
		}
	}
	
	/**
	 * Parses comma-separated parts. A part with a colon is a key:exponent pair; any other part is
	 * an integer placed by its index among all parts. Indexes 0 to 8 are the base units and 9 to
	 * 13 are fixed named keys. Pairs still use up an index, so "1,x:2,3" sets meters 1, x 2 and
	 * seconds 3. Unparsable numbers throw NumberFormatException, and plain parts past index 13 are
	 * ignored.
	 */
	public Dimension(String s) {
		this.m = this.kg = this.s = this.a = this.k = this.mol = this.cd = this.rad = this.b = 0;
		this.custom = null;
		String[] ss = s.trim().split("\\s*,\\s*");
		for (int i = 0; i < ss.length; i++) {
			if (ss[i].contains(":")) {
				String[] sss = ss[i].split("\\s*:\\s*", 2);
				int dv = Integer.parseInt(sss[1]);
				if (dv != 0) {
					if (this.custom == null) {
						this.custom = new HashMap<String,Integer>();
					}
					this.custom.put(sss[0], dv);
				}
			} else {
				int dv = Integer.parseInt(ss[i]);
				switch (i) {
				case 0: this.m = dv; break;
				case 1: this.kg = dv; break;
				case 2: this.s = dv; break;
				case 3: this.a = dv; break;
				case 4: this.k = dv; break;
				case 5: this.mol = dv; break;
				case 6: this.cd = dv; break;
				case 7: this.rad = dv; break;
				case 8: this.b = dv; break;
				case 9:
					if (dv != 0) {
						if (this.custom == null) {
							this.custom = new HashMap<String,Integer>();
						}
						this.custom.put("curr", dv);
					}
					break;
				case 10:
					if (dv != 0) {
						if (this.custom == null) {
							this.custom = new HashMap<String,Integer>();
						}
						this.custom.put("px", dv);
					}
					break;
				case 11:
					if (dv != 0) {
						if (this.custom == null) {
							this.custom = new HashMap<String,Integer>();
						}
						this.custom.put("sheet", dv);
					}
					break;
				case 12:
					if (dv != 0) {
						if (this.custom == null) {
							this.custom = new HashMap<String,Integer>();
						}
						this.custom.put("beat", dv);
					}
					break;
				case 13:
					if (dv != 0) {
						if (this.custom == null) {
							this.custom = new HashMap<String,Integer>();
						}
						this.custom.put("hardness", dv);
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Adds exponents, merging keys from both maps and summing shared ones; any that cancel to zero
	 * are dropped by the constructor. Meters^1 times meters^-1 seconds^1 gives seconds^1.
	 */
	public Dimension multiply(Dimension dim) {
		int m = this.m + dim.m;
		int kg = this.kg + dim.kg;
		int s = this.s + dim.s;
		int a = this.a + dim.a;
		int k = this.k + dim.k;
		int mol = this.mol + dim.mol;
		int cd = this.cd + dim.cd;
		int rad = this.rad + dim.rad;
		int b = this.b + dim.b;
		Map<String,Integer> custom = new HashMap<String,Integer>();
		if (this.custom != null) custom.putAll(this.custom);
		if (dim.custom != null) {
			for (Map.Entry<String,Integer> e : dim.custom.entrySet()) {
				if (custom.containsKey(e.getKey())) {
					custom.put(e.getKey(), custom.get(e.getKey()) + e.getValue());
				} else {
					custom.put(e.getKey(), e.getValue());
				}
			}
		}
		return new Dimension(m, kg, s, a, k, mol, cd, rad, b, custom);
	}
	
	/**
	 * Subtracts exponents. A key present only in dim comes out negated, so {px:1} divided by
	 * {px:1, beat:2} gives {beat:-2}, with px cancelling to zero and being dropped.
	 */
	public Dimension divide(Dimension dim) {
		int m = this.m - dim.m;
		int kg = this.kg - dim.kg;
		int s = this.s - dim.s;
		int a = this.a - dim.a;
		int k = this.k - dim.k;
		int mol = this.mol - dim.mol;
		int cd = this.cd - dim.cd;
		int rad = this.rad - dim.rad;
		int b = this.b - dim.b;
		Map<String,Integer> custom = new HashMap<String,Integer>();
		if (this.custom != null) custom.putAll(this.custom);
		if (dim.custom != null) {
			for (Map.Entry<String,Integer> e : dim.custom.entrySet()) {
				if (custom.containsKey(e.getKey())) {
					custom.put(e.getKey(), custom.get(e.getKey()) - e.getValue());
				} else {
					custom.put(e.getKey(), - e.getValue());
				}
			}
		}
		return new Dimension(m, kg, s, a, k, mol, cd, rad, b, custom);
	}
	
	/**
	 * Scales every exponent by n. An n of zero returns the dimensionless result directly, and a
	 * negative n flips signs as inverse does.
	 */
	public Dimension pow(int n) {
		if (n == 0) {
			return new Dimension();
		} else {
			int m = this.m * n;
			int kg = this.kg * n;
			int s = this.s * n;
			int a = this.a * n;
			int k = this.k * n;
			int mol = this.mol * n;
			int cd = this.cd * n;
			int rad = this.rad * n;
			int b = this.b * n;
			Map<String,Integer> custom = new HashMap<String,Integer>();
			if (this.custom != null) {
				for (Map.Entry<String,Integer> e : this.custom.entrySet()) {
					custom.put(e.getKey(), e.getValue() * n);
				}
			}
			return new Dimension(m, kg, s, a, k, mol, cd, rad, b, custom);
		}
	}
	
	public Dimension inverse() {
		int m = - this.m;
		int kg = - this.kg;
		int s = - this.s;
		int a = - this.a;
		int k = - this.k;
		int mol = - this.mol;
		int cd = - this.cd;
		int rad = - this.rad;
		int b = - this.b;
		Map<String,Integer> custom = new HashMap<String,Integer>();
		if (this.custom != null) {
			for (Map.Entry<String,Integer> e : this.custom.entrySet()) {
				custom.put(e.getKey(), - e.getValue());
			}
		}
		return new Dimension(m, kg, s, a, k, mol, cd, rad, b, custom);
	}
	
	/**
	 * Returns null unless every exponent is even. Java's % gives -1 for odd negatives, so those
	 * are rejected too. Exponents m 2 and s -4 yield m 1 and s -2.
	 */
	public Dimension sqrt() {
		if ((this.m % 2 != 0) || (this.kg % 2 != 0) || (this.s % 2 != 0) ||
			(this.a % 2 != 0) || (this.k % 2 != 0) || (this.mol % 2 != 0) ||
			(this.cd % 2 != 0) || (this.rad % 2 != 0) || (this.b % 2 != 0)) return null;
		if (this.custom != null) for (int exp : this.custom.values()) {
			if (exp % 2 != 0) return null;
		}
		int m = this.m / 2;
		int kg = this.kg / 2;
		int s = this.s / 2;
		int a = this.a / 2;
		int k = this.k / 2;
		int mol = this.mol / 2;
		int cd = this.cd / 2;
		int rad = this.rad / 2;
		int b = this.b / 2;
		Map<String,Integer> custom = new HashMap<String,Integer>();
		if (this.custom != null) {
			for (Map.Entry<String,Integer> e : this.custom.entrySet()) {
				custom.put(e.getKey(), e.getValue() / 2);
			}
		}
		return new Dimension(m, kg, s, a, k, mol, cd, rad, b, custom);
	}
	
	/**
	 * Same test with 3: kg 3 gives kg 1, while kg 2 makes the result null.
	 */
	public Dimension cbrt() {
		if ((this.m % 3 != 0) || (this.kg % 3 != 0) || (this.s % 3 != 0) ||
			(this.a % 3 != 0) || (this.k % 3 != 0) || (this.mol % 3 != 0) ||
			(this.cd % 3 != 0) || (this.rad % 3 != 0) || (this.b % 3 != 0)) return null;
		if (this.custom != null) for (int exp : this.custom.values()) {
			if (exp % 3 != 0) return null;
		}
		int m = this.m / 3;
		int kg = this.kg / 3;
		int s = this.s / 3;
		int a = this.a / 3;
		int k = this.k / 3;
		int mol = this.mol / 3;
		int cd = this.cd / 3;
		int rad = this.rad / 3;
		int b = this.b / 3;
		Map<String,Integer> custom = new HashMap<String,Integer>();
		if (this.custom != null) {
			for (Map.Entry<String,Integer> e : this.custom.entrySet()) {
				custom.put(e.getKey(), e.getValue() / 3);
			}
		}
		return new Dimension(m, kg, s, a, k, mol, cd, rad, b, custom);
	}
	
	/**
	 * False when any extra key contains the text xxx-no-compositing anywhere within it.
	 */
	public boolean canCompose() {
		if (this.custom != null) for (String s : this.custom.keySet()) {
			if (s.contains("xxx-no-compositing")) return false;
		}
		return true;
	}
	
	/**
	 * True only when every base exponent is zero and there are no extra entries.
	 */
	public boolean isEmpty() {
		if ((this.m != 0) ||
			(this.kg != 0) ||
			(this.s != 0) ||
			(this.a != 0) ||
			(this.k != 0) ||
			(this.mol != 0) ||
			(this.cd != 0) ||
			(this.rad != 0) ||
			(this.b != 0))
			return false;
		if ((this.custom != null) && !this.custom.isEmpty()) return false;
		return true;
	}
	
	public int getExponentOnMeters() { return this.m; }
	
	public int getExponentOnKilograms() { return this.kg; }
	
	public int getExponentOnSeconds() { return this.s; }
	
	public int getExponentOnAmperes() { return this.a; }
	
	public int getExponentOnKelvins() { return this.k; }
	
	public int getExponentOnMoles() { return this.mol; }
	
	public int getExponentOnCandelas() { return this.cd; }
	
	public int getExponentOnRadians() { return this.rad; }
	
	public int getExponentOnBits() { return this.b; }
	
	/**
	 * Missing keys read as 0, which fits zero exponents never being stored.
	 */
	public int getExponentOnCustom(String key) {
		if ((this.custom == null) || !this.custom.containsKey(key)) return 0;
		else return this.custom.get(key);
	}
	
	public boolean hasCustomKeys() {
		return ((this.custom != null) && !this.custom.isEmpty());
	}
	
	/**
	 * Returns a new array on each call, in the map's unspecified iteration order.
	 */
	public String[] getCustomKeys() {
		return (this.custom != null) ? this.custom.keySet().toArray(new String[0]) : new String[0];
	}
	
	/**
	 * Compares all nine base exponents, then treats a null extra map and an empty one alike,
	 * comparing the maps only when both have entries.
	 */
	public boolean equals(Object o) {
		if (o instanceof Dimension) {
			Dimension other = (Dimension)o;
			if (this.m != other.m) return false;
			if (this.kg != other.kg) return false;
			if (this.s != other.s) return false;
			if (this.a != other.a) return false;
			if (this.k != other.k) return false;
			if (this.mol != other.mol) return false;
			if (this.cd != other.cd) return false;
			if (this.rad != other.rad) return false;
			if (this.b != other.b) return false;
			if ((this.custom != null) && !this.custom.isEmpty()) {
				if ((other.custom != null) && !other.custom.isEmpty()) {
					if (!this.custom.equals(other.custom)) return false;
				} else {
					if ((this.custom != null) && !this.custom.isEmpty()) return false;
				}
			} else {
				if ((other.custom != null) && !other.custom.isEmpty()) return false;
			}
			return true;
		} else return false;
	}
	
	/**
	 * XORs the shifted base exponents with the extra map's hash, using that hash only when the map
	 * has entries, so a null map and an empty one hash alike as equals requires.
	 */
	public int hashCode() {
		return
			(this.m << 0) ^
			(this.kg << 4) ^
			(this.s << 8) ^
			(this.a << 12) ^
			(this.k << 16) ^
			(this.mol << 20) ^
			(this.cd << 24) ^
			(this.rad << 28) ^
			(this.b << 32) ^
			(((this.custom != null) && !this.custom.isEmpty()) ? this.custom.hashCode() : 0);
	}
	
	/**
	 * Writes the nine base exponents first, then key:value pairs in HashMap iteration order, so
	 * key order may differ between equal values.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(m + "," + kg + "," + s + "," + a + "," + k + "," + mol + "," + cd + "," + rad + "," + b);
		if (this.custom != null) for (Map.Entry<String,Integer> e : this.custom.entrySet()) {
			sb.append("," + e.getKey() + ":" + e.getValue());
		}
		return sb.toString();
	}
}
