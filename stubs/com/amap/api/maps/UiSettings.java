// Stand-in for the AMap maps SDK's control settings (com.amap.api.maps.UiSettings): which controls and
// gestures the map offers; kept as state.
package com.amap.api.maps;

public final class UiSettings {
	boolean myLocationButtonEnabled;
	boolean zoomControlsEnabled = true;
	boolean scaleControlsEnabled;
	boolean compassEnabled;
	boolean zoomGesturesEnabled = true;

	UiSettings() {
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButtonEnabled = enabled;
	}

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
	}

	public void setScaleControlsEnabled(boolean enabled) {
		scaleControlsEnabled = enabled;
	}

	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}

	public void setZoomGesturesEnabled(boolean enabled) {
		zoomGesturesEnabled = enabled;
	}
}
