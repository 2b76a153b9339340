/*
 * Plain holder for one station value. The coordinates are doubles that default to 0.0 when never
 * set, so an unset position looks the same as 0,0. value stays text and may be null.
 */
package com.melrenia.android.myweatherplugin.domain;

/**
 * 产品的站点值（站点文件的 JSON 数组的一项）：站号、站名、经纬度（度）和该时次的值。
 */
public class StationData {
	private String stationNum;
	private String stationName;
	private double lon;
	private double lat;
	private String value;

	public String getStationNum() {
		return stationNum;
	}

	public void setStationNum(String stationNum) {
		this.stationNum = stationNum;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
