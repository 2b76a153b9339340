/*
 * Stand-in for the mapping SDK's simple line symbol: a color, a width in pixels and a dash style.
 * JSON form: {"type":"esriSLS","style":"esriSLSSolid","color":[r,g,b,a],"width":w}.
 */
package com.esri.core.symbol;

import com.esri.core.internal.util.JsonHelper;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

public class SimpleLineSymbol extends LineSymbol {
	private static final long serialVersionUID = 1L;
	public static final String TYPE = "esriSLS";

	public enum STYLE {
		SOLID("esriSLSSolid"), DASH("esriSLSDash"), DOT("esriSLSDot"), DASHDOT("esriSLSDashDot"),
		DASHDOTDOT("esriSLSDashDotDot"), NULL("esriSLSNull");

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
			return SOLID;
		}
	}

	private STYLE style = STYLE.SOLID;

	public SimpleLineSymbol(int color, float width) {
		this.color = color;
		this.width = width;
	}

	public SimpleLineSymbol(int color, float width, STYLE style) {
		this(color, width);
		this.style = style;
	}

	public SimpleLineSymbol(SimpleLineSymbol symbol) {
		this(symbol.color, symbol.width, symbol.style);
		this.antiAlias = symbol.antiAlias;
	}

	public SimpleLineSymbol(JsonNode root) throws Exception {
		super(root);
		style = STYLE.fromJsonName(root.path("style").getTextValue());
	}

	public STYLE getStyle() {
		return style;
	}

	public SimpleLineSymbol setStyle(STYLE style) {
		this.style = style;
		return this;
	}

	@Override
	public Symbol copy() throws Exception {
		return new SimpleLineSymbol(this);
	}

	@Override
	public String toJson() throws Exception {
		StringWriter w = new StringWriter();
		JsonGenerator g = JsonHelper.createJsonGenerator(w);
		g.writeStartObject();
		g.writeStringField("type", TYPE);
		g.writeStringField("style", style.jsonName);
		writeJson(g);
		g.writeEndObject();
		g.close();
		return w.toString();
	}

	@Override
	public boolean equals(Object other) {
		return super.equals(other) && style == ((SimpleLineSymbol) other).style;
	}

	@Override
	public int hashCode() {
		return super.hashCode() * 31 + style.hashCode();
	}
}
