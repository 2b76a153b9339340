/*
 * Wraps a single ArrayOfClientTyphoon value behind a getter and setter; the field has the same
 * name as its type.
 */
package com.melrenia.android.main.domain;

public class TyphoonBeansByYear {
	ArrayOfClientTyphoon ArrayOfClientTyphoon;

	public ArrayOfClientTyphoon getArrayOfClientTyphoon() {
		return ArrayOfClientTyphoon;
	}

	public void setArrayOfClientTyphoon(
			ArrayOfClientTyphoon arrayOfClientTyphoon) {
		ArrayOfClientTyphoon = arrayOfClientTyphoon;
	}
	

}
