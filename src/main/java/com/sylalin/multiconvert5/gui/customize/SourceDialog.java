package com.sylalin.multiconvert5.gui.customize;

import com.sylalin.multiconvert5.gui.setup.SetupDialog;

import java.awt.Frame;

/**
 * Asks which units a new category starts with: 1 is Blank Slate, 2 Keep It Simple and 3 I Want
 * It All; closing the dialog leaves 0.
 */
public class SourceDialog extends SetupDialog {
	private static final long serialVersionUID = 1L;
	
	public SourceDialog(Frame owner, String title) {
		super(owner, title, "SourceDialog");
	}
}
