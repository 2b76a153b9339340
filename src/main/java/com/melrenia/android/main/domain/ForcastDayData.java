/*
 * Holds one forecast entry built from a SOAP record: the constructor copies each named property as
 * a string and the accessors return them. getDateTimeDate adds a parsed Date view of the time
 * text. getWeatherInfo falls back to a lookup by weather type code when the reply carried no
 * weather text. Read errors in the constructor are logged rather than thrown, so an instance can
 * be only partly filled.
 */
package com.melrenia.android.main.domain;

import com.melrenia.android.main.common.AppMothod;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

public class ForcastDayData {

	/**
	 * Year-month-day plus 24-hour time with seconds; getDateTimeDate only succeeds on text in
	 * exactly this shape.
	 */
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	/** 天气现象 */
	private String weatherInfo;
	/** 显示的日期 */
	private String dateTime;
	private String pr12;
	private String pr24;
	private String tMax;
	private String tMin;
	private String windV;
	private String weatherType;
	private String temp;
	private String dayOrNight;
	private String imgUrl;
	private String windD;

	public ForcastDayData(SoapObject soapObject) {
		// Properties are read in this order, and the first read that throws skips all later ones,
		// leaving those fields null. The catch prints the trace and logs the whole record, so the
		// caller still gets an object.
		try {
			dateTime = soapObject.getProperty("DateTime").toString();//日期
			pr12 = soapObject.getProperty("Pr12").toString();//12小时降水量
			pr24 = soapObject.getProperty("Pr24").toString();//24小时降水量
			tMax = soapObject.getProperty("TMax").toString();//最高温度
			tMin =  soapObject.getProperty("TMin").toString();//最低温度
			windV = soapObject.getProperty("WindV").toString();//风速
			weatherType = soapObject.getProperty("WeatherType").toString();//天气类型
			temp = soapObject.getProperty("Temp").toString();//当前温度
			dayOrNight = soapObject.getProperty("DayOrNight").toString();//白天或夜间
			imgUrl = soapObject.getProperty("ImageUrl").toString();//图片地址
			windD = soapObject.getProperty("WindD").toString();//风向
			// Read last and through the helper. If weatherInfo ends up null, getWeatherInfo
			// derives it on its first call.
			weatherInfo = AppMothod.getSoapObjectString(soapObject, "WTString");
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

	/**
	 * Prints the trace and returns null when dateTime does not match DATE_FORMAT. A null dateTime
	 * raises NullPointerException, which this catch does not handle.
	 */
	public Date getDateTimeDate(){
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
	 * Derives weatherInfo from the numeric weather type on the first call and caches it, so
	 * setWeatherInfo can override it later. Integer.valueOf throws NumberFormatException when
	 * weatherType is null or not an integer: "7" works, but "" does not.
	 */
	public String getWeatherInfo() {
		if (weatherInfo == null) {
			weatherInfo = AppMothod.getWeaherInfo(Integer
					.valueOf(weatherType));
		}
		return weatherInfo;
	}

	public void setWeatherInfo(String weatherInfo) {
		this.weatherInfo = weatherInfo;
	}

}
