/*
 * Colors an element by its electronegativity property, blending from red at zero to blue at four,
 * and falls back to the default when the element has no such property.
 */
package com.sylalin.multiconvert5.chemistry;

import com.sylalin.multiconvert5.UnitType;
import com.sylalin.multiconvert5.Value;

import java.util.Map;

public class ElectronegativityChemicalElementColorizer implements ChemicalElementColorizer {
	public static final ElectronegativityChemicalElementColorizer INSTANCE = new ElectronegativityChemicalElementColorizer();
	
	private ElectronegativityChemicalElementColorizer() {}
	
	@Override
	public int getElementColor(ChemicalElement e, boolean lanthaniumUnderMetals, boolean lutetiumUnderMetals, int def) {
		// NaN stands for not found, so the check after the loop can return def.
		double en = Double.NaN;
		for (Map.Entry<UnitType,Value<?>> pe : e.getProperties()) {
			// id of the electronegativity unit type
			if (pe.getKey().id() == 0x74040C) {
				en = pe.getValue().baseMagnitude();
				break;
			}
		}
		if (Double.isNaN(en)) return def;
		if (en <= 0) return 0xFFFF0000; // red
		if (en >= 4) return 0xFF0000FF; // blue
		// Example: en 2.0 gives 255*2/4 = 127.5, rounded to b = 128, red 127, so the result is
		// 0xFF7F0080.
		int b = (int)Math.round(255*en/4);
		return 0xFF000000 | ((255-b)<<16) | b; // purple
	}
}
