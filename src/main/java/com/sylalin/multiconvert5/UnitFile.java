/*
 * Lists the unit data files. Each constant works out its user file in the preferences directory,
 * its bundled resource, its remote URL, and its default last-update time from the constructor
 * arguments; a null argument leaves the matching field null, so USER has only a user file. main
 * prints, for each constant in declaration order, the last-modified time of its bundled source
 * file, or the stored default when it has none, written as a long literal.
 */
package com.sylalin.multiconvert5;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.GregorianCalendar;

public enum UnitFile {
	MAIN("main", "UnitsMain", "m", "main", 1280193836000L),
	CURRENCY("curr", "UnitsCurrency", "c", "currency", 1280086335000L),
	SOLVERS("solv", "UnitsSolvers", "s", "solvers", 1280174538000L),
	ELEMENTS("elem", "UnitsElements", "e", "elements", 1280195016000L),
	DEFAULTS("def", "UnitsDefaults", "d", "defaults", 1280086235000L),
	USER(null, null, "u", null, 0);
	
	private String internalName;
	private File userFile;
	private String builtinName;
	private URL builtinFile;
	private URL remoteFile;
	private GregorianCalendar defaultDate;
	
	UnitFile(String internalName, String builtinName, String localName, String remoteName, long lastUpdate) {
		this.internalName = internalName;
		this.userFile = (localName == null) ? null : new File(MCConfig.getPrefDir(), localName+".m5e");
		this.builtinName = builtinName;
		// getResource returns null when the resource is not on the classpath, so builtinFile can
		// be null even when builtinName is set.
		this.builtinFile = (builtinName == null) ? null : UnitFile.class.getResource(builtinName+".m5u");
		if (remoteName == null) {
			this.remoteFile = null;
		} else try {
			this.remoteFile = new URL("http://updates.example/lib/mc5/"+remoteName+".php");
		} catch (MalformedURLException e) {
			this.remoteFile = null;
		}
		// A lastUpdate of 0 means no default date.
		if (lastUpdate == 0) {
			this.defaultDate = null;
		} else {
			this.defaultDate = new GregorianCalendar();
			this.defaultDate.setTimeInMillis(lastUpdate);
		}
	}
	
	public String getInternalName() { return internalName; }
	public File getUserFile() { return userFile; }
	public URL getBuiltinFile() { return builtinFile; }
	public URL getRemoteFile() { return remoteFile; }
	public GregorianCalendar getDefaultLastUpdate() { return defaultDate; }
	
	/**
	 * Case-insensitive match. USER has a null internal name and never matches, and an unknown name
	 * returns null.
	 */
	public static UnitFile forInternalName(String n) {
		for (UnitFile uf : UnitFile.values()) {
			if (uf.internalName != null && uf.internalName.equalsIgnoreCase(n)) return uf;
		}
		return null;
	}
	
	public static void main(String[] args) {
		// The path is relative to the working directory; File.lastModified returns 0 for a missing
		// file, which prints "0L".
		File base = new File("./src/main/resources/com/sylalin/multiconvert5/.");
		for (UnitFile uf : UnitFile.values()) {
			if (uf.builtinName == null) {
				if (uf.defaultDate == null) System.out.println("0L");
				else System.out.println(Long.toString(uf.defaultDate.getTimeInMillis())+"L");
			} else {
				File f = new File(base, uf.builtinName+".m5u");
				System.out.println(f.lastModified()+"L");
			}
		}
	}
}
