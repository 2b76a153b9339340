/*
 * Stand-in for the mapping SDK's HTTP request settings: the user agent sent with requests.
 */
package com.esri.core.internal.io.handler;

public class RequestFactory {
	private static volatile String userAgent;

	public static void setUserAgent(String agent) {
		userAgent = agent;
	}

	public static String getUserAgent() {
		return userAgent;
	}
}
