package com.sylalin.multiconvert5.gui.icons;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

/**
 * Icons are PNG files named after the category or button beside this class; a name without a
 * file has no icon.
 */
public class Icons {
	private Icons() {}
	
	public static Image getIcon(String name) {
		URL u = Icons.class.getResource(name + ".png");
		return (u == null) ? null : Toolkit.getDefaultToolkit().createImage(u);
	}
}
