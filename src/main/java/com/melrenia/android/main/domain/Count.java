/*
 * Mutable holder of five int counters, a total and one per colour, exposed through plain getters
 * and setters that store any value unchecked.
 */
package com.melrenia.android.main.domain;

public class Count {
	/**
	 * Package-private fields, so code in this package can bypass the setters; nothing here keeps
	 * all equal to the colour counts' sum.
	 */
	int all;
	int RED;
	int ORANGE;
	int YELLOW;
	int BLUE;

	public int getAll() {
		return all;
	}

	public void setAll(int all) {
		this.all = all;
	}

	public int getRED() {
		return RED;
	}

	public void setRED(int rED) {
		RED = rED;
	}

	public int getORANGE() {
		return ORANGE;
	}

	public void setORANGE(int oRANGE) {
		ORANGE = oRANGE;
	}

	public int getYELLOW() {
		return YELLOW;
	}

	public void setYELLOW(int yELLOW) {
		YELLOW = yELLOW;
	}

	public int getBLUE() {
		return BLUE;
	}

	public void setBLUE(int bLUE) {
		BLUE = bLUE;
	}

}
