/*
 * Base class for polygon fill symbols, carrying an alpha value and an outline LineSymbol, with a
 * static fromJson that picks the concrete subclass. The color lives in the subclass, so
 * getColor and setColor stay native here and SimpleFillSymbol overrides them. SymbolHelper draws
 * the legend for any FillSymbol over a rectangle that fills the image.
 */
package com.esri.core.symbol;

import com.ali.fixHelper;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

public abstract class FillSymbol implements Symbol {

	private static final long serialVersionUID = 1L;
	int alpha;
	LineSymbol outline;

	static {
		fixHelper.fixfunc(new int[]{723, 724, 725, 726, 727, 728, 729, 730, 731, 732, 733});
	}

	/**
	 * Returns null for null or empty text, and for JSON that names neither type. The type is found
	 * by searching the raw text, not the type field, so esriSFS wins whenever it appears anywhere,
	 * even inside another value. The text is parsed first, so malformed JSON throws even when no
	 * type would match.
	 */
	public static FillSymbol fromJson(String json) throws Exception {
		FillSymbol symbol = null;
		if (json != null && !json.isEmpty()) {
			JsonFactory factory = new ObjectMapper().getJsonFactory();
			JsonParser parser = factory.createJsonParser(json);
			JsonNode jsonNode = parser.readValueAsTree();
			if (json.contains("esriSFS")) {
				symbol = new SimpleFillSymbol(jsonNode);
			} else if (json.contains("esriPFS")) {
				symbol = new PictureFillSymbol(jsonNode);
			}
		}
		return symbol;
	}

	public FillSymbol() {
	}

	public FillSymbol(JsonNode root) throws Exception {
		JsonNode outlineNode = root.get("outline");
		if (outlineNode != null && outlineNode.isObject()) {
			outline = new SimpleLineSymbol(outlineNode);
		}
	}

	/** Writes the outline, if any, into the object the generator has open. */
	void writeJson(JsonGenerator generator) throws Exception {
		if (outline != null) {
			generator.writeFieldName("outline");
			generator.writeRawValue(outline.toJson());
		}
	}

	@Override
	public boolean equals(Object other) {
		if (other == null || other.getClass() != getClass()) {
			return false;
		}
		FillSymbol f = (FillSymbol) other;
		return alpha == f.alpha && (outline == null ? f.outline == null : outline.equals(f.outline));
	}

	public int getAlpha() {
		return alpha;
	}

	public native int getColor();

	public LineSymbol getOutline() {
		return outline;
	}

	@Override
	public int hashCode() {
		return alpha * 31 + (outline == null ? 0 : outline.hashCode());
	}

	public FillSymbol setAlpha(int alpha) {
		this.alpha = alpha;
		return this;
	}

	public native FillSymbol setColor(int color);

	public FillSymbol setOutline(LineSymbol outline) {
		this.outline = outline;
		return this;
	}
}
