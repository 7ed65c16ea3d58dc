/*
 * Converts a frequency to the name of the nearest equal-tempered note with its octave, such as
 * "A4", and parses note names back to frequencies. Both directions use the same scale, with A0 at
 * 27.5 Hz, so A4 is 27.5 · 2^4 = 440. Output uses only sharps, while input also accepts flats and
 * naturals in ASCII or Unicode.
 */
package com.sylalin.multiconvert5.unit.special;

import com.sylalin.multiconvert5.Dimension;
import com.sylalin.multiconvert5.unit.Unit;

public class MusicNoteStr implements Unit<String> {
	/**
	 * The array position is the semitone above C within an octave.
	 */
	private static final String[] notes = {
		"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"
	};
	
	private int id;
	private String singular;
	private String plural;
	private String symbol;
	
	public MusicNoteStr(int id, String singular, String plural, String symbol, int deriv) {
		this.id = id;
		this.singular = singular;
		this.plural = plural;
		this.symbol = symbol;
	}
	
	@Override
	public int id() {
		return id;
	}
	
	@Override
	public String prototype() {
		return "";
	}
	
	@Override
	public String baseUnitsToMyUnits(double u) {
		if (Double.isNaN(u) || Double.isInfinite(u) || u == 0) return "";
		if (u < 0) u = -u;
		// Semitones above C0, with A0 at 27.5 Hz.
		double semitone = Math.round(Math.log(u / 27.5) / Math.log(2) * 12 + 9);
		// floor keeps the note index in 0..11 for notes below C0; 10 Hz gives index -9, printed
		// "D#-1". Only sharps are ever produced.
		return notes[(int)(semitone-Math.floor(semitone/12)*12)]+Integer.toString((int)Math.floor(semitone/12));
	}
	
	@Override
	public double myUnitsToBaseUnits(String u) {
		if (u == null) return Double.NaN;
		u = u.trim();
		if (u.length() == 0) return Double.NaN;
		int i;
		// Only the first character selects the letter, in either case; a lowercase b read later
		// acts as a flat.
		switch (u.charAt(0)) {
		case 'C': case 'c': i = 0; break;
		case 'D': case 'd': i = 2; break;
		case 'E': case 'e': i = 4; break;
		case 'F': case 'f': i = 5; break;
		case 'G': case 'g': i = 7; break;
		case 'A': case 'a': i = 9; break;
		case 'B': case 'b': i = 11; break;
		default: return Double.NaN;
		}
		u = u.substring(1).trim();
		// Apply any sharps, flats and naturals before the octave number.
		while (u.length() > 0) {
			char ch = u.charAt(0);
			// "Bb3" starts at 11 and drops to 10, giving 27.5 · 2^(37/12) ≈ 233.08. i may leave
			// 0..11: "Cb4" gives -1, which is B3.
			if (ch == '#' || ch == '\u266F') i++;
			else if (ch == 'b' || ch == '\u266D') i--;
			else if (ch != '\u266E') break;
			u = u.substring(1).trim();
		}
		// With no octave number, or one that fails to parse, octave 4 is used, so "A" reads as
		// 440.
		int o = 4;
		if (u.length() > 0) {
			try { o = Integer.parseInt(u); } catch (NumberFormatException nfe) {}
		}
		return 27.5 * Math.pow(2, (o*12 + i - 9)/12.0);
	}
	
	@Override
	public String singularName() {
		return singular;
	}
	
	@Override
	public String pluralName() {
		return plural;
	}
	
	@Override
	public String symbol() {
		return symbol;
	}
	
	@Override
	public Dimension dimension() {
		// This is the same dimension that EMFreqStr reports.
		return new Dimension(0, 0, -1, 0, 0, 0, 0, 0, 0);
	}
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof MusicNoteStr) {
			MusicNoteStr other = (MusicNoteStr)o;
			if (!this.singular.equals(other.singular)) return false;
			if (!this.plural.equals(other.plural)) return false;
			if (!this.symbol.equals(other.symbol)) return false;
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public int hashCode() {
		return this.singular.hashCode() ^ this.plural.hashCode() ^ this.symbol.hashCode();
	}
	
	@Override
	public String toString() {
		return this.plural;
	}
	
	@Override
	public String toIDString() {
		// The high 16 bits of id become a character and the low 16 bits follow in decimal.
		return Character.toString((char)(id >>> 16)) + Integer.toString(id & 0xFFFF);
	}
}
