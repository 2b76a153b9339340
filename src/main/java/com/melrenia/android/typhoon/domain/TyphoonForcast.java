/*
 * Holds one agency's typhoon forecast as text fields. They are filled either from a SOAP record or
 * from the six-argument constructor. getIndex exposes the first six fields by position.
 * getLocation parses the center text into a Location, and the time methods parse ForecastTime and
 * reformat it. The objects are fully mutable through setters.
 */
package com.melrenia.android.typhoon.domain;

import android.location.Location;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

public class TyphoonForcast {
	
	/**
	 * 预报机构
	 */
	private String Publisher;
	/**
	 * 距离
	 */
	private String Distance;
	/**
	 * 中心位置
	 */
	private  String CenterLocation;
	/**
	 * 中心气压
	 */
	private String CenterPressure;
	/**
	 * 中心风级
	 */
	private String CenterWindLevel;
	/**
	 * 中心风速
	 */
	private String CenterWindVelocity;
	
	private String Interval;
	
	private String NameEn;
	
	private String ForecastTime;
	
	public TyphoonForcast()
	{
		
	}
	public TyphoonForcast(SoapObject so)
	{
		// Every property is required, and nothing is caught here, so a failed read propagates to
		// the caller and no object is produced.
		Publisher = so.getProperty("Publisher").toString();
		Distance =so.getProperty("Distance").toString();
		CenterLocation= so.getProperty("CenterLocation").toString();
		CenterPressure= so.getProperty("CenterPressure").toString();
		CenterWindLevel = so.getProperty("CenterWindLevel").toString();
		CenterWindVelocity = so.getProperty("CenterWindVelocity").toString();
		Interval = so.getProperty("Interval").toString();
		NameEn = so.getProperty("NameEn").toString();
		ForecastTime = so.getProperty("ForecastTime").toString();
	}
	
	/**
	 * Fills only the six fields that getIndex exposes; Interval, NameEn and ForecastTime stay
	 * null.
	 */
	public TyphoonForcast(String Publisher,String Distance,String CenterLocation,String CenterPressure,String CenterWindLevel,String  CenterWindVelocity)
	{
		this.Publisher = Publisher;
		this.Distance = Distance;
		this.CenterLocation = CenterLocation;
		this.CenterPressure = CenterPressure;
		this.CenterWindLevel = CenterWindLevel;
		this.CenterWindVelocity = CenterWindVelocity;
	}
	/**
	 * Maps positions to fields in order: 0 Publisher, 1 Distance, 2 CenterLocation, 3
	 * CenterPressure, 4 CenterWindLevel, 5 CenterWindVelocity. getIndex(3) returns the pressure
	 * text, and any index outside 0–5 returns null.
	 */
	public String getIndex(int index)
	{
		String v =null;
		switch (index) {
		case 0:
                 v =this.Publisher;
			break;
		case 1:
                 v =this.Distance;
			break;
		case 2:
                 v =this.CenterLocation;
			break;
		case 3:
			v =this.CenterPressure;
			break;
		case 4:
             v =this.CenterWindLevel;
			break;
		case 5:
             v =this.CenterWindVelocity;
			break;
		default:
			break;
		}
		return v;
	}
	public String getPublisher() {
		return Publisher;
	}

	public void setPublisher(String publisher) {
		Publisher = publisher;
	}

	public String getDistance() {
		return Distance;
	}

	public void setDistance(String distance) {
		Distance = distance;
	}

	public String getCenterLocation() {
		return CenterLocation;
	}

	public void setCenterLocation(String centerLocation) {
		CenterLocation = centerLocation;
	}

	public String getCenterPressure() {
		return CenterPressure;
	}

	public void setCenterPressure(String centerPressure) {
		CenterPressure = centerPressure;
	}

	public String getCenterWindLevel() {
		return CenterWindLevel;
	}

	public void setCenterWindLevel(String centerWindLevel) {
		CenterWindLevel = centerWindLevel;
	}

	public String getCenterWindVelocity() {
		return CenterWindVelocity;
	}

	public void setCenterWindVelocity(String centerWindVelocity) {
		CenterWindVelocity = centerWindVelocity;
	}

	public String getInterval() {
		return Interval;
	}

	public void setInterval(String interval) {
		Interval = interval;
	}
	public String getNameEn() {
		return NameEn;
	}
	public void setNameEn(String nameEn) {
		NameEn = nameEn;
	}
	/**
	 * 获得中心位置
	 * @return
	 */
	public Location getLocation()
	{
		   // Expects "longitude,latitude", with degree signs optional because they are stripped
		   // first. "125.3°,22.1°" gives longitude 125.3 and latitude 22.1. Fewer than two parts
		   // throw ArrayIndexOutOfBoundsException, non-numeric parts throw NumberFormatException,
		   // and a null CenterLocation throws NullPointerException.
		   String[] centerloc = CenterLocation.replace("°", "").split(",");
		   // An empty provider name, since the point is computed, not measured.
		   Location location = new Location("");
		   location.setLatitude(Double.valueOf(centerloc[1]));//纬度
		   location.setLongitude(Double.valueOf(centerloc[0])); //经度
		   return location;
	}
	/**
	 * 获得预测时间
	 * yyyyMMdd HH 例如20130720 20
	 * @return
	 */
	public String getForcastTime() {
		return ForecastTime;
	}
	public Date getForcastDateTime(){
		Date d = null;
		try {
			// A new formatter is built on every call. Text that does not match "yyyyMMdd HH" is
			// logged and null is returned.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH");
			d =sdf.parse(ForecastTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}
	/**
	 * 获取预报时间的文字表达
	 * @return 7月5日 14时
	 */
	public String getForcastTimeDateStr(){
		String time = "";
		try {
			// Month and day are zero-padded to two digits. If the parse returned null, format
			// throws, the exception is caught, and the empty string is returned.
			SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH时");
			time = sdf.format(getForcastDateTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}
	public void setForcastTime(String forecastTime) {
		ForecastTime = forecastTime;
	}
	

}
