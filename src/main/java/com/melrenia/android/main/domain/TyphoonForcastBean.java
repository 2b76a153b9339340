/*
 * Groups forecasts for one typhoon run. The constructor reads only the initial time from the SOAP
 * object; the Forecasts object and the map from name to forecast lists stay null until their
 * setters are called.
 */
package com.melrenia.android.main.domain;

import com.melrenia.android.main.common.AppMothod;

import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class TyphoonForcastBean {
	private Forecasts forecasts;
	private Map<String, List<TyphoonForcast>> tyMap;
	private String initialTime;
	public Forecasts getForecasts() {
		return forecasts;
	}
	public void setForecasts(Forecasts forecasts) {
		this.forecasts = forecasts;
	}
	
	public TyphoonForcastBean(SoapObject soapObject){
		this.initialTime=AppMothod.getSoapObjectString(soapObject, "InitialTime");
	}
	public Map<String, List<TyphoonForcast>> getTyMap() {
		return tyMap;
	}
	public void setTyMap(Map<String, List<TyphoonForcast>> tyMap) {
		this.tyMap = tyMap;
	}
	public String getInitialTime() {
		return initialTime;
	}
	public void setInitialTime(String initialTime) {
		this.initialTime = initialTime;
	}
}
