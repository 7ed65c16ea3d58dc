/*
 * Encodes bytes by XORing each one with a running seed, which then absorbs the plain byte. As a
 * result, each written byte equals the low eight bits of the new seed, and RippleInputStream can
 * reverse the encoding.
 */
package com.sylalin.multiconvert5.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RippleOutputStream extends OutputStream {
	private int seed = 187;
	private OutputStream out;
	
	public RippleOutputStream(OutputStream out) {
		this.out = out;
	}
	
	public void write(int b) throws IOException {
		out.write(b ^ seed);
		seed ^= b;
	}
	
	public void write(byte[] b) throws IOException {
		for (byte bb : b) {
			out.write(bb ^ seed);
			seed ^= bb;
		}
	}
	
	public void write(byte[] b, int off, int len) throws IOException {
		for (int i = off; i < off + len; i++) {
			out.write(b[i] ^ seed);
			seed ^= b[i];
		}
	}
	
	/**
	 * Encodes stdin to stdout in 64 KiB chunks until read returns -1.
	 */
	public static void main(String[] args) throws IOException {
		InputStream in = System.in;
		OutputStream out = new RippleOutputStream(System.out);
		byte[] buf = new byte[65536];
		int num = 0;
		while ((num = in.read(buf, 0, buf.length)) > 0) {
			out.write(buf, 0, num);
		}
		System.out.flush();
	}
}
