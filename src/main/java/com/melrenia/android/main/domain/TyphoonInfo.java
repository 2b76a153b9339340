/*
 * Holds one typhoon distance record, with time, distance, wind speed and level read as strings
 * from a SOAP object, and formats the distance in kilometres.
 */
package com.melrenia.android.main.domain;

import org.ksoap2.serialization.SoapObject;

public class TyphoonInfo {
	private String dateTime;
	public String distance;
	private String windV;
	private String level;

	/**
	 * Each of the four properties is read with toString, so a null value throws here.
	 */
	public TyphoonInfo(SoapObject soapObject) {
		this.dateTime=soapObject.getProperty("DateTime").toString();
		this.distance=soapObject.getProperty("Distance").toString();
		this.windV=soapObject.getProperty("WindV").toString();
		this.level=soapObject.getProperty("Level").toString();
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getDistance() {
		return distance;
	}
	
	/**
	 * Cuts the distance at its first dot and appends km, so "123.45" becomes "123km"; a value
	 * without a dot is kept whole, so "80" becomes "80km".
	 */
	public String getDistanceStr(){
		if(distance!=null && distance.contains("."))
		{
			return distance.substring(0, distance.indexOf("."))+"km";
		}
		return distance+"km";
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getWindV() {
		return windV;
	}

	public void setWindV(String windV) {
		this.windV = windV;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}
	
	
}
