/*
 * A NumberFormat that prints numbers in scientific notation when they are very large or very small
 * and in plain decimal otherwise, with up to eight fraction digits either way. When parsing it
 * also accepts a comma as the decimal mark.
 */
package com.sylalin.multiconvert5;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

public class Pre5NumberFormat extends NumberFormat {
	private static final long serialVersionUID = 1L;
	private DecimalFormat largeMagnitudeFormat = new DecimalFormat("0.########E0");
	private DecimalFormat smallMagnitudeFormat = new DecimalFormat("0.########");

	public StringBuffer format(double v, StringBuffer toAppendTo, FieldPosition pos) {
		// Scientific notation is used when |v| is at least 1e10, or when v is nonzero and |v| is
		// below 1e-8. For example, 12345678901 gives 1.23456789E10 and 0.000000001 gives 1E-9,
		// while 0 stays "0". NaN fails every comparison, so it takes the plain branch.
		if (v>=1.0E10 || v<=-1.0E10 || (v>-1.0E-8 && v<1.0E-8 && v!=0)) {
			return largeMagnitudeFormat.format(v, toAppendTo, pos);
		} else {
			return smallMagnitudeFormat.format(v, toAppendTo, pos);
		}
	}
	
	public StringBuffer format(long v, StringBuffer toAppendTo, FieldPosition pos) {
		// Uses the same 1e10 threshold as the double version, so ±10000000000 itself goes to
		// scientific form.
		if (v<10000000000L && v>-10000000000L) {
			return smallMagnitudeFormat.format(v, toAppendTo, pos);
		} else {
			return largeMagnitudeFormat.format(v, toAppendTo, pos);
		}
	}
	
	public Number parse(String s, ParsePosition parsePosition) {
		try {
			// Reads everything from the parse position to the end of the string, trimmed, with
			// commas turned into dots, so "1,5" parses as 1.5. A success moves the index to the
			// end of the string. A failure records the error index and returns null, which
			// NumberFormat.parse(String) reports as a ParseException.
			Number d = Double.parseDouble(s.substring(parsePosition.getIndex()).trim().replace(',', '.'));
			parsePosition.setIndex(s.length());
			return d;
		} catch (NumberFormatException e) {
			parsePosition.setErrorIndex(parsePosition.getIndex());
			return null;
		}
	}
}
