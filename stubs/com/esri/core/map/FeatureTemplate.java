/*
 * Stand-in for the mapping SDK's feature template: a named, described preset for new features.
 */
package com.esri.core.map;

import java.io.Serializable;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

public class FeatureTemplate implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String description;

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	/** Reads the template object under the parser. */
	public static FeatureTemplate fromJson(JsonParser parser) throws Exception {
		if (parser.getCodec() == null) {
			parser.setCodec(new ObjectMapper());
		}
		JsonNode node = parser.readValueAsTree();
		FeatureTemplate t = new FeatureTemplate();
		t.name = node.path("name").getTextValue();
		t.description = node.path("description").getTextValue();
		return t;
	}
}
