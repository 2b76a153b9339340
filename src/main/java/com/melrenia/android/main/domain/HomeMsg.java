package com.melrenia.android.main.domain;

import com.melrenia.android.main.common.AppMothod;

import org.ksoap2.serialization.SoapObject;

/**
 * 首页提醒消息
 * <p>
 * type: 1 plain message, 2 opens url, 3 other holds a menu code to select.
 */
public class HomeMsg {
	private String content;
	private int type;
	private String url;
	private String other;

	public HomeMsg() {
	}

	/**
	 * Reads Content, Type, Url and Other from one entry of the reminder's Messages. A missing or
	 * non-numeric Type leaves type 0, which the click handler ignores.
	 */
	public HomeMsg(SoapObject soapObject) {
		this.content = AppMothod.getSoapObjectString(soapObject, "Content");
		this.url = AppMothod.getSoapObjectString(soapObject, "Url");
		this.other = AppMothod.getSoapObjectString(soapObject, "Other");
		String typeString = AppMothod.getSoapObjectString(soapObject, "Type");
		try {
			if (typeString != null) {
				this.type = Integer.parseInt(typeString.trim());
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

}
