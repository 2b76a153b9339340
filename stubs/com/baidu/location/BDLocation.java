// Stand-in for the Baidu location SDK's fix (com.baidu.location.BDLocation): one position made by
// LocationClient from an Android Location, in the coordinate type the client's option asked for.
package com.baidu.location;

public class BDLocation {
	/** The fix came from the GPS provider. */
	public static final int TypeGpsLocation = 61;
	/** The fix came from the network (or another non-GPS) provider. */
	public static final int TypeNetWorkLocation = 161;

	private final double latitude;
	private final double longitude;
	private final float radius;
	private final float direction;
	private final int locType;

	BDLocation(double latitude, double longitude, float radius, float direction, int locType) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.direction = direction;
		this.locType = locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** Accuracy radius in metres. */
	public float getRadius() {
		return radius;
	}

	/** Bearing in degrees, 0 when the device gave none. */
	public float getDirection() {
		return direction;
	}

	public int getLocType() {
		return locType;
	}
}
