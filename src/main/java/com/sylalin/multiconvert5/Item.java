/*
 * Empty marker type that lets unrelated classes share one common type.
 */
package com.sylalin.multiconvert5;

public interface Item {
}
