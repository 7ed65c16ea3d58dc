/*
 * Lists the groups that ChemicalElement.getGroup returns. Each group has its number from 1 to 18
 * (0 for those outside that range), its old European and American Roman-numeral labels, and a
 * display name. HYDROGEN and ALKALI_METAL share group 1, and iron, cobalt and nickel share "VIII".
 */
package com.sylalin.multiconvert5.chemistry;

public enum ChemicalElementGroup {
	NEUTRONIUM(0, "", "", "Neutronium"),
	HYDROGEN(1, "IA", "IA", "Hydrogen"),
	ALKALI_METAL(1, "IA", "IA", "Alkali Metal"),
	ALKALINE_EARTH_METAL(2, "IIA", "IIA", "Alkaline Earth Metal"),
	SCANDIUM_GROUP(3, "IIIA", "IIIB", "Scandium Group"),
	TITANIUM_GROUP(4, "IVA", "IVB", "Titanium Group"),
	VANADIUM_GROUP(5, "VA", "VB", "Vanadium Group"),
	CHROMIUM_GROUP(6, "VIA", "VIB", "Chromium Group"),
	MANGANESE_GROUP(7, "VIIA", "VIIB", "Manganese Group"),
	IRON_GROUP(8, "VIII", "VIIIB", "Iron Group"),
	COBALT_GROUP(9, "VIII", "VIIIB", "Cobalt Group"),
	NICKEL_GROUP(10, "VIII", "VIIIB", "Nickel Group"),
	COPPER_GROUP(11, "IB", "IB", "Copper Group"),
	ZINC_GROUP(12, "IIB", "IIB", "Zinc Group"),
	BORON_GROUP(13, "IIIB", "IIIA", "Boron Group"),
	CARBON_GROUP(14, "IVB", "IVA", "Carbon Group"),
	PNICTOGEN(15, "VB", "VA", "Pnictogen"),
	CHALCOGEN(16, "VIB", "VIA", "Chalcogen"),
	HALOGEN(17, "VIIB", "VIIA", "Halogen"),
	NOBLE_GAS(18, "0", "VIIIA", "Noble Gas"),
	LANTHANIDE(0, "", "", "Lanthanide"),
	ACTINIDE(0, "", "", "Actinide"),
	UNBIUNIDE(0, "", "", "Unbiunide"),
	UNSEPTUNIDE(0, "", "", "Unseptunide"),
	UNKNOWN(0, "", "", "Unknown");
	
	private int number;
	private String european;
	private String american;
	private String hrname;
	
	private ChemicalElementGroup(int number, String european, String american, String hrname) {
		this.number = number;
		this.european = european;
		this.american = american;
		this.hrname = hrname;
	}
	
	public int getNumber() {
		return number;
	}
	
	public String getEuropeanOldNumber() {
		return european;
	}
	
	public String getAmericanOldNumber() {
		return american;
	}
	
	/**
	 * Returns the display name, such as "Noble Gas", rather than the constant name, so code that
	 * needs the constant name must call name().
	 */
	@Override public String toString() {
		return hrname;
	}
}
