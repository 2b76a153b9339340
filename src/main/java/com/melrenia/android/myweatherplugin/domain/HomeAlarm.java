/*
 * Reads the optional Province and CurrentLocation children of a SOAP response into AlarmInfo
 * objects.
 */
package com.melrenia.android.myweatherplugin.domain;

import org.ksoap2.serialization.SoapObject;

public class HomeAlarm {
	
	private AlarmInfo  province;
	private  AlarmInfo    currentLocation;
	
	
	public HomeAlarm(SoapObject soapObject) {
		
		   // A key that is absent or maps to null leaves its field null, so callers must
		   // null-check both getters. A child that is not a SoapObject makes the cast throw.
		   if (soapObject.hasProperty("Province")) {
			 SoapObject alarmInfo=(SoapObject)soapObject.getProperty("Province");
			   if (alarmInfo!=null) {
				   province=new AlarmInfo(alarmInfo);
			}
	       }
		   if (soapObject.hasProperty("CurrentLocation")) {
			 SoapObject alarmInfo=(SoapObject)soapObject.getProperty("CurrentLocation");
			   if (alarmInfo!=null) {
				   currentLocation=new AlarmInfo(alarmInfo);
			}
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
