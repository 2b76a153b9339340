/*
 * Plain holder for one hourly forecast row that keeps every value as a string plus a boolean rain
 * flag, with no parsing or checks. ForcastTableDataNew extends it and overrides the accessors for
 * date, rain, wind, temperature, message, weather type, day or night, image, rain flag,
 * visibility, humidity and both snow fields with its own fields, so on such objects these getters
 * never read the fields declared here. Hourweather groups rows of this type in a list.
 */
package com.melrenia.android.myweatherplugin.domain;

/**
 * 逐小时的温度、降雨等数据
 * 
 */
public class ForcastTableData {
	private String DateTime;
	private String Rain;
	private String WindV;
	private String Temp;
	private String msg;
	private String WeatherType;
	private String Aptmp;
	private String snowf;
	private String snowd;
	private String Vis;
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

	/**
	 * value has no counterpart in the subclass, so get and set here always use this class's field.
	 */
	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	private String Rh;
	/**
	 * Aptmp, Aqi, Pm25 and Comfort are reachable only through the accessors below; no
	 * ForcastTableDataNew constructor sets them.
	 */
	private String Aqi;
	private String Pm25;
	private String Comfort;
	private String value;
	private String dayOrNight;
	private String imgUrl;
	private boolean share_rain;// 此小时是否降雨

	public String getDateTime() {
		return DateTime;
	}

	public void setDateTime(String dateTime) {
		DateTime = dateTime;
	}

	public String getRain() {
		return Rain;
	}

	public void setRain(String rain) {
		Rain = rain;
	}

	public String getWindV() {
		return WindV;
	}

	public void setWindV(String windV) {
		WindV = windV;
	}

	public String getTemp() {
		return Temp;
	}

	public void setTemp(String temp) {
		Temp = temp;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getWeatherType() {
		return WeatherType;
	}

	public void setWeatherType(String weatherType) {
		WeatherType = weatherType;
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

	public String getAptmp() {
		return Aptmp;
	}

	public void setAptmp(String aptmp) {
		Aptmp = aptmp;
	}

	public String getAqi() {
		return Aqi;
	}

	public void setAqi(String aqi) {
		Aqi = aqi;
	}

	public String getPm25() {
		return Pm25;
	}

	public void setPm25(String pm25) {
		Pm25 = pm25;
	}

	public String getComfort() {
		return Comfort;
	}

	public void setComfort(String comfort) {
		Comfort = comfort;
	}

	public String getVis() {
		return Vis;
	}

	public void setVis(String vis) {
		Vis = vis;
	}

	public String getRh() {
		return Rh;
	}

	public void setRh(String rh) {
		Rh = rh;
	}

}
