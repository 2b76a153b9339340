/*
 * Feature collection of a web map: a showLegend flag and its sub-layers. fromJson reads both from
 * a streaming JSON object. It then copies the collection's showLegend onto each sub-layer that did
 * not set its own flag, so the collection's flag works as their default.
 */
package com.esri.core.portal;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class FeatureCollection {

	private boolean showLegend;
	private ArrayList<WebMapSubLayer> layers;

	static {
		fixHelper.fixfunc(new int[]{18460, 18461, 18462});
	}

	/**
	 * Constructor that creates a FeatureCollection object.
	 */
	private FeatureCollection() {
	}

	static FeatureCollection fromJson(JsonParser jsonParser) throws Exception {
		FeatureCollection featureCollectionObj = null;
		// Returns null instead of throwing when the parser is not at an object.
		if (!JsonHelper.isObjectStart(jsonParser))
			return featureCollectionObj;

		featureCollectionObj = new FeatureCollection();

		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldname = jsonParser.getCurrentName();
			jsonParser.nextToken();
			if ("showLegend".equals(fieldname)) {
				featureCollectionObj.showLegend = (jsonParser
						.getBooleanValue());
			} else if ("layers".equals(fieldname)) {
				if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
					// layers stays null when the key is missing or not an array, so getLayers can
					// return null.
					featureCollectionObj.layers = new ArrayList<WebMapSubLayer>();
					while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
						featureCollectionObj.layers.add(WebMapSubLayer
								.fromJson(jsonParser));
					}
				} else {
					jsonParser.skipChildren();
				}
			}
		}
		// This runs after the whole object has been read, because showLegend may come after
		// layers. Example: collection true with the layer unset gives true, and a layer set to
		// false stays false.
		if (featureCollectionObj.layers != null) {
			for (WebMapSubLayer layer : featureCollectionObj.layers) {
				if (!layer.isShowLegendSet()) {
					layer.showLegend = featureCollectionObj.showLegend;
				}
			}
		}

		return featureCollectionObj;
	}

	/**
	 * Returns the layers contained within this map service FeatureCollection
	 * object
	 */
	public List<WebMapSubLayer> getLayers() {
		return layers;
	}

	/**
	 * Returns true if a legend should be shown for this map service
	 * FeatureCollection object
	 */
	public boolean isShowLegend() {
		return showLegend;
	}
}
