/*
 * Expresses one quantity as a chain of units of the same dimension, such as hours, minutes and
 * seconds, giving one number per unit. The class is both a Unit and a List of its component units,
 * with every List method delegating to an internal Vector, so callers build the chain by adding
 * units in order before converting. Conversion to components works down the list carrying the
 * remainder, and conversion back sums each component's base value.
 */
package com.sylalin.multiconvert5.unit;

import com.sylalin.multiconvert5.Dimension;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class HierarchyUnit implements Unit<Double[]>, List<Unit<Double>> {
	private int id;
	private List<Unit<Double>> units;
	
	public HierarchyUnit(int id) {
		this.id = id;
		this.units = new Vector<Unit<Double>>();
	}
	
	public HierarchyUnit(int id, Collection<? extends Unit<Double>> c) {
		this.id = id;
		this.units = new Vector<Unit<Double>>();
		this.units.addAll(c);
	}
	
	@Override public int id() { return this.id; }
	/**
	 * One slot per component unit; an empty hierarchy gives an empty array.
	 */
	@Override public Double[] prototype() { return new Double[this.units.size()]; }
	
	@Override
	public Double[] baseUnitsToMyUnits(double v) {
		// NaN and infinite values return null rather than a partly filled array.
		if (Double.isNaN(v) || Double.isInfinite(v)) return null;
		Double[] d = new Double[this.units.size()];
		// Each unit takes the whole remaining value and keeps its part truncated toward zero, then
		// passes the leftover fraction, converted back to base, to the next unit; the last unit
		// keeps its fraction. With hours, minutes and seconds over 3725 seconds, 1.0347 h keeps 1
		// and leaves 125 s, and 2.083 min keeps 2 and leaves 5 s, giving 1, 2, 5.
		for (int i = 0; i < this.units.size(); i++) {
			double iv = this.units.get(i).baseUnitsToMyUnits(v);
			d[i] = (i == this.units.size()-1) ? iv : trunc(iv);
			v = this.units.get(i).myUnitsToBaseUnits(iv - d[i]);
		}
		return d;
	}
	
	@Override
	public double myUnitsToBaseUnits(Double[] v) {
		// A null, empty or null-holding array yields NaN; a shorter array sums only the components
		// it covers, and elements beyond the unit count are ignored.
		if (v == null || v.length == 0) return Double.NaN;
		for (Double d : v) {
			if (d == null) return Double.NaN;
		}
		double d = 0.0;
		for (int i = 0; i < this.units.size() && i < v.length; i++) {
			d += this.units.get(i).myUnitsToBaseUnits(v[i]);
		}
		return d;
	}
	
	@Override
	public String singularName() {
		StringBuffer sb = new StringBuffer();
		for (Unit<Double> u : this.units) {
			sb.append(u.singularName()+", ");
		}
		String s = sb.toString();
		if (s.endsWith(", ")) s = s.substring(0, s.length()-2);
		return s;
	}
	
	@Override
	public String pluralName() {
		StringBuffer sb = new StringBuffer();
		for (Unit<Double> u : this.units) {
			sb.append(u.pluralName()+", ");
		}
		String s = sb.toString();
		if (s.endsWith(", ")) s = s.substring(0, s.length()-2);
		return s;
	}
	
	@Override
	public String symbol() {
		// The hierarchy has a symbol only if every component has one; any empty component symbol,
		// or an empty list, gives an empty string.
		for (Unit<Double> u : this.units) {
			if (u.symbol().length() == 0) return "";
		}
		StringBuffer sb = new StringBuffer();
		for (Unit<Double> u : this.units) {
			sb.append(u.symbol()+",");
		}
		if (sb.length() > 0 && sb.charAt(sb.length()-1) == ',') {
			sb.deleteCharAt(sb.length()-1);
		}
		return sb.toString().trim();
	}
	
	@Override
	public Dimension dimension() {
		// Components are taken to share the first unit's dimension; an empty hierarchy returns a
		// fresh Dimension.
		if (this.units.isEmpty()) return new Dimension();
		return this.units.get(0).dimension();
	}
	
	@Override public boolean add(Unit<Double> o) { return this.units.add(o); }
	@Override public void add(int index, Unit<Double> element) { this.units.add(index, element); }
	@Override public boolean addAll(Collection<? extends Unit<Double>> c) { return this.units.addAll(c); }
	@Override public boolean addAll(int index, Collection<? extends Unit<Double>> c) { return this.units.addAll(index, c); }
	@Override public void clear() { this.units.clear(); }
	@Override public boolean contains(Object o) { return this.units.contains(o); }
	@Override public boolean containsAll(Collection<?> c) { return this.units.containsAll(c); }
	@Override public Unit<Double> get(int index) { return this.units.get(index); }
	@Override public int indexOf(Object o) { return this.units.indexOf(o); }
	@Override public boolean isEmpty() { return this.units.isEmpty(); }
	@Override public Iterator<Unit<Double>> iterator() { return this.units.iterator(); }
	@Override public int lastIndexOf(Object o) { return this.units.lastIndexOf(o); }
	@Override public ListIterator<Unit<Double>> listIterator() { return this.units.listIterator(); }
	@Override public ListIterator<Unit<Double>> listIterator(int index) { return this.units.listIterator(index); }
	@Override public boolean remove(Object o) { return this.units.remove(o); }
	@Override public Unit<Double> remove(int index) { return this.units.remove(index); }
	@Override public boolean removeAll(Collection<?> c) { return this.units.removeAll(c); }
	@Override public boolean retainAll(Collection<?> c) { return this.units.retainAll(c); }
	@Override public Unit<Double> set(int index, Unit<Double> element) { return this.units.set(index, element); }
	@Override public int size() { return this.units.size(); }
	@Override public List<Unit<Double>> subList(int fromIndex, int toIndex) { return this.units.subList(fromIndex, toIndex); }
	@Override public Object[] toArray() { return this.units.toArray(); }
	@Override public <T> T[] toArray(T[] arr) { return this.units.toArray(arr); }
	
	@Override
	public boolean equals(Object o) {
		// Equality and hashing depend only on the component list, not on the id.
		if (o instanceof HierarchyUnit) {
			HierarchyUnit other = (HierarchyUnit)o;
			return this.units.equals(other.units);
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return this.units.hashCode();
	}
	
	@Override public String toString() { return this.pluralName(); }
	
	@Override
	public String toIDString() {
		StringBuffer sb = new StringBuffer();
		for (Unit<?> u : this.units) {
			sb.append(u.toIDString()+",");
		}
		if (sb.length() > 0 && sb.charAt(sb.length()-1) == ',') {
			sb.deleteCharAt(sb.length()-1);
		}
		return sb.toString();
	}
	
	private static double trunc(double v) {
		// Rounds toward zero, so -2.7 becomes -2 and 2.7 becomes 2, keeping negative remainders
		// negative.
		return (v < 0) ? Math.ceil(v) : Math.floor(v);
	}
}
