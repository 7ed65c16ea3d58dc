/*
 * Colors an element by its state of matter at one temperature fixed at construction, read as
 * kelvin or Celsius according to the flag. The layout flags are ignored.
 */
package com.sylalin.multiconvert5.chemistry;

public class StateOfMatterChemicalElementColorizer implements ChemicalElementColorizer {
	private double temp;
	private boolean kelvin;
	
	public StateOfMatterChemicalElementColorizer(double temp, boolean kelvin) {
		this.temp = temp;
		this.kelvin = kelvin;
	}
	
	@Override
	public int getElementColor(ChemicalElement e, boolean lanthaniumUnderMetals, boolean lutetiumUnderMetals, int def) {
		switch (kelvin ? e.getStateAtKelvin(temp) : e.getStateAtCelsius(temp)) {
		// Solid and condensate keep the caller's default color, while gas and plasma share one
		// color. Any other state gets a fixed fallback.
		case SOLID: return def;
		case LIQUID: return 0xFF008000;
		case GAS: return 0xFFFF0000;
		case PLASMA: return 0xFFFF0000;
		case CONDENSATE: return def;
		default: return 0xFF696969;
		}
	}
}
