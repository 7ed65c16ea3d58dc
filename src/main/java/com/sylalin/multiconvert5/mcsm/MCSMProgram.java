/*
 * Holds a program as parallel arrays of opcodes and numeric constants, with value-based equality
 * and a text dump.
 */
package com.sylalin.multiconvert5.mcsm;

import java.util.Arrays;

public class MCSMProgram {
	private int[] ops;
	private double[] consts;
	
	/**
	 * Keeps the caller's arrays as given, so later changes to those arrays alter equals, hashCode
	 * and toString.
	 */
	public MCSMProgram(int[] ops, double[] consts) {
		this.ops = ops;
		this.consts = consts;
	}
	
	public int[] ops() {
		return ops;
	}
	
	public double[] consts() {
		return consts;
	}
	
	public boolean equals(Object o) {
		if (o instanceof MCSMProgram) {
			MCSMProgram other = (MCSMProgram)o;
			if (Arrays.equals(this.ops, other.ops) && Arrays.equals(this.consts, other.consts)) return true;
			else return false;
		} else return false;
	}
	
	public int hashCode() {
		return Arrays.hashCode(ops) ^ Arrays.hashCode(consts);
	}
	
	/**
	 * Pairs ops[i] with consts[i] only up to the shorter array. Opcodes of 128 and above print as
	 * '&' plus the character of op-128. For example, op 171 with constant 2.0 prints "&+2.0".
	 */
	public String toString()
	{
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < ops.length && i < consts.length; i++)
		{
			if (ops[i] < 128) s.append((char)ops[i]);
			else s.append("&" + ((char)(ops[i]-128)));
			s.append(Double.toString(consts[i]));
			s.append(" ");
		}
		return s.toString().trim();
	}
}
