/*
 * Stand-in for the mapping SDK's readers of portal content answers (named by the tree's
 * PortalUser): the folders and items of a user's content, and a list of items.
 */
package com.esri.core.portal;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

class PortalJson {
	/** Items and folders of {"items":[...],"folders":[...]}; empty lists for an error answer. */
	static PortalUserContent fromContentFoldersJson(String json, boolean preVersion162, Portal portal) throws Exception {
		List<PortalItem> items = new ArrayList<PortalItem>();
		List<PortalFolder> folders = new ArrayList<PortalFolder>();
		if (SharingServiceUtil.isSuccess(json)) {
			JsonParser parser = new JsonFactory().createJsonParser(json);
			parser.nextToken();
			while (parser.nextToken() == JsonToken.FIELD_NAME) {
				String name = parser.getCurrentName();
				parser.nextToken();
				if ("items".equals(name)) {
					items = fromQueryItemsJson(parser, portal);
				} else if ("folders".equals(name) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						folders.add(PortalFolder.fromJson(parser));
					}
				} else {
					parser.skipChildren();
				}
			}
		}
		return new PortalUserContent(items, folders);
	}

	/** The items of the array under the parser. */
	static List<PortalItem> fromQueryItemsJson(JsonParser parser, Portal portal) throws Exception {
		List<PortalItem> items = new ArrayList<PortalItem>();
		if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
			while (parser.nextToken() != JsonToken.END_ARRAY) {
				items.add(PortalItem.fromJson(parser, portal));
			}
		}
		return items;
	}
}
