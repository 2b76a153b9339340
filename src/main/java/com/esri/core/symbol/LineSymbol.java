/*
 * Base class for line symbols, storing color (ARGB), width and an anti-alias flag; the alpha is
 * the color's. The setters are declared to return a LineSymbol.
 * FillSymbol holds one of these as its outline, and SymbolHelper draws line legends along a
 * diagonal.
 */
package com.esri.core.symbol;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

public abstract class LineSymbol implements Symbol {
	private static final long serialVersionUID = 1L;
	int color;
	float width;
	boolean antiAlias;

	static {
		fixHelper.fixfunc(new int[]{4183, 4184, 4185, 4186, 4187, 4188, 4189, 4190, 4191, 4192, 4193, 4194, 4195});
	}

	public LineSymbol() {
	}

	public LineSymbol(JsonNode root) throws Exception {
		color = JsonHelper.parseColor(root.get("color"));
		width = (float) root.path("width").getDoubleValue();
	}

	/** Writes color and width into the object the generator has open. */
	void writeJson(JsonGenerator generator) throws Exception {
		JsonHelper.writeColor(generator, "color", color);
		generator.writeNumberField("width", width);
	}

	@Override
	public boolean equals(Object other) {
		if (other == null || other.getClass() != getClass()) {
			return false;
		}
		LineSymbol l = (LineSymbol) other;
		return color == l.color && width == l.width && antiAlias == l.antiAlias;
	}

	/** The alpha channel (0-255) of the color. */
	public int getAlpha() {
		return color >>> 24;
	}

	public int getColor() {
		return color;
	}

	public float getWidth() {
		return width;
	}

	@Override
	public int hashCode() {
		return (color * 31 + Float.floatToIntBits(width)) * 31 + (antiAlias ? 1 : 0);
	}

	public boolean isAntiAlias() {
		return antiAlias;
	}

	public LineSymbol setAlpha(int alpha) {
		color = (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
		return this;
	}

	public LineSymbol setAntiAlias(boolean antiAlias) {
		this.antiAlias = antiAlias;
		return this;
	}

	public LineSymbol setColor(int color) {
		this.color = color;
		return this;
	}

	public LineSymbol setWidth(float width) {
		this.width = width;
		return this;
	}
}
