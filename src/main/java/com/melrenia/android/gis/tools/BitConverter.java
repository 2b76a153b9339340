package com.melrenia.android.gis.tools;

/**
 * Reads numbers from little-endian bytes (the byte order of the .NET data files).
 */
public class BitConverter {

	/** The 16-bit value at bytes[index] (low byte) and bytes[index + 1] (high byte). */
	public static short toInt16(byte[] bytes, int index) {
		return (short) ((bytes[index] & 0xff) | ((bytes[index + 1] & 0xff) << 8));
	}
}
