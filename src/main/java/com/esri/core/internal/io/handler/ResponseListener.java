/*
 * Callback that receives an HttpResponse for interception and returns a boolean.
 */
package com.esri.core.internal.io.handler;

import org.apache.http.HttpResponse;

public interface ResponseListener {
public boolean onResponseInterception(HttpResponse httpResponse);
}
