// Stand-in for the AMap maps SDK's camera move (com.amap.api.maps.CameraUpdate): a new target and/or
// zoom, or an area to show whole, applied to the map's camera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
	/** Tile size of the Web Mercator pyramid: the world is 256 * 2^zoom pixels wide. */
	private static final double TILE = 256.0;

	private final LatLng target;
	private final Float zoom;
	private final LatLngBounds bounds;
	private final int padding;

	CameraUpdate(LatLng target, Float zoom) {
		this(target, zoom, null, 0);
	}

	CameraUpdate(LatLngBounds bounds, int padding) {
		this(null, null, bounds, padding);
	}

	private CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int padding) {
		this.target = target;
		this.zoom = zoom;
		this.bounds = bounds;
		this.padding = padding;
	}

	/** width and height: the map view's size in pixels (a view not laid out yet counts as one tile). */
	CameraPosition applyTo(CameraPosition from, int width, int height) {
		if (bounds != null) {
			double x1 = mercatorX(bounds.southwest.longitude);
			double x2 = mercatorX(bounds.northeast.longitude);
			double y1 = mercatorY(bounds.southwest.latitude);
			double y2 = mercatorY(bounds.northeast.latitude);
			double w = Math.max(1, (width > 0 ? width : TILE) - 2 * padding);
			double h = Math.max(1, (height > 0 ? height : TILE) - 2 * padding);
			double dx = Math.max(Math.abs(x2 - x1), 1e-9);
			double dy = Math.max(Math.abs(y2 - y1), 1e-9);
			double z = Math.min(log2(w / (TILE * dx)), log2(h / (TILE * dy)));
			LatLng centre = new LatLng(latitude((y1 + y2) / 2), (x1 + x2) / 2 * 360.0 - 180.0);
			return new CameraPosition(centre, (float) z, from.tilt, from.bearing);
		}
		return new CameraPosition(target != null ? target : from.target, zoom != null ? zoom : from.zoom,
				from.tilt, from.bearing);
	}

	private static double mercatorX(double lon) {
		return (lon + 180.0) / 360.0;
	}

	private static double mercatorY(double lat) {
		double r = Math.toRadians(lat);
		return 0.5 - Math.log(Math.tan(Math.PI / 4 + r / 2)) / (2 * Math.PI);
	}

	private static double latitude(double y) {
		return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
	}

	private static double log2(double v) {
		return Math.log(v) / Math.log(2);
	}
}
