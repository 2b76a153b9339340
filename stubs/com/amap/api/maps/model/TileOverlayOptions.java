// Stand-in for the AMap maps SDK's tile layer description (com.amap.api.maps.model.TileOverlayOptions).
package com.amap.api.maps.model;

public final class TileOverlayOptions {
	TileProvider tileProvider;
	/**
	 * These cache flags are only stored; this stub caches no tiles, unlike the SDK.
	 */
	boolean diskCacheEnabled = true;
	boolean memoryCacheEnabled = true;
	float zIndex;

	public TileOverlayOptions tileProvider(TileProvider tileProvider) {
		this.tileProvider = tileProvider;
		return this;
	}

	public TileOverlayOptions diskCacheEnabled(boolean enabled) {
		this.diskCacheEnabled = enabled;
		return this;
	}

	public TileOverlayOptions memoryCacheEnabled(boolean enabled) {
		this.memoryCacheEnabled = enabled;
		return this;
	}

	public TileOverlayOptions zIndex(float zIndex) {
		this.zIndex = zIndex;
		return this;
	}
}
