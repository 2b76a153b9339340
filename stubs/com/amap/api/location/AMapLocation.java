// Stand-in for the AMap location SDK's fix (com.amap.api.location.AMapLocation): an Android Location in
// GCJ-02 coordinates with the city it lies in, or an error code when no fix could be had.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
	private String city;
	private int errorCode = 0;
	private String errorInfo = "success";

	AMapLocation(Location location, String city) {
		super(location);
		this.city = city;
	}

	AMapLocation(String provider, int errorCode, String errorInfo) {
		super(provider);
		this.errorCode = errorCode;
		this.errorInfo = errorInfo;
	}

	/** The city name, null when it is not known. */
	public String getCity() {
		return city;
	}

	/** 0 for a fix; 12 without location permission, 13 when no provider could give one. */
	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorInfo() {
		return errorInfo;
	}
}
