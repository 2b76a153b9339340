/*
 * Stand-in for the mapping SDK's web map layer entry: what a web map's JSON says about one layer
 * (its title, its URL, whether it is a map service with sub-layers, whether it is a base layer).
 */
package com.esri.core.portal;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.ObjectMapper;

public class WebMapLayer {
	String title;
	String url;
	boolean isMap;
	boolean _isBaseLayer;
	List<WebMapSubLayer> subLayers;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public boolean isBaseLayer() {
		return _isBaseLayer;
	}

	/**
	 * Reads the value under the parser: a layer object gives a WebMapLayer, an array of them a
	 * List<WebMapLayer> (the tree's BaseMap reads one entry at a time, its WebMap the whole array).
	 */
	@SuppressWarnings("unchecked")
	public static <T> T fromJson(JsonParser parser) throws Exception {
		if (parser.getCurrentToken() == null) {
			parser.nextToken();
		}
		if (parser.getCodec() == null) {
			parser.setCodec(new ObjectMapper());
		}
		if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
			List<WebMapLayer> layers = new ArrayList<WebMapLayer>();
			for (JsonNode node : parser.readValueAsTree()) {
				layers.add(fromNode(node));
			}
			return (T) layers;
		}
		return (T) fromNode(parser.readValueAsTree());
	}

	private static WebMapLayer fromNode(JsonNode node) {
		WebMapLayer layer = new WebMapLayer();
		layer.title = node.path("title").getTextValue();
		layer.url = node.path("url").getTextValue();
		layer.isMap = node.has("layers");
		return layer;
	}
}
