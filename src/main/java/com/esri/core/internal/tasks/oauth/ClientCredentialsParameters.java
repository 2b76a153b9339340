/*
 * Request parameters for exchanging a refresh token: the client id and secret from OAuthParameters
 * plus the refresh token, sent with grant_type refresh_token.
 */
package com.esri.core.internal.tasks.oauth;

import java.util.HashMap;
import java.util.Map;

public class ClientCredentialsParameters extends OAuthParameters {

	private static final long serialVersionUID = 1L;

	private String refreshToken;

	public ClientCredentialsParameters(String clientId,
			String clientSecret, String refreshToken) {
		super();
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.refreshToken = refreshToken;
	}

	@Override
	public Map<String, String> generateRequestParams() throws Exception {
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("client_id", clientId);
		requestParams.put("client_secret", clientSecret);
		requestParams.put("refresh_token", refreshToken);
		requestParams
				.put("grant_type", "refresh_token");
		return requestParams;
	}

	@Override
	public boolean validate() {
		// The refresh token is checked first; only if it is non-null and non-empty does the parent
		// go on to check the client id and secret.
		if ( this.isValidValue(refreshToken))
			return super.validate();
		else
			return false;
	}
}
