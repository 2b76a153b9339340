/*
 * Holds the spoken text of one front-road alarm, read from the "Description" field of a SOAP item;
 * the no-argument constructor leaves it null so it can be filled by the setter.
 */
package com.melrenia.android.trafficweather.domain;

import com.melrenia.android.trafficweather.commnon.AppMethod;

import org.ksoap2.serialization.SoapObject;

/**
 * 前方路况预警（GetFrontAlarm 的一项），description 为播报的文字。
 */
public class FutureRoadInfo {
	private String description;

	public FutureRoadInfo() {
	}

	public FutureRoadInfo(SoapObject soapObject) {
		this.description = AppMethod.getSoapObjectString(soapObject, "Description");
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
