/*
 * Plain holder for one ranking row with no constructor logic: every field, the value included, is
 * a String that stays null until its setter runs.
 */
package com.melrenia.android.i_forecast.domain;

/**
 * 排名条目：城市、区县、站点名称、站号、数值（风向仅风速排名有）
 */
public class Ranking {
	private String cityName;
	private String countyName;
	private String stationName;
	private String stationNum;
	/**
	 * Held as text, so ordering rankings numerically needs parsing first.
	 */
	private String value;
	private String direction;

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
}
