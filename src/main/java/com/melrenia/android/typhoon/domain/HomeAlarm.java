/*
 * Holds up to two alarm records, one for the province and one for the current location. Each is
 * built only when the SOAP reply has that property and its value is non-null; otherwise it stays
 * null, so callers must check both getters.
 */
package com.melrenia.android.typhoon.domain;

import org.ksoap2.serialization.SoapObject;

public class HomeAlarm {
	//省份的预警信息
	private AlarmInfo province;
	//当前城市预警信息
	private AlarmInfo currentLocation;

	public HomeAlarm(SoapObject so){
		if(so.hasProperty("Province")){
			// The cast requires the property to be a nested SoapObject; any other type throws
			// ClassCastException.
			SoapObject s = (SoapObject) so.getProperty("Province");
			if(s != null)
				province = new AlarmInfo(s);
		}
		if(so.hasProperty("CurrentLocation")){
			SoapObject s = (SoapObject) so.getProperty("CurrentLocation");
			if(s != null)
				currentLocation = new AlarmInfo(s);
		}
	}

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
