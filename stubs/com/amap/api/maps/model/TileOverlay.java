// Stand-in for the AMap maps SDK's tile layer (com.amap.api.maps.model.TileOverlay): one tile layer on
// the map's model with its provider and visibility; the map is a renderer and draws nothing.
package com.amap.api.maps.model;

import java.util.List;

public final class TileOverlay {
	private final List<Object> owner;
	private final TileProvider tileProvider;
	private final float zIndex;
	private boolean visible = true;

	/** owner is the map's overlay list the layer sits in. */
	public TileOverlay(List<Object> owner, TileOverlayOptions options) {
		this.owner = owner;
		this.tileProvider = options.tileProvider;
		this.zIndex = options.zIndex;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void remove() {
		owner.remove(this);
	}
}
