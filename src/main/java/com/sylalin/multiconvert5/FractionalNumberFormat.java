/*
 * Formats doubles as a whole part plus the nearest simple fraction, such as "2 3/8", and parses
 * whole, fractional and mixed numbers back. Formatting splits off the integer part and hands the
 * remainder to makeFraction. makeFraction searches odd denominators up to maxOddDenom and even
 * ones up to maxEvenDenom. Every numeral written goes through the integer NumberFormat held in
 * base, so the locale shapes the digits. Parsing splits the text at the first whitespace run and
 * at a slash, and reads each piece with base.
 */
package com.sylalin.multiconvert5;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Locale;

public class FractionalNumberFormat extends NumberFormat {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Largest odd denominator tried by makeFraction; below 1 the odd pass is skipped entirely.
	 */
	private int maxOddDenom;
	/**
	 * Largest even denominator tried; below 2 the even pass is skipped.
	 */
	private int maxEvenDenom;
	/**
	 * Null means the default locale; parse checks it to choose the decimal-capable format for
	 * plain numbers.
	 */
	private Locale locale;
	/**
	 * Integer-only format used for every numeral written and for each piece of a fraction read.
	 */
	private NumberFormat base;
	
	public FractionalNumberFormat() {
		super();
		// Defaults try the odd denominators 1, 3 and 5 and the even ones 2 through 12.
		this.maxOddDenom = 6;
		this.maxEvenDenom = 12;
		this.locale = null;
		this.base = NumberFormat.getIntegerInstance();
	}
	
	/**
	 * One limit serves both passes, e.g. 8 tries 1, 3, 5, 7 and 2, 4, 6, 8.
	 */
	public FractionalNumberFormat(int maxDenom) {
		super();
		this.maxOddDenom = maxDenom;
		this.maxEvenDenom = maxDenom;
		this.locale = null;
		this.base = NumberFormat.getIntegerInstance();
	}
	
	public FractionalNumberFormat(int maxOddDenom, int maxEvenDenom) {
		super();
		this.maxOddDenom = maxOddDenom;
		this.maxEvenDenom = maxEvenDenom;
		this.locale = null;
		this.base = NumberFormat.getIntegerInstance();
	}
	
	public FractionalNumberFormat(int maxOddDenom, int maxEvenDenom, Locale locale) {
		super();
		this.maxOddDenom = maxOddDenom;
		this.maxEvenDenom = maxEvenDenom;
		this.locale = locale;
		this.base = NumberFormat.getIntegerInstance(locale);
	}
	
	public int getMaxOddDenom() {
		return maxOddDenom;
	}
	
	public int getMaxEvenDenom() {
		return maxEvenDenom;
	}
	
	public Locale getLocale() {
		return locale;
	}
	
	// Returns null for a zero fraction and "" for a whole one.
	private String makeFraction(double frac) {
		// Only the fractional magnitude is searched; the sign is remembered and later put on the
		// numerator.
		boolean neg = frac < 0;
		if (frac < 0) frac = Math.abs(frac);
		// Drops any whole part so candidates are compared against a value in [0, 1).
		if (frac >= 1.0) frac -= Math.floor(frac);
		int bestNumer = 0;
		int bestDenom = 1;
		// Starting bestDiff at frac means 0/1 wins unless a candidate is strictly closer. Smaller
		// denominators come first and ties never replace the best, so an equal value such as 2/4
		// never displaces 1/2 and results stay in lowest terms.
		double bestDiff = frac;
		int numer, denom;
		double diff;
		// Numerators run up to the denominator, so n/n can win near 1, e.g. 0.97 with defaults
		// ends at 1/1 because 11/12 is farther off.
		for (denom = 1; denom <= maxOddDenom; denom += 2) {
			for (numer = 0; numer <= denom; numer++) {
				diff = Math.abs(frac - ((double)numer / (double)denom));
				if (diff < bestDiff) {
					bestNumer = numer;
					bestDenom = denom;
					bestDiff = diff;
				}
			}
		}
		// The even pass runs after the odd one, e.g. 0.3 with defaults: the odd best 1/3, off by
		// about 0.033, gives way to the exact 3/10.
		for (denom = 2; denom <= maxEvenDenom; denom += 2) {
			for (numer = 0; numer <= denom; numer++) {
				diff = Math.abs(frac - ((double)numer / (double)denom));
				if (diff < bestDiff) {
					bestNumer = numer;
					bestDenom = denom;
					bestDiff = diff;
				}
			}
		}
		// A zero numerator means nothing beat 0/1, e.g. 0.01 with defaults, since 1/12 is farther
		// away.
		if (bestNumer == 0) return null;
		else if (bestNumer == bestDenom) return "";
		else return base.format(neg ? -bestNumer : bestNumer) + "/" + base.format(bestDenom);
	}

