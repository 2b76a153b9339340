package com.melrenia.android.gis.domain;

import org.ksoap2.serialization.SoapObject;

/**
 * Subclasses must supply both the title and the date-time text; there is no default.
 */
public abstract class BaseFileItem {
	
	public BaseFileItem() {
	}

	/**
	 * Hands both values to the subclass's setters.
	 */
	public BaseFileItem(String title, String dateTime) {
		setTitle(title);
		setDateTime(dateTime);
	}

	/**
	 * An entry of a GetItems reply: its FileName is the date-time text (the data file's name) and
	 * its Title the title.
	 */
	public BaseFileItem(SoapObject soapObject) {
		setDateTime(soapObject.getProperty("FileName").toString());
		setTitle(soapObject.getProperty("Title").toString());
	}
	
	public abstract  String getTitle();
	
	public abstract  String getDateTime();
	
	public abstract void setTitle(String title);

	public abstract void setDateTime(String dateTime);
}
