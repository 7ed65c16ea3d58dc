/*
 * Formats any number by passing it as a double to String.format with the stored pattern, and hands
 * parsing to a new Pre5NumberFormat on each call.
 */
package com.sylalin.multiconvert5;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

/**
 * Formats with a java.util.Formatter pattern such as "%.4g", and reads plain decimals back the way
 * Pre5NumberFormat does.
 */
public class XIONCompatibleNumberFormat extends NumberFormat {
	private static final long serialVersionUID = 1L;
	private String pattern;
	
	public XIONCompatibleNumberFormat(String pattern) {
		this.pattern = pattern;
	}
	
	public String pattern() {
		return this.pattern;
	}
	
	public StringBuffer format(double v, StringBuffer toAppendTo, FieldPosition pos) {
		// The FieldPosition is ignored, and String.format's default locale decides the decimal
		// separator.
		return toAppendTo.append(String.format(this.pattern, v));
	}
	
	public StringBuffer format(long v, StringBuffer toAppendTo, FieldPosition pos) {
		return format((double)v, toAppendTo, pos);
	}
	
	public Number parse(String s, ParsePosition parsePosition) {
		return new Pre5NumberFormat().parse(s, parsePosition);
	}
}
