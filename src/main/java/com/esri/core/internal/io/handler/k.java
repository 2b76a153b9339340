/*
 * Subclasses UserCredentials with five private string fields and can be built as a copy of another
 * k or from a portal URL, an id, a secret and a token response object. Every method it declares is
 * native.
 */
package com.esri.core.internal.io.handler;

import com.ali.fixHelper;
import com.esri.core.io.UserCredentials;

public class k extends UserCredentials {
	public native void f() throws Exception;

	/**
	 * Serialized instances only load again while this fixed serialVersionUID stays unchanged.
	 */
	private static final long serialVersionUID = -7227655920354860919L;
	private String a;
	private String b;
	private String c;
	private String d;
	private String e;

	static {
		fixHelper.fixfunc(new int[] { 3267, 3268, 3269, 3270, 3271, 3272, 3273, 3274, 3275, 3276, 3277 });
	}

	public k(k userCredentials) {
	}

	public k(String portalUrl, String id, String secret,
			com.esri.core.internal.tasks.oauth.e tokenResponse) {
	}

	public native String a();

	public native String b();

	public native String c();

	public native String d();

	public native String e();

	public native boolean isEmpty();

	public native boolean g();

	public native UserCredentials getCopy();
}
