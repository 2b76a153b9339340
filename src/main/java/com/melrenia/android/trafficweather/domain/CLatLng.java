package com.melrenia.android.trafficweather.domain;

/**
 * 发给服务端的经纬度点（fastjson 序列化为 {"lng":..,"lat":..}）。
 * With check on, latitude is clamped to [-90, 90] and longitude wrapped into [-180, 180).
 */
public class CLatLng {
	private double lng;
	private double lat;

	public CLatLng(double lng, double lat) {
		this(true, lng, lat);
	}

	public CLatLng(boolean check, double lng, double lat) {
		if (check) {
			if (lng < -180 || lng >= 180) {
				lng = ((lng + 180) % 360 + 360) % 360 - 180;
			}
			lat = Math.max(-90, Math.min(90, lat));
		}
		this.lng = lng;
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public double getLat() {
		return lat;
	}
}
