/*
 * Stand-in for the mapping SDK's OAuth token request of a user who signed in (client id, redirect address, authorisation code).
 */
package com.esri.core.internal.tasks.oauth;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetAuthTokenTaskParameters extends GetTokenTaskParameters {
	private static final long serialVersionUID = 1L;
	private final String clientId;
	private final String redirectUri;
	private final String code;

	public GetAuthTokenTaskParameters(String clientId, String redirectUri, String code) {
		this.clientId = clientId;
		this.redirectUri = redirectUri;
		this.code = code;
	}

	@Override
	public boolean validate() {
		return clientId != null && clientId.length() > 0;
	}

	@Override
	public Map<String, String> generateRequestParams() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("client_id", clientId);
		params.put("redirect_uri", redirectUri);
		params.put("code", code);
		params.put("grant_type", "authorization_code");
		params.put("f", "json");
		return params;
	}
}
