/*
 * Builds one air-quality reading from a SOAP result: the constructor picks a child element by
 * position and reads the time text, AQI, PM2.5 and PM10 from its first four properties, the three
 * numbers going through parseWhole.
 */
package com.melrenia.android.i_forecast.domain;

import org.ksoap2.serialization.SoapObject;

public class AqiItem {

	private String dateTime;
	private Long aqi;
	private Long pm25;
	private Long pm10;

	public AqiItem(SoapObject obj, int i) {
		// obj is replaced by its i-th child, so the caller passes the parent list and an index.
		obj=(SoapObject)obj.getProperty(i);
		this.dateTime = obj.getProperty(0).toString();
		// Values that are missing or not numbers (such as "") are left null; fractions such as
		// "12.5" are rounded.
		this.aqi = parseWhole(obj.getProperty(1));
		this.pm25 = parseWhole(obj.getProperty(2));
		this.pm10 = parseWhole(obj.getProperty(3));
	}

	/**
	 * Math.round rounds half up: "2.5" gives 3 and "-2.5" gives -2.
	 */
	private static Long parseWhole(Object value) {
		if (value == null)
			return null;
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
