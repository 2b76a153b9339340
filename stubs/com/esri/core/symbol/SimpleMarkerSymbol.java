/*
 * Stand-in for the mapping SDK's simple marker symbol: a shape of a size in pixels, filled with a
 * color, with an optional outline.
 * JSON form: {"type":"esriSMS","style":"esriSMSCircle","color":[r,g,b,a],"size":s,...}.
 */
package com.esri.core.symbol;

import com.esri.core.internal.util.JsonHelper;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

public class SimpleMarkerSymbol extends MarkerSymbol {
	private static final long serialVersionUID = 1L;
	public static final String TYPE = "esriSMS";

	public enum STYLE {
		CIRCLE("esriSMSCircle"), CROSS("esriSMSCross"), DIAMOND("esriSMSDiamond"), SQUARE("esriSMSSquare"),
		X("esriSMSX"), TRIANGLE("esriSMSTriangle");

		final String jsonName;

		STYLE(String jsonName) {
			this.jsonName = jsonName;
		}

		static STYLE fromJsonName(String name) {
			for (STYLE s : values()) {
				if (s.jsonName.equals(name)) {
					return s;
				}
			}
			return CIRCLE;
		}
	}

	private STYLE style = STYLE.CIRCLE;
	private SimpleLineSymbol outline;

	public SimpleMarkerSymbol(int color, int size, STYLE style) {
		this.color = color;
		this.width = size;
		this.height = size;
		this.style = style;
	}

	public SimpleMarkerSymbol(SimpleMarkerSymbol symbol) {
		super(symbol);
		this.style = symbol.style;
		this.outline = symbol.outline;
	}

	public SimpleMarkerSymbol(JsonNode root) throws Exception {
		super(root);
		width = height = (float) root.path("size").getDoubleValue();
		style = STYLE.fromJsonName(root.path("style").getTextValue());
		JsonNode outlineNode = root.get("outline");
		if (outlineNode != null && outlineNode.isObject()) {
			outline = new SimpleLineSymbol(outlineNode);
		}
	}

	public int getColor() {
		return color;
	}

	public SimpleMarkerSymbol setColor(int color) {
		this.color = color;
		return this;
	}

	/** Size in pixels (width and height are the same). */
	public int getSize() {
		return (int) width;
	}

	public SimpleMarkerSymbol setSize(int size) {
		width = height = size;
		return this;
	}

	public STYLE getStyle() {
		return style;
	}

	public SimpleMarkerSymbol setStyle(STYLE style) {
		this.style = style;
		return this;
	}

	public SimpleLineSymbol getOutline() {
		return outline;
	}

	public SimpleMarkerSymbol setOutline(SimpleLineSymbol outline) {
		this.outline = outline;
		return this;
	}

	@Override
	public Symbol copy() throws Exception {
		return new SimpleMarkerSymbol(this);
	}

	@Override
	public String toJson() throws Exception {
		StringWriter w = new StringWriter();
		JsonGenerator g = JsonHelper.createJsonGenerator(w);
		g.writeStartObject();
		g.writeStringField("type", TYPE);
		g.writeStringField("style", style.jsonName);
		JsonHelper.writeColor(g, "color", color);
		g.writeNumberField("size", width);
		writeJson(g);
		if (outline != null) {
			g.writeFieldName("outline");
			g.writeRawValue(outline.toJson());
		}
		g.writeEndObject();
		g.close();
		return w.toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!super.equals(other)) {
			return false;
		}
		SimpleMarkerSymbol s = (SimpleMarkerSymbol) other;
		return style == s.style && (outline == null ? s.outline == null : outline.equals(s.outline));
	}

	@Override
	public int hashCode() {
		return super.hashCode() * 31 + style.hashCode();
	}
}
