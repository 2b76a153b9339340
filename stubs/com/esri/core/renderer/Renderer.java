/*
 * Stand-in for the mapping SDK's renderer: decides the symbol of each graphic of a layer. Read
 * from the layer's drawingInfo JSON ("simple" and "uniqueValue" renderers).
 */
package com.esri.core.renderer;

import com.esri.core.map.Graphic;
import com.esri.core.symbol.Symbol;
import com.esri.core.symbol.SymbolHelper;

import java.io.Serializable;

import org.codehaus.jackson.JsonNode;

public abstract class Renderer implements Serializable {
	private static final long serialVersionUID = 1L;

	/** The JSON type name ("simple", "uniqueValue"). */
	public abstract String getType();

	public abstract Symbol getSymbol(Graphic graphic);

	/** The renderer the JSON object describes, or null for a type this stand-in does not know. */
	public static Renderer fromJson(JsonNode node) throws Exception {
		if (node == null || !node.isObject()) {
			return null;
		}
		String type = node.path("type").getTextValue();
		if (SimpleRenderer.TYPE.equals(type)) {
			SimpleRenderer r = new SimpleRenderer(SymbolHelper.parseSymbol(node.get("symbol")));
			r.setLabel(node.path("label").getTextValue());
			r.setDescription(node.path("description").getTextValue());
			return r;
		}
		if (UniqueValueRenderer.TYPE.equals(type)) {
			UniqueValueRenderer r = new UniqueValueRenderer();
			String[] fields = new String[]{node.path("field1").getTextValue(), node.path("field2").getTextValue(),
					node.path("field3").getTextValue()};
			int n = fields[2] != null ? 3 : fields[1] != null ? 2 : 1;
			r.setFields(java.util.Arrays.copyOf(fields, n));
			r.setFieldDelimiter(node.path("fieldDelimiter").getTextValue());
			r.setDefaultLabel(node.path("defaultLabel").getTextValue());
			r.setDefaultSymbol(SymbolHelper.parseSymbol(node.get("defaultSymbol")));
			for (JsonNode info : node.path("uniqueValueInfos")) {
				UniqueValueInfo i = new UniqueValueInfo();
				i.setValue(info.path("value").getValueAsText());
				i.setLabel(info.path("label").getTextValue());
				i.setDescription(info.path("description").getTextValue());
				i.setSymbol(SymbolHelper.parseSymbol(info.get("symbol")));
				r.addUniqueValue(i);
			}
			return r;
		}
		return null;
	}
}
