/*
 * Wraps a Vector of items and forwards each List operation to it, so units, labels and separators
 * are added and read through the List interface.
 */
package com.sylalin.multiconvert5;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * The items of one unit type in the user's order, and itself a List of those items. Categories
 * are ordered by their unit type, so a category set holds one category per unit type.
 */
public class Category implements List<Item>, Comparable<Category> {
	private UnitType ut;
	/**
	 * A Vector, so each single call on a category is synchronized on it, though a run of several
	 * calls is not.
	 */
	private List<Item> items;
	
	public Category(UnitType ut) {
		this.ut = ut;
		this.items = new Vector<Item>();
	}
	
	public UnitType unitType() { return this.ut; }
	public Dimension dimension() { return this.ut.dimension(); }
	
	/**
	 * Uses only the unit type, so two categories of one type compare as 0 even when equals is
	 * false because their items differ.
	 */
	public int compareTo(Category other) { return this.ut.compareTo(other.ut); }
	
	public boolean equals(Object o) {
		if (o instanceof Category) {
			Category other = (Category)o;
			// List equality goes by position, so the same items in another order make two
			// categories unequal.
			return this.ut.equals(other.ut) && this.items.equals(other.items);
		} else return false;
	}
	
	/**
	 * Built from the same two parts that equals compares, so equal categories hash alike.
	 */
	public int hashCode() { return this.ut.hashCode() ^ this.items.hashCode(); }
	/**
	 * Only the unit type's name, without the items.
	 */
	public String toString() { return this.ut.name(); }
	
	public boolean add(Item o) { return this.items.add(o); }
	public void add(int index, Item element) { this.items.add(index, element); }
	public boolean addAll(Collection<? extends Item> c) { return this.items.addAll(c); }
	public boolean addAll(int index, Collection<? extends Item> c) { return this.items.addAll(index, c); }
	public void clear() { this.items.clear(); }
	public boolean contains(Object o) { return this.items.contains(o); }
	public boolean containsAll(Collection<?> c) { return this.items.containsAll(c); }
	public Item get(int index) { return this.items.get(index); }
	public int indexOf(Object o) { return this.items.indexOf(o); }
	public boolean isEmpty() { return this.items.isEmpty(); }
	public Iterator<Item> iterator() { return this.items.iterator(); }
	public int lastIndexOf(Object o) { return this.items.lastIndexOf(o); }
	public ListIterator<Item> listIterator() { return this.items.listIterator(); }
	public ListIterator<Item> listIterator(int index) { return this.items.listIterator(index); }
	public boolean remove(Object o) { return this.items.remove(o); }
	public Item remove(int index) { return this.items.remove(index); }
	public boolean removeAll(Collection<?> c) { return this.items.removeAll(c); }
	public boolean retainAll(Collection<?> c) { return this.items.retainAll(c); }
	public Item set(int index, Item element) { return this.items.set(index, element); }
	public int size() { return this.items.size(); }
	/**
	 * A view backed by the items, so changes made through it change this category.
	 */
	public List<Item> subList(int fromIndex, int toIndex) { return this.items.subList(fromIndex, toIndex); }
	public Object[] toArray() { return this.items.toArray(); }
	public <T> T[] toArray(T[] a) { return this.items.toArray(a); }
}
