/*
 * Stand-in for the mapping SDK's short-named JSON helper (named by the tree's FeatureServiceInfo,
 * GeodatabaseFeatureTable and LayerQueries); each member is the JsonHelper one of that purpose.
 */
package com.esri.core.internal.util;

import com.esri.core.geometry.MapGeometry;

import java.util.Map;

import org.codehaus.jackson.JsonParser;

public class c {
	/** Geometry and spatial reference of the JSON geometry under the parser. */
	public static MapGeometry e(JsonParser parser) throws Exception {
		return JsonHelper.parseMapGeometry(parser);
	}

	/** The map as a JSON object. */
	public static String a(Map<String, ?> map) throws Exception {
		return JsonHelper.mapToJson(map);
	}

	/** True when the parser stands on the start of an object. */
	public static boolean c(JsonParser parser) throws Exception {
		return JsonHelper.isObjectStart(parser);
	}
}
