/*
 * Associates a location string with MepointValue entries keyed by string. The map passed to
 * setMepMap is kept and returned as is.
 */
package com.melrenia.android.myweatherplugin.domain;

import java.util.Map;

public class LocationMep {
private String locatioString;
private Map<String, MepointValue> mepMap;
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
