/*
 * An Apache HttpClient AuthSchemeFactory whose single method, newInstance, is native and returns
 * an AuthScheme for the given HttpParams.
 */
package com.esri.core.internal.io.handler;

import com.ali.fixHelper;

import org.apache.http.auth.AuthScheme;
import org.apache.http.auth.AuthSchemeFactory;
import org.apache.http.params.HttpParams;

public class j implements AuthSchemeFactory {
	static {
		fixHelper.fixfunc(new int[] { 3391, 3392 });
	}

	public native AuthScheme newInstance(HttpParams params);
}
