/*
 * Holds one type and value pair of strings, filled directly or from a ksoap2 SoapObject either by
 * position or by the properties named Type and Value.
 */
package com.melrenia.android.trafficweather.domain;

import com.melrenia.android.core.common.BaseAppMothod;

import org.ksoap2.serialization.SoapObject;

public class Expressway {
	private String type;
	private String value;

	public Expressway() {
	}

	public Expressway(String type, String value) {
		this.type = type;
		this.value = value;
	}

	/**
	 * Takes the child at index, then its first two properties as type and value; String.valueOf
	 * turns a null property into the text "null".
	 */
	public Expressway(SoapObject so, int index) {
		SoapObject so2 = (SoapObject) so.getProperty(index);
		this.type = String.valueOf(so2.getProperty(0));
		this.value = String.valueOf(so2.getProperty(1));
	}

	public Expressway(SoapObject soapObject) {
		this.type = BaseAppMothod.getSoapObjectString(soapObject, "Type");
		this.value = BaseAppMothod.getSoapObjectString(soapObject, "Value");
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
