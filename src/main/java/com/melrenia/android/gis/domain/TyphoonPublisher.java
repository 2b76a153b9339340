package com.melrenia.android.gis.domain;

import android.graphics.Color;

/**
 * An agency that forecasts typhoon tracks, with the colour its forecast track is drawn in.
 */
public class TyphoonPublisher {

	private String key;
	private String name;
	private int color;

	/** color as "#AARRGGBB" or "#RRGGBB". */
	public TyphoonPublisher(String key, String name, String color) {
		this.key = key;
		this.name = name;
		this.color = Color.parseColor(color);
	}

	public int getColor() {
		return color;
	}
}
