// Stand-in for the AMap maps SDK's line (com.amap.api.maps.model.Polyline): one line on the map's
// model, with its points, colour and visibility; the map is a renderer and draws nothing.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
	private final List<Object> owner;
	private final List<LatLng> points;
	private final int color;
	private boolean visible = true;

	/** owner is the map's overlay list the line sits in. */
	public Polyline(List<Object> owner, PolylineOptions options) {
		this.owner = owner;
		this.points = new ArrayList<LatLng>(options.points);
		this.color = options.color;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void remove() {
		owner.remove(this);
	}
}
