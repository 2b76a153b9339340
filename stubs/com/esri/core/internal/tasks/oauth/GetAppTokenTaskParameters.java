/*
 * Stand-in for the mapping SDK's OAuth token request of an app (client id and secret).
 */
package com.esri.core.internal.tasks.oauth;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetAppTokenTaskParameters extends GetTokenTaskParameters {
	private static final long serialVersionUID = 1L;
	private final String clientId;
	private final String clientSecret;

	public GetAppTokenTaskParameters(String clientId, String clientSecret) {
		this.clientId = clientId;
		this.clientSecret = clientSecret;
	}

	@Override
	public boolean validate() {
		return clientId != null && clientId.length() > 0;
	}

	@Override
	public Map<String, String> generateRequestParams() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("client_id", clientId);
		params.put("client_secret", clientSecret);
		params.put("grant_type", "client_credentials");
		params.put("f", "json");
		return params;
	}
}
