/*
 * Holds one forecast period's weather values, copied as text from a SOAP record by the
 * constructor. getDateTimeDate turns the stored time into a Date, and getWeatherInfo supplies a
 * description, looking it up by weather code when the record had none. All setters only overwrite
 * the stored text.
 */
package com.melrenia.android.typhoon.domain;

import com.melrenia.android.main.common.AppMothod;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

public class ForcastDayData {
	
	/**
	 * 预报时间
	 */
	private String dateTime;

	/**
	 * 12小时降水量
	 */
	private String pr12;
	/**
	 *  24小时降水量
	 */
	private String pr24;
	/**
	 * 最高温度
	 */
	private String tMax;
	/**
	 * 最低温度
	 */
	private String tMin;
	/**
	 * 风向
	 */
	private String windD;
	/**
	 * 风速
	 */
	private String windV;
	/**
	 * WMO天气现象编码
	 */
	private String weatherType;
	/**
	 * 温度
	 */
	private String temp;
	
	private String dayOrNight;
	
	/**
	 * 图片
	 */
	private String imgUrl;

	/**
	 * 天气现象
	 */
	private String weatherInfo;
	
	/**
	 * 用于获取时间的
	 */
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	public ForcastDayData(SoapObject so){

		
		// The reads run in this order. An exception from any of them stops the rest, leaving that
		// field and every later one null.
		try {
			dateTime = so.getProperty("DateTime").toString();
			pr12 = so.getProperty("Pr12").toString();
			pr24 = so.getProperty("Pr24").toString();
			tMax = so.getProperty("TMax").toString();
			tMin = so.getProperty("TMin").toString();
			windV = so.getProperty("WindV").toString();
			weatherType = so.getProperty("WeatherType").toString();
			temp = so.getProperty("Temp").toString();
			dayOrNight = so.getProperty("DayOrNight").toString();
			imgUrl = so.getProperty("ImageUrl").toString();
			windD = so.getProperty("WindD").toString();

			// Read through the helper and last of all. Any earlier failure therefore leaves
			// weatherInfo null, and getWeatherInfo will later derive it from weatherType.
			weatherInfo = AppMothod.getSoapObjectString(so, "WTString");
		} catch (Exception e) {
			
			e.printStackTrace();
			// Logs the whole SOAP record that failed, so the bad input can be seen next to the
			// stack trace.
			AppMothod.Log(getClass(), so.toString());
		}
	
	}



	
	public String getDateTime() {
		return dateTime;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	
	/**
	 * Parses with the shared "yyyy-MM-dd HH:mm:ss" format in the device's time zone. Text that
	 * does not match the pattern is logged and gives null, so callers must check the result.
	 */
	public Date getDateTimeDate()
	{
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

	/**
	 * Computes the description once and caches it in the field, so later calls reuse it. When the
	 * value has to be derived, weatherType must be integer text, or Integer.valueOf throws
	 * NumberFormatException.
	 */
	public String getWeatherInfo() {
		if(weatherInfo == null)
			weatherInfo = AppMothod.getWeaherInfo(Integer.valueOf(weatherType));
		return weatherInfo;
	}

	public void setWeatherInfo(String weatherInfo) {
		this.weatherInfo = weatherInfo;
	}
}
