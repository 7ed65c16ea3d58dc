/*
 * A fixed set of six states of matter, UNKNOWN among them.
 */
package com.sylalin.multiconvert5.chemistry;

public enum StateOfMatter {
	SOLID, LIQUID, GAS, PLASMA, CONDENSATE, UNKNOWN
}
