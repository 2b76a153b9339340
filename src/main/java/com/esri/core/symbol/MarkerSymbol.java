/*
 * Base class for point symbols, storing angle, size, offsets and color, with a static fromJson
 * that chooses among simple, picture and text markers. Accessors, equality and JSON writing are
 * native. Angle and offsets have public setters, but height and width can be set only from
 * subclasses or from this package. SymbolHelper draws marker legends at a single point.
 */
package com.esri.core.symbol;

import com.ali.fixHelper;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

public abstract class MarkerSymbol implements Symbol {

	private static final long serialVersionUID = 1L;
	float angle;
	float height;
	float offsetX;
	float offsetY;
	int color;
	float width;

	static {
		fixHelper.fixfunc(new int[]{3567, 3568, 3569, 3570, 3571, 3572, 3573, 3574, 3575, 3576, 3577, 3578, 3579, 3580,
				3581, 3582});
	}

	/**
	 * Matches substrings of the raw text in the order esriSMS, esriPMS, esriTS, so the first one
	 * found anywhere decides. Null, empty or unmatched input returns null. Because a TextSymbol is
	 * assigned here, TextSymbol must be a MarkerSymbol.
	 */
	public static MarkerSymbol fromJson(String json) throws Exception {
		MarkerSymbol symbol = null;
		if (json != null && !json.isEmpty()) {
			JsonFactory factory = new ObjectMapper().getJsonFactory();
			JsonParser parser = factory.createJsonParser(json);
			JsonNode jsonNode = parser.readValueAsTree();
			if (json.contains("esriSMS")) {
				symbol = new SimpleMarkerSymbol(jsonNode);
			} else if (json.contains("esriPMS")) {
				symbol = new PictureMarkerSymbol(jsonNode);
			} else if (json.contains("esriTS")) {
				symbol = new TextSymbol(jsonNode);
			}
		}
		return symbol;
	}

	public MarkerSymbol() {
	}

	public MarkerSymbol(MarkerSymbol symbol) {
	}

	public MarkerSymbol(JsonNode root) {
	}

	native void writeJson(JsonGenerator generator) throws Exception;

	@Override
	public native boolean equals(Object other);

	public native float getAngle();

	public native float getHeight();

	public native float getOffsetX();

	public native float getOffsetY();

	public native float getWidth();

	@Override
	public native int hashCode();

	public native MarkerSymbol setAngle(float angle);

	/**
	 * Protected and void, unlike the public setters that return a MarkerSymbol, so outside code
	 * cannot resize a marker directly.
	 */
	protected native void setHeight(float height);

	public native MarkerSymbol setOffsetX(float offsetX);

	public native MarkerSymbol setOffsetY(float offsetY);

	protected native void setWidth(float width);
}
