/*
 * Holds one forecast entry parsed from a ksoap2 SoapObject and keeps each property as its raw
 * string. Two getters derive values: getDateTimeDate parses dateTime with a shared formatter, and
 * getWeatherInfo falls back to a description looked up from weatherType. ForcastTableDataNew
 * copies several of these values into a table row.
 */
package com.melrenia.android.myweatherplugin.domain;

import com.melrenia.android.myweatherplugin.common.AppMothod;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

public class ForcastDayData {
	private String dateTime;
	private String pr12;// 12小时降雨量
	private String pr24;// 24小时降雨量
	private String tMax;
	private String tMin;//最低
	private String windD;
	private String windV;//风力
	private String weatherType;//字符串
	private String temp;//气温
	private String dayOrNight;
	private String imgUrl;// 天气图片
	private String weatherInfo;// 天气实况
	
	/**
	 * One formatter is shared by all instances, and dateTime must match this 24-hour pattern for
	 * getDateTimeDate to return a Date.
	 */
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	public ForcastDayData(SoapObject soapObject) {
		// The assignments run in order inside one try. If a lookup or toString throws, the fields
		// after it stay null and those before it keep their values. The catch prints the trace and
		// logs the whole object instead of rethrowing.
		try {
			this.dateTime = soapObject.getProperty("DateTime").toString();
			this.pr12 = soapObject.getProperty("Pr12").toString();
			this.pr24 = soapObject.getProperty("Pr24").toString();
			this.tMax = soapObject.getProperty("TMax").toString();
			this.tMin = soapObject.getProperty("TMin").toString();
			this.windV = soapObject.getProperty("WindV").toString();
			this.weatherType = soapObject.getProperty("WeatherType").toString();
			this.temp = soapObject.getProperty("Temp").toString();
			this.dayOrNight = soapObject.getProperty("DayOrNight").toString();
			this.imgUrl = soapObject.getProperty("ImageUrl").toString();
			this.windD = soapObject.getProperty("WindD").toString();
			// This one is read last and through the AppMothod helper instead of getProperty; if it
			// yields null, getWeatherInfo derives the text later.
			this.weatherInfo = AppMothod.getSoapObjectString(soapObject,
						"WTString");
		} catch (Exception e) {
			e.printStackTrace();
			AppMothod.Log(getClass(), soapObject.toString());
		}
	}
	public String getDateTime() {
		return dateTime;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public Date getDateTimeDate(){
		try {
			// Returns null when dateTime does not match the pattern; the parse error is only
			// printed.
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
		// Lazily fills weatherInfo from weatherType, which must then hold an integer string
		// because Integer.valueOf throws otherwise. The result is cached, so later calls skip the
		// lookup.
		if (weatherInfo == null) {
			weatherInfo = AppMothod.getWeaherInfo(Integer.valueOf(weatherType));
		}
		return weatherInfo;
	}
	public void setWeatherInfo(String weatherInfo) {
		this.weatherInfo = weatherInfo;
	}
	
	

}
