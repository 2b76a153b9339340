/*
 * Standalone main that parses "0" into a Float and prints 0.0.
 */
package com.melrenia.androidplot;

import com.ali.fixHelper;

public class TestFloat {
	static {
		fixHelper.fixfunc(new int[]{17364, 1});
	}

	public static void main(String[] args) {
		Float a = new Float("0");
		System.out.println(a);
	}
}
