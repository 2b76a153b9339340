/*
 * Holds one typhoon message as three strings that the constructor reads from the "type", "title"
 * and "value" properties of a SOAP response object.
 */
package com.melrenia.android.main.domain;

import org.ksoap2.serialization.SoapObject;

/**
 * 台风信息
 *  
 */
public class TyphoonMsgInfo {
	private String type;
	private String title;
	private String value;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * The object must not be null, because every field is read from it; the setters can overwrite
	 * the values afterwards.
	 */
	public TyphoonMsgInfo(SoapObject object) {
		this.type = object.getPropertySafelyAsString("type");
		this.title = object.getPropertySafelyAsString("title");
		this.value = object.getPropertySafelyAsString("value");
	}

}
