/*
 * Builds hourly table rows from three kinds of SOAP entries or from a ForcastDayData and stores
 * the strings in its own fields. These fields shadow the parent's and every matching accessor is
 * overridden, so callers holding a ForcastTableData see this class's values, and setters called
 * inside the constructors also store here. Each SOAP constructor reads a different set of
 * properties, so which getters return null depends on the constructor used.
 */
package com.melrenia.android.myweatherplugin.domain;

import com.melrenia.android.myweatherplugin.common.AppMothod;

import org.ksoap2.serialization.SoapObject;

public class ForcastTableDataNew extends ForcastTableData
{
	private String dateTime;
	private String rain;//降雨量
	private String windV;
	private String temp;// 气温
	private String msg;
	private String weatherType;
	private String imgUrl;
	private String dayOrNight;
	private boolean share_rain;
	private String vis;
	private String rh;
	private String snowf;
	private String snowd;
	public ForcastTableDataNew()
	{

	}

	/**
	 * Maps a daily entry onto a row. rain receives the weather description from getWeatherInfo,
	 * which may derive it from the day's weatherType. windV joins direction and speed with no
	 * separator, so "N" and "3" become "N3", and a null part shows as "null".
	 */
	public ForcastTableDataNew(ForcastDayData dayData)
	{
		this.dateTime = dayData.getDateTime();
		this.dayOrNight = dayData.getDayOrNight();
		this.imgUrl = dayData.getImgUrl();
		this.rain = dayData.getWeatherInfo();
		this.windV = dayData.getWindD() + dayData.getWindV();
		this.temp = dayData.getTemp();
	}

	public ForcastTableDataNew(SoapObject soapObject)
	{
		// Properties are read in order inside one try. After a failure the remaining fields stay
		// null and the whole entry is logged.
		try
		{
			dateTime = soapObject.getProperty("DateTime").toString();
			setWeatherType(soapObject.getProperty("WeatherType").toString());
			rain = soapObject.getProperty("Rain").toString();
			temp = soapObject.getProperty("Temp").toString();

			windV = soapObject.getProperty("WindV")
					.toString();
			dayOrNight = soapObject.getProperty("DayOrNight").toString();
			this.setImgUrl(AppMothod.getSoapObjectString(soapObject,
					"ImageUrl"));
		} catch (Exception e)
		{
			e.printStackTrace();
			AppMothod.Log(getClass(), soapObject.toString());
		}

	}
	public ForcastTableDataNew(SoapObject soapObject, String msg)
	{
		// Every property except DateTime is read through the AppMothod helper, and imgUrl and
		// weatherType are both filled from the WeatherType property. A failure is only printed and
		// leaves the later fields null.
		try
		{
			this.msg = msg;
			dateTime = soapObject.getProperty("DateTime").toString();
			rain = AppMothod.getSoapObjectString(soapObject,
						"Rain");
			temp = AppMothod.getSoapObjectString(soapObject,
						"Temp");

			windV = AppMothod.getSoapObjectString(soapObject,
						"WindV");
			this.setImgUrl(AppMothod.getSoapObjectString(soapObject,
					"WeatherType"));
			this.setWeatherType(AppMothod.getSoapObjectString(soapObject,
					"WeatherType"));
			this.setRh(AppMothod.getSoapObjectString(soapObject,
					"Rh"));
			this.setSnowf(AppMothod.getSoapObjectString(soapObject,
					"SnowF24"));
			this.setSnowd(AppMothod.getSoapObjectString(soapObject,
					"SnowD"));
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	public ForcastTableDataNew(SoapObject soapObject, String msg, int property)
	{
		// This constructor has no try, so an exception from getProperty reaches the caller. It
		// sets only msg, date, rain, temperature and weather type.
		this.msg = msg;
		dateTime = AppMothod.getSoapObjectString(soapObject,
				"DateTime");
		rain = soapObject.getProperty("Rain").toString();
		temp = soapObject.getProperty("Temp").toString();
		weatherType = AppMothod.getSoapObjectString(soapObject,
				"WeatherType");

	}

	public String getDateTime()
	{
		return dateTime;
	}

	public void setDateTime(String dateTime)
	{
		this.dateTime = dateTime;
	}

	public String getRain()
	{
		return rain;
	}

	public void setRain(String rain)
	{
		this.rain = rain;
	}

	public String getWindV()
	{
		return windV;
	}

	public void setWindV(String windV)
	{
		this.windV = windV;
	}

	public String getTemp()
	{
		return temp;
	}

	public void setTemp(String temp)
	{
		this.temp = temp;
	}

	public String getMsg()
	{
		return msg;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}

	public String getWeatherType()
	{
		return weatherType;
	}

	public void setWeatherType(String weatherType)
	{
		this.weatherType = weatherType;
	}

	public String getDayOrNight()
	{
		return dayOrNight;
	}

	public void setDayOrNight(String dayOrNight)
	{
		this.dayOrNight = dayOrNight;
	}

	public String getImgUrl()
	{
		return imgUrl;
	}

	public void setImgUrl(String imgUrl)
	{
		this.imgUrl = imgUrl;
	}

	public boolean isShare_rain()
	{
		return share_rain;
	}

	public void setShare_rain(boolean share_rain)
	{
		this.share_rain = share_rain;
	}

	public String getVis() {
		return vis;
	}

	public void setVis(String vis) {
		this.vis = vis;
	}

	public String getRh() {
		return rh;
	}

	public void setRh(String rh) {
		this.rh = rh;
	}

	public String getSnowf() {
		return snowf;
	}

	public void setSnowf(String snowf) {
		this.snowf = snowf;
	}

	public String getSnowd() {
		return snowd;
	}

	public void setSnowd(String snowd) {
		this.snowd = snowd;
	}

	

	

}
