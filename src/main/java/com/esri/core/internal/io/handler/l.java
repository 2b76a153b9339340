/*
 * Pairs a service URL with UserCredentials and prepares such URLs before credentials are used. The
 * private helper b first cuts the URL back to its service root, then aligns the http/https scheme
 * with the credentials' SSL flag, and last fills in a missing authentication type. Both static
 * maps use the nested LinkedHashMap subclass.
 */
package com.esri.core.internal.io.handler;

import com.ali.fixHelper;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class l {
	public static final Map<String, UserCredentials> c_3;
	private static final String[] d;
	private static final Map<String, String> e;
	public String a;
	public UserCredentials b;

	static {
		fixHelper.fixfunc(new int[] { 3205, 3206, 3207, 3208, 3209 });
		// a(StringBuilder) tries these suffixes in this order and stops at the first one found in
		// the URL.
		d = new String[] { "/MapServer", "/FeatureServer", "/ImageServer" };
		e = Collections.synchronizedMap(new a<String, String>());
		c_3 = new a<String, UserCredentials>();
	}

	/**
	 * Returns null instead of throwing when the URL is null or only whitespace, or when the
	 * credentials are null or report isEmpty, so callers must check for null.
	 */
	public static l a(String url,
			UserCredentials credentials) throws EsriSecurityException {
		if ((url == null) || (url.trim().length() <= 0)) {
			return null;
		}

		if ((credentials == null) || (credentials.isEmpty())) {
			return null;
		}

		return new l(url, credentials);
	}

	final native String a();

	final native void a(boolean ssl);

	native void c(String url);

	public static void a(String url) throws EsriSecurityException {
		c.a(url, (UserCredentials) null);
	}

	private l(String url, UserCredentials credentials) throws EsriSecurityException {
	}

	/**
	 * When a layer number follows the suffix, everything after the suffix is cut:
	 * ".../MapServer/3/query" becomes ".../MapServer". ".../MapServer?f=json" has no number and
	 * stays unchanged. The other suffixes are not tried once one is found.
	 */
	private static final void a(StringBuilder sbUrl) {
		String url = sbUrl.toString();
		for (String suffix : d) {
			int ind = sbUrl.indexOf(suffix);
			if (ind != -1) {
				String pattern = ".+" + suffix + "/\\d+.*";
				if (!url.matches(pattern)) {
					break;
				}
				ind = sbUrl.lastIndexOf(suffix);
				if (ind <= -1)
					break;
				sbUrl.delete(ind + suffix.length(), sbUrl.length());

				break;
			}
		}
	}

	/**
	 * replace(0, 5, ...) swaps the five characters of "http:" for "https:". Only a lowercase
	 * scheme at position 0 counts, and afterwards an https URL always has SSL marked as required.
	 */
	private static final void a(StringBuilder sbUrl,
			UserCredentials credentials) {
		if ((credentials.isSSLRequired())
				&& (sbUrl.indexOf("http:") == 0)) {
			sbUrl.replace(0, 5, "https:");
		}

		if (sbUrl.indexOf("https:") == 0)
			credentials.setSSLRequired(true);
	}

	private static final void b(StringBuilder sbUrl,
			UserCredentials credentials) throws EsriSecurityException {
		a(sbUrl);
		a(sbUrl, credentials);
		a(credentials, sbUrl.toString());
	}

	/**
	 * A type already set on the credentials is returned unchanged. Otherwise the type from c.d is
	 * rejected with code -10006 if it is CERTIFICATE, or else stored so later calls skip the
	 * lookup.
	 */
	private static UserCredentials.AuthenticationType a(
			UserCredentials credentials, String url) throws EsriSecurityException {
		UserCredentials.AuthenticationType authType = credentials.getAuthenticationType();
		if (authType == null) {
			authType = c.d(url);

			if (authType == UserCredentials.AuthenticationType.CERTIFICATE) {
				throw new EsriSecurityException(-10006);
			}

			credentials.setAuthenticationType(authType);
		}
		return authType;
	}

	public final native String b(String url);

	static class a<K, V> extends LinkedHashMap<K, V> {
		static {
			fixHelper.fixfunc(new int[] { 7035, 7036 });
		}

		private static final int a = 10;
		private static final long serialVersionUID = 1L;

		/**
		 * LinkedHashMap calls this after each put, so the override decides whether the oldest
		 * entry is dropped.
		 */
		protected native boolean removeEldestEntry(Map.Entry<K, V> eldest);
	}
}
