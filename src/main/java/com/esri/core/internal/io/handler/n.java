/*
 * Sends a request built from a URL and string parameters and returns the response as a string. It
 * maps SSL failures and unauthorized replies to EsriSecurityException and follows one 302 redirect
 * by calling itself again. The boolean from a(url, params, parsedParams) chooses between the b and
 * c request builders.
 */
package com.esri.core.internal.io.handler;

import com.ali.fixHelper;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.EsriServiceException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLException;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.BasicResponseHandler;

public class n extends c {
	private static final long serialVersionUID = 1L;

	static {
		fixHelper.fixfunc(new int[] { 4507, 1 });
	}

	/**
	 * Starts tryCount at 1, which allows one redirect to be followed.
	 */
	public static final String a(String url,
			Map<String, String> params) throws Exception {
		return a(url, params, 1);
	}

	private static final String a(String url,
			Map<String, String> params, int tryCount) throws Exception {
		List<NameValuePair> parsedParams = null;
		try {
			parsedParams = new ArrayList<NameValuePair>();

			l serviceUrlCredentials = l.a(url, null);
			String token = a(serviceUrlCredentials);
			if (token != null) {
				// A new map is created only when a token must be added to null params; otherwise
				// put writes the token into the caller's own map.
				if (params == null) {
					params = new HashMap<String, String>();
				}
				params.put("token", token);
			}
			boolean queryString = a(url, params, parsedParams);

			String sRedirectedUrl = c(serviceUrlCredentials);

			HttpUriRequest request = queryString ? b(url,
					parsedParams, sRedirectedUrl) : c(url,
					parsedParams, sRedirectedUrl);

			return (String) f_3.execute(request,
					new BasicResponseHandler() {
						public native String handleResponse(
								HttpResponse response)
						throws HttpResponseException, IOException;
					});
		} catch (SSLException sslException) {
			// SSLException is an IOException, so it is caught here before the more general
			// handlers and reported with code -10004.
			throw new EsriSecurityException(-10004,
					"Untrusted server certificate from " + url, sslException);
		} catch (HttpResponseException httpResponseException) {
			// The match on "Unauthorized" is a case-sensitive substring test; any other HTTP error
			// is rethrown unchanged.
			if (httpResponseException.getMessage().contains("Unauthorized")) {
				throw new EsriSecurityException(-10001,
						"Invalid or missing user credentials",
						httpResponseException);
			}
			throw httpResponseException;
		} catch (EsriServiceException serviceException) {
			// This check runs before the 302 test, so a 401 reply or an "Unauthorized" message
			// raises -10001 and no redirect is followed.
			if ((serviceException.getCode() == 401)
					|| (serviceException.getMessage().trim().contains("Unauthorized"))) {
				throw new EsriSecurityException(-10001,
						"Invalid or missing user credentials", serviceException);
			}
			// The message holds the redirect target. The call repeats there once with the original
			// params, and with the token only on the same domain; a further redirect propagates.
			if (serviceException.getCode() == 302 && tryCount == 1) {
				// The copy is made only when the token has to be removed, so the caller's map
				// keeps its token.
				Map<String, String> redirectParams = params;
				if (params != null && !CredentialManager.isSameDomain(url, serviceException.getMessage())) {
					redirectParams = new HashMap<String, String>(params);
					redirectParams.remove("token");
				}
				return a(
						serviceException.getMessage(), redirectParams, tryCount + 1);
			}
			throw serviceException;
		}
	}
}
