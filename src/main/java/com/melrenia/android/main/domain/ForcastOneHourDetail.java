/*
 * Holds one hour of near-term forecast readings as strings: rh, time, rain, temp, weather type,
 * wind speed and direction, aptmp, aqi, pm25, comfort and vis. The SOAP constructor reads each
 * property in its own try block, so a failure on one field does not stop the others. The
 * no-argument constructor plus setters is the other way to fill it, and the class implements
 * Serializable so whole records can be serialized.
 */
package com.melrenia.android.main.domain;

import com.melrenia.android.main.common.AppMothod;

import java.io.Serializable;

import org.ksoap2.serialization.SoapObject;

/**
 * 描 述：近1小时预报实体类
 */
public class ForcastOneHourDetail implements Serializable {
	private String rh;
	private String datetime;
	private String rain;
	private String temp;
	private String weatherType;
	private String windV;
	private String windD;
	private String aptmp;
	private String aqi;
	private String pm25;
	private String comfort;//舒适度
	private String vis;
	
	/**
	 * Leaves every field null until the setters fill it.
	 */
	public ForcastOneHourDetail(){
		
	}
	// 每个字段单独解析，缺失或为空的字段保持为null
	public ForcastOneHourDetail( SoapObject soapobject){
		// Each property is fetched twice, once for the emptiness check and once for the
		// assignment. The catch blocks are empty, so a failed read leaves neither a log entry nor
		// a stack trace.
		try {
			// AppMothod.isEmpty decides what counts as empty. A property whose value is null makes
			// toString throw, which lands in the empty catch and leaves rh null.
			if(!AppMothod.isEmpty(soapobject.getProperty("Rh").toString()))

				rh =soapobject.getProperty("Rh").toString();
		} catch (Exception e) {
		}
		try {
			if(!AppMothod.isEmpty(soapobject.getProperty("DateTime").toString()))
			datetime = soapobject.getProperty("DateTime").toString();
			
		} catch (Exception e) {
		}   
		try {
			if(!AppMothod.isEmpty(soapobject.getProperty("Rain").toString()))
			rain = soapobject.getProperty("Rain").toString();
		} catch (Exception e) {
		}
		try {
			if(!AppMothod.isEmpty(soapobject.getProperty("Temp").toString()))
				temp = soapobject.getProperty("Temp").toString();
		} catch (Exception e) {
		}
		// weatherType is stored as text; nothing here checks that it is numeric before other code
		// converts it.
		try {
			if(!AppMothod.isEmpty(soapobject.getProperty("WeatherType").toString()))
				weatherType =soapobject.getProperty("WeatherType").toString();
		} catch (Exception e) {
		}
		try {
			if(!AppMothod.isEmpty(soapobject.getProperty("WindV").toString()))
				windV = soapobject.getProperty("WindV").toString();
		} catch (Exception e) {
		}
		try {
			if(!AppMothod.isEmpty(soapobject.getProperty("WindD").toString()))
				windD = soapobject.getProperty("WindD").toString();
		} catch (Exception e) {
		}
		try {
			if(!AppMothod.isEmpty(soapobject.getProperty("Aptmp").toString()))
				aptmp = soapobject.getProperty("Aptmp").toString();
		} catch (Exception e) {
		}
		try {
			if(!AppMothod.isEmpty(soapobject.getProperty("Aqi").toString()))
				aqi = soapobject.getProperty("Aqi").toString();
		} catch (Exception e) {
		}
		try {
			if(!AppMothod.isEmpty(soapobject.getProperty("Pm25").toString()))
				pm25 = soapobject.getProperty("Pm25").toString();
		} catch (Exception e) {
		}
		try {
			if(!AppMothod.isEmpty(soapobject.getProperty("Comfort").toString()))
				comfort = soapobject.getProperty("Comfort").toString();
		} catch (Exception e) {
		}
		// Same pattern as the blocks above. Each block is independent, so the order of the blocks
		// does not affect the result.
		try {                           
			if(!AppMothod.isEmpty(soapobject.getProperty("Vis").toString()))                //能见度
				vis = soapobject.getProperty("Vis").toString();
		} catch (Exception e) {
		}
	}
	public String getRh() {
		return rh;
	}
	public void setRh(String rh) {
		this.rh = rh;
	}
	public String getDatetime() {
		return datetime;
	}
	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}
	public String getRain() {
		return rain;
	}
	public void setRain(String rain) {
		this.rain = rain;
	}
	public String getTemp() {
		return temp;
	}
	public void setTemp(String temp) {
		this.temp = temp;
	}
	public String getWeatherType() {
		return weatherType;
	}
	public void setWeatherType(String weatherType) {
		this.weatherType = weatherType;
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
	public String getAptmp() {
		return aptmp;
	}
	public void setAptmp(String aptmp) {
		this.aptmp = aptmp;
	}
	public String getAqi() {
		return aqi;
	}
	public void setAqi(String aqi) {
		this.aqi = aqi;
	}
	public String getPm25() {
		return pm25;
	}
	public void setPm25(String pm25) {
		this.pm25 = pm25;
	}
	public String getComfort() {
		return comfort;
	}
	public void setComfort(String comfort) {
		this.comfort = comfort;
	}
	public String getVis() {
		return vis;
	}
	public void setVis(String vis) {
		this.vis = vis;
	}
	
	

}
