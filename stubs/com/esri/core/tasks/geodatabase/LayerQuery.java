/*
 * Stand-in for the mapping SDK's per-layer query of a geodatabase request: the layer id and its
 * where clause.
 */
package com.esri.core.tasks.geodatabase;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

public class LayerQuery {
	private int layerId;
	private String where;

	public static LayerQuery fromJson(int layerId, JsonParser parser) throws Exception {
		if (parser.getCodec() == null) {
			parser.setCodec(new ObjectMapper());
		}
		JsonNode node = parser.readValueAsTree();
		LayerQuery q = new LayerQuery();
		q.layerId = layerId;
		q.where = node.path("where").getTextValue();
		return q;
	}
}
