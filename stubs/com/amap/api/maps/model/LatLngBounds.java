// Stand-in for the AMap maps SDK's area (com.amap.api.maps.model.LatLngBounds): the south-west and
// north-east corners of a box.
package com.amap.api.maps.model;

public final class LatLngBounds {
	public final LatLng southwest;
	public final LatLng northeast;

	public LatLngBounds(LatLng southwest, LatLng northeast) {
		this.southwest = southwest;
		this.northeast = northeast;
	}
}
