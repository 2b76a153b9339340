package com.esri.core.io;

import org.apache.http.HttpRequest;
import org.apache.http.protocol.HttpContext;

/**
 * Callback that can inspect or modify an outgoing HTTP request.
 */
public interface HttpRequestListener {
	
	/**
	 * Receives the outgoing request together with its HttpContext.
	 */
	public void onRequestInterception(HttpRequest request, HttpContext context);
}
