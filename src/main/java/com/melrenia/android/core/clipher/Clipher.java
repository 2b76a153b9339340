package com.melrenia.android.core.clipher;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signature shared with the servers. encrypt(text, time) is the lowercase hex MD5 of the
 * UTF-8 bytes of text + "&amp;" + time, 32 characters. The SOAP and JSON clients send it as
 * "encrypt" beside "currentTime" (the same time), so a server rebuilds it from the request it got;
 * the offline tile cache uses it with a fixed time to turn a tile name into a file name.
 */
public class Clipher {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	public static String encrypt(String text, long time) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest((text + "&" + time).getBytes("UTF-8"));
			char[] out = new char[digest.length * 2];
			for (int i = 0; i < digest.length; i++) {
				out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
				out[i * 2 + 1] = HEX[digest[i] & 0x0f];
			}
			return new String(out);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
