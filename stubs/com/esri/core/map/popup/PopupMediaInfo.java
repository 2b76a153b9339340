/*
 * Stand-in for the mapping SDK's popup media entry (a chart or an image shown in a popup): its
 * type, title and caption.
 */
package com.esri.core.map.popup;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

public class PopupMediaInfo {
	private String type;
	private String title;
	private String caption;

	public static PopupMediaInfo fromJson(JsonParser parser) throws Exception {
		if (parser.getCodec() == null) {
			parser.setCodec(new ObjectMapper());
		}
		JsonNode node = parser.readValueAsTree();
		PopupMediaInfo m = new PopupMediaInfo();
		m.type = node.path("type").getTextValue();
		m.title = node.path("title").getTextValue();
		m.caption = node.path("caption").getTextValue();
		return m;
	}

	@Override
	public String toString() {
		return "type: " + type + ", title: " + title + ", caption: " + caption;
	}
}
