/*
 * Holds one row of forecast-table text, built in one of three ways. The constructor taking a
 * message reads a short record and keeps the message. The one-argument SOAP constructor reads the
 * full record, including weather type and day/night. The ForcastDayData constructor converts a day
 * forecast. Each path fills a different set of fields, and share_rain stays false until its setter
 * is called.
 */
package com.melrenia.android.typhoon.domain;

import com.melrenia.android.main.common.AppMothod;

import org.ksoap2.serialization.SoapObject;

public class ForcastTableData{
	/**
	 * 时间
	 * 格式：yyyy-MM-dd HH:mm:ss
	 */
	private String dateTime;
	/**
	 * 天气类型ID
	 */
	private String weatherType;
	/**
	 * 昼夜
	 */
	private String dayOrNight;
	/**
	 * 降水量
	 */
	private String rain;
	/**
	 * 风力
	 */
	private String windV;
	/**
	 * 温度
	 */
	private String temp;
	
	/**
	 * 提示信息
	 */
	private String msg;
	
	/**
	 * 图片
	 */
	private String imgUrl;
	/**
	 * 是否分享了他的降水 , 默认不是分享
	 */
	private boolean share_rain;
	
	public ForcastTableData()
	{
		
	}
	
	public ForcastTableData(SoapObject so,String msg)
	{
		// The message is stored before any SOAP read, so it survives a failed read. This path
		// never sets weatherType or dayOrNight. imgUrl is filled from the "WeatherType" property.
		try {
			this.msg = msg;
			dateTime = so.getProperty("DateTime").toString();

			rain= so.getProperty("Rain").toString();
			temp = so.getProperty("Temp").toString();
			windV = so.getProperty("WindV").toString();
			imgUrl = AppMothod.getSoapObjectString(so, "WeatherType");
		} catch (Exception e) {
		
			e.printStackTrace();
		}
	}
	
	
	public ForcastTableData(SoapObject so) {
		// Reads stop at the first failure, leaving that field and every later one unset, and the
		// failing record is logged.
		try {
			dateTime = so.getProperty("DateTime").toString();
			this.setWeatherType(so.getProperty("WeatherType").toString());
			rain= so.getProperty("Rain").toString();
			temp = so.getProperty("Temp").toString();
			windV = so.getProperty("WindV").toString();
			dayOrNight = so.getProperty("DayOrNight").toString();
			this.setImgUrl(AppMothod.getSoapObjectString(so, "ImageUrl"));
		} catch (Exception e) {
			
			e.printStackTrace();
			AppMothod.Log(getClass(), so.toString());
		}
	}

	
	/**
	 * 根据实体转换成 对象
	 * @param data
	 */
	public ForcastTableData(ForcastDayData data)
	{
		// Builds a row from a day forecast. rain receives the weather description, which may
		// trigger the code lookup in getWeatherInfo. windV joins direction then speed: "NE" and
		// "3" give "NE3", and a null part shows as "null". weatherType and msg are not copied.
		dateTime = data.getDateTime();
		dayOrNight = data.getDayOrNight();
		imgUrl = data.getImgUrl();
		rain = data.getWeatherInfo();
		windV = data.getWindD()+data.getWindV();
		temp = data.getTemp();
	}
	

	public String getDateTime() {
		return dateTime;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public String getRain() {
		return rain;
	}
	public void setRain(String rain) {
		this.rain = rain;
	}
	public String getWindV() {
		return windV;
	}
	public void setWindV(String windV) {
		this.windV = windV;
	}
	public String getTemp() {
		return temp;
	}
	public void setTemp(String temp) {
		this.temp = temp;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
	

	public String getWeatherType() {
		return weatherType;
	}

	public void setWeatherType(String weatherType) {
		this.weatherType = weatherType;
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

	public boolean isShare_rain() {
		return share_rain;
	}

	public void setShare_rain(boolean share_rain) {
		this.share_rain = share_rain;
	}

	

}
