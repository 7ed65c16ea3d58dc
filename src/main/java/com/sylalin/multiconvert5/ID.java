/*
 * Common type for objects that report an int id and a string form.
 */
package com.sylalin.multiconvert5;

public interface ID {
	public int id();
	public String toIDString();
}
