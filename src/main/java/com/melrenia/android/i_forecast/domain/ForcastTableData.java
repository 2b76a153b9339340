/*
 * Holds one row of a forecast table as text, built from a SOAP object in one of two layouts or
 * copied from a ForcastDayData. Each SOAP constructor catches failures, so a row may be only
 * partly filled. share_rain is set only through its setter and is false by default.
 */
package com.melrenia.android.i_forecast.domain;

import com.melrenia.android.i_forecast.common.AppMothod;

import org.ksoap2.serialization.SoapObject;

public class ForcastTableData {

	private String dateTime;
	private String rain;
	private String weatherType;
	private String windV;
	private String windD;
	private String temp;
	private String msg;
	private String dayOrNight;
	private String imgUrl;
	private boolean share_rain;

	public ForcastTableData(SoapObject obj, String msg) {
		try {
			// msg is stored first, so it survives a failure in the property reads below.
			this.msg = msg;
			this.dateTime = obj.getProperty("DateTime").toString();
			this.rain = obj.getProperty("Rain").toString();
			this.temp = obj.getProperty("Temp").toString();
			this.windV = obj.getProperty("WindV").toString();
			this.windD = obj.getPropertyAsString("WindD").toString();
			// In this layout the WeatherType property goes into imgUrl through
			// getSoapObjectString, and weatherType and dayOrNight stay null.
			this.imgUrl=AppMothod.getSoapObjectString(obj, "WeatherType");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ForcastTableData() {
	}
	/**
	 * Copies a daily forecast into table form: rain takes the weather description from
	 * getWeatherInfo, and windV joins the direction and speed text, so "NE" and "3" give "NE3".
	 * windD and weatherType stay null.
	 */
	public ForcastTableData(ForcastDayData forcastDayData) {
		this.dateTime=forcastDayData.getDateTime();
		this.dayOrNight=forcastDayData.getDayOrNight();
		this.imgUrl=forcastDayData.getImgUrl();
		this.rain=forcastDayData.getWeatherInfo();
		this.windV=forcastDayData.getWindD()+forcastDayData.getWindV();
		this.temp=forcastDayData.getTemp();
	}

	public ForcastTableData(SoapObject obj) {
		// Properties are read in order, and a missing one stops the block, leaving that field and
		// all later ones null; the raw SOAP text is then logged. ImageUrl is read last, through
		// getSoapObjectString.
		try {
			this.dateTime = obj.getProperty("DateTime").toString();
			this.setWeatherType(obj.getProperty("WeatherType").toString());
			this.rain = obj.getProperty("Rain").toString();
			this.temp = obj.getProperty("Temp").toString();
			this.windV = obj.getProperty("WindV").toString();
			this.windD = obj.getPropertyAsString("WindD").toString();
			this.dayOrNight = obj.getProperty("DayOrNight").toString();
			this.setImgUrl(AppMothod.getSoapObjectString(obj, "ImageUrl"));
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

	public void setDayOrNight(String dayOrNight){
		this.dayOrNight=dayOrNight;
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

	public String getWindD() {
		return windD;
	}

	public void setWindD(String windD) {
		this.windD = windD;
	}

}
