package com.sylalin.multiconvert5.unit;

import com.sylalin.multiconvert5.Dimension;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * A product of units, which is also a mutable List of its factors. Conversions run through the
 * factors in list order. Editing the list changes equals, hashCode and every name.
 */
public class ProductUnit implements Unit<Double>, List<Unit<Double>> {
	private int id;
	private List<Unit<Double>> a;
	
	public ProductUnit(int id) {
		this.id = id;
		this.a = new Vector<Unit<Double>>();
	}
	
	public ProductUnit(int id, Collection<? extends Unit<Double>> c) {
		this.id = id;
		// The elements are copied into a list owned by this unit, so later changes to c do not
		// reach it.
		this.a = new Vector<Unit<Double>>();
		this.a.addAll(c);
	}
	
	public int id() { return id; }
	public Double prototype() { return 0.0; }
	
	public Double baseUnitsToMyUnits(double v) {
		// An empty product returns the value unchanged.
		for (Unit<Double> u : a) v = u.baseUnitsToMyUnits(v);
		return v;
	}
	
	public double myUnitsToBaseUnits(Double v) {
		for (Unit<Double> u : a) v = u.myUnitsToBaseUnits(v);
		return v;
	}
	
	public String singularName() {
		StringBuffer sb = new StringBuffer();
		for (Unit<Double> u : a) sb.append(u.singularName() + " ");
		return sb.toString().trim();
	}
	
	public String pluralName() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < a.size(); i++) {
			Unit<Double> u = a.get(i);
			// Only the last factor takes its plural form. For factors A and B, the result is A's
			// singular name followed by B's plural name.
			sb.append(((i == a.size() - 1) ? u.pluralName() : u.singularName()) + " ");
		}
		return sb.toString().trim();
	}
	
	public String symbol() {
		for (Unit<Double> u : a) {
			// A single factor without a symbol makes the whole symbol empty.
			if (u.symbol().length() == 0) return "";
		}
		StringBuffer sb = new StringBuffer();
		for (Unit<Double> u : a) {
			sb.append(u.symbol() + "\u00B7");
		}
		// Strips the trailing middle dot. An empty product yields "".
		if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '\u00B7') {
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString().trim();
	}
	
	public Dimension dimension() {
		// An empty product keeps this default Dimension.
		Dimension d = new Dimension();
		for (Unit<Double> u : a) {
			d = d.multiply(u.dimension());
		}
		return d;
	}
	
	public boolean add(Unit<Double> o) { return a.add(o); }
	public void add(int index, Unit<Double> element) { a.add(index, element); }
	public boolean addAll(Collection<? extends Unit<Double>> c) { return a.addAll(c); }
	public boolean addAll(int index, Collection<? extends Unit<Double>> c) { return a.addAll(index, c); }
	public void clear() { a.clear(); }
	public boolean contains(Object o) { return a.contains(o); }
	public boolean containsAll(Collection<?> c) { return a.containsAll(c); }
	public Unit<Double> get(int index) { return a.get(index); }
	public int indexOf(Object o) { return a.indexOf(o); }
	public boolean isEmpty() { return a.isEmpty(); }
	public Iterator<Unit<Double>> iterator() { return a.iterator(); }
	public int lastIndexOf(Object o) { return a.lastIndexOf(o); }
	public ListIterator<Unit<Double>> listIterator() { return a.listIterator(); }
	public ListIterator<Unit<Double>> listIterator(int index) { return a.listIterator(index); }
	public boolean remove(Object o) { return a.remove(o); }
	public Unit<Double> remove(int index) { return a.remove(index); }
	public boolean removeAll(Collection<?> c) { return a.removeAll(c); }
	public boolean retainAll(Collection<?> c) { return a.retainAll(c); }
	public Unit<Double> set(int index, Unit<Double> element) { return a.set(index, element); }
	public int size() { return a.size(); }
	public List<Unit<Double>> subList(int fromIndex, int toIndex) { return a.subList(fromIndex, toIndex); }
	public Object[] toArray() { return a.toArray(); }
	public <T> T[] toArray(T[] arr) { return a.toArray(arr); }
	
	public boolean equals(Object o) {
		if (o instanceof ProductUnit) {
			ProductUnit other = (ProductUnit)o;
			// Order matters, so the same factors in a different order are not equal.
			return a.equals(other.a);
		} else {
			return false;
		}
	}
	
	public int hashCode() {
		return a.hashCode();
	}
	
	public String toString() {
		return pluralName();
	}
	
	public String toIDString() {
		StringBuffer sb = new StringBuffer();
		for (Unit<?> u : a) {
			sb.append(u.toIDString() + "*");
		}
		if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '*') {
			sb.deleteCharAt(sb.length() - 1);
		}
		// An empty product gives "()".
		return "("+sb.toString()+")";
	}
}
