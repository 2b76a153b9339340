/*
 * Stand-in for the mapping SDK's simple renderer: one symbol for every graphic.
 */
package com.esri.core.renderer;

import com.esri.core.map.Graphic;
import com.esri.core.symbol.Symbol;

public class SimpleRenderer extends Renderer {
	private static final long serialVersionUID = 1L;
	static final String TYPE = "simple";
	private Symbol symbol;
	private String label;
	private String description;

	public SimpleRenderer(Symbol symbol) {
		this.symbol = symbol;
	}

	@Override
	public String getType() {
		return TYPE;
	}

	public Symbol getSymbol() {
		return symbol;
	}

	@Override
	public Symbol getSymbol(Graphic graphic) {
		return symbol;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
