/*
 * Base for OAuth request inputs: holds the client id and secret, builds the request map from them
 * and validates them. Subclasses add their own values and call back into these methods.
 */
package com.esri.core.internal.tasks.oauth;

import com.esri.core.internal.tasks.ActionInput;

import java.util.HashMap;
import java.util.Map;

public abstract class OAuthParameters extends ActionInput {

	private static final long serialVersionUID = 1L;

	protected String clientId;

	/**
	 * The client secret
	 */
	protected String clientSecret;
	

	public OAuthParameters() {
		super();
	}
	
	protected boolean isValidValue(String value) {
		// Null and the empty string are both rejected; whitespace-only strings pass.
		return value != null && !value.isEmpty();
	}
	
	public String getAuthUrl() {
		return "https://www.arcgis.com/sharing/oauth2/authorize";
	}

	public String getTokenUrl() {
		return "https://www.arcgis.com/sharing/oauth2/token";
	}

	@Override
	public Map<String, String> generateRequestParams() throws Exception {
		// A subclass may build its own map instead of extending this one, as
		// ClientCredentialsParameters does.
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("client_id", clientId);
		requestParams.put("client_secret", clientSecret);
		return requestParams;
	}

	@Override
	public boolean validate() {
		if (!isValidValue(clientId) || !isValidValue(clientSecret)) {
			return false;
		}
		return true;
	}
}
