package com.melrenia.android.core.common;

/**
 * 全角/半角转换: full-width (全角) ASCII forms to their half-width (半角) characters.
 */
public class BCConvert {

	/** First and last full-width ASCII form, "！" and "～". */
	private static final char DBC_CHAR_START = '\uFF01';
	private static final char DBC_CHAR_END = '\uFF5E';
	/** Distance from a full-width form to its ASCII character. */
	private static final int CONVERT_STEP = 0xFEE0;
	private static final char DBC_SPACE = '\u3000';
	private static final char SBC_SPACE = ' ';

	/** "ＡＢＣ　１２３" gives "ABC 123"; other characters are kept. Null gives null. */
	public static String qj2bj(String src) {
		if (src == null) {
			return null;
		}
		StringBuilder buf = new StringBuilder(src.length());
		for (int i = 0; i < src.length(); i++) {
			char c = src.charAt(i);
			if (c >= DBC_CHAR_START && c <= DBC_CHAR_END) {
				buf.append((char) (c - CONVERT_STEP));
			} else if (c == DBC_SPACE) {
				buf.append(SBC_SPACE);
			} else {
				buf.append(c);
			}
		}
		return buf.toString();
	}
}
