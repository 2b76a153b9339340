/*
 * Plain holder for one ranking row with only string fields. value, lon and lat stay as text and
 * must be parsed by callers before any arithmetic or map placement.
 */
package com.melrenia.android.myweatherplugin.domain;

/**
 * 排行榜的一行：站点（或地区）、所属市县、数值，风的排行另有风向；经纬度为文字。
 */
public class Ranking {
	private String stationName;
	private String stationNum;
	private String cityName;
	private String countyName;
	/**
	 * Kept as text, so sorting by it as a string compares character by character; for example "9"
	 * sorts after "10".
	 */
	private String value;
	/**
	 * Filled only for wind rankings; it stays null for the others unless set.
	 */
	private String direction;
	private String lon;
	private String lat;

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public String getStationNum() {
		return stationNum;
	}

	public void setStationNum(String stationNum) {
		this.stationNum = stationNum;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCountyName() {
		return countyName;
	}

	public void setCountyName(String countyName) {
		this.countyName = countyName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}
}
