/*
 * Holds one point along a navigation route: the area, the arrival time, the temperature, the
 * visibility and the weather type, each read as text from the matching field of a SOAP item. Only
 * visibility is normalised, with an empty value stored as null.
 */
package com.melrenia.android.trafficweather.domain;

import com.melrenia.android.trafficweather.commnon.AppMethod;

import org.ksoap2.serialization.SoapObject;

/**
 * 沿途城市天气：导航路线经过的地区、到达时间和该时刻的天气（GetBywayPointInfo 的一项）。
 */
public class NavigationInfo {
	private String area;
	private String time;
	private String temp;
	private String vis;
	private String weatherType;

	public NavigationInfo() {
	}

	public NavigationInfo(SoapObject soapObject) {
		this.area = AppMethod.getSoapObjectString(soapObject, "Area");
		this.time = AppMethod.getSoapObjectString(soapObject, "Time");
		this.temp = AppMethod.getSoapObjectString(soapObject, "Temp");
		// 没有能见度时为 null，界面据此隐藏
		String v = AppMethod.getSoapObjectString(soapObject, "Vis");
		// The other fields keep whatever getSoapObjectString returns, so vis is the only field
		// where an empty value is turned into null.
		this.vis = AppMethod.isEmpty(v) ? null : v;
		this.weatherType = AppMethod.getSoapObjectString(soapObject, "WeatherType");
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTemp() {
		return temp;
	}

	public void setTemp(String temp) {
		this.temp = temp;
	}

	public String getVis() {
		return vis;
	}

	public void setVis(String vis) {
		this.vis = vis;
	}

	public String getWeatherType() {
		return weatherType;
	}

	public void setWeatherType(String weatherType) {
		this.weatherType = weatherType;
	}
}
