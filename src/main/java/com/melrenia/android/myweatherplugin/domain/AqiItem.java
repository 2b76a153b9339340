package com.melrenia.android.myweatherplugin.domain;

import org.ksoap2.serialization.SoapObject;

public class AqiItem {
	private String dateTime;
	private Long aqi;
	private Long pm25;
	private Long pm10;
	/**
	 * Reads the index-th child, whose values 0 to 3 are the date, AQI, PM2.5 and PM10 in that
	 * order. Values that are missing or not numbers (such as an empty value) are left null;
	 * fractions are rounded.
	 */
	public AqiItem(SoapObject subJsonObj,int index) {
		subJsonObj = (SoapObject) subJsonObj.getProperty(index);
		dateTime = subJsonObj.getProperty(0).toString();
		aqi = toLong(subJsonObj.getProperty(1));
		pm25 = toLong(subJsonObj.getProperty(2));
		pm10 = toLong(subJsonObj.getProperty(3));
	}
	private static Long toLong(Object value) {
		if (value == null) {
			return null;
		}
		try {
			return Math.round(Double.parseDouble(value.toString().trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}
	public String getDateTime() {
		return dateTime;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public Long getAqi() {
		return aqi;
	}
	public void setAqi(Long aqi) {
		this.aqi = aqi;
	}
	public Long getPm25() {
		return pm25;
	}
	public void setPm25(Long pm25) {
		this.pm25 = pm25;
	}
	public Long getPm10() {
		return pm10;
	}
	public void setPm10(Long pm10) {
		this.pm10 = pm10;
	}

}
