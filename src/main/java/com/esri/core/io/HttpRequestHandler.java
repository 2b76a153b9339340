/*
 * Lazily created single instance holding one HttpRequestListener that callers can set and read;
 * each set replaces the previous listener.
 */
package com.esri.core.io;

import com.ali.fixHelper;

/**
 * Singleton holding an optional listener that can intercept outgoing HTTP
 * requests.
 */
public class HttpRequestHandler {

	HttpRequestListener httpRequestListener;
	private static HttpRequestHandler instance = null;

	static {
		fixHelper.fixfunc(new int[]{13862, 13863, 13864, 13865});
	}

	public static HttpRequestHandler getInstance() {
		// Created on first call; later calls return the same instance.
		if (instance == null) {
			instance = new HttpRequestHandler();
		}

		return instance;
	}

	private HttpRequestHandler() {
	}

	public HttpRequestListener getHttpRequestListener() {
		return this.httpRequestListener;
	}

	public native void setAdditionalUserAgentInfo(String userAgentInfo);

	public void setHttpRequestListener(HttpRequestListener httpRequestListener) {
		// Passing null clears it, so getHttpRequestListener then returns null.
		this.httpRequestListener = httpRequestListener;
	}
}
