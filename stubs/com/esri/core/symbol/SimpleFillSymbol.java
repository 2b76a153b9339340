/*
 * Stand-in for the mapping SDK's simple fill symbol: a fill color (its alpha is FillSymbol's
 * alpha), a fill style and an optional outline.
 * JSON form: {"type":"esriSFS","style":"esriSFSSolid","color":[r,g,b,a],"outline":{...}}.
 */
package com.esri.core.symbol;

import com.esri.core.internal.util.JsonHelper;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

public class SimpleFillSymbol extends FillSymbol {
	private static final long serialVersionUID = 1L;
	public static final String TYPE = "esriSFS";

	public enum STYLE {
		SOLID("esriSFSSolid"), NULL("esriSFSNull"), HORIZONTAL("esriSFSHorizontal"), VERTICAL("esriSFSVertical"),
		CROSS("esriSFSCross"), DIAGONAL_CROSS("esriSFSDiagonalCross"), FORWARD_DIAGONAL("esriSFSForwardDiagonal"),
		BACKWARD_DIAGONAL("esriSFSBackwardDiagonal");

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

	/** RGB of the fill; its alpha lives in FillSymbol.alpha. */
	private int rgb;
	private STYLE style = STYLE.SOLID;

	public SimpleFillSymbol(int color) {
		setColor(color);
	}

	public SimpleFillSymbol(int color, STYLE style) {
		this(color);
		this.style = style;
	}

	public SimpleFillSymbol(SimpleFillSymbol symbol) {
		this.rgb = symbol.rgb;
		this.alpha = symbol.alpha;
		this.style = symbol.style;
		this.outline = symbol.outline;
	}

	public SimpleFillSymbol(JsonNode root) throws Exception {
		super(root);
		setColor(JsonHelper.parseColor(root.get("color")));
		style = STYLE.fromJsonName(root.path("style").getTextValue());
	}

	/** The fill color with the symbol's alpha. */
	@Override
	public int getColor() {
		return (alpha & 0xFF) << 24 | rgb;
	}

	@Override
	public SimpleFillSymbol setColor(int color) {
		rgb = color & 0x00FFFFFF;
		alpha = color >>> 24;
		return this;
	}

	public STYLE getStyle() {
		return style;
	}

	public SimpleFillSymbol setStyle(STYLE style) {
		this.style = style;
		return this;
	}

	@Override
	public Symbol copy() throws Exception {
		return new SimpleFillSymbol(this);
	}

	@Override
	public String toJson() throws Exception {
		StringWriter w = new StringWriter();
		JsonGenerator g = JsonHelper.createJsonGenerator(w);
		g.writeStartObject();
		g.writeStringField("type", TYPE);
		g.writeStringField("style", style.jsonName);
		JsonHelper.writeColor(g, "color", getColor());
		writeJson(g);
		g.writeEndObject();
		g.close();
		return w.toString();
	}

	@Override
	public boolean equals(Object other) {
		return super.equals(other) && rgb == ((SimpleFillSymbol) other).rgb && style == ((SimpleFillSymbol) other).style;
	}

	@Override
	public int hashCode() {
		return (super.hashCode() * 31 + rgb) * 31 + style.hashCode();
	}
}
