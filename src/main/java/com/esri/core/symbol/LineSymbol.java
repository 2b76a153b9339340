/*
 * Base class for line symbols, storing color, width and an anti-alias flag. Every accessor,
 * equality and JSON writing are native, and the setters are declared to return a LineSymbol.
 * FillSymbol holds one of these as its outline, and SymbolHelper draws line legends along a
 * diagonal.
 */
package com.esri.core.symbol;

import com.ali.fixHelper;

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
	}

	native void writeJson(JsonGenerator generator) throws Exception;

	@Override
	public native boolean equals(Object other);

	public native int getAlpha();

	public native int getColor();

	public native float getWidth();

	@Override
	public native int hashCode();

	public native boolean isAntiAlias();

	public native LineSymbol setAlpha(int alpha);

	public native LineSymbol setAntiAlias(boolean antiAlias);

	public native LineSymbol setColor(int color);

	public native LineSymbol setWidth(float width);
}
