/*
 * Mutable bean for one hour of weather values, each kept as an unparsed string, with no
 * constructor logic or validation.
 */
package com.melrenia.android.myweatherplugin.domain;

public class HourwatherInfo {
	/**
	 * The field names keep the capitalized spelling of the SOAP keys DateTime, Rain, SnowF24,
	 * SnowD, Rh, Temp, WindV and WeatherType, the same keys ForcastTableDataNew reads.
	 */
	private String DateTime;
	private String Rain;
	private String SnowD;
	private String SnowF24;
	private String Surfacet;
	private String Aptmp;
	private	String Aqi;
	private	String Comfort;
	private	String Pm25;
	private	String Rh;
	/**
	 * WindD and WindV stay separate here, while ForcastTableDataNew's daily constructor joins a
	 * direction and a speed into one string.
	 */
	private String WindD;
	private String  Temp;
	private String Vis;
	private String WindV;      
	private String WeatherType;
	/**
	 * Getters return whatever was last set, or null for a field never set; callers must parse any
	 * numeric text themselves.
	 */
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
	public String getSnowD() {
		return SnowD;
	}
	public void setSnowD(String snowD) {
		SnowD = snowD;
	}
	public String getSnowF24() {
		return SnowF24;
	}
	public void setSnowF24(String snowF24) {
		SnowF24 = snowF24;
	}
	public String getSurfacet() {
		return Surfacet;
	}
	public void setSurfacet(String surfacet) {
		Surfacet = surfacet;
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
	public String getComfort() {
		return Comfort;
	}
	public void setComfort(String comfort) {
		Comfort = comfort;
	}
	public String getPm25() {
		return Pm25;
	}
	public void setPm25(String pm25) {
		Pm25 = pm25;
	}
	public String getRh() {
		return Rh;
	}
	public void setRh(String rh) {
		Rh = rh;
	}
	public String getWindD() {
		return WindD;
	}
	public void setWindD(String windD) {
		WindD = windD;
	}
	public String getTemp() {
		return Temp;
	}
	public void setTemp(String temp) {
		Temp = temp;
	}
	public String getVis() {
		return Vis;
	}
	public void setVis(String vis) {
		Vis = vis;
	}
	public String getWindV() {
		return WindV;
	}
	public void setWindV(String windV) {
		WindV = windV;
	}
	public String getWeatherType() {
		return WeatherType;
	}
	public void setWeatherType(String weatherType) {
		WeatherType = weatherType;
	}

}
