/*
 * Stand-in for the mapping SDK's unique-value class: the value (field values joined by the
 * renderer's delimiter), its symbol, label and description.
 */
package com.esri.core.renderer;

import com.esri.core.symbol.Symbol;

import java.io.Serializable;

public class UniqueValueInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String value;
	private Symbol symbol;
	private String label;
	private String description;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Symbol getSymbol() {
		return symbol;
	}

	public void setSymbol(Symbol symbol) {
		this.symbol = symbol;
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
