// Stand-in for the old AMap location SDK's entry point (com.amap.api.location.LocationManagerProxy).
// The app only declares a field of this type and never sets it; no member is called.
package com.amap.api.location;

public class LocationManagerProxy {
	private LocationManagerProxy() {
	}
}
