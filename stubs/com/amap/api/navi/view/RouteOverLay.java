// Stand-in for the AMap navigation SDK's route layer (com.amap.api.navi.view.RouteOverLay): puts the
// planned route on the map's model as a line, takes it off again, and moves the camera to show it
// whole. The map is a renderer and draws nothing.
package com.amap.api.navi.view;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteOverLay {
	private static final int ROUTE_COLOR = 0xff3a8ee6;
	private static final int PADDING_PX = 40;

	private final AMap aMap;
	private AMapNaviPath path;
	private Polyline line;

	public RouteOverLay(AMap aMap, AMapNaviPath path, Context context) {
		this.aMap = aMap;
		this.path = path;
	}

	public void setRouteInfo(AMapNaviPath path) {
		this.path = path;
	}

	public void addToMap() {
		removeFromMap();
		List<LatLng> points = points();
		if (aMap == null || points.isEmpty()) {
			return;
		}
		line = aMap.addPolyline(new PolylineOptions().addAll(points).color(ROUTE_COLOR));
	}

	public void removeFromMap() {
		if (line != null) {
			line.remove();
			line = null;
		}
	}

	public void zoomToSpan() {
		List<LatLng> points = points();
		if (aMap == null || points.isEmpty()) {
			return;
		}
		double south = 90, north = -90, west = 180, east = -180;
		for (LatLng p : points) {
			south = Math.min(south, p.latitude);
			north = Math.max(north, p.latitude);
			west = Math.min(west, p.longitude);
			east = Math.max(east, p.longitude);
		}
		aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
				new LatLngBounds(new LatLng(south, west), new LatLng(north, east)), PADDING_PX));
	}

	private List<LatLng> points() {
		List<LatLng> points = new ArrayList<LatLng>();
		if (path != null && path.getCoordList() != null) {
			for (NaviLatLng p : path.getCoordList()) {
				points.add(new LatLng(p.getLatitude(), p.getLongitude()));
			}
		}
		return points;
	}
}
