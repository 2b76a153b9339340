/*
 * Stand-in for the mapping SDK's user credentials: a user name and password for a secured
 * service, or an OAuth access token with the client id and redirect address it was issued for.
 */
package com.esri.core.io;

import java.io.Serializable;

public class UserCredentials implements Serializable {
	private static final long serialVersionUID = 1L;
	private String userName;
	private String password;
	private String token;
	private String clientId;
	private String redirectUri;
	private boolean sslRequired;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setUserAccount(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	public void setOAuthTokenCredentials(String token, String clientId, String redirectUri) {
		this.token = token;
		this.clientId = clientId;
		this.redirectUri = redirectUri;
	}

	/** Whether the portal asks for every request over https. */
	public void setSSLRequired(boolean sslRequired) {
		this.sslRequired = sslRequired;
	}

	/** The OAuth access token, or null. */
	public String getToken() {
		return token;
	}
}
