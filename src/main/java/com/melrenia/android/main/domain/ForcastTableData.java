/*
 * Carries one forecast time slot as text, plus a share_rain flag. The text covers three time
 * stamps, temperatures, rain, weather type and wording, wind, vis, rh2, tg, pm25, aqi, comfort and
 * image addresses. The SOAP constructor reads the first seven properties with direct calls and the
 * rest through AppMothod.getSoapObjectString. minTemp, maxTemp, pm25, aqi, aqiCn and share_rain
 * are not read there and get values only from their setters. ForcastData extends this class.
 */
package com.melrenia.android.main.domain;

import com.melrenia.android.main.common.AppMothod;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * Holder filled through setters or from one SOAP forecast column; every field starts null, with
 * share_rain false.
 */
public class ForcastTableData implements Serializable{
	private String dateTime;
	private String minTemp;
	private String maxTemp;
	private String rain;
	private String weatherType;
	private String vis;
	private String rh2;
	private String pm25;
	private String aqi;
	private String aqiCn;
	private String temp;
	private String comfort;
	private String comfortCn;
	private String tg;
	private String windD;
	private String windV;
	private String imgUrl;
	private String dayOrNight;
	private String dateTime1;
	private String dateTime2;
	private String BigImageUrl;
	private boolean share_rain;
	
	/**
	 *  "天气现象的分级样式显示"标识(如：雨转晴)
	 */
	private String weatherString;

	/**
	 * Serves setter-based construction, and is also called implicitly by ForcastData's
	 * constructor.
	 */
	public ForcastTableData() {
	}

	/**
	 * One column of a GetFutureNHWT reply. If a read throws, the whole record is logged and the
	 * later fields stay null.
	 */
	public ForcastTableData(SoapObject obj) {
		try {
			// The first seven reads call the SoapObject directly, so a failure anywhere from
			// DateTime to DayOrNight stops the block before any helper-based read runs.
			this.dateTime = obj.getProperty("DateTime").toString();
			// Goes through the setter, which only assigns. A subclass that overrode setWeatherType
			// would be called here, during construction.
			this.setWeatherType(obj.getProperty("WeatherType").toString());
			this.rain = obj.getProperty("Rain").toString();
			this.temp = obj.getProperty("Temp").toString();
			this.windV = obj.getProperty("WindV").toString();
			// getPropertyAsString already yields text; the trailing toString returns the same
			// string.
			this.windD = obj.getPropertyAsString("WindD").toString();
			this.dayOrNight = obj.getProperty("DayOrNight").toString();
			this.setImgUrl(AppMothod.getSoapObjectString(obj, "ImageUrl"));
			this.dateTime1 = AppMothod.getSoapObjectString(obj, "DateTime1");
			this.dateTime2 = AppMothod.getSoapObjectString(obj, "DateTime2");
			this.weatherString = AppMothod.getSoapObjectString(obj, "WeatherString");
			this.BigImageUrl = AppMothod.getSoapObjectString(obj, "BigImageUrl");
			// These helper reads run only if all direct reads above succeeded.
			this.vis = AppMothod.getSoapObjectString(obj, "Vis");
			this.rh2 = AppMothod.getSoapObjectString(obj, "RH2");
			this.tg = AppMothod.getSoapObjectString(obj, "Tg");
			this.comfort = AppMothod.getSoapObjectString(obj, "Comfort");
			this.comfortCn = AppMothod.getSoapObjectString(obj, "ComfortCn");
		} catch (Exception e) {
			e.printStackTrace();
			AppMothod.Log(this.getClass(), obj.toString());
		}
	}
	
	/**
	 * aqiCn and comfortCn sit beside aqi and comfort. The SOAP constructor fills only comfortCn;
	 * aqiCn is set only here.
	 */
	public String getAqiCn() {
		return aqiCn;
	}
	public void setAqiCn(String aqiCn) {
		this.aqiCn = aqiCn;
	}
	public String getComfortCn() {
		return comfortCn;
	}
	public void setComfortCn(String comfortCn) {
		this.comfortCn = comfortCn;
	}
	public String getDayOrNight() {
		return dayOrNight;
	}
	public void setDayOrNight(String dayOrNight) {
		this.dayOrNight = dayOrNight;
	}
	public String getDateTime2() {
		return dateTime2;
	}
	public void setDateTime2(String dateTime2) {
		this.dateTime2 = dateTime2;
	}
	public String getDateTime1() {
		return dateTime1;
	}
	public void setDateTime1(String dateTime1) {
		this.dateTime1 = dateTime1;
	}
	public String getBigImageUrl() {
		return BigImageUrl;
	}
	public void setBigImageUrl(String bigImageUrl) {
		BigImageUrl = bigImageUrl;
	}
	public String getWeatherString() {
		return weatherString;
	}
	public void setWeatherString(String weatherString) {
		this.weatherString = weatherString;
	}
	/**
	 * share_rain is changed only through this setter; neither constructor touches it.
	 */
	public boolean isShare_rain() {
		return share_rain;
	}
	public void setShare_rain(boolean share_rain) {
		this.share_rain = share_rain;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getDateTime() {
		return dateTime;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public String getMinTemp() {
		return minTemp;
	}
	public void setMinTemp(String minTemp) {
		this.minTemp = minTemp;
	}
	public String getMaxTemp() {
		return maxTemp;
	}
	public void setMaxTemp(String maxTemp) {
		this.maxTemp = maxTemp;
	}
	public String getRain() {
		return rain;
	}
	public void setRain(String rain) {
		this.rain = rain;
	}
	public String getVis() {
		return vis;
	}
	public void setVis(String vis) {
		this.vis = vis;
	}
	public String getRh2() {
		return rh2;
	}
	public void setRh2(String rh2) {
		this.rh2 = rh2;
	}
	public String getPm25() {
		return pm25;
	}
	public void setPm25(String pm25) {
		this.pm25 = pm25;
	}
	public String getAqi() {
		return aqi;
	}
	public void setAqi(String aqi) {
		this.aqi = aqi;
	}
	public String getTemp() {
		return temp;
	}
	public void setTemp(String temp) {
		this.temp = temp;
	}
	public String getComfort() {
		return comfort;
	}
	public void setComfort(String comfort) {
		this.comfort = comfort;
	}
	public String getTg() {
		return tg;
	}
	public void setTg(String tg) {
		this.tg = tg;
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
	 
}
