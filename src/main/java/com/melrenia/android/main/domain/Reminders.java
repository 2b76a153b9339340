/*
 * Builds a weather reminder from a SOAP response: the picture type and picture URL are read as
 * strings, and each child of the Messages property becomes one HomeMsg in a list kept in response
 * order.
 */
package com.melrenia.android.main.domain;

import com.melrenia.android.main.common.AppMothod;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * 气象提醒
 *
 */
public class Reminders {
	private String pictye;
	private String picPath;
	private List<HomeMsg> homeMsgs;

	public Reminders() {
	}

	public Reminders(SoapObject soapObject) {
		this.pictye = AppMothod.getSoapObjectString(soapObject, "PicType");
		this.picPath = AppMothod.getSoapObjectString(soapObject, "PicUrl");
		try {
			// Any exception here, such as a child that isn't a SoapObject, is caught and printed,
			// which can leave homeMsgs null or holding only the entries read before the failure.
			SoapObject messages = (SoapObject) soapObject.getProperty("Messages");
			// When Messages comes back null, homeMsgs stays null rather than empty, so callers
			// must check for null before iterating.
			if (messages != null) {
				homeMsgs = new ArrayList<HomeMsg>();
				int len = messages.getPropertyCount();
				for (int i = 0; i < len; i++) {
					HomeMsg msg = new HomeMsg((SoapObject) messages.getProperty(i));
					homeMsgs.add(msg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getPictye() {
		return pictye;
	}

	public void setPictye(String pictye) {
		this.pictye = pictye;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public List<HomeMsg> getHomeMsgs() {
		return homeMsgs;
	}

	public void setHomeMsgs(List<HomeMsg> homeMsgs) {
		this.homeMsgs = homeMsgs;
	}
	
}
