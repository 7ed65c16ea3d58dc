/*
 * Holds the number format, the icon flag and per-file update times, read from and written to
 * settings.ini in the preference directory. getUserPreferences parses "key = value" lines,
 * skipping blank, ';' and '[' lines, and writes the defaults when the file is missing. The format
 * is kept both as a NumberFormat and as a text spec, which setNumberFormat(String) parses and
 * setNumberFormat(NumberFormat) rebuilds, so it can be saved and read back. strToNum and numToStr
 * convert through that format, with their own handling of NaN and infinity.
 */
package com.sylalin.multiconvert5;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.ChoiceFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;

public class UserPreferences {
	private String numberFormatString = "local";
	/**
	 * The default matches the "local" spec above, so a fresh instance is consistent before any
	 * setter runs.
	 */
	private NumberFormat numberFormat = NumberFormat.getInstance();
	private boolean showIcons = true;
	private Map<UnitFile,Long> update = new HashMap<UnitFile,Long>();
	
	public static UserPreferences getUserPreferences() throws IOException {
		UserPreferences ps = new UserPreferences();
		if (getUserPreferencesFile().exists()) {
			// Closed also when a bad format pattern throws out of the loop.
			try (Scanner sc = new Scanner(new FileInputStream(getUserPreferencesFile()), "UTF-8")) {
				while (sc.hasNextLine()) {
					String line = sc.nextLine().trim();
					if (line.length() <= 0) continue;
					if (line.startsWith(";")) continue;
					if (line.startsWith("[")) continue;
					// Splits at the first '=' with its surrounding spaces; limit 2 keeps any later
					// '=' in the value, e.g. "NumberFormat = java.decimal 0.00" gives
					// "NumberFormat" and "java.decimal 0.00". A line with no '=' yields one part
					// and is ignored.
					String[] pv = line.split("\\s*=\\s*", 2);
					if (pv.length >= 2) {
						if (pv[0].equalsIgnoreCase("numberformat")) {
							ps.setNumberFormat(pv[1]);
						} else if (pv[0].equalsIgnoreCase("showicons")) {
							ps.showIcons = pv[1].equalsIgnoreCase("true");
						} else if (pv[0].toLowerCase().startsWith("update")) {
							// Drops the six-letter prefix, e.g. "UpdateXyz" looks up "xyz".
							// Unknown names and unparsable numbers are skipped.
							UnitFile uf = UnitFile.forInternalName(pv[0].substring(6).toLowerCase());
							if (uf == null) continue;
							try {
								long u = Long.parseLong(pv[1]);
								ps.update.put(uf, u);
							} catch (NumberFormatException nfe) {}
						}
					}
				}
			}
		} else {
			// A missing file is written with defaults, so the next start reads it.
			setUserPreferences(ps);
		}
		return ps;
	}
	
