/*
 * Stand-in for the mapping SDK's base map entry made from a tiled map service (named by the tree's
 * WebMap, for a web map whose data is a service URL).
 */
package com.esri.core.portal;

class BaseMapLayer extends WebMapLayer {
	BaseMapLayer(ArcGISTiledMapServiceLayer layer) {
		url = layer.getUrl();
		_isBaseLayer = true;
	}
}
