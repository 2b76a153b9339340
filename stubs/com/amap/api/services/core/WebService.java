// Part of the stand-in for the AMap SDKs: the search and route calls go over HTTP to the AMap web
// service host (restapi.amap.com, JSON answers), with the app's AMap key from the manifest meta-data
// "com.amap.api.v2.apikey" when it has one.
package com.amap.api.services.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public final class WebService {
	public static final String HOST = "http://restapi.amap.com";
	private static final int TIMEOUT_MS = 15000;

	private WebService() {
	}

	/**
	 * GETs HOST + path with the parameters (and the key) and returns the JSON answer. Throws
	 * IOException when the service cannot be reached or answers other than 200, JSONException when
	 * the answer is not JSON.
	 */
	public static JSONObject get(Context context, String path, Map<String, String> params)
			throws IOException, JSONException {
		StringBuilder url = new StringBuilder(HOST).append(path).append('?');
		String key = key(context);
		if (key != null) {
			params.put("key", key);
		}
		boolean first = true;
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (e.getValue() == null) {
				continue;
			}
			if (!first) {
				url.append('&');
			}
			first = false;
			url.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			int code = conn.getResponseCode();
			if (code != 200) {
				throw new IOException("HTTP " + code + " from " + path);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				in.close();
			}
			return new JSONObject(new String(out.toByteArray(), "UTF-8"));
		} finally {
			conn.disconnect();
		}
	}

	private static String key(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			return meta != null ? meta.getString("com.amap.api.v2.apikey") : null;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
