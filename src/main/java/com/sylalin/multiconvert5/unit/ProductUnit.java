/*
 * Represents a unit made by multiplying an ordered list of factor units, and also serves as a
 * mutable List of those factors backed by a Vector. Conversions pass the value through each factor
 * in list order. Names and symbols join the factors' own, and the dimension is the product of the
 * factors' dimensions. Equality and hashing follow the factor list, so order matters and the id is
 * ignored.
 */
package com.sylalin.multiconvert5.unit;

import com.sylalin.multiconvert5.Dimension;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class ProductUnit implements Unit<Double>, List<Unit<Double>> {
	private int id;
	private List<Unit<Double>> factors;
	
	public ProductUnit(int id) {
		this.id = id;
		this.factors = new Vector<Unit<Double>>();
	}
	
	/**
	 * Copies the given units into a new Vector, so later changes to the passed collection do not
	 * reach this unit.
	 */
	public ProductUnit(int id, Collection<? extends Unit<Double>> c) {
		this.id = id;
		this.factors = new Vector<Unit<Double>>();
		this.factors.addAll(c);
	}
	
	public int id() { return id; }
	public Double prototype() { return 0.0; }
	
	/**
	 * Each factor converts the running value in turn, so with multiplicative factors the scales
	 * multiply. An empty list returns v unchanged.
	 */
	public Double baseUnitsToMyUnits(double v) {
		for (Unit<Double> u : factors) v = u.baseUnitsToMyUnits(v);
		return v;
	}
	
	public double myUnitsToBaseUnits(Double v) {
		for (Unit<Double> u : factors) v = u.myUnitsToBaseUnits(v);
		return v;
	}
	
	public String singularName() {
		StringBuffer sb = new StringBuffer();
		for (Unit<Double> u : factors) sb.append(u.singularName() + " ");
		return sb.toString().trim();
	}
	
	public String pluralName() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < factors.size(); i++) {
			Unit<Double> u = factors.get(i);
			// Only the last factor is made plural, so factors named newton and metre give "newton
			// metres".
			sb.append(((i == factors.size() - 1) ? u.pluralName() : u.singularName()) + " ");
		}
		return sb.toString().trim();
	}
	
	public String symbol() {
		// If any factor has no symbol, the whole symbol is empty instead of having a gap.
		for (Unit<Double> u : factors) {
			if (u.symbol().length() == 0) return "";
		}
		StringBuffer sb = new StringBuffer();
		for (Unit<Double> u : factors) {
			sb.append(u.symbol() + "\u00B7");
		}
		// Removes the middle dot added after the last factor, so N·m· becomes N·m. An empty list
		// skips this and returns an empty string.
		if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '\u00B7') {
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString().trim();
	}
	
	public Dimension dimension() {
		// Starts from a newly built Dimension and multiplies in each factor's dimension; an empty
		// list returns that starting value.
		Dimension d = new Dimension();
		for (Unit<Double> u : factors) {
			d = d.multiply(u.dimension());
		}
		return d;
	}
	
	/**
	 * These List methods change the factor list directly, which changes conversion, names, equals
	 * and hashCode. Iterators and subList work on the live list.
	 */
	public boolean add(Unit<Double> o) { return factors.add(o); }
	public void add(int index, Unit<Double> element) { factors.add(index, element); }
	public boolean addAll(Collection<? extends Unit<Double>> c) { return factors.addAll(c); }
	public boolean addAll(int index, Collection<? extends Unit<Double>> c) { return factors.addAll(index, c); }
	public void clear() { factors.clear(); }
	public boolean contains(Object o) { return factors.contains(o); }
	public boolean containsAll(Collection<?> c) { return factors.containsAll(c); }
	public Unit<Double> get(int index) { return factors.get(index); }
	public int indexOf(Object o) { return factors.indexOf(o); }
	public boolean isEmpty() { return factors.isEmpty(); }
	public Iterator<Unit<Double>> iterator() { return factors.iterator(); }
	public int lastIndexOf(Object o) { return factors.lastIndexOf(o); }
	public ListIterator<Unit<Double>> listIterator() { return factors.listIterator(); }
	public ListIterator<Unit<Double>> listIterator(int index) { return factors.listIterator(index); }
	public boolean remove(Object o) { return factors.remove(o); }
	public Unit<Double> remove(int index) { return factors.remove(index); }
	public boolean removeAll(Collection<?> c) { return factors.removeAll(c); }
	public boolean retainAll(Collection<?> c) { return factors.retainAll(c); }
	public Unit<Double> set(int index, Unit<Double> element) { return factors.set(index, element); }
	public int size() { return factors.size(); }
	public List<Unit<Double>> subList(int fromIndex, int toIndex) { return factors.subList(fromIndex, toIndex); }
	public Object[] toArray() { return factors.toArray(); }
	public <T> T[] toArray(T[] arr) { return factors.toArray(arr); }
	
	public boolean equals(Object o) {
		if (o instanceof ProductUnit) {
			ProductUnit other = (ProductUnit)o;
			return factors.equals(other.factors);
		} else {
			return false;
		}
	}
	
	public int hashCode() {
		return factors.hashCode();
	}
	
	public String toString() {
		return pluralName();
	}
	
	public String toIDString() {
		StringBuffer sb = new StringBuffer();
		for (Unit<?> u : factors) {
			sb.append(u.toIDString() + "*");
		}
		// Removes the separator after the last ID, so two factors give (a*b) and an empty list
		// gives ().
		if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '*') {
			sb.deleteCharAt(sb.length() - 1);
		}
		return "("+sb.toString()+")";
	}
}
