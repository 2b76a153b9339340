package com.melrenia.android.gis.domain;

import android.location.Location;

import com.alibaba.fastjson.JSONObject;
import com.esri.core.geometry.Point;
import com.melrenia.android.gis.tools.AgsTools;

/**
 * One air-quality value at a place, from a JSON object {"cityName":..., "value":..., "lon":...,
 * "lat":...} (degrees).
 */
public class AqiId {

	private String cityName;
	private String value;
	private double lon;
	private double lat;

	public AqiId(JSONObject json) {
		cityName = json.getString("cityName");
		value = json.getString("value");
		lon = json.getDoubleValue("lon");
		lat = json.getDoubleValue("lat");
	}

	public String getCityName() {
		return cityName;
	}

	public String getValue() {
		return value;
	}

	/** The place in Web Mercator, the map's spatial reference. */
	public Point getPoint() {
		Location location = new Location("");
		location.setLongitude(lon);
		location.setLatitude(lat);
		return AgsTools.locationToMercator(location);
	}
}
