/*
 * Turns a service capabilities string into three flags by plain substring search, keeping the
 * original text alongside them. Each flag is true when its keyword appears anywhere in the text
 * and the match is case-sensitive, so "Map,Query" sets map and query but not data.
 */
package com.esri.core.ags;

import com.ali.fixHelper;

import java.io.Serializable;

public class MapServiceCapabilities implements Serializable {
	private String capabilities;
	private boolean mapSupported;
	/** Whether or not query capabilities is supported. */
	private boolean querySupported;
	private boolean dataSupported;

	static {
		fixHelper.fixfunc(new int[]{23156, 23157, 23158, 23159, 23160});
	}

	public MapServiceCapabilities(String cap) {

		// A null string leaves all three flags false and stores null.
		if (null != cap) {
			mapSupported = (0 <= cap.indexOf("Map"));
			querySupported = (0 <= cap.indexOf("Query"));
			dataSupported = (0 <= cap.indexOf("Data"));
		}
		capabilities = cap;
	}

	public native boolean isMapSupported();

	public native boolean isQuerySupported();

	public native boolean isDataSupported();

	@Override
	public native String toString();
}
