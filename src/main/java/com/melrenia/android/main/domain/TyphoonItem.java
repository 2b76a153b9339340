/*
 * Holds one point on a typhoon track read from a SOAP object: type, longitude and latitude as
 * strings, publisher, current-state text, the Fenglifor7 and Fenglifor10 values, plus optional
 * interval, tip text and tip colour. The typhoon number comes from the caller rather than the
 * object. Helpers turn the interval into an Integer and the coordinates into a Location.
 */
package com.melrenia.android.main.domain;

import android.location.Location;

import com.melrenia.android.main.common.AppMothod;

import org.ksoap2.serialization.SoapObject;

public class TyphoonItem {
	private String ttType;
	private String longitude;
	private String latitude;
	private String publisher;
	private String nowString;
	private String fenglifor7;
	private String fenglifor10;
	private String interval;

	/**
	 * The seven properties up to Fenglifor10 are required, since each is read with toString and a
	 * null value throws. Interval, ShowTip and TipColor are checked with hasProperty first and
	 * stay null when absent.
	 */
	public TyphoonItem(SoapObject soapObject, String typhoonNum) {
		this.ttType = soapObject.getProperty("TType").toString();
		this.longitude = soapObject.getProperty("Longitude").toString();
		this.latitude = soapObject.getProperty("Latitude").toString();
		this.publisher = soapObject.getProperty("Publisher").toString();
		this.nowString = soapObject.getProperty("NowString").toString();
		this.fenglifor7 = soapObject.getProperty("Fenglifor7").toString();
		this.fenglifor10 = soapObject.getProperty("Fenglifor10").toString();
		if(soapObject.hasProperty("Interval")){
			this.interval=soapObject.getProperty("Interval").toString();
		}
		if(soapObject.hasProperty("ShowTip")){
			this.showTip=soapObject.getProperty("ShowTip").toString();
		}
		if(soapObject.hasProperty("TipColor")){
			this.setTipColor(soapObject.getProperty("TipColor").toString());
		}
		this.typhoonNum = typhoonNum;
	}

	public String getTtType() {
		return ttType;
	}

	public void setTtType(String ttType) {
		this.ttType = ttType;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getNowString() {
		return nowString;
	}

	public void setNowString(String nowString) {
		this.nowString = nowString;
	}

	public String getFenglifor7() {
		return fenglifor7;
	}

	public void setFenglifor7(String fenglifor7) {
		this.fenglifor7 = fenglifor7;
	}

	public String getFenglifor10() {
		return fenglifor10;
	}

	public void setFenglifor10(String fenglifor10) {
		this.fenglifor10 = fenglifor10;
	}

	public String getInterval() {
		return interval;
	}
	
	/**
	 * Returns 0 when interval is empty per AppMothod.isEmpty, as for a point read without
	 * Interval; otherwise Integer.valueOf parses it, so "6" gives 6 while "6.5" throws
	 * NumberFormatException.
	 */
	public Integer getIntervalInt(){
		if(!AppMothod.isEmpty(interval)){
			return Integer.valueOf(interval);
		}
		return 0;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}

	/**
	 * Latitude is set before longitude. If latitude fails to parse, the error is printed and a
	 * Location at 0,0 is returned; if only longitude fails, the Location keeps the parsed latitude
	 * with longitude 0.
	 */
	public Location getLocation() {
		Location location = new Location("");
		try {
			location.setLatitude(Double.valueOf(this.latitude));
			location.setLongitude(Double.valueOf(this.longitude));
			return location;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return location;
	}

	/**
	 * Supplied by the constructor's second argument, not read from the SOAP object.
	 */
	private String typhoonNum;

	public String getTyphoonNum() {
		return typhoonNum;
	}

	public void setTyphoonNum(String typhoonNum) {
		this.typhoonNum = typhoonNum;
	}

	private String showTip;

	public String getShowTip() {
		return showTip;
	}

	public void setShowTip(String showTip) {
		this.showTip = showTip;
	}
	
	/**
	 * The constructor never fills this; only setTipString does.
	 */
	private String tipString;

	public String getTipString() {
		return tipString;
	}

	public void setTipString(String tipString) {
		this.tipString = tipString;
	}

	private String tipColor;

	public String getTipColor() {
		return tipColor;
	}

	public void setTipColor(String tipColor) {
		this.tipColor = tipColor;
	}
}
