/*
 * Holds a title, type code and value read as text from a SOAP record. getValue normalizes the
 * value on each call. The public constants name type codes and period keys as fixed strings.
 */
package com.melrenia.android.typhoon.domain;

import android.util.Log;

import com.melrenia.android.main.common.AppMothod;

import org.ksoap2.serialization.SoapObject;

public class MepointValue {
	private String title;
	private String type;
	private String value;

	/**
	 * The text ksoap2 produces for an empty element. getValue turns it into null.
	 */
	public static final String PERFORMANCE = "anyType{}";
	public static final String TYPE_IS_GO_TYPHOON = "IS_GO_TYPHOON";
	public static final String TYPE_TYPHOON_LEVEL = "TYPHOONLEVEL";
	public static final String TYPE_WIND = "WIND";
	public static final String TYPE_RH = "RH";
	public static final String TYPE_T = "T";
	public static final String TYPE_WT = "WT";
	public static final String TYPE_VIS = "VIS";
	public static final String TYPE_AQI = "AQI";
	public static final String TYPE_TYPHOON_REPORT = "TYPHOON_REPORT_NEW";
	
	public static final String CURRENT = "CURRENT";
	public static final String FUTURE1 = "FUTURE1";
	public static final String FUTURE1D = "FUTURE1D";
	public static final String FUTURE2D = "FUTURE2D";
	
	public MepointValue(SoapObject so) {
		// An exception from any read leaves that field and later ones null.
		try {
			title = AppMothod.getSoapObjectString(so, "Title");
			type = AppMothod.getSoapObjectString(so, "Type");
			value = AppMothod.getSoapObjectString(so, "Value");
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
	 * Rewrites the stored value on each call: a value whose decimals are all zeros is cut at its
	 * dot, so "25.0" becomes "25", while "25.05" and "25.5" stay.
	 */
	public String getValue() {
		// Logs the raw value at warning level on every call.
		Log.w("value", "value=" + value);
		// The pattern needs no dot before a single dot followed only by zeros. "25.00" is cut to
		// "25", while "1.0.0" and ".5" are left as they are. Because the field is overwritten,
		// later calls see the already-trimmed value.
		if (value != null && value.matches("[^.]*\\.0+")) {
			value = value.substring(0, value.indexOf("."));
		} else if (PERFORMANCE.equals(value)) {
			value = null;
		}
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
