/*
 * Specializes BaseFileItem with its own title and date fields, an isNow flag and a marker
 * constant, building from either a path and date or a SOAP object through the parent constructors.
 */
package com.melrenia.android.main.domain;

import com.melrenia.android.gis.domain.BaseFileItem;

import org.ksoap2.serialization.SoapObject;

/**
 * Declares its own title and dateTime and overrides their getters. BaseFileItem's constructors
 * fill them through the setters.
 */
public class FileItem extends BaseFileItem {
	public final static String NOWCASTING="[HOLDER]";
	/**
	 * These fields have no initializer, so values the parent constructor stores through the
	 * setters survive; adding one would reset them after super() returns.
	 */
	private String title;
	private String dateTime;
	/**
	 * Neither constructor sets this, so it stays null until setIsNow is called.
	 */
	private String isNow;
	
	public FileItem(String path, String dateTime) {
		super(path, dateTime);
	}
	public FileItem(SoapObject soapObject) {
		super(soapObject);
	}
	@Override
	public String getTitle() {
		return title;
	}
	@Override
	public String getDateTime() {
		return dateTime;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public String getIsNow() {
		return isNow;
	}
	public void setIsNow(String isNow) {
		this.isNow = isNow;
	}
	
	
}
