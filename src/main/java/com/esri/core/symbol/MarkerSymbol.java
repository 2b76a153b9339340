/*
 * Base class for point symbols, storing angle, size, offsets and color, with a static fromJson
 * that chooses among simple, picture and text markers. writeJson writes the shared fields
 * (angle, xoffset, yoffset) into an object a subclass has opened. Angle and offsets have public
 * setters, but height and width can be set only from subclasses or from this package.
 * SymbolHelper draws marker legends at a single point.
 */
package com.esri.core.symbol;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;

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
		angle = symbol.angle;
		height = symbol.height;
		offsetX = symbol.offsetX;
		offsetY = symbol.offsetY;
		color = symbol.color;
		width = symbol.width;
	}

	public MarkerSymbol(JsonNode root) {
		angle = (float) root.path("angle").getDoubleValue();
		offsetX = (float) root.path("xoffset").getDoubleValue();
		offsetY = (float) root.path("yoffset").getDoubleValue();
		color = JsonHelper.parseColor(root.get("color"));
		width = (float) root.path("width").getDoubleValue();
		height = (float) root.path("height").getDoubleValue();
	}

	/** Writes the fields every marker shares into the object the generator has open. */
	void writeJson(JsonGenerator generator) throws Exception {
		generator.writeNumberField("angle", angle);
		generator.writeNumberField("xoffset", offsetX);
		generator.writeNumberField("yoffset", offsetY);
	}

	@Override
	public boolean equals(Object other) {
		if (other == null || other.getClass() != getClass()) {
			return false;
		}
		MarkerSymbol m = (MarkerSymbol) other;
		return angle == m.angle && height == m.height && offsetX == m.offsetX && offsetY == m.offsetY
				&& color == m.color && width == m.width;
	}

	public float getAngle() {
		return angle;
	}

	public float getHeight() {
		return height;
	}

	public float getOffsetX() {
		return offsetX;
	}

	public float getOffsetY() {
		return offsetY;
	}

	public float getWidth() {
		return width;
	}

	@Override
	public int hashCode() {
		return ((((Float.floatToIntBits(angle) * 31 + Float.floatToIntBits(height)) * 31 + Float.floatToIntBits(offsetX))
				* 31 + Float.floatToIntBits(offsetY)) * 31 + color) * 31 + Float.floatToIntBits(width);
	}

	public MarkerSymbol setAngle(float angle) {
		this.angle = angle;
		return this;
	}

	/**
	 * Protected and void, unlike the public setters that return a MarkerSymbol, so outside code
	 * cannot resize a marker directly.
	 */
	protected void setHeight(float height) {
		this.height = height;
	}

	public MarkerSymbol setOffsetX(float offsetX) {
		this.offsetX = offsetX;
		return this;
	}

	public MarkerSymbol setOffsetY(float offsetY) {
		this.offsetY = offsetY;
		return this;
	}

	protected void setWidth(float width) {
		this.width = width;
	}
}
