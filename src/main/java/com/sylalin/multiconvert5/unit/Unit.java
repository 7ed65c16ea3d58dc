/*
 * Contract for a convertible unit: values move between this unit and base units, and each unit
 * supplies names, a symbol, a dimension and an ID string.
 */
package com.sylalin.multiconvert5.unit;

import com.sylalin.multiconvert5.Dimension;
import com.sylalin.multiconvert5.ID;
import com.sylalin.multiconvert5.Item;

public interface Unit<T> extends ID, Item {
	public int id();
	public T prototype();
	public T baseUnitsToMyUnits(double v);
	public double myUnitsToBaseUnits(T v);
	public String singularName();
	public String pluralName();
	public String symbol();
	public Dimension dimension();
	public String toIDString();
}
