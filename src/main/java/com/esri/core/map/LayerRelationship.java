/*
 * Relationship entry holding an id, a name and a related table id. It is filled from JSON by
 * fromJson and read through native accessors.
 */
package com.esri.core.map;

import com.ali.fixHelper;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Defines a pairing of layers or tables.
 */
public class LayerRelationship {

	private int relationshipId;
	private String name;
	private int relatedTableId;

	static {
		fixHelper.fixfunc(new int[]{19973, 19974, 19975, 19976, 19977});
	}

	/**
	 * Returns null unless the parser sits on START_OBJECT. Each step reads a key, moves to its
	 * value and stores it. Unknown keys have nested content skipped, so the loop ends on this
	 * object's END_OBJECT. Missing keys leave ids 0 and name null.
	 */
	public static LayerRelationship fromJson(JsonParser parser) throws Exception {
		
		if (parser.getCurrentToken() != JsonToken.START_OBJECT)
			return null;

		LayerRelationship layerRel = new LayerRelationship();
		
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
			parser.nextToken();
			if ("id".equals(name)) {
				layerRel.relationshipId = parser.getIntValue();
			} else if ("name".equals(name)) {
				layerRel.name = parser.getText();
			} else if ("relatedTableId".equals(name)) {
				layerRel.relatedTableId = parser.getIntValue();
			} else {
				parser.skipChildren();
			}
		}
		
	  	return layerRel;
	}

	/**
	 * Defines a pairing of layers or tables.
	 */
	public LayerRelationship() {
	}

	/**
	 * @return the relationshipId
	 */
	public native int getId();

	/**
	 * @return the name
	 */
	public native String getName();

	/**
	 * @return the relatedTableId
	 */
	public native int getRelatedTableId();

	@Override
	public native String toString();
	
}
