/*
 * Holds a text font's family, size, style, weight and decoration. Construction, accessors, JSON
 * output, copying, equality, hashing and toString are all native. It is not a Symbol, so copy
 * returns a TextFont.
 */
package com.esri.core.symbol;

import com.ali.fixHelper;

import org.codehaus.jackson.JsonNode;

/**
 * Visible only inside com.esri.core.symbol.
 */
class TextFont {
	/**
	 * The string font, followed by one name for each of the five fields below.
	 */
	private static final String FONT_KEY = "font";
	private static final String FAMILY_KEY = "family";
	private static final String SIZE_KEY = "size";
	private static final String STYLE_KEY = "style";
	private static final String WEIGHT_KEY = "weight";
	private static final String DECORATION_KEY = "decoration";
	private String family;
	private float size;
	private FontStyle style;
	private FontWeight weight;
	private FontDecoration decoration;

	static {
		fixHelper.fixfunc(new int[]{143, 144, 145, 146, 147, 148, 149, 150, 151, 152, 153, 154, 155, 156, 157, 158, 159,
				160});
	}

	public TextFont() {
	}

	public TextFont(float size) {
	}

	public TextFont(JsonNode root) {
	}

	public native void setSize(float size);

	public native void setDecoration(FontDecoration decoration);

	public native void setStyle(FontStyle style);

	public native void setWeight(FontWeight weight);

	public native void setFamily(String family);

	public native float getSize();

	public native FontStyle getStyle();

	public native FontWeight getWeight();

	public native FontDecoration getDecoration();

	public native String getFamily();

	@Override
	public native boolean equals(Object other);

	public native String toJson() throws Exception;

	public native TextFont copy() throws Exception;

	@Override
	public native int hashCode();

	@Override
	public native String toString();
}