	public static void setUserPreferences(UserPreferences ps) throws IOException {
		PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(getUserPreferencesFile()), "UTF-8"), true);
		out.println("[MultiConvert5]");
		out.println("NumberFormat = " + ps.numberFormatString);
		out.println("ShowIcons = " + (ps.showIcons ? "true" : "false"));
		for (Map.Entry<UnitFile,Long> e : ps.update.entrySet()) {
			String n = e.getKey().getInternalName();
			// Capitalises the internal name, e.g. "xyz" becomes "UpdateXyz"; reading lowercases it
			// again, so case does not matter.
			n = n.substring(0, 1).toUpperCase() + n.substring(1).toLowerCase();
			String d = Long.toString(e.getValue());
			out.println("Update" + n + " = " + d);
		}
		out.close();
	}
	
	private static File getUserPreferencesFile() {
		return new File(MCConfig.getPrefDir(), "settings.ini");
	}
	
	public double strToNum(String s) {
		if (s == null) return Double.NaN;
		s = s.trim();
		// These words are checked before the format. The infinity symbols are the ones numToStr
		// writes, and empty text gives NaN, which numToStr writes as "", so output parses back.
		if (s.length() == 0 || s.equalsIgnoreCase("NaN")) {
			return Double.NaN;
		} else if (s.equals("\u221E") || s.equalsIgnoreCase("Inf") || s.equalsIgnoreCase("Infinity")) {
			return Double.POSITIVE_INFINITY;
		} else if (s.equals("+\u221E") || s.equalsIgnoreCase("+Inf") || s.equalsIgnoreCase("+Infinity")) {
			return Double.POSITIVE_INFINITY;
		} else if (s.equals("-\u221E") || s.equalsIgnoreCase("-Inf") || s.equalsIgnoreCase("-Infinity")) {
			return Double.NEGATIVE_INFINITY;
		} 
		// A null format, which setNumberFormat(NumberFormat) stores when given null, falls back to
		// Java's own number syntax.
		if (numberFormat == null) {
			try { return Double.parseDouble(s); }
			catch (NumberFormatException nfe) { return Double.NaN; }
		}
		// NumberFormat.parse may stop before the end of the text, so "12abc" gives 12 rather than
		// NaN.
		try { return numberFormat.parse(s).doubleValue(); }
		catch (ParseException pe) { return Double.NaN; }
	}
	
	public String numToStr(Number n) {
		if (n == null) return "";
		return numToStr(n.doubleValue());
	}
	
	public String numToStr(double d) {
		if (Double.isNaN(d)) return "";
		if (Double.isInfinite(d)) return (d < 0) ? "-\u221E" : "\u221E";
		if (numberFormat == null) return Double.toString(d);
		return numberFormat.format(d);
	}
	
	public String numberFormatString() {
		return numberFormatString;
	}
	
	public NumberFormat numberFormat() {
		return numberFormat;
	}
	
	public void setNumberFormat() {
		numberFormatString = "local";
		numberFormat = NumberFormat.getInstance();
	}
	
	public void setNumberFormat(Locale l) {
		// Locale.toString gives forms such as "de_DE", which toLocale reads back when the spec is
		// loaded.
		numberFormatString = "local " + l.toString();
		numberFormat = NumberFormat.getInstance(l);
	}
	
	public void setNumberFormat(NumberFormat fmt) {
		// Produces spec text for setNumberFormat(String). Anything not matched here, null
		// included, is saved as "unknown", which that parser turns into the default local format.
		if (fmt instanceof Pre5NumberFormat) {
			numberFormatString = "mc4";
		} else if (fmt instanceof XIONCompatibleNumberFormat) {
			numberFormatString = "xion " + ((XIONCompatibleNumberFormat)fmt).pattern();
		} else if (fmt instanceof FractionalNumberFormat) {
			FractionalNumberFormat fnfmt = (FractionalNumberFormat)fmt;
			if (fnfmt.getLocale() == null) {
				numberFormatString = "fract " + fnfmt.getMaxOddDenom() + " " + fnfmt.getMaxEvenDenom();
			} else {
				numberFormatString = "fract " + fnfmt.getMaxOddDenom() + " " + fnfmt.getMaxEvenDenom() + " " + fnfmt.getLocale().toString();
			}
		} else if (fmt instanceof ChoiceFormat) {
			numberFormatString = "java.choice " + ((ChoiceFormat)fmt).toPattern();
		} else if (fmt instanceof DecimalFormat) {
			numberFormatString = "java.decimal " + ((DecimalFormat)fmt).toPattern();
		} else {
			numberFormatString = "unknown";
		}
		numberFormat = fmt;
	}
	
	public void setNumberFormat(String fmt) {
		numberFormatString = fmt;
		// "local de_DE" gives "de_DE" after the prefix is cut and trimmed, which is passed to
		// toLocale. Bare "local" uses the default locale.
		if (fmt.startsWith("local")) {
			fmt = fmt.substring(5).trim();
			if (fmt.length() > 0) {
				numberFormat = NumberFormat.getInstance(toLocale(fmt));
			} else {
				numberFormat = NumberFormat.getInstance();
			}
		} else if (fmt.startsWith("mc4")) {
			numberFormat = new Pre5NumberFormat();
		} else if (fmt.startsWith("xion")) {
			numberFormat = new XIONCompatibleNumberFormat(fmt.substring(4).trim());
		} else if (fmt.startsWith("fract")) {
			try {
				// "fract 16 32 en_US" yields three parts and uses the locale constructor; one or
				// two numbers pick the shorter constructors. Bare "fract" yields [""], which
				// parseInt rejects, so the default constructor is used.
				String[] p = fmt.substring(5).trim().split("\\s+", 3);
				switch (p.length) {
				case 1: numberFormat = new FractionalNumberFormat(Integer.parseInt(p[0])); break;
				case 2: numberFormat = new FractionalNumberFormat(Integer.parseInt(p[0]), Integer.parseInt(p[1])); break;
				case 3: numberFormat = new FractionalNumberFormat(Integer.parseInt(p[0]), Integer.parseInt(p[1]), toLocale(p[2])); break;
				default: numberFormat = new FractionalNumberFormat(); break;
				}
			} catch (NumberFormatException nfe) {
				numberFormat = new FractionalNumberFormat();
			}
		} else if (fmt.startsWith("java.choice")) {
			// A bad pattern makes ChoiceFormat or DecimalFormat throw IllegalArgumentException,
			// which leaves this method uncaught and ends the read in getUserPreferences.
			numberFormat = new ChoiceFormat(fmt.substring(11).trim());
		} else if (fmt.startsWith("java.decimal")) {
			numberFormat = new DecimalFormat(fmt.substring(12).trim());
		} else {
			numberFormat = NumberFormat.getInstance();
		}
	}
	
	/**
	 * Reads back the Locale.toString() that the setters write, for every locale a number format
	 * is offered in; other text, such as "de_DE", is read as a language tag.
	 */
	private static Locale toLocale(String s) {
		for (Locale l : NumberFormat.getAvailableLocales()) {
			if (l.toString().equals(s)) return l;
		}
		return Locale.forLanguageTag(s.replace('_', '-'));
	}
	
	public boolean showIcons() {
		return showIcons;
	}
	
	public void setShowIcons(boolean showIcons) {
		this.showIcons = showIcons;
	}
	
	public long getUpdateTime(UnitFile uf) {
		// Files with no recorded update report 0.
		return (update.containsKey(uf) ? update.get(uf) : 0);
	}
	
	public void setUpdateTime(UnitFile uf, long time) {
		update.put(uf, time);
	}
}
