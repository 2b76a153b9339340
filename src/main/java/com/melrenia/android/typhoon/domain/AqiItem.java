/*
 * Holds one air-quality reading, built from property number index of a SOAP response. Its four
 * children are expected in a fixed order: time, AQI, PM2.5 and PM10.
 */
package com.melrenia.android.typhoon.domain;

import org.ksoap2.serialization.SoapObject;

public class AqiItem {
	private String dateTime;
	private Long aqi;
	private Long pm25;
	private Long pm10;
	
	/**
	 * The three numbers are parsed with Long.valueOf, so text that is not a whole number throws
	 * NumberFormatException out of the constructor.
	 */
	public AqiItem(SoapObject soap,int index){
		SoapObject parentObject = (SoapObject) soap.getProperty(index);
		// A missing property would throw NullPointerException here, because toString is called
		// before any check.
		dateTime = parentObject.getProperty(0).toString();
		String oStr = parentObject.getProperty(1).toString();
		if(oStr!=null)
			aqi = Long.valueOf(oStr);
		oStr = parentObject.getProperty(2).toString();
		if(oStr!=null)
			pm25 = Long.valueOf(oStr);
		oStr = parentObject.getProperty(3).toString();
		if(oStr!=null)
			pm10 = Long.valueOf(oStr);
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
