/*
 * A stateless Item marker: every instance equals every other, all share one constant hash code,
 * and each prints as "-".
 */
package com.sylalin.multiconvert5;

public class Separator implements Item {
	@Override
	public boolean equals(Object o) {
		return o instanceof Separator;
	}

	@Override
	public int hashCode() {
		return 0x5EFA12A7;
	}
	
	@Override
	public String toString() {
		return "-";
	}
}
