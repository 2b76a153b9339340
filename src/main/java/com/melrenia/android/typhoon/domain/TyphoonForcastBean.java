/*
 * Groups typhoon forecasts with an initial time. The constructor reads only InitialTime from the
 * SOAP record. The map of forecast lists and the Forecasts object stay null until their setters
 * are called, so callers must fill them before reading.
 */
package com.melrenia.android.typhoon.domain;

import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.domain.Forecasts;

import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class TyphoonForcastBean {
	private Map<String,List<TyphoonForcast>> tyMap;
	private Forecasts Forecasts;
	private String InitialTime;
	
	
	public Forecasts getForecasts() {
		return Forecasts;
	}
	public void setForecasts(Forecasts forecasts) {
		Forecasts = forecasts;
	}
	public TyphoonForcastBean(SoapObject so)
	{
		InitialTime = AppMothod.getSoapObjectString(so, "InitialTime");
	}
	public Map<String,List<TyphoonForcast>> getTyMap() {
		return tyMap;
	}
	public void setTyMap(Map<String,List<TyphoonForcast>> tyMap) {
		this.tyMap = tyMap;
	}
	public String getInitialTime() {
		return InitialTime;
	}
	public void setInitialTime(String initialTime) {
		InitialTime = initialTime;
	}
	

}
