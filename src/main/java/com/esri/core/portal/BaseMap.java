/*
 * Basemap of a web map: a title and its layers. fromJson reads the title, parses each element of
 * baseMapLayers through WebMapLayer.fromJson and marks every such layer as a base layer. It then
 * gives any layer with a blank title the basemap's title. Any failure while parsing comes out as
 * PortalException.
 */
package com.esri.core.portal;

import com.ali.fixHelper;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class BaseMap {
	String title;
	ArrayList<WebMapLayer> baseMapLayers;

	static {
		fixHelper.fixfunc(new int[]{11849, 11850, 11851});
	}

	/**
	 * Returns a constructed BaseMap object from the given JSON
	 * 
	 * @return
	 * @throws PortalException
	 */
	public static BaseMap fromJson(JsonParser parser) throws PortalException {
		try {

			BaseMap baseMap = new BaseMap();
			while (parser.nextToken() != JsonToken.END_OBJECT) {
				String fieldname = parser.getCurrentName();
				parser.nextToken();
				if ("title".equals(fieldname)) {
					baseMap.title = parser.getText();
				} else if ("baseMapLayers".equals(fieldname)) {
					// A baseMapLayers value that is not an array is skipped and leaves the list
					// empty.
					if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
						while (parser.nextToken() != JsonToken.END_ARRAY) {
							WebMapLayer layer = WebMapLayer.fromJson(parser);
							layer._isBaseLayer = true;
							baseMap.baseMapLayers.add(layer);
						}
					} else {
						parser.skipChildren();
					}
				} else {
					parser.skipChildren();
				}
			}

			// layers with an empty title take the title of their base map
			if (baseMap.title != null && baseMap.title.trim().length() != 0) {
				if (baseMap.baseMapLayers != null
						&& baseMap.baseMapLayers.size() > 0) {
					for (WebMapLayer layer : baseMap.baseMapLayers) {
						// Only titles that are present but blank are replaced; a null layer title
						// stays null. Example: basemap "Streets" and layer title " " gives the
						// layer "Streets".
						if (layer.title != null
								&& layer.title.trim().length() == 0) {
							layer.title = baseMap.title;
						}
					}
				}
			}

			return baseMap;
		} catch (Exception e) {
			// Parser and layer failures alike come out as PortalException, with the original
			// exception kept as the cause.
			throw new PortalException("Unable to construct a BaseMap", e);
		}
	}

	/**
	 * Constructor that creates a BaseMap object.
	 */
	protected BaseMap() {
		baseMapLayers = new ArrayList<WebMapLayer>();
	}

	/**
	 * Returns the layers that make up this BaseMap object
	 */
	public List<WebMapLayer> getBaseMapLayers() {
		return baseMapLayers;
	}

	/**
	 * Returns the title of this BaseMap object
	 */
	public String getTitle() {
		return title;
	}
}
