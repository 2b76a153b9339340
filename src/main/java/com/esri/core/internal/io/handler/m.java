/*
 * Extends Apache HttpClient's DefaultHttpRequestRetryHandler with a native retryRequest that
 * receives the IOException, the number of attempts so far and the HttpContext.
 */
package com.esri.core.internal.io.handler;

import com.ali.fixHelper;

import java.io.IOException;

import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

class m extends DefaultHttpRequestRetryHandler {
	static {
		fixHelper.fixfunc(new int[] { 3149, 3150 });
	}

	public native boolean retryRequest(IOException exception,
			int executionCount, HttpContext context);
}
