/*
 * Holds the fields of an OAuth token answer, either set directly by a constructor or read from
 * JSON by parseJson. getError turns a missing access token into an exception, so callers can check
 * the outcome after parsing.
 */
package com.esri.core.internal.tasks.oauth;

import java.io.IOException;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class TokenResponse {

	private String accessToken;
	private String username;
	private String refreshToken;
	private String scope;
	private String tokenType;
	private int expiresIn;
	private boolean ssl;

	public TokenResponse(String accessToken, String username,
			String refreshToken, int expiresIn) {
		this.accessToken = accessToken;
		this.username = username;
		this.refreshToken = refreshToken;
		this.expiresIn = expiresIn;
	}

	public TokenResponse(String accessToken, String username,
			String refreshToken, String scope, int expiresIn) {
		this.accessToken = accessToken;
		this.username = username;
		this.refreshToken = refreshToken;
		this.scope = scope;
		this.expiresIn = expiresIn;
	}

	/**
	 * A parse failure is swallowed, leaving the fields read before it; getError then reports the
	 * case where the access token was never reached.
	 */
	public TokenResponse(JsonParser parser) {
		try {
			parseJson(parser);
		} catch (Exception e) {
		}
	}

	private void parseJson(JsonParser parser) throws IOException {
		// Expects the parser to be positioned at or inside the token object. Nested values are
		// skipped whole, so the first END_OBJECT seen is the one that closes this object.
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
			// Steps from the field name onto its value so the reads below get the value.
			parser.nextToken();
			if ("access_token".equals(name))
				this.accessToken = parser.getText();
			else if ("username".equals(name))
				this.username = parser.getText();
			else if ("refresh_token".equals((name)))
				this.refreshToken = parser.getText();
			else if ("expires_in".equals(name))
				this.expiresIn = (parser.getValueAsInt() < 0)?2000000000:parser.getValueAsInt();
			else if ("scope".equals((name)))
				this.scope = parser.getText();
			else if ("token_type".equals((name)))
				this.tokenType = parser.getText();
			else if ("ssl".equalsIgnoreCase((name)))
				this.ssl = parser.getValueAsBoolean();
			else
				parser.skipChildren();
		}
	}

	/** What went wrong when the answer holds no access token; null otherwise. */
	public Exception getError() {
		return accessToken == null ? new Exception("The token answer holds no access token.") : null;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getUsername() {
		return username;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public int getExpiresIn() {
		return expiresIn;
	}

	public String getScope() {
		return scope;
	}

	public String getTokenType() {
		return tokenType;
	}
	
	public boolean isSsl() {
		return ssl;
	}
}
