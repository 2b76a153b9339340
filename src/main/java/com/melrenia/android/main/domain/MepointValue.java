package com.melrenia.android.main.domain;

import android.util.Log;

import com.melrenia.android.main.common.AppMothod;

import org.ksoap2.serialization.SoapObject;

public class MepointValue {
	/** 当前天气相关类型 */
	public static final String TYPE_WT = "WT";
	public static final String TYPE_IS_GO_TYPHOON = "IS_GO_TYPHOON";
	/**
	 * Text of an empty ksoap2 element; getValue turns a value equal to it into null.
	 */
	public static final String PERFORMANCE = "anyType{}";
	/** 当前湿度相关类型 */
	public static final String TYPE_RH = "RH";
	/** 当前空气质量相关类型 */
	public static final String TYPE_AQI = "AQI";
	/** 当前能见度相关类型 */
	public static final String TYPE_VIS = "VIS";
	/** 当前台风类型 */
	public static final String TYPE_TYPHOON_REPORT = "TYPHOON_REPORT_NEW";
	public static final String TYPE_TYPHOON_SKIP = "TYPHOON_SKIP";
	/** 当前台风级别类型 */
	public static final String TYPE_TYPHOON_LEVEL = "TYPHOONLEVEL";
	/** 当天风速风向 */
	public static final String TYPE_WIND = "WIND";
	/** 当天温度 */
	public static final String TYPE_T = "T";

	private String title;
	private String type;
	private String value;

	public static final String FUTURE1 = "FUTURE1";
	public static final String FUTURE1D = "FUTURE1D";
	public static final String FUTURE2D = "FUTURE2D";
	public static final String CURRENT = "CURRENT";

	public MepointValue() {
	}

	/**
	 * Any failure while reading leaves the remaining fields null; the error is only printed.
	 */
	public MepointValue(SoapObject value) {
		try {
			this.title = AppMothod.getSoapObjectString(value, "Title");
			this.type = AppMothod.getSoapObjectString(value, "Type");
			this.value = AppMothod.getSoapObjectString(value, "Value");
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
	 * Rewrites the stored value on every call: a value whose decimals are all zeros is cut at its ".",
	 * so "25.0" becomes "25", while "1.05" and "3.5" are kept. Repeated calls give the same
	 * answer. Logs at warn level each time.
	 */
	public String getValue() {
		Log.w("value", "value="+this.value);
		if (this.value != null && this.value.matches("[^.]*\\.0+")) {
			this.value = this.value.substring(0, this.value.indexOf("."));
		} else if(PERFORMANCE.equals(this.value)){
			this.value = null;
		}
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
