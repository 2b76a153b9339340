/*
 * Stand-in for the mapping SDK's unique-value renderer: the symbol of a graphic is the one whose
 * value equals the graphic's values of the renderer's fields (joined by the delimiter), else the
 * default symbol.
 */
package com.esri.core.renderer;

import com.esri.core.map.Graphic;
import com.esri.core.symbol.Symbol;

import java.util.ArrayList;
import java.util.List;

public class UniqueValueRenderer extends Renderer {
	private static final long serialVersionUID = 1L;
	static final String TYPE = "uniqueValue";
	private String[] fields;
	private String fieldDelimiter = ",";
	private String defaultLabel;
	private Symbol defaultSymbol;
	private final List<UniqueValueInfo> infos = new ArrayList<UniqueValueInfo>();

	@Override
	public String getType() {
		return TYPE;
	}

	public String[] getFields() {
		return fields;
	}

	public void setFields(String[] fields) {
		this.fields = fields;
	}

	public void setFieldDelimiter(String delimiter) {
		if (delimiter != null) {
			fieldDelimiter = delimiter;
		}
	}

	public String getDefaultLabel() {
		return defaultLabel;
	}

	public void setDefaultLabel(String defaultLabel) {
		this.defaultLabel = defaultLabel;
	}

	public Symbol getDefaultSymbol() {
		return defaultSymbol;
	}

	public void setDefaultSymbol(Symbol defaultSymbol) {
		this.defaultSymbol = defaultSymbol;
	}

	public UniqueValueInfo[] getUniqueValueInfos() {
		return infos.toArray(new UniqueValueInfo[0]);
	}

	public void addUniqueValue(UniqueValueInfo info) {
		infos.add(info);
	}

	@Override
	public Symbol getSymbol(Graphic graphic) {
		if (fields != null) {
			StringBuilder value = new StringBuilder();
			for (int i = 0; i < fields.length; i++) {
				if (i > 0) {
					value.append(fieldDelimiter);
				}
				value.append(graphic.getAttributeValue(fields[i]));
			}
			for (UniqueValueInfo info : infos) {
				if (value.toString().equals(info.getValue())) {
					return info.getSymbol();
				}
			}
		}
		return defaultSymbol;
	}
}
