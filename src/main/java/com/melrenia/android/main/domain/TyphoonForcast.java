/*
 * Holds one typhoon forecast point, with publisher, distance, center location, pressure, wind
 * level and velocity, interval, English name and forecast time all kept as strings. It is filled
 * either from a SOAP object or from six explicit values. Derived views give positional access to
 * six fields, a Location parsed from the center string, and the forecast time parsed and
 * reformatted for display.
 */
package com.melrenia.android.main.domain;

import android.location.Location;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

public class TyphoonForcast {
	private String publisher;
	private String distance;
	private String centerLocation;
	private String centerPressure;
	private String centerWindLevel;
	private String centerWindVelocity;
	private String interval;
	private String nameEn;
	/**
	 * Raw forecast time text in the form of eight date digits, a space and a two-digit hour, as
	 * expected by getForcastDateTime.
	 */
	private String  forcastTime;

	public TyphoonForcast(){
		
	}

	/**
	 * Maps a column index to a field in a fixed order: 0 publisher, 1 distance, 2 center location,
	 * 3 pressure, 4 wind level, 5 wind velocity. Any other index returns null, so interval, name
	 * and time can't be reached this way.
	 */
	public String getIndex(int id) {
		String value = null;
		switch (id) {
		case 0:
			value=publisher;
			break;
		case 1:
			value=distance;
			break;
		case 2:
			value=centerLocation;
			break;
		case 3:
			value=centerPressure;
			break;
		case 4:
			value=centerWindLevel;
			break;
		case 5:
			value=centerWindVelocity;
			break;
		}
		return value;
	}
	
	/**
	 * Every one of the nine properties is read with toString, so a property that yields null makes
	 * this constructor throw instead of leaving the field null.
	 */
	public TyphoonForcast(SoapObject soapObject){
		this.publisher = soapObject.getProperty("Publisher").toString();
		this.distance = soapObject.getProperty("Distance").toString();
		this.centerLocation = soapObject.getProperty("CenterLocation").toString();
		this.centerPressure = soapObject.getProperty("CenterPressure").toString();
		this.centerWindLevel = soapObject.getProperty("CenterWindLevel").toString();
		this.centerWindVelocity = soapObject.getProperty("CenterWindVelocity").toString();
		this.interval = soapObject.getProperty("Interval").toString();
		this.nameEn = soapObject.getProperty("NameEn").toString();
		this.forcastTime = soapObject.getProperty("ForecastTime").toString();
	}
	
	/**
	 * Interval, nameEn and forcastTime stay null here; getForcastDateTime then throws
	 * NullPointerException, which getForcastTimeDateStr catches and turns into an empty string.
	 */
	public TyphoonForcast(String publisher, String distance, String centerLocation,
			String centerPressure, String centerWindLevel,String centerWindVelocity) {
		this.publisher = publisher;
		this.distance = distance;
		this.centerLocation = centerLocation;
		this.centerPressure = centerPressure;
		this.centerWindLevel = centerWindLevel;
		this.centerWindVelocity = centerWindVelocity;
	}
	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getCenterLocation() {
		return centerLocation;
	}

	public void setCenterLocation(String centerLocation) {
		this.centerLocation = centerLocation;
	}

	public String getCenterPressure() {
		return centerPressure;
	}

	public void setCenterPressure(String centerPressure) {
		this.centerPressure = centerPressure;
	}

	public String getCenterWindLevel() {
		return centerWindLevel;
	}

	public void setCenterWindLevel(String centerWindLevel) {
		this.centerWindLevel = centerWindLevel;
	}

	public String getCenterWindVelocity() {
		return centerWindVelocity;
	}

	public void setCenterWindVelocity(String centerWindVelocity) {
		this.centerWindVelocity = centerWindVelocity;
	}

	public String getInterval() {
		return interval;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}

	public String getNameEn() {
		return nameEn;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}
	
	/**
	 * Strips degree signs and splits on the comma, taking the first part as longitude and the
	 * second as latitude; "120.5°,23.1°" gives longitude 120.5 and latitude 23.1. A string with no
	 * comma or a non-numeric part throws, and nothing here catches it.
	 */
	public Location getLocation() {
		String[] latlng = this.centerLocation.replace("°", "").split(",");
		// 经度,纬度
		Location location = new Location("");
		location.setLatitude(Double.valueOf(latlng[1]));
		location.setLongitude(Double.valueOf(latlng[0]));
		return location;
	}

	public String getForcastTime() {
		return forcastTime;
	}
	
	/**
	 * The pattern is read in the default time zone; a string that doesn't match is printed and
	 * null is returned.
	 */
	public Date getForcastDateTime(){
		try {
			return  new SimpleDateFormat("yyyyMMdd HH").parse(forcastTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;	
	}
	
	/**
	 * Reformats the parsed time as month, day and hour with Chinese unit characters. When parsing
	 * gave null, format throws and the catch returns an empty string, so callers get "" rather
	 * than null.
	 */
	public String getForcastTimeDateStr(){
		try {
			return  new SimpleDateFormat("MM月dd日 HH时").format(getForcastDateTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}


	public void setForcastTime(String forcastTime) {
		this.forcastTime = forcastTime;
	}


}
