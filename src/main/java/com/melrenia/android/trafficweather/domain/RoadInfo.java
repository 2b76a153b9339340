/*
 * Describes a highway section within a county together with its weather level, filled either from
 * a SOAP item or field by field through the setters. The SOAP constructor sets the names, the
 * code, the level text, the weather type and the numeric iLevel. The colour, coordinates, image
 * url and point groups keep their defaults and change only through setters. list holds one
 * RoadPoint array per group of points.
 */
package com.melrenia.android.trafficweather.domain;

import com.melrenia.android.trafficweather.commnon.AppMethod;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 路段信息：一条高速公路在某个区县内的路段，带交通气象等级。
 * From the binary traffic file it also carries the point groups (list); an alarm marker has
 * iLevel -1, a position and an image url. From QueryTrafficInfo it carries the level text.
 */
public class RoadInfo {
	private String name;
	private String code;
	private String provinceName;
	private String cityName;
	private String countyName;
	/**
	 * Stays 0 when the SOAP field is missing, empty or not an integer.
	 */
	private int iLevel;
	/**
	 * No constructor sets this, so it stays 0 until setColor is called.
	 */
	private int color;
	private String level;
	private String weatherType;
	/**
	 * The coordinates default to 0 and are set only by setters.
	 */
	private double latitude;
	private double longitude;
	private String imgUrl;
	/**
	 * Starts as an empty list rather than null, so groups can be added straight away; setList
	 * replaces it with whatever is passed, null included.
	 */
	private List<RoadPoint[]> list = new ArrayList<RoadPoint[]>();

	public RoadInfo() {
	}

	/**
	 * Each text field takes whatever getSoapObjectString returns for its element name, and color,
	 * coordinates, imgUrl and list are left untouched.
	 */
	public RoadInfo(SoapObject soapObject) {
		this.name = AppMethod.getSoapObjectString(soapObject, "Name");
		this.code = AppMethod.getSoapObjectString(soapObject, "Code");
		this.provinceName = AppMethod.getSoapObjectString(soapObject, "ProvinceName");
		this.cityName = AppMethod.getSoapObjectString(soapObject, "CityName");
		this.countyName = AppMethod.getSoapObjectString(soapObject, "CountyName");
		this.level = AppMethod.getSoapObjectString(soapObject, "Level");
		this.weatherType = AppMethod.getSoapObjectString(soapObject, "WeatherType");
		String l = AppMethod.getSoapObjectString(soapObject, "ILevel");
		if (!AppMethod.isEmpty(l)) {
			try {
				// The text is trimmed before parsing, so " 3 " gives 3; "3.5" throws
				// NumberFormatException, which is printed, and iLevel stays 0.
				this.iLevel = Integer.parseInt(l.trim());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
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

	public int getiLevel() {
		return iLevel;
	}

	public void setiLevel(int iLevel) {
		this.iLevel = iLevel;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getWeatherType() {
		return weatherType;
	}

	public void setWeatherType(String weatherType) {
		this.weatherType = weatherType;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public List<RoadPoint[]> getList() {
		return list;
	}

	public void setList(List<RoadPoint[]> list) {
		this.list = list;
	}
}
