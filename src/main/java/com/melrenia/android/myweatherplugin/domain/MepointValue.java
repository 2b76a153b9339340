/*
 * Holds one title, type and value read from a SOAP entry, with string constants for type and
 * period codes. getValue normalizes the stored value text when it is read and keeps the result in
 * the field.
 */
package com.melrenia.android.myweatherplugin.domain;

import android.util.Log;

import com.melrenia.android.myweatherplugin.common.AppMothod;

import org.ksoap2.serialization.SoapObject;

public class MepointValue {
	public static final String TYPE_TYPHOON_REPORT = "TYPHOON_REPORT_NEW";
	// 风
	public static final String TYPE_WIND = "WIND_IOS";
	// 是否降水
	public static final String TYPE_WT = "WT";
	// 温度
	public static final String TYPE_T = "T";
	// 湿度
	public static final String TYPE_RH = "RH";
	// 能见度
	public static final String TYPE_VIS = "VIS";
	// AQI
	public static final String TYPE_AQI = "AQI";
	public static final String TYPE_TYPHOON_LEVEL = "TYPHOONLEVEL";
	public static final String TYPE_IS_GO_TYPHOON = "IS_GO_TYPHOON";
	public static final String CURRENT = "CURRENT";
	public static final String FUTURE1 = "FUTURE1";
	public static final String FUTURE1D = "FUTURE1D";
	public static final String FUTURE2D = "FUTURE2D";
	public static final String RAIN10D = "rain10d";
	public static final String RAIN7D = "rain7d";
	public static final String PERFORMANCE = "anyType{}";
	private String title;
	private String type;
	private String value;

	public MepointValue(SoapObject mObject) {
		// Each lookup goes through the AppMothod helper. If one throws, the later fields stay null
		// and the error is only printed.
		try {
			title = AppMothod.getSoapObjectString(mObject, "Title");
			type = AppMothod.getSoapObjectString(mObject, "Type");
			value = AppMothod.getSoapObjectString(mObject, "Value");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Removes each ".0" (or ".00"...) that no other digit follows and stores the result, so later
	 * calls see the changed text. For example, "25.0" becomes "25", "1.05" stays, and "anyType{}"
	 * becomes null.
	 */
	public String getValue() {
		// Logs the raw value on every call at warn level, before any change.
		Log.w("value","value="+value);
		if(value!=null&&value.contains(".0")){
		// For example, "1.0/2.0" becomes "1/2" and "3.0 km" becomes "3 km".
		value=value.replaceAll("\\.0+(?!\\d)", "");
		}else if(PERFORMANCE.equals(value)){
		// This branch is reached only when the text has no ".0". The PERFORMANCE marker is
		// replaced by null in the field itself, so later calls also return null until setValue
		// stores something new.
		value=null;	
		}
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
