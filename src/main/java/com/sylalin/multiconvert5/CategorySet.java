/*
 * Keeps a sorted set of Category values under an integer id and a display name, passing each
 * SortedSet operation to an inner TreeSet. It also remembers the argument of the most recent add.
 * The other mutating methods declared here, addAll, remove, removeAll, retainAll and clear, reset
 * that record to null. Equality and hashing use the name and the elements only, so two sets with
 * different ids can still be equal.
 */
package com.sylalin.multiconvert5;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

public class CategorySet implements SortedSet<Category>, ID {
	private static final long serialVersionUID = 1L;
	
	private int id;
	private String name;
	private TreeSet<Category> cats;
	/**
	 * Argument of the latest add call. It is kept even when that add found a duplicate and
	 * returned false, and it is null after construction.
	 */
	private Category lastAdded;
	
	public CategorySet(int id, String name) {
		this.id = id;
		this.name = name;
		this.cats = new TreeSet<Category>();
		this.lastAdded = null;
	}
	public int id() { return id; }
	
	public String name() { return name; }
	
	public Category lastAdded() { return lastAdded; }
	
	public boolean equals(Object o) {
		if (o instanceof CategorySet) {
			CategorySet other = (CategorySet)o;
			if (!this.name.equals(other.name)) return false;
			if (!this.cats.equals(other.cats)) return false;
			return true;
		} else return false;
	}
	
	public int hashCode() {
		return this.name.hashCode() ^ this.cats.hashCode();
	}
	
	public String toString() {
		return this.name;
	}
	/**
	 * Packs the id into text: the high 16 bits become a single char and the low 16 bits a decimal
	 * number, so an id of (0x41 << 16) | 5 gives "A5".
	 */
	public String toIDString() {
		char idHigh = (char)(this.id >>> 16);
		int idLow = this.id & 0xffff;
		return Character.toString(idHigh) + Integer.toString(idLow);
	}
	
	public Comparator<? super Category> comparator() { return this.cats.comparator(); }
	public Category first() { return this.cats.first(); }
	public SortedSet<Category> headSet(Category toElement) { return this.cats.headSet(toElement); }
	public SortedSet<Category> subSet(Category fromElement, Category toElement) { return this.cats.subSet(fromElement, toElement); }
	public Category last() { return this.cats.last(); }
	public SortedSet<Category> tailSet(Category fromElement) { return this.cats.tailSet(fromElement); }
	/**
	 * Records o before delegating, so a rejected duplicate still becomes lastAdded.
	 */
	public boolean add(Category o) { this.lastAdded = o; return this.cats.add(o); }
	public boolean addAll(Collection<? extends Category> c) { this.lastAdded = null; return this.cats.addAll(c); }
	public void clear() { this.lastAdded = null; this.cats.clear(); }
	public boolean contains(Object o) { return this.cats.contains(o); }
	public boolean containsAll(Collection<?> c) { return this.cats.containsAll(c); }
	public boolean isEmpty() { return this.cats.isEmpty(); }
	public Iterator<Category> iterator() { return this.cats.iterator(); }
	public boolean remove(Object o) { this.lastAdded = null; return this.cats.remove(o); }
	public boolean removeAll(Collection<?> c) { this.lastAdded = null; return this.cats.removeAll(c); }
	public boolean retainAll(Collection<?> c) { this.lastAdded = null; return this.cats.retainAll(c); }
	public int size() { return this.cats.size(); }
	public Object[] toArray() { return this.cats.toArray(); }
	public <T> T[] toArray(T[] a) { return this.cats.toArray(a); }
}
