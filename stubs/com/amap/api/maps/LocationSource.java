// Stand-in for the AMap maps SDK's location source (com.amap.api.maps.LocationSource): the map activates
// it when its my-location layer is on, and the source reports positions to the map's listener.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
	void activate(OnLocationChangedListener listener);

	void deactivate();

	interface OnLocationChangedListener {
		void onLocationChanged(Location location);
	}
}
