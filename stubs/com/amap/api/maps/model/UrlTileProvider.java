// Stand-in for the AMap maps SDK's URL tile source (com.amap.api.maps.model.UrlTileProvider): the app
// says where each tile (x, y, zoom) lives; the map is a renderer and fetches nothing itself.
package com.amap.api.maps.model;

import java.net.URL;

public abstract class UrlTileProvider implements TileProvider {
	private final int width;
	private final int height;

	public UrlTileProvider(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** The tile's address, null when there is no tile there. */
	public abstract URL getTileUrl(int x, int y, int zoom);

	@Override
	public int getTileWidth() {
		return width;
	}

	@Override
	public int getTileHeight() {
		return height;
	}
}
