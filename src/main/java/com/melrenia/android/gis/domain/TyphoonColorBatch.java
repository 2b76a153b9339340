package com.melrenia.android.gis.domain;

import android.graphics.Color;

/**
 * The colour of a typhoon grade or wind circle, keyed as in AgsTools.getTyphoonColorBatch.
 */
public class TyphoonColorBatch {

	private String key;
	private String name;
	private int color;

	/** color as "#AARRGGBB" or "#RRGGBB". */
	public TyphoonColorBatch(String key, String name, String color) {
		this(key, name, Color.parseColor(color));
	}

	public TyphoonColorBatch(String key, String name, int color) {
		this.key = key;
		this.name = name;
		this.color = color;
	}

	public int getColor() {
		return color;
	}
}
