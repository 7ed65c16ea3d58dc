/*
 * Gives each atomic number a random opaque color that stays fixed for the life of the shared
 * instance. A negative number gets the RGB-inverted color of its absolute value. The placement
 * flags and def are ignored.
 */
package com.sylalin.multiconvert5.chemistry;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class InorganicChemistryChemicalElementColorizer implements ChemicalElementColorizer {
	
	public static final InorganicChemistryChemicalElementColorizer INSTANCE =
		new InorganicChemistryChemicalElementColorizer();
	
	private final Random random = new Random();
	/**
	 * This is the next atomic number without a color, and every key below it is already in the
	 * map.
	 */
	private int filled = 0;
	private Map<Integer,Integer> colors = new HashMap<Integer,Integer>();
	
	private InorganicChemistryChemicalElementColorizer() {}
	
	@Override
	public int getElementColor(ChemicalElement e, boolean lanthaniumUnderMetals, boolean lutetiumUnderMetals, int def) {
		int abs = Math.abs(e.getAtomicNumber());
		// Lazily assign a random red, green or blue tinted color to each atomic number up to this one
		while (filled <= abs) {
			switch (random.nextInt(3)) {
				// The OR sets full alpha and maxes one channel (red here, green in case 1, blue
				// otherwise), leaving the other two channels random.
				case 0: colors.put(filled++, random.nextInt(0x1000000) | 0xFFFF0000); break;
				case 1: colors.put(filled++, random.nextInt(0x1000000) | 0xFF00FF00); break;
				default: colors.put(filled++, random.nextInt(0x1000000) | 0xFF0000FF); break;
			}
		}
		int color = colors.get(abs);
		if (e.getAtomicNumber() < 0) color ^= 0x00FFFFFF;
		return color;
	}
	
}
