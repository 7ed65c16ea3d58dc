/*
 * Models a chemical element as an atomic number, a symbol, names and a TreeMap of properties keyed
 * by UnitType. Periodic-table placement is derived only from the atomic number. The code walks
 * periods of lengths 1, 2, 8, 8, 18, 18, 32, 32 and so on, finding the period and the offset
 * inside it. Group and block come from that offset, counted from the start or the end of the
 * period. Negative atomic numbers mirror positive ones with "-" and "Anti" prefixes and a negated
 * period.
 */
package com.sylalin.multiconvert5.chemistry;

import com.sylalin.multiconvert5.UnitType;
import com.sylalin.multiconvert5.Value;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ChemicalElement {
	public static final ChemicalElement LANTHANIDE_MARKER = new ChemicalElement(60, "*", ".lanthanide.marker.");
	public static final ChemicalElement ACTINIDE_MARKER = new ChemicalElement(90, "**", ".actinide.marker.");
	public static final ChemicalElement UNBIUNIDE_MARKER = new ChemicalElement(130, "***", ".unbiunide.marker.");
	public static final ChemicalElement UNSEPTUNIDE_MARKER = new ChemicalElement(180, "****", ".unseptunide.marker.");
	
	/**
	 * Period p has length 2 × ((|p| + 2) / 2)², using integer division. Period 0 has length 1, so
	 * p = 3 gives 2 × 2² = 8 and p = 6 gives 32.
	 */
	public static int lengthOfPeriod(int p) {
		if (p == 0) return 1;
		if (p < 0) p = -p;
		p += 2; p >>= 1; p *= p; p <<= 1;
		return p;
	}
	
	/**
	 * Returns the atomic number closing period p by summing the period lengths as two square sums.
	 * For p = 2, f = 1 and c = 5, so the result is 2 × (1 + 5 - 1) = 10, and p = 0 gives 0.
	 */
	public static int numberOfNobleGas(int p) {
		if (p < 0) return -numberOfNobleGas(-p);
		int f, c;
		f = (p + 1) / 2;
		c = (p + 2) / 2;
		f = (f * (f + 1) * ((2 * f) + 1)) / 6;
		c = (c * (c + 1) * ((2 * c) + 1)) / 6;
		p = 2 * ((f + c) - 1);
		return p;
	}
	
	//
	// COMMON METHODS
	//
	
	private static final String[] IUPAC_ROOTS = new String[] {"Nil", "Un", "Bi", "Tri", "Quad", "Pent", "Hex", "Sept", "Oct", "Enn"};
	
	private int atomicNumber;
	private String symbol;
	private String name;
	private String latinName;
	private TreeMap<UnitType,Value<?>> properties;
	
	/**
	 * Builds the systematic name and symbol from the decimal digits. 119 gives "Uue" and
	 * "Ununennium", and 112 gives "Ununbium" because a name ending in i takes "um". The
	 * replacements collapse "Septtri" into "Septri" and "ennnil" into "ennil".
	 */
	public ChemicalElement(int num) {
		atomicNumber = num;
		char[] ns = Integer.toString(Math.abs(num)).toCharArray();
		if (num < 0) {
			symbol = "-"+IUPAC_ROOTS[ns[0] - '0'].substring(0, 1);
			name = "Anti"+IUPAC_ROOTS[ns[0] - '0'].toLowerCase();
		} else {
			symbol = IUPAC_ROOTS[ns[0] - '0'].substring(0, 1);
			name = IUPAC_ROOTS[ns[0] - '0'];
		}
		for (int i = 1; i < ns.length; i++) {
			symbol += IUPAC_ROOTS[ns[i] - '0'].substring(0, 1).toLowerCase();
			name += IUPAC_ROOTS[ns[i] - '0'].toLowerCase();
		}
		name = name.replace("nnn", "nn");
		name = name.replace("tt", "t");
		name += (name.endsWith("i") ? "um" : "ium");
		latinName = name;
		properties = new TreeMap<UnitType,Value<?>>();
	}
	
	public ChemicalElement(int num, String symbol, String name) {
		atomicNumber = num;
		this.symbol = symbol;
		this.name = name;
		this.latinName = name;
		properties = new TreeMap<UnitType,Value<?>>();
	}
	
	public ChemicalElement(int num, String symbol, String name, String latinName) {
		atomicNumber = num;
		this.symbol = symbol;
		this.name = name;
		this.latinName = latinName;
		properties = new TreeMap<UnitType,Value<?>>();
	}
	
	public int getAtomicNumber() {
		return atomicNumber;
	}
	
	public String getSymbol() {
		return symbol;
	}
	
	public String getName() {
		return name;
	}
	
	public String getLatinName() {
		return latinName;
	}
	
	public Value<?> getProperty(UnitType prop) {
		return properties.get(prop);
	}
	
	public Set<Map.Entry<UnitType,Value<?>>> getProperties() {
		return properties.entrySet();
	}
	
	public void setProperty(UnitType prop, Value<?> val) {
		properties.put(prop, val);
	}
	
	/**
	 * Reads the properties whose type ids match the two constants, treating their base magnitudes
	 * as kelvin. A missing value stays NaN and makes every comparison against it false, so 20 °C
	 * then gives UNKNOWN. At exactly the first threshold the earlier branch wins and returns
	 * SOLID.
	 */
	public StateOfMatter getStateAtCelsius(double temp) {
		double mp = Double.NaN, bp = Double.NaN;
		for (Map.Entry<UnitType,Value<?>> e : properties.entrySet()) {
			if (e.getKey().id() == 0x740099) mp = e.getValue().baseMagnitude();
			if (e.getKey().id() == 0x74009A) bp = e.getValue().baseMagnitude();
		}
		if (temp <= -273.15) return StateOfMatter.CONDENSATE;
		if (temp >= -273.15 && temp <= mp-273.15) return StateOfMatter.SOLID;
		if (temp >= mp-273.15 && temp <= bp-273.15) return StateOfMatter.LIQUID;
		if (temp >= bp-273.15) return StateOfMatter.GAS;
		return StateOfMatter.UNKNOWN;
	}
	
	public StateOfMatter getStateAtKelvin(double temp) {
		double mp = Double.NaN, bp = Double.NaN;
		for (Map.Entry<UnitType,Value<?>> e : properties.entrySet()) {
			if (e.getKey().id() == 0x740099) mp = e.getValue().baseMagnitude();
			if (e.getKey().id() == 0x74009A) bp = e.getValue().baseMagnitude();
		}
		if (temp <= 0.0) return StateOfMatter.CONDENSATE;
		if (temp >= 0.0 && temp <= mp) return StateOfMatter.SOLID;
		if (temp >= mp && temp <= bp) return StateOfMatter.LIQUID;
		if (temp >= bp) return StateOfMatter.GAS;
		return StateOfMatter.UNKNOWN;
	}
	
	//
	// PERIODIC TABLE METHODS
	//
	
	public int getPeriod() {
		int z = Math.abs(atomicNumber), l, p = 0;
		while (true) {
			l = lengthOfPeriod(p);
			if (z < l) break;
			z -= l; p++;
		}
		return (atomicNumber < 0) ? -p : p;
	}
	
	/**
	 * Offset z within period p picks the group. Offsets 0 and 1 count from the start, and the rest
	 * count back from the period end as l - z. Iron (26) has offset 7 in an 18-long period, so l -
	 * z = 11 gives IRON_GROUP. Hydrogen and helium are handled first because period 1 holds only
	 * two entries.
	 */
	public ChemicalElementGroup getGroup(boolean lanthaniumUnderMetals, boolean lutetiumUnderMetals) {
		int z = Math.abs(atomicNumber), l, p = 0;
		if (z == 0) return ChemicalElementGroup.NEUTRONIUM;
		if (z == 1) return ChemicalElementGroup.HYDROGEN;
		if (z == 2) return ChemicalElementGroup.NOBLE_GAS;
		while (true) {
			l = lengthOfPeriod(p);
			if (z < l) break;
			z -= l; p++;
		}
		switch (z) {
			case 0: return ChemicalElementGroup.ALKALI_METAL;
			case 1: return ChemicalElementGroup.ALKALINE_EARTH_METAL;
			case 2:
				// Offset 2 is the scandium group in periods 4 and 5, but in later periods only
				// when lanthaniumUnderMetals is set; otherwise lanthanum (offset 2, l - z = 30)
				// falls through to LANTHANIDE.
				if (p < 4) break;
				if (p < 6 || lanthaniumUnderMetals) return ChemicalElementGroup.SCANDIUM_GROUP;
				break;
		}
		switch (l - z) {
			case 1: return ChemicalElementGroup.NOBLE_GAS;
			case 2: return ChemicalElementGroup.HALOGEN;
			case 3: return ChemicalElementGroup.CHALCOGEN;
			case 4: return ChemicalElementGroup.PNICTOGEN;
			case 5: return ChemicalElementGroup.CARBON_GROUP;
			case 6: return ChemicalElementGroup.BORON_GROUP;
			case 7: return ChemicalElementGroup.ZINC_GROUP;
			case 8: return ChemicalElementGroup.COPPER_GROUP;
			case 9: return ChemicalElementGroup.NICKEL_GROUP;
			case 10: return ChemicalElementGroup.COBALT_GROUP;
			case 11: return ChemicalElementGroup.IRON_GROUP;
			case 12: return ChemicalElementGroup.MANGANESE_GROUP;
			case 13: return ChemicalElementGroup.CHROMIUM_GROUP;
			case 14: return ChemicalElementGroup.VANADIUM_GROUP;
			case 15: return ChemicalElementGroup.TITANIUM_GROUP;
			case 16:
				// Offset 16 from the end (lutetium in period 6) joins the scandium group only when
				// lutetiumUnderMetals is set.
				if (p >= 6 && !lutetiumUnderMetals) break;
				return ChemicalElementGroup.SCANDIUM_GROUP;
		}
		switch (p) {
			case 6: return ChemicalElementGroup.LANTHANIDE;
			case 7: return ChemicalElementGroup.ACTINIDE;
			case 8: return ChemicalElementGroup.UNBIUNIDE;
			case 9: return ChemicalElementGroup.UNSEPTUNIDE;
		}
		return ChemicalElementGroup.UNKNOWN;
	}
	
	/**
	 * Offsets 0 and 1 give block 1. Otherwise the result is ceil(√((l - z) / 2 + 1)): iron gives
	 * ceil(√6.5) = 3, neon gives 2, and lanthanum, with l - z = 30, gives 4.
	 */
	public int getBlock() {
		int z = Math.abs(atomicNumber), l, p = 0;
		if (z == 0) return 0;
		while (true) {
			l = lengthOfPeriod(p);
			if (z < l) break;
			z -= l; p++;
		}
		if (z < 2) return 1;
		return (int)Math.ceil(Math.sqrt((l - z) / 2.0 + 1.0));
	}
	
	//
	// MISCELLANEOUS METHODS
	//
	
	public NaturalOccurrence getOccurrence() {
		if (atomicNumber < 1 || atomicNumber > 94) return NaturalOccurrence.SYNTHETIC;
		if (atomicNumber == 43 || atomicNumber == 61) return NaturalOccurrence.DECAY;
		if (atomicNumber >= 84 && atomicNumber <= 89) return NaturalOccurrence.DECAY;
		if (atomicNumber == 91 || atomicNumber == 93) return NaturalOccurrence.DECAY;
		return NaturalOccurrence.PRIMORDIAL;
	}
	
	/**
	 * Toggles the "-" and "Anti" prefixes, so "Antihydrogen" becomes "Hydrogen". The property map
	 * is new, but it shares the Value objects with this element.
	 */
	public ChemicalElement negate() {
		ChemicalElement ce = new ChemicalElement(
			-this.atomicNumber,
			this.symbol.startsWith("-") ? this.symbol.substring(1) : "-"+this.symbol,
			this.name.startsWith("Anti") ? this.name.substring(4, 5).toUpperCase()+this.name.substring(5) : "Anti"+this.name.toLowerCase(),
			this.latinName.startsWith("Anti") ? this.latinName.substring(4, 5).toUpperCase()+this.latinName.substring(5) : "Anti"+this.latinName.toLowerCase()
		);
		ce.properties.putAll(this.properties);
		return ce;
	}
}
