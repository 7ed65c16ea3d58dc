/*
 * Colors an element by its atomic mass. It finds the atomic-mass property among the element's
 * properties and converts its base magnitude to atomic mass units. It then maps 0 to 300 u onto a
 * color gradient and ignores both layout flags.
 */
package com.sylalin.multiconvert5.chemistry;

import com.sylalin.multiconvert5.UnitType;
import com.sylalin.multiconvert5.Value;

import java.util.Map;

public class MassChemicalElementColorizer implements ChemicalElementColorizer {
	public static final MassChemicalElementColorizer INSTANCE = new MassChemicalElementColorizer();
	
	private MassChemicalElementColorizer() {}
	
	@Override
	public int getElementColor(ChemicalElement e, boolean lanthaniumUnderMetals, boolean lutetiumUnderMetals, int def) {
		double m = Double.NaN;
		for (Map.Entry<UnitType,Value<?>> pe : e.getProperties()) {
			// unit type id of the atomic mass property
			if (pe.getKey().id() == 0x74005E) {
				m = pe.getValue().baseMagnitude() / 1.66053886e-27; // u
				break;
			}
		}
		if (Double.isNaN(m)) {
			return 0xFF808080;
		} else if (m <= 0) {
			return 0xFFFFFFFF;
		} else if (m >= 300) {
			return 0xFFFF00FF;
		} else {
			// Only the green byte varies. For example, at 150 u, b = round(127.5) = 128, so green
			// is 127 and the result is 0xFFFF7FFF.
			int b = (int)Math.round(255 * m / 300);
			return 0xFFFF00FF | ((255-b) << 8);
		}
	}
}
