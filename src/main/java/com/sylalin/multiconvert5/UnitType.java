/*
 * Describes a unit type by numeric id, name and dimension. Ordering uses only the name. Equality
 * and hash use name and dimension but not the id, so types that differ only in id are equal.
 */
package com.sylalin.multiconvert5;

public class UnitType
implements Comparable<UnitType>, ID
{
	private int id;
	private String name;
	private Dimension dim;
	
	public UnitType(int id, String name, Dimension dim) {
		this.id = id;
		this.name = name;
		this.dim = dim;
	}
	
	public int id() { return id; }
	public String name() { return name; }
	public Dimension dimension() { return dim; }
	
	public int compareTo(UnitType other) { return name.compareTo(other.name); }
	
	public boolean equals(Object o) {
		if (o instanceof UnitType) {
			UnitType other = (UnitType)o;
			if (!this.name.equals(other.name)) return false;
			if (!this.dim.equals(other.dim)) return false;
			return true;
		}
		return false;
	}
	
	public int hashCode() { return name.hashCode()^dim.hashCode(); }
	public String toString() { return name; }
	public String toIDString() {
		// The high 16 bits become one character and the low 16 bits a decimal number, e.g. id
		// 0x410007 gives 'A' then "7", "A7".
		return Character.toString((char)(id >>> 16)) + Integer.toString(id & 0xFFFF);
	}
}
