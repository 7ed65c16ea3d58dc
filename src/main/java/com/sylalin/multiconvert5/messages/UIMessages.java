/*
 * Supplies English user-interface text as a ListResourceBundle: a table of key/value string pairs
 * that ResourceBundle lookups read through getContents. Keys are grouped by a prefix naming the
 * screen or feature whose text they hold. The values cover window titles, startup and update
 * progress messages, tab titles, dialog prompts, table headers, periodic-table layout and
 * colouring choices, settings labels, and names for electromagnetic frequency bands. Several
 * values carry dollar-sign markers such as $, $D$, $I$, $V$ and $T$ inside otherwise fixed text,
 * and some carry HTML markup.
 */
package com.sylalin.multiconvert5.messages;

import java.util.ListResourceBundle;

/**
 * As the base bundle for its name, these entries are what ResourceBundle.getBundle falls back to
 * when a locale-specific variant lacks a key. If a key is missing here as well, getString throws
 * MissingResourceException. Every value in the table is a String, so getString works for each key
 * listed; for instance, "UnitPickerDialog.ok" yields "OK".
 */
public class UIMessages extends ListResourceBundle {
	/**
	 * Each row is {key, value}. ListResourceBundle builds its lookup table from these rows and
	 * rejects a null key or value. A repeated key would leave only one of its values reachable,
	 * and keys match exactly and case-sensitively, so renaming a key here needs the same change
	 * wherever it is looked up. Values that start with <html> are rendered as HTML by Swing text
	 * components, which is why <br> breaks lines in the dialog prompts. The update-failure
	 * messages hold bold red markup fragments without an <html> opener.
	 */
	private Object[][] contents = {
		/* Loading Panel */
		{ "LoadingPanel.title",          "MultiConvert" },
		{ "LoadingPanel.status",         "Loading..." },
		
		/* Main */
		{ "MCMain.main.load-prefs",      "Loading preferences..." },
		{ "MCMain.main.load-db",         "Loading database..." },
		{ "MCMain.main.load-ui",         "Building user interface..." },
		{ "MCMain.main.update-main",     "Updating unit definitions..." },
		{ "MCMain.main.update-curr",     "Updating exchange rates..." },
		{ "MCMain.main.update-solv",     "Updating tools..." },
		{ "MCMain.main.update-elem",     "Updating chemical element data..." },
		{ "MCMain.main.update-def",      "Updating installation defaults..." },
		{ "MCMain.main.title",           "MultiConvert" },
		{ "MCMain.main.title-safe",      "MultiConvert (SAFE MODE)" },
		{ "MCMain.main.load-failed",     "Could not load units." },
		{ "UnitManager.getDBLocal.setup-title",   "MultiConvert Setup" },
		{ "SetupDialog.prompt",          "<html>This appears to be the first time you've run MultiConvert 5.0 or later.<br>To get started, select a set of units below.</html>" },
		{ "SetupDialog.blank.title",     "Blank Slate" },
		{ "SetupDialog.blank.text",      "Start without any units at all. Add units as you need them." },
		{ "SetupDialog.simple.title",    "Keep It Simple" },
		{ "SetupDialog.simple.text",     "Start with only common units that everybody uses. Add additional units as needed." },
		{ "SetupDialog.advanced.title",  "I Want It All" },
		{ "SetupDialog.advanced.text",   "Start with a whole mess of units. Remove any units you don't need." },
		
		/* Titles for Tabs */
		{ "MCMain.main.ui.classic",      "Classic" },
		{ "MCMain.main.ui.simple",       "Simple" },
		{ "MCMain.main.ui.calc",         "Calculator" },
		{ "MCMain.main.ui.calcuvertor",  "Calcuvertor" },
		{ "MCMain.main.ui.search",       "Search" },
		{ "MCMain.main.ui.tools",        "Tools" },
		{ "MCMain.main.ui.customize",    "Customize" },
		{ "MCMain.main.ui.settings",     "Settings" },
		{ "MCMain.main.ui.about",        "About" },
		{ "MCMain.main.ui.update",       "Update" },
		
		/* About Panel */
		{ "AboutPanel.title",            "About MultiConvert" },
		{ "AboutPanel.alt",              "MultiConvert $" },
		{ "AboutPanel.mcvers",           "Version $" },
		{ "AboutPanel.smvers",           "State Machine $" },
		{ "AboutPanel.copyright",        "\u00a9 2007-2011 Northwind Labs" },
		{ "AboutPanel.link",             "<html><a href=\"http://www.northwind.example\">http://www.northwind.example</a></html>" },
		{ "AboutPanel.categories",       "$ Categories Recognized" },
		{ "AboutPanel.units",            "$ Units Recognized" },
		
		/* Dependent Unit UI */
		{ "ui.common.DepUnitUI.prompt",	"Enter $D$ for $I$:" },
		
		/* Browse UI */
		{ "CategoryTableModel.unit",         "Unit" },
		{ "CategoryTableModel.item",         "Item" },
		{ "CategoryTableModel.symbol",       "Symbol" },
		{ "CategoryTableModel.name",         "Name" },
		
		/* Simple UI */
		{ "ui.simple.left",              "Select an input unit on the left." },
		{ "ui.simple.right",             "Select an output unit on the right." },
		
		/* Calcuvertor UI */
		{ "ui.calcuvertor.left",         "Click the left arrow, then select an input unit." },
		{ "ui.calcuvertor.right",        "Click the right arrow, then select an output unit." },
		
		/* Search UI */
		{ "SearchActionListener.title",   "Search" },
		{ "SearchActionListener.failed",  "Could not find $." },
		{ "UnitPickerDialog.status",      "$V$ out of $T$ shown" },
		{ "UnitPickerDialog.symbol",      "Symbol" },
		{ "UnitPickerDialog.name",        "Name" },
		{ "UnitPickerDialog.type",        "Type" },
		{ "UnitPickerDialog.relevance",   "Relevance" },
		{ "UnitPickerDialog.ok",          "OK" },
		{ "UnitPickerDialog.cancel",      "Cancel" },
		
		/* Tools UI */
		{ "ui.tools.PeriodicTableUI.layout",           "Layout:" },
		{ "ui.tools.PeriodicTableUI.bg",               "Fill:" },
		{ "ui.tools.PeriodicTableUI.border",           "Border:" },
		{ "ui.tools.PeriodicTableUI.fg",               "Text:" },
		{ "ui.tools.PeriodicTableUI.number",           "atomic number" },
		{ "ui.tools.PeriodicTableUI.symbol",           "symbol" },
		{ "ui.tools.PeriodicTableUI.name",             "name" },
		{ "ui.tools.PeriodicTableUI.lname",            "Latin name" },
		{ "ui.tools.PeriodicTableUI.group",            "group" },
		{ "ui.tools.PeriodicTableUI.period",           "period" },
		{ "ui.tools.PeriodicTableUI.block",            "block" },
		{ "PeriodicTableColorizerPopup.none",          "None" },
		{ "PeriodicTableColorizerPopup.sylalin",      "Northwind" },
		{ "PeriodicTableColorizerPopup.wiki",          "Wikipedia" },
		{ "PeriodicTableColorizerPopup.webelem",       "WebElements" },
		{ "PeriodicTableColorizerPopup.es",            "Eric Scerri" },
		{ "PeriodicTableColorizerPopup.block",         "By Block" },
		{ "PeriodicTableColorizerPopup.occurrence",    "By Natural Occurrence" },
		{ "PeriodicTableColorizerPopup.state",         "By State" },
		{ "PeriodicTableColorizerPopup.electronegativity", "By Electronegativity" },
		{ "PeriodicTableColorizerPopup.mass",          "By Mass" },
		{ "PeriodicTableColorizerPopup.organic",       "Organic Chemistry" },
		{ "PeriodicTableColorizerPopup.inorganic",     "Inorganic Chemistry (Every Element is Special!)" },
		{ "PeriodicTableLayoutPopup.std-la",           "Standard (La under Sc)" },
		{ "PeriodicTableLayoutPopup.std-mkr",          "Standard (marker under Sc)" },
		{ "PeriodicTableLayoutPopup.std-lu",           "Standard (Lu under Sc)" },
		{ "PeriodicTableLayoutPopup.wide",             "Wide" },
		{ "PeriodicTableLayoutPopup.extended",         "Extended" },
		{ "PeriodicTableLayoutPopup.leftstep",         "Left-Step" },
		{ "PeriodicTableLayoutPopup.leftstep-ext",     "Extended Left-Step" },
		{ "PeriodicTableLayoutPopup.block-la",         "By Block (La under Sc)" },
		{ "PeriodicTableLayoutPopup.block-mkr",        "By Block (marker under Sc)" },
		{ "PeriodicTableLayoutPopup.block-lu",         "By Block (Lu under Sc)" },
		{ "PeriodicTableLayoutPopup.es-la",            "Eric Scerri (La under Sc)" },
		{ "PeriodicTableLayoutPopup.es-mkr",           "Eric Scerri (marker under Sc)" },
		{ "PeriodicTableLayoutPopup.es-lu",            "Eric Scerri (Lu under Sc)" },
		{ "PeriodicTableLayoutPopup.mendelevian",      "Mendelevian" },
		
		/* Customize UI */
		{ "ui.customize.label-symbol",   "(LABEL)" },
		{ "ui.customize.addCat",         "Add Category" },
		{ "ui.customize.delCat",         "Remove Category" },
		{ "ui.customize.addUnit",        "Add Unit" },
		{ "ui.customize.addSep",         "Add Separator" },
		{ "ui.customize.addLabel",       "Add Label" },
		{ "ui.customize.delItem",        "Remove Item" },
		{ "ui.customize.mvupItem",       "Move Item Up" },
		{ "ui.customize.mvdnItem",       "Move Item Down" },
		{ "ui.customize.addCat-title",   "Add Category" },
		{ "ui.customize.addUnit-title",  "Add Unit" },
		{ "ui.customize.addUnit.prompt",  "Enter unit code:" },
		{ "ui.customize.addUnit.failed",  "Invalid unit code." },
		{ "ui.customize.addLabel.prompt", "Enter text for label:" },
		{ "ui.customize.failed",          "Could not save customizations." },
		{ "UnitTypeDialog.prompt",       "<html>The selected category cannot contain the chosen unit.<br>To add this unit, select a category below.</html>" },
		{ "UnitTypeDialog.ok",           "OK" },
		{ "UnitTypeDialog.cancel",       "Cancel" },
		{ "SourceDialog.prompt",         "<html>The selected category can be added with a preconfigured set of units.<br>To add this category, select a set of units below.</html>" },
		{ "SourceDialog.blank.title",    "Blank Slate" },
		{ "SourceDialog.blank.text",     "Add this category without adding any additional units." },
		{ "SourceDialog.simple.title",   "Keep It Simple" },
		{ "SourceDialog.simple.text",    "Add this category along with common units of this type that everybody uses." },
		{ "SourceDialog.advanced.title", "I Want It All" },
		{ "SourceDialog.advanced.text",  "Add this category along with a whole mess of units of this type." },
		
		/* Settings UI */
		{ "ui.settings.updates",         "Updates" },
		{ "ui.settings.updates.last",    "Last Updated" },
		{ "ui.settings.updates.auto",    "Automatic Updates" },
		{ "ui.settings.updates.auto.never", "Never" },
		{ "ui.settings.updates.auto.startup", "At Startup" },
		{ "ui.settings.updates.auto.daily", "Daily" },
		{ "ui.settings.updates.auto.weekly", "Weekly" },
		{ "ui.settings.updates.auto.monthly", "Monthly" },
		{ "ui.settings.updates.auto.yearly", "Yearly" },
		{ "ui.settings.updates.main",    "Unit Definitions" },
		{ "ui.settings.updates.curr",    "Exchange Rates" },
		{ "ui.settings.updates.solv",    "Tools" },
		{ "ui.settings.updates.elem",    "Chemical Element Data" },
		{ "ui.settings.updates.def",     "Installation Defaults" },
		{ "ui.settings.updates.update-now", "Update Now" },
		{ "ui.settings.format",          "Number Format" },
		{ "ui.settings.format.local",    "Local Format:" },
		{ "ui.settings.format.local.current", "Current Locale" },
		{ "ui.settings.format.mc4",      "MultiConvert 4.x" },
		{ "ui.settings.format.fract",    "Fractional" },
		{ "ui.settings.format.fract.odd", "Max Odd Denom:" },
		{ "ui.settings.format.fract.even","Max Even Denom" },
		{ "ui.settings.format.xion",     "XION NumberFormat:" },
		{ "ui.settings.format.java.decimal", "DecimalFormat:" },
		{ "ui.settings.format.java.choice", "ChoiceFormat:" },
		{ "ui.settings.appearance",      "Appearance" },
		{ "ui.settings.appearance.showicons", "Show icons in category list" },
		
		/* Update UI */
		{ "UpdatePanel.title",                  "MultiConvert" },
		{ "UpdatePanel.status",                 "Updating..." },
		{ "UpdateActionListener.main",          "Updating unit definitions..." },
		{ "UpdateActionListener.main.failed",   "<b><font color=\"red\">Unit definitions failed to update.</font></b>" },
		{ "UpdateActionListener.main.succeeded",           "Unit definitions have been successfully updated." },
		{ "UpdateActionListener.curr",          "Updating exchange rates..." },
		{ "UpdateActionListener.curr.failed",   "<b><font color=\"red\">Exchange rates failed to update.</font></b>" },
		{ "UpdateActionListener.curr.succeeded",           "Exchange rates have been successfully updated." },
		{ "UpdateActionListener.solv",          "Updating tools..." },
		{ "UpdateActionListener.solv.failed",   "<b><font color=\"red\">Tools failed to update.</font></b>" },
		{ "UpdateActionListener.solv.succeeded",           "Tools have been successfully updated." },
		{ "UpdateActionListener.elem",          "Updating chemical element data..." },
		{ "UpdateActionListener.elem.failed",   "<b><font color=\"red\">Chemical element data failed to update.</font></b>" },
		{ "UpdateActionListener.elem.succeeded",           "Chemical element data have been successfully updated." },
		{ "UpdateActionListener.def",           "Updating installation defaults..." },
		{ "UpdateActionListener.def.failed",    "<b><font color=\"red\">Installation defaults failed to update.</font></b>" },
		{ "UpdateActionListener.def.succeeded",            "Installation defaults have been successfully updated." },
		{ "UpdateActionListener.load-db",       "Reloading database..." },
		{ "UpdateActionListener.load-ui",       "Rebuilding user interface..." },
		{ "UpdateActionListener.load-failed",   "<b><font color=\"red\">Could not load units.</font></b>" },
		
		/* Hardcoded Strings */
		{ "unit.EMFreqStr.geo", "Geomagnetic" },
		{ "unit.EMFreqStr.elf", "ELF Radio" },
		{ "unit.EMFreqStr.slf", "SLF Radio" },
		{ "unit.EMFreqStr.ulf", "ULF Radio" },
		{ "unit.EMFreqStr.vlf", "VLF Radio" },
		{ "unit.EMFreqStr.lf", "LF Radio" },
		{ "unit.EMFreqStr.mf", "MF Radio" },
		{ "unit.EMFreqStr.hf", "HF Radio" },
		{ "unit.EMFreqStr.vhf", "VHF Radio" },
		{ "unit.EMFreqStr.uhf", "UHF Radio" },
		{ "unit.EMFreqStr.shf", "SHF Microwave" },
		{ "unit.EMFreqStr.ehf", "EHF Microwave" },
		{ "unit.EMFreqStr.far-ir", "Far-Infrared" },
		{ "unit.EMFreqStr.mid-ir", "Mid-Infrared" },
		{ "unit.EMFreqStr.near-ir", "Near-Infrared" },
		{ "unit.EMFreqStr.red", "Red" },
		{ "unit.EMFreqStr.orange", "Orange" },
		{ "unit.EMFreqStr.yellow", "Yellow" },
		{ "unit.EMFreqStr.green", "Green" },
		{ "unit.EMFreqStr.cyan", "Cyan" },
		{ "unit.EMFreqStr.blue", "Blue" },
		{ "unit.EMFreqStr.violet", "Violet" },
		{ "unit.EMFreqStr.near-uv", "Near-UV" },
		{ "unit.EMFreqStr.far-uv", "Far-UV" },
		{ "unit.EMFreqStr.soft-x", "Extreme-UV/Soft X-Ray" },
		{ "unit.EMFreqStr.hard-x", "Hard X-Ray" },
		{ "unit.EMFreqStr.gamma", "Gamma Ray" },
		{ "unit.GuacaStr.avocadosno", "Avocado's number" },
	};
	/**
	 * Returns the field itself, not a copy; ListResourceBundle calls this to build its key lookup.
	 */
	@Override protected Object[][] getContents() { return contents; }
}
