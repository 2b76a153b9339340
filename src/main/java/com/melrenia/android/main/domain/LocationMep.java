/*
 * Pairs a location string with a map of MepointValue entries keyed by string. Both stay null until
 * set, and the map is stored as given.
 */
package com.melrenia.android.main.domain;

import java.util.Map;

public class LocationMep {
	private String locatioString;
	private Map<String,MepointValue> mepMap;
	public String getLocatioString() {
		return locatioString;
	}
	public void setLocatioString(String locatioString) {
		this.locatioString = locatioString;
	}
	public Map<String, MepointValue> getMepMap() {
		return mepMap;
	}
	public void setMepMap(Map<String, MepointValue> mepMap) {
		this.mepMap = mepMap;
	}
	
	

}
