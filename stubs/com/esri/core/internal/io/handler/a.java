/*
 * Stand-in for the mapping SDK's short-named byte fetcher that tiled layers call for their tiles:
 * an HTTP GET of the URL (the parameters, if any, appended as a query string) returning the body.
 * It goes through HttpURLConnection, so the JVM's proxy settings apply.
 */
package com.esri.core.internal.io.handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class a {
	private static final int TIMEOUT_MS = 20000;

	/** The body of a successful (2xx) answer; an IOException for any other. */
	public static byte[] a(String url, Map<String, String> parameters) throws Exception {
		StringBuilder full = new StringBuilder(url);
		if (parameters != null && !parameters.isEmpty()) {
			char sep = url.indexOf('?') < 0 ? '?' : '&';
			for (Map.Entry<String, String> e : parameters.entrySet()) {
				full.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
				sep = '&';
			}
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(full.toString()).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setInstanceFollowRedirects(true);
			String agent = RequestFactory.getUserAgent();
			if (agent != null) {
				connection.setRequestProperty("User-Agent", agent);
			}
			int code = connection.getResponseCode();
			if (code < 200 || code >= 300) {
				throw new IOException("HTTP " + code + " for " + full);
			}
			InputStream in = connection.getInputStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) != -1;) {
					out.write(buf, 0, n);
				}
				return out.toByteArray();
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}
}
