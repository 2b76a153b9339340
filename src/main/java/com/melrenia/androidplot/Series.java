package com.melrenia.androidplot;

/**
 * Common type for chart data, where T is the value type; Segment uses Number.
 */
public interface Series<T> {

	/**
	 * The name of this series to be displayed in a legend or elsewhere.
	 * 
	 * @return
	 */
	String getTitle();
}
