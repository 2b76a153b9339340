/*
 * Stand-in for the mapping SDK's portal request helper (named by the tree's PortalUser): GETs a
 * sharing resource (in JSON, with the portal's token if any) and reports whether an answer is a
 * success (no "error" object).
 */
package com.esri.core.portal;

import com.esri.core.internal.io.handler.a;

import java.util.LinkedHashMap;
import java.util.Map;

class SharingServiceUtil {
	/** The raw bytes of the resource (for images). */
	static Response<byte[]> executeRequest(IRequestMessage request, String url, Portal portal) throws Exception {
		return new Response<byte[]>(a.a(url, tokenParams(portal, false)));
	}

	static Response<String> executeRequest(IRequestMessage request, String url, Portal portal, Method method)
			throws Exception {
		return new Response<String>(new String(a.a(url, tokenParams(portal, true)), "UTF-8"));
	}

	static Response<String> executeRequest(IRequestMessage request, String url, PortalQueryParams params,
			Portal portal, Method method) throws Exception {
		String full = url + (url.indexOf('?') < 0 ? "?" : "&") + params.generateQueryString();
		return new Response<String>(new String(a.a(full, tokenParams(portal, true)), "UTF-8"));
	}

	private static Map<String, String> tokenParams(Portal portal, boolean json) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (json) {
			params.put("f", "json");
		}
		if (portal.credentials != null && portal.credentials.getToken() != null) {
			params.put("token", portal.credentials.getToken());
		}
		return params;
	}

	static boolean isSuccess(String response) {
		return response != null && response.trim().startsWith("{") && !response.contains("\"error\"");
	}
}
