/*
 * Holds credential settings: an authentication type, several strings, a long, an SSL flag and a
 * protected string. Its instance methods and its equals, hashCode and toString overrides are
 * native. The static methods install a key store and trust store, which then apply to the class as
 * a whole rather than to one instance.
 */
package com.esri.core.internal.io.handler;

import com.ali.fixHelper;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;

import java.io.Serializable;
import java.security.KeyStore;

public class o implements Serializable {
	private static final long serialVersionUID = 5661154003751399898L;
	/**
	 * Static fields are not serialized, so the trust store is not kept when an o is serialized.
	 */
	private static KeyStore g = null;
	protected String a;
	protected boolean b;
	private UserCredentials.AuthenticationType h;
	private String c_3;
	private String d;
	private String e;
	private String f;
	private long i;
	private String j;

	static {
		fixHelper.fixfunc(new int[] { 4376, 4377, 4378, 4379, 4380, 4381, 4382, 4383, 4384, 4385, 4386, 4387, 4388,
				4389, 4390, 4391, 4392, 4393, 4394, 4395, 4396, 4397, 4398, 4399 });
	}

	/**
	 * Passes only a trust store, with a null key store and null password.
	 */
	public static void a(KeyStore store) throws EsriSecurityException {
		a(null, null, store);
	}

	public static void a(KeyStore keyStore, String keyStorePassword,
			KeyStore trustStore) throws EsriSecurityException {
		// g is set before c.a runs, so g already holds the new trust store even if c.a throws
		// EsriSecurityException.
		o.g = trustStore;
		c.a(keyStore, keyStorePassword, trustStore);
	}

	public static UserCredentials.AuthenticationType d(String url) {
		return c.d(url);
	}

	public o() {
	}

	public o(o other) {
	}

	public native o a();

	public native void a(
			UserCredentials.AuthenticationType authenticationType);

	public native void a(String url);

	public native void a(String username, String password);

	public native void a(String token, long expiration,
			String referer);

	public native void a(boolean useSsl);

	public native String b();

	public native void b(String username);

	public native void b(String tokenUrl, String referer);

	public native String c();

	public native void c(String referer);

	public native long d();

	public native String e();

	public native String f();

	public native String g();

	public native String h();

	public native boolean i();

	public native UserCredentials.AuthenticationType j();

	public native boolean k();

	public native boolean equals(Object other);

	public native int hashCode();

	public native String toString();
}
