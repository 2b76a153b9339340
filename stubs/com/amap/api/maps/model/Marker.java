// Stand-in for the AMap maps SDK's marker (com.amap.api.maps.model.Marker): one marker on the map's
// model; the map is a renderer and draws nothing.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
	private final List<Object> owner;
	private final LatLng position;
	private final BitmapDescriptor icon;

	/** owner is the map's overlay list the marker sits in. */
	public Marker(List<Object> owner, MarkerOptions options) {
		this.owner = owner;
		this.position = options.position;
		this.icon = options.icon;
	}

	public void remove() {
		owner.remove(this);
	}
}
