/*
 * Tiled layer set up from a string handed to reinitializeLayer. Construction creates the native
 * layer, then initializes it and applies the string; the async form skips initLayer. Private
 * parsers walk the JSON resources, then contents, then layers, turning each layer object into an
 * ArcGISLayerInfo.
 */
package com.esri.android.map.ags;

import android.graphics.Bitmap;

import com.ali.fixHelper;
import com.esri.android.map.TiledLayer;
import com.esri.core.internal.util.c;
import com.esri.core.io.UserCredentials;

import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class ArcGISLocalTiledLayer extends TiledLayer {
	static final int DEFAULT_DPI = 133;
	static final int DEFAULT_TILE_SIZE = 200;

	static {
		// binds the native method implementations
		fixHelper.fixfunc(new int[]{7111, 7112, 7113, 7114, 7115, 7116, 7117, 7118});
	}

	public ArcGISLocalTiledLayer(String paramString) {
		// The native layer must exist before initLayer and reinitializeLayer run; the long that
		// nativeCreateLayer returns is not kept here.
		nativeCreateLayer();
		initLayer();
		reinitializeLayer(paramString);
	}

	public ArcGISLocalTiledLayer(String paramString, boolean loadAsync) {
		nativeCreateLayer();
		// With loadAsync true, initLayer is not called and only reinitializeLayer runs; with
		// false, the order matches the one-argument constructor.
		if (!(loadAsync)) {
			initLayer();
			reinitializeLayer(paramString);
		} else {
			reinitializeLayer(paramString);
		}
	}

	/**
	 * Does nothing unless the parser sits on START_OBJECT; a contents value goes to parseLayers
	 * and any other key is skipped whole.
	 */
	private static void parseContents(JsonParser json,
			List<ArcGISLayerInfo> list) throws Exception {
		if (json.getCurrentToken() == JsonToken.START_OBJECT)
			while (json.nextToken() != JsonToken.END_OBJECT) {
				String tkn = json.getCurrentName();
				json.nextToken();
				if ("contents".equals(tkn))
					parseLayers(json, list);
				else
					json.skipChildren();
			}
	}

	private static void parseLayers(JsonParser json,
			List<ArcGISLayerInfo> layers) throws Exception {
		// Requires a non-null parser for which c.c(json) is true. Null results from fromJson are
		// dropped, so the list may grow by fewer entries than the array holds.
		if ((json != null) && (c.c(json)))
			while (json.nextToken() != JsonToken.END_OBJECT) {
				String tkn = json.getCurrentName();
				json.nextToken();
				if ("layers".equals(tkn)) {
					if (json.getCurrentToken() != JsonToken.START_ARRAY)
						continue;
					while (json.nextToken() != JsonToken.END_ARRAY) {
						ArcGISLayerInfo layer = ArcGISLayerInfo
								.fromJson(json);
						if (layer != null) {
							layers.add(layer);
						}
					}
				} else {
					json.skipChildren();
				}
			}
	}

	private static void parseResources(JsonParser json,
			List<ArcGISLayerInfo> list) throws Exception {
		// Entry of the chain: each element of a resources array goes to parseContents, so
		// {"resources":[{"contents":{"layers":[{"layerId":0}]}}]} adds one entry with id 0,
		// provided c.c accepts the contents object.
		if (json.getCurrentToken() == JsonToken.START_OBJECT)
			while (json.nextToken() != JsonToken.END_OBJECT) {
				String tkn = json.getCurrentName();
				json.nextToken();
				if ("resources".equals(tkn)) {
					if (json.getCurrentToken() != JsonToken.START_ARRAY)
						continue;
					while (json.nextToken() != JsonToken.END_ARRAY)
						parseContents(json, list);
				} else {
					json.skipChildren();
				}
			}
	}

	@Override
	protected native long create();

	public native List<ArcGISLayerInfo> getLayers();

	public native Bitmap getThumbnail();

	@Override
	protected native void initLayer();

	native long nativeCreateLayer();

	native double[] nativeGetLODScales(long paramLong);

	native String nativeGetLegendJson(long paramLong);

	native int nativeGetSpatialReference(long paramLong);

	native void nativeGetThumbnail(long paramLong, Object paramObject);

	native boolean nativeInitialize(long paramLong, String paramString);

	@Override
	public native void reinitializeLayer(UserCredentials paramUserCredentials);

	public native void reinitializeLayer(String paramString);
}
