/*
 * Stand-in for the mapping SDK's text symbol: a text drawn at a point in a color and a font size
 * (pixels), aligned about the point and shifted by the marker offsets.
 * JSON form: {"type":"esriTS","color":[r,g,b,a],"text":"...","horizontalAlignment":"center",
 * "verticalAlignment":"middle","font":{"size":s},...}.
 */
package com.esri.core.symbol;

import com.esri.core.internal.util.JsonHelper;

import java.io.StringWriter;
import java.util.Locale;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

public class TextSymbol extends MarkerSymbol {
	private static final long serialVersionUID = 1L;
	public static final String TYPE = "esriTS";

	public enum HorizontalAlignment {
		LEFT, RIGHT, CENTER, JUSTIFY
	}

	public enum VerticalAlignment {
		TOP, BOTTOM, MIDDLE, BASELINE
	}

	private String text;
	private float size;
	private HorizontalAlignment horizontalAlignment = HorizontalAlignment.LEFT;
	private VerticalAlignment verticalAlignment = VerticalAlignment.BASELINE;

	public TextSymbol(int size, String text, int color) {
		this.size = size;
		this.text = text;
		this.color = color;
	}

	public TextSymbol(TextSymbol symbol) {
		super(symbol);
		this.size = symbol.size;
		this.text = symbol.text;
		this.horizontalAlignment = symbol.horizontalAlignment;
		this.verticalAlignment = symbol.verticalAlignment;
	}

	public TextSymbol(JsonNode root) throws Exception {
		super(root);
		text = root.path("text").getTextValue();
		// This stub reads and writes only the font size from the "font" object. The SDK's
		// TextSymbol also has a font family (getFontFamily/setFontFamily), which has no field
		// here.
		size = (float) root.path("font").path("size").getDoubleValue();
		String h = root.path("horizontalAlignment").getTextValue();
		if (h != null) {
			horizontalAlignment = HorizontalAlignment.valueOf(h.toUpperCase(Locale.US));
		}
		String v = root.path("verticalAlignment").getTextValue();
		if (v != null) {
			verticalAlignment = VerticalAlignment.valueOf(v.toUpperCase(Locale.US));
		}
	}

	public String getText() {
		return text;
	}

	public TextSymbol setText(String text) {
		this.text = text;
		return this;
	}

	public float getSize() {
		return size;
	}

	public TextSymbol setSize(float size) {
		this.size = size;
		return this;
	}

	public int getColor() {
		return color;
	}

	public TextSymbol setColor(int color) {
		this.color = color;
		return this;
	}

	public HorizontalAlignment getHorizontalAlignment() {
		return horizontalAlignment;
	}

	public TextSymbol setHorizontalAlignment(HorizontalAlignment alignment) {
		this.horizontalAlignment = alignment;
		return this;
	}

	public VerticalAlignment getVerticalAlignment() {
		return verticalAlignment;
	}

	public TextSymbol setVerticalAlignment(VerticalAlignment alignment) {
		this.verticalAlignment = alignment;
		return this;
	}

	@Override
	public Symbol copy() throws Exception {
		return new TextSymbol(this);
	}

	@Override
	public String toJson() throws Exception {
		StringWriter w = new StringWriter();
		JsonGenerator g = JsonHelper.createJsonGenerator(w);
		g.writeStartObject();
		g.writeStringField("type", TYPE);
		JsonHelper.writeColor(g, "color", color);
		g.writeStringField("text", text);
		g.writeStringField("horizontalAlignment", horizontalAlignment.name().toLowerCase(Locale.US));
		g.writeStringField("verticalAlignment", verticalAlignment.name().toLowerCase(Locale.US));
		writeJson(g);
		g.writeObjectFieldStart("font");
		g.writeNumberField("size", size);
		g.writeEndObject();
		g.writeEndObject();
		g.close();
		return w.toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!super.equals(other)) {
			return false;
		}
		TextSymbol t = (TextSymbol) other;
		return size == t.size && (text == null ? t.text == null : text.equals(t.text))
				&& horizontalAlignment == t.horizontalAlignment && verticalAlignment == t.verticalAlignment;
	}

	@Override
	public int hashCode() {
		return (super.hashCode() * 31 + Float.floatToIntBits(size)) * 31 + (text == null ? 0 : text.hashCode());
	}
}
