// Stand-in for the AMap maps SDK's tile source type (com.amap.api.maps.model.TileProvider).
package com.amap.api.maps.model;

public interface TileProvider {
	int getTileWidth();

	int getTileHeight();
}
