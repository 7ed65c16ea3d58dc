/*
 * Holds the version string and the message bundle, and picks a per-user preferences directory by
 * operating system. checkOS lazily caches the os.name property, its upper-cased form and the user
 * home directory in static fields, and each public method here calls it first. getPrefDir creates
 * missing folders along the path. When the OS name or home is unknown, it falls back to a folder
 * in the working directory.
 */
package com.sylalin.multiconvert5;

import java.io.File;
import java.util.ResourceBundle;

public class MCConfig {
	public static final String VERSION_STRING = "5.0";
	/**
	 * Loaded when the class initializes; a missing bundle throws MissingResourceException at that
	 * point.
	 */
	public static final ResourceBundle MESSAGES = ResourceBundle.getBundle("com.sylalin.multiconvert5.messages.UIMessages");
	
	private static String os = null;
	private static String osuc = null;
	private static File home = null;
	/**
	 * Any exception, such as a security denial or a null os.name, leaves the fields null, so the
	 * next call tries again.
	 */
	private static void checkOS() {
		if (os == null || osuc == null) {
			try {
				os = System.getProperty("os.name");
				osuc = os.toUpperCase();
			} catch (Exception e) {
				os = null;
				osuc = null;
			}
		}
		if (home == null) {
			try {
				home = new File(System.getProperty("user.home"));
			} catch (Exception e) {
				home = null;
			}
		}
	}
	
	public static boolean isMacOS() {
		checkOS();
		if (osuc != null && osuc.contains("MAC OS")) return true;
		else return false;
	}
	
	public static boolean isWindows() {
		checkOS();
		if (osuc != null && osuc.contains("WINDOWS")) return true;
		else return false;
	}
	
	public static File getPrefDir() {
		checkOS();
		if (osuc != null && home != null) {
			if (osuc.contains("MAC OS")) {
				File l = new File(home, "Library");
				if (!l.exists()) l.mkdir();
				File p = new File(l, "Preferences");
				if (!p.exists()) p.mkdir();
				File mcp = new File(p, "com.sylalin.multiconvert5");
				if (!mcp.exists()) mcp.mkdir();
				return mcp;
			}
			else if (osuc.contains("WINDOWS")) {
				File a = new File(home, "Application Data");
				if (!a.exists()) a.mkdir();
				File k = new File(a, "Sylalin");
				if (!k.exists()) k.mkdir();
				File mcp = new File(k, "MultiConvert5");
				if (!mcp.exists()) mcp.mkdir();
				return mcp;
			} else {
				// Other systems use a hidden folder directly in the home directory.
				File mcp = new File(home, ".multiconvert5");
				if (!mcp.exists()) mcp.mkdir();
				return mcp;
			}
		} else {
			File mcp = new File(".multiconvert5");
			if (!mcp.exists()) mcp.mkdir();
			return mcp;
		}
	}
	
}
