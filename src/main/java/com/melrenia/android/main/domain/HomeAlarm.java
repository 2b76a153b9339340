/*
 * Splits a SOAP alarm reply into two optional AlarmInfo parts, one from Province and one from
 * CurrentLocation.
 */
package com.melrenia.android.main.domain;

import org.ksoap2.serialization.SoapObject;

public class HomeAlarm {
	/**
	 * Each part is built only when its property exists and is non-null, so either getter can
	 * return null. The cast needs a SoapObject and throws ClassCastException for any other value
	 * type.
	 */
	public HomeAlarm(SoapObject soapObject) {
		if(soapObject.hasProperty("Province")){
			SoapObject province = (SoapObject) soapObject.getProperty("Province");
			if(province!=null)this.province = new AlarmInfo(province);
		}
		if(soapObject.hasProperty("CurrentLocation")){
			SoapObject currentLocation = (SoapObject) soapObject.getProperty("CurrentLocation");
			if(currentLocation!=null)this.currentLocation = new AlarmInfo(currentLocation);
		}
	}
	private AlarmInfo province ;
	private AlarmInfo currentLocation;
	public AlarmInfo getProvince() {
		return province;
	}
	public void setProvince(AlarmInfo province) {
		this.province = province;
	}
	public AlarmInfo getCurrentLocation() {
		return currentLocation;
	}
	public void setCurrentLocation(AlarmInfo currentLocation) {
		this.currentLocation = currentLocation;
	}
	
}
