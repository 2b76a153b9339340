/*
 * Describes one file entry read from a SOAP response: the FileName property is kept as dateTime,
 * alongside a title and an IsNow flag held as text.
 */
package com.melrenia.android.trafficweather.domain;

import com.melrenia.android.trafficweather.commnon.AppMethod;

import org.ksoap2.serialization.SoapObject;

public class FileItem {
	private String dateTime;
	private String title;
	private String isNow;
	/**
	 * 当前时间的占位符
	 */
	public static final String NOWCASTING="[HOLDER]";
	
	/**
	 * Takes title before dateTime, the reverse of the field order.
	 */
	public FileItem(String title, String dateTime) {
		super();
		this.title = title;
		this.dateTime = dateTime;
	}

	/**
	 * Reads FileName and Title with toString(), while IsNow goes through
	 * AppMethod.getSoapObjectString; this constructor sets isNow, but the two-argument one leaves
	 * it null.
	 */
	public FileItem(SoapObject soapObject) {
		this.dateTime = soapObject.getProperty("FileName").toString();
		this.title = soapObject.getProperty("Title").toString();
		this.setIsNow(AppMethod.getSoapObjectString(soapObject, "IsNow"));
	}

	public String getDateTime() {
		return dateTime;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public String getIsNow() {
		return isNow;
	}

	public void setIsNow(String isNow) {
		this.isNow = isNow;
	}
}
