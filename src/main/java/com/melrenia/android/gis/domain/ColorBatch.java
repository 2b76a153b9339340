package com.melrenia.android.gis.domain;

/**
 * One step of a colour scale (色标): from value upward the colour applies, with an optional label.
 * A colour-scale file has one step per line, "value,alpha,red,green,blue[,name]", for example
 * "25,255,0,128,255,中雨"; the name may be left out. Steps built from a file report getColor()
 * -10, meaning "build the colour from alpha, red, green and blue"; steps built from a packed colour
 * report that colour and its parts.
 */
public class ColorBatch {

	/** getColor() of a step whose colour is given by its parts. */
	public static final int COLOR_FROM_PARTS = -10;

	private int color = COLOR_FROM_PARTS;
	private int alpha = 255;
	private int red;
	private int green;
	private int blue;
	private float value;
	private String name;

	/** One line of a colour-scale file, see the class comment. */
	public ColorBatch(String line) {
		String[] parts = line.split(",", 6);
		value = Float.parseFloat(parts[0].trim());
		alpha = Integer.parseInt(parts[1].trim());
		red = Integer.parseInt(parts[2].trim());
		green = Integer.parseInt(parts[3].trim());
		blue = Integer.parseInt(parts[4].trim());
		if (parts.length > 5 && parts[5].trim().length() > 0) {
			name = parts[5].trim();
		}
	}

	/** A packed ARGB colour from value upward. */
	public ColorBatch(int color, float value) {
		this.color = color;
		this.value = value;
		alpha = (color >>> 24) & 0xff;
		red = (color >> 16) & 0xff;
		green = (color >> 8) & 0xff;
		blue = color & 0xff;
	}

	public int getColor() {
		return color;
	}

	public int getAlpha() {
		return alpha;
	}

	public int getRed() {
		return red;
	}

	public int getGreen() {
		return green;
	}

	public int getBlue() {
		return blue;
	}

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
