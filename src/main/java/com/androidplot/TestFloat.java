/*
 * Parses the string "0" into a Float and prints it to standard output.
 */
package com.androidplot;

public class TestFloat {

	public static void main(String[] args) {
		Float val = Float.valueOf("0");
		System.out.println(val);
	}

}
