/*
 * Summary of one typhoon reading: time, distance, wind speed and level, read as text from a SOAP
 * record. Nothing in the constructor is caught, so a failed read reaches the caller.
 */
package com.melrenia.android.typhoon.domain;

import com.google.gson.annotations.SerializedName;

import org.ksoap2.serialization.SoapObject;

/**
 * 台风信息概要
 */
public class TyphoonInfo {
	private String dateTime;
	public String distance;
	/**
	 * Gson reads and writes this field under the JSON name "windSpeed".
	 */
	@SerializedName("windSpeed")
	private String windV;
	private String level;

	public TyphoonInfo(SoapObject so) {
		dateTime = so.getProperty("DateTime").toString();
		distance = so.getProperty("Distance").toString();
		windV = so.getProperty("WindV").toString();
		level = so.getProperty("Level").toString();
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
	 * Drops everything from the first dot and appends the unit without rounding, so "123.7" gives
	 * "123km". A null distance gives "nullkm".
	 */
	public String getDistanceStr(){
		if(distance == null)
			return distance+"km";
		else{
			if(distance.contains(".")){
				return distance.substring(0, distance.indexOf("."))+"km";
			}
			return distance+"km";
		}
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
