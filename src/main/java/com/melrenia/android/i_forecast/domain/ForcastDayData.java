/*
 * Holds one forecast time step parsed from a SOAP object, with every value kept as text. Callers
 * read the values through getters; getDateTimeDate turns the time text into a Date. When the
 * server sent no description, getWeatherInfo fills it from the weather type code on first use.
 */
package com.melrenia.android.i_forecast.domain;

import com.melrenia.android.i_forecast.common.AppMothod;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

public class ForcastDayData {
	/**
	 * Time text in any other layout makes getDateTimeDate return null.
	 */
	private static final SimpleDateFormat DATE_FORMAT=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	private String dateTime;
	private String pr12;
	private String pr24;
	private String tMax;
	private String tMin;
	private String windD;
	private String windV;
	private String weatherType;
	private String temp;
	private String dayOrNight;
	private String imgUrl;
	private String weatherInfo;
	
	public ForcastDayData(SoapObject obj) {
		// Properties are read in order and one failure ends the block, so earlier fields are kept
		// while the missing one and all after it stay null; for example a missing ImageUrl also
		// leaves windD unset. The object is still built, and the raw SOAP text is logged.
		try {
			this.dateTime= obj.getProperty("DateTime").toString();
			this.pr12 = obj.getProperty("Pr12").toString();
			this.pr24 = obj.getProperty("Pr24").toString();
			this.tMax = obj.getProperty("TMax").toString();
			this.tMin = obj.getProperty("TMin").toString();
			this.windV = obj.getProperty("WindV").toString();
			this.weatherType = obj.getProperty("WeatherType").toString();
			this.temp = obj.getProperty("Temp").toString();
			this.dayOrNight = obj.getProperty("DayOrNight").toString();
			this.imgUrl = obj.getProperty("ImageUrl").toString();
			this.windD = obj.getProperty("WindD").toString();
			this.weatherInfo=AppMothod.getSoapObjectString(obj, "WTString");
		} catch (Exception e) {
			e.printStackTrace();
			AppMothod.Log(this.getClass(), obj.toString());
		}
	}

	public String getDateTime() {
		return dateTime;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public Date getDateTimeDate() {
		// Returns null if dateTime does not parse; dateTime itself must not be null here.
		try {
			return DATE_FORMAT.parse(dateTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public String getPr12() {
		return pr12;
	}
	public void setPr12(String pr12) {
		this.pr12 = pr12;
	}
	public String getPr24() {
		return pr24;
	}
	public void setPr24(String pr24) {
		this.pr24 = pr24;
	}
	public String gettMax() {
		return tMax;
	}
	public void settMax(String tMax) {
		this.tMax = tMax;
	}
	public String gettMin() {
		return tMin;
	}
	public void settMin(String tMin) {
		this.tMin = tMin;
	}
	public String getWindD() {
		return windD;
	}
	public void setWindD(String windD) {
		this.windD = windD;
	}
	public String getWindV() {
		return windV;
	}
	public void setWindV(String windV) {
		this.windV = windV;
	}
	public String getWeatherType() {
		return weatherType;
	}
	public void setWeatherType(String weatherType) {
		this.weatherType = weatherType;
	}
	public String getTemp() {
		return temp;
	}
	public void setTemp(String temp) {
		this.temp = temp;
	}
	public String getDayOrNight() {
		return dayOrNight;
	}
	public void setDayOrNight(String dayOrNight) {
		this.dayOrNight = dayOrNight;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getWeatherInfo() {
		// Lazy fill: the text from AppMothod.getWeaherInfo is stored, so later calls skip the
		// lookup. weatherType must hold an integer such as "3", because any other text throws
		// NumberFormatException here.
		if(weatherInfo==null){
			weatherInfo= AppMothod.getWeaherInfo(Integer.valueOf(weatherType));
		}
		return weatherInfo;
	}
	public void setWeatherInfo(String weatherInfo) {
		this.weatherInfo = weatherInfo;
	}
}