	@Override
	public StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos) {
		// NaN, infinities and zero need no fraction and use the integer format's own output.
		if (Double.isNaN(number) || Double.isInfinite(number) || number == 0) {
			return base.format(number, toAppendTo, pos);
		} else {
			if (toAppendTo == null) toAppendTo = new StringBuffer();
			// Below one in magnitude there is no whole part, and the fraction carries its own sign
			// from makeFraction.
			if (Math.abs(number) < 1) {
				String f = makeFraction(number);
				if (f == null) {
					// Rounded down to nothing, e.g. 0.01 prints "0".
					toAppendTo.append(base.format(0L));
				} else if (f.length() == 0) {
					// Rounded up to a whole, e.g. -0.97 prints "-1".
					toAppendTo.append(base.format(Math.signum(number)));
				} else {
					toAppendTo.append(f);
				}
			} else {
				// Truncates toward zero so the remainder is positive, e.g. -2.25 gives ipart -2
				// and fpart 0.25, printed "-2 1/4".
				double ipart = (number < 0) ? Math.ceil(number) : Math.floor(number);
				double fpart = Math.abs(number - ipart);
				String f = makeFraction(fpart);
				if (f == null) {
					toAppendTo.append(base.format(ipart));
				} else if (f.length() == 0) {
					// A remainder rounded up to one steps the whole part away from zero, e.g. 2.98
					// prints "3".
					toAppendTo.append(base.format(ipart + Math.signum(number)));
				} else {
					toAppendTo.append(base.format(ipart));
					toAppendTo.append(" ");
					toAppendTo.append(f);
				}
			}
			return toAppendTo;
		}
	}

	@Override
	public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
		return base.format(number, toAppendTo, pos);
	}

	@Override
	public Number parse(String source, ParsePosition parsePosition) {
		try {
			// Reads from the current index to the end; the first whitespace run splits a whole
			// part from a fraction, e.g. "3 1/2" becomes "3" and "1/2".
			String[] parts = source.substring(parsePosition.getIndex()).trim().split("\\s+", 2);
			if (parts.length >= 2) {
				Number ipart = base.parse(parts[0].trim());
				String[] fparts = parts[1].trim().split("\\s*/\\s*", 2);
				if (fparts.length >= 2) {
					Number numer = base.parse(fparts[0].trim());
					Number denom = base.parse(fparts[1].trim());
					// A mixed number needs a nonnegative numerator and positive denominator; its
					// sign comes from the whole part's text, so "-0 1/2" is negative.
					if (numer.doubleValue() >= 0 && denom.doubleValue() > 0) {
						// E.g. "3 1/2" gives 3.5 and "-2 1/4" gives -(2 + 0.25) = -2.25.
						Number result = (parts[0].trim().startsWith("-") ? -1 : 1) * (Math.abs(ipart.doubleValue()) + (numer.doubleValue() / denom.doubleValue()));
						parsePosition.setIndex(source.length());
						return result;
					} else {
						parsePosition.setErrorIndex(parsePosition.getIndex());
						return null;
					}
				} else {
					// Two tokens without a slash, such as "3 4", are rejected.
					parsePosition.setErrorIndex(parsePosition.getIndex());
					return null;
				}
			} else {
				// A single token is either a simple fraction like "3/4" or a plain number.
				String[] fparts = parts[0].trim().split("\\s*/\\s*", 2);
				if (fparts.length >= 2) {
					Number numer = base.parse(fparts[0].trim());
					Number denom = base.parse(fparts[1].trim());
					// Here the numerator may be negative, so "-3/4" gives -0.75; a zero or
					// negative denominator fails.
					if (denom.doubleValue() > 0) {
						Number result = numer.doubleValue() / denom.doubleValue();
						parsePosition.setIndex(source.length());
						return result;
					} else {
						parsePosition.setErrorIndex(parsePosition.getIndex());
						return null;
					}
				} else {
					// A plain number may have decimals, which the integer format would drop.
					Number result = ((locale == null) ? NumberFormat.getInstance() : NumberFormat.getInstance(locale)).parse(fparts[0].trim());
					parsePosition.setIndex(source.length());
					return result;
				}
			}
		} catch (ParseException pe) {
			// base.parse throws when a piece has no readable number; the index stays put and is
			// also recorded as the error index.
			parsePosition.setErrorIndex(parsePosition.getIndex());
			return null;
		}
	}
	
}
