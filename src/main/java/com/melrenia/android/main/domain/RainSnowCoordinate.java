/*
 * Reads RainType and RainFall as text from one SOAP coordinate record.
 */
package com.melrenia.android.main.domain;

import org.ksoap2.serialization.SoapObject;

public class RainSnowCoordinate {
	private String rainType;
	private String rainFall;
	/**
	 * A null argument leaves both fields null. Otherwise the argument must be a SoapObject, and
	 * getPropertySafely lets an absent name through without throwing.
	 */
	public RainSnowCoordinate(Object coordinate) {
		if(coordinate!=null){
			SoapObject soapObject = (SoapObject) coordinate;
			rainType = soapObject.getPropertySafely("RainType")+"";
			rainFall = soapObject.getPropertySafely("RainFall")+"";
		}
	}
	public String getRainType() {
		return rainType;
	}
	public void setRainType(String rainType) {
		this.rainType = rainType;
	}
	public String getRainFall() {
		return rainFall;
	}
	public void setRainFall(String rainFall) {
		this.rainFall = rainFall;
	}
	

}
