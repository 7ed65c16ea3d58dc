/*
 * Undoes the XOR encoding written by RippleOutputStream. Each byte read is XORed with a running
 * seed, and the decoded byte is then folded into the seed, so bytes must be decoded strictly in
 * stream order through a single instance.
 */
package com.sylalin.multiconvert5.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RippleInputStream extends InputStream {
	/**
	 * Starts at the same 187 as the encoder. For example, an encoded 250 decodes to 250^187=65,
	 * and the seed becomes 187^65=250.
	 */
	private int seed = 187;
	private InputStream in;
	
	public RippleInputStream(InputStream in) {
		this.in = in;
	}
	
	public int read() throws IOException {
		int r = in.read();
		if (r == -1) return r;
		r ^= seed;
		seed ^= r;
		return r;
	}
	
	public int read(byte[] b) throws IOException {
		for (int i = 0; i < b.length; i++) {
			int r = in.read();
			if (r == -1) return (i == 0 ? -1 : i);
			b[i] = (byte)(r ^ seed);
			seed ^= b[i];
		}
		return b.length;
	}
	
	public int read(byte[] b, int off, int len) throws IOException {
		for (int i = off; i < off + len; i++) {
			int r = in.read();
			if (r == -1) return (i == off ? -1 : i - off);
			b[i] = (byte)(r ^ seed);
			seed ^= b[i];
		}
		return len;
	}
	
	/**
	 * Skipped bytes are still decoded so that the seed stays in step. This overloads skip(long)
	 * rather than overriding it.
	 */
	public int skip(int n) throws IOException {
		for (int i = 0; i < n; i++) {
			int r = in.read();
			if (r == -1) return (i == 0 ? -1 : i);
			r ^= seed;
			seed ^= r;
		}
		return n;
	}
	
	public static void main(String[] args) throws IOException {
		InputStream in = new RippleInputStream(System.in);
		OutputStream out = System.out;
		byte[] buf = new byte[65536];
		int num = 0;
		while ((num = in.read(buf, 0, buf.length)) > 0) {
			out.write(buf, 0, num);
		}
	}
}
