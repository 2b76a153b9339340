/*
 * Client for a portal's REST endpoint. The constructor turns the given address into a REST base,
 * sends a request there, builds PortalInfo from the reply and marks the portal connected, and only
 * then fetches the user, the version and the sharing address. The fetch methods refuse to run
 * until that connected flag is set. Credentials are copied when they come in and when they are
 * handed out. The OAuth flows replace them with token credentials through OAuthTokenListener once
 * a token task completes. Searches append a query string to the base address and attach this
 * portal to every group or item they return.
 */
package com.esri.core.portal;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.oauth.GetAppTokenTaskParameters;
import com.esri.core.internal.tasks.oauth.GetAuthTokenTaskParameters;
import com.esri.core.internal.tasks.oauth.GetDeviceTokenTaskParameters;
import com.esri.core.internal.tasks.oauth.GetTokenTask;
import com.esri.core.internal.tasks.oauth.GetTokenTaskParameters;
import com.esri.core.internal.tasks.oauth.TokenResponse;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Instances of this class are the entry point to the REST API of an ArcGIS
 * portal. You can retrieve information about maps, groups of content, items
 * and users of the portal.
 */
public class Portal {

	/**
	 * Message of the IllegalStateException that the fetch methods throw before connect has
	 * finished.
	 */
	static final String notConnectedMessage = "This portal has not yet connected successfully. Please wait for the PortalListener callback before using this method.";

	/**
	 * The language and country of the default locale joined by a hyphen, or null when either part
	 * is blank or there is no locale. For example English in the US gives "en-US".
	 */
	public static final String DEFAULT_CULTURE;

	static {
		fixHelper.fixfunc(new int[]{1143, 1144, 1145, 1146, 1147, 1148, 1149, 1150, 1151, 1152, 1153, 1154, 1155, 1156,
				1157, 1158, 1159, 1160, 1161, 1162, 1163, 1164, 1165, 1166});
		Locale l = Locale.getDefault();
		if (l != null) {
			String language = l.getLanguage();
			String region = l.getCountry();
			if (language == null || "".equals(language.trim()) || region == null
					|| "".equals(region.trim())) {
				DEFAULT_CULTURE = null;
			} else {
				DEFAULT_CULTURE = language + "-" + region;
			}
		} else {
			DEFAULT_CULTURE = null;
		}
	}// static block.

	private String url;
	/**
	 * volatile, so a value written by connect is seen by other threads without locking.
	 */
	private volatile String sharingUrl;
	private String version;
	private PortalUser user;
	private PortalInfo portalInfo;
	/**
	 * Replaced by the token listener once an OAuth flow succeeds; volatile so other threads see
	 * the new credentials.
	 */
	volatile UserCredentials credentials;
	/**
	 * Becomes true inside connect, right after PortalInfo is built. Until then fetchPortalInfo,
	 * fetchUser and fetchVersion throw IllegalStateException.
	 */
	AtomicBoolean connected;

	/**
	 * Creates a representation of the portal with the given url and connects
	 * to it. The url is mapped to the REST endpoint of the server (e.g. by
	 * appending /arcgis/rest to the url path).
	 * 
	 * @param url
	 *            a non-null string for the address of the server.
	 * @param credentials
	 *            credentials to use to access the server. If no authentication
	 *            is required the credentials should be null.
	 * @throws IllegalArgumentException
	 *             If an invalid string parameter is provided or the portal
	 *             cannot be connected.
	 */
	public Portal(final String url, UserCredentials credentials) {
		// Blank or whitespace-only addresses are rejected before any request is made.
		if (url == null || "".equals(url.trim()))
			throw new IllegalArgumentException(
					"Cannot pass null or empty string to a portal endpoint.");

		this.url = url;
		// Credentials must be in place before initialize, because connect fetches the user with
		// them.
		setCredentials(credentials);
		this.initialize();
	}

	/**
	 * @param url
	 * @param version
	 * @param credentials
	 */
	@Deprecated
	public Portal(final String url, String version,
			UserCredentials credentials) {
		// Delegates to the two-argument constructor; the portal version comes from PortalInfo
		// after connecting.
		this(url, credentials);
	}

	private void initialize() {
		// A new flag is created before connecting. Any failure in connect is rethrown as
		// IllegalArgumentException with its cause, so construction either ends connected or
		// throws.
		this.connected = new AtomicBoolean(false);
		try {
			connect(this.resolveUrl(this.url));
		} catch (Exception e) {
			throw new IllegalArgumentException("Problems connecting to "
					+ this.url, e);
		}

	}

	private void setCredentials(UserCredentials credentials) {
		// Keeps a private copy with only the user name and password, so later changes to the
		// caller's object don't reach this portal; null clears the credentials.
		this.credentials = null;
		if (credentials != null) {
			UserCredentials cred = new UserCredentials();
			if (credentials.getUserName() != null)
				cred.setUserName(credentials.getUserName());
			if (credentials.getPassword() != null)
				cred.setPassword(credentials.getPassword());
			this.credentials = cred;
		}
	}

	private void connect(String url) throws Exception {
		// The resolved address is stored first because fetchUser and findSharingUrl read this.url.
		this.url = url;
		JsonParser jsonParser = this.sendRequest(this.url);
		this.portalInfo = PortalInfo.fromJson(jsonParser, this);
		// Set before fetchUser and fetchVersion run, because both throw IllegalStateException
		// while the flag is false.
		this.connected.set(true);
		this.user = this.fetchUser();
		this.version = this.fetchVersion();
		this.sharingUrl = this.findSharingUrl();
	}

	private void requestOAuthToken(final String clientId,
			final String redirectUri,
			CallbackListener<Portal> callback,
			GetTokenTaskParameters parameters) throws Exception {
		// Throws before any task is created when no listener is given.
		if (callback == null) {
			throw new IllegalArgumentException("No listener provided.");
		}

		GetTokenTask task = new GetTokenTask(parameters, this.getUrl() + "/oauth2/token");

		// OAuthTokenListener installs the received token as this portal's credentials and then passes
		// the portal to callback.
		task.setListener(new OAuthTokenListener(this, callback, clientId, redirectUri));
		task.execute();
	}

	private String resolveUrl(String url) {
		String thisUrl = url;

		// A single trailing slash is dropped so the tests below and the appended suffixes don't
		// produce a double slash.
		if (thisUrl.toLowerCase().endsWith("/"))
			thisUrl = thisUrl.substring(0, thisUrl.length() - 1);

		// Any address that contains "/rest" is returned as it is; the first four tests all keep it
		// unchanged.
		if (thisUrl.toLowerCase().contains("/sharing/rest")) {
			return thisUrl;
		} else if (thisUrl.toLowerCase().contains("/arcgis/rest")) {
			return thisUrl;
		} else if (thisUrl.toLowerCase().contains("/rest/services")) {
			return thisUrl;
		} else if (thisUrl.toLowerCase().contains("/rest")) {
			return thisUrl;
		} else if (thisUrl.toLowerCase().contains("arcgis/sharing")) {
			int index = thisUrl.toLowerCase().indexOf("arcgis/sharing");
			return thisUrl.substring(0, index) + "arcgis/sharing/rest";
		} else if (thisUrl.toLowerCase().contains("arcgis/services")) {
			int index = thisUrl.toLowerCase().indexOf("arcgis/services");
			return thisUrl.substring(0, index) + "arcgis/rest/services";
		} else if (thisUrl.toLowerCase().contains("/arcgis/admin")) {
			int index = thisUrl.toLowerCase().indexOf("/arcgis/admin");
			return thisUrl.substring(0, index) + "/arcgis/rest";
		} else if (thisUrl.toLowerCase().contains("/dataitems")) {
			int index = thisUrl.toLowerCase().indexOf("/dataitems");
			return thisUrl.substring(0, index) + "/arcgis/rest";
		} else if (thisUrl.toLowerCase().contains("/portaladmin")) {
			int index = thisUrl.toLowerCase().indexOf("/portaladmin");
			return thisUrl.substring(0, index) + "/arcgis/rest";
		} else if (thisUrl.toLowerCase().contains("/admin")) {
			int index = thisUrl.toLowerCase().indexOf("/admin");
			return thisUrl.substring(0, index) + "/arcgis/rest";
		} else if (thisUrl.toLowerCase().contains("/services")) {
			int index = thisUrl.toLowerCase().indexOf("/services");
			return thisUrl.substring(0, index) + "/arcgis/rest";
		} else {
			// An address with none of these segments gets /arcgis/rest appended, so server becomes
			// server/arcgis/rest.
			return thisUrl + "/arcgis/rest";
		}
	}

	/**
	 * Attempts to authenticate the application through OAuth. This operation
	 * will fail if there is no connectivity to the portal server or the
	 * provided credentials were invalid.
	 * 
	 * @param appId
	 *            the client id of the application
	 * @param appSecret
	 *            the client secret of the application
	 * @param listener
	 *            invoked with this portal if authentication was successful.
	 * @throws Exception
	 */
	public void doOAuthAppAuthenticate(final String appId,
			final String appSecret,
			CallbackListener<Portal> listener) throws Exception {
		// Both checks run before any token task is created, and whitespace-only strings count as
		// missing.
		if (appId == null || "".equals(appId.trim())) {
			throw new IllegalArgumentException(
					"an app id must be provided (obtain it by registering your app through ArcGIS Online).");
		}

		if (appSecret == null || "".equals(appSecret.trim())) {
			throw new IllegalArgumentException(
					"an app secret must be provided (obtain it by registering your app through ArcGIS Online).");
		}

		GetAppTokenTaskParameters parameters = new GetAppTokenTaskParameters(
				appId, appSecret);
		// The app-credential flow passes no redirect address.
		requestOAuthToken(appId, null, listener, parameters);
	}

	/**
	 * Attempts to authenticate the device through OAuth. This operation will
	 * fail if there is no connectivity to the portal server or the provided
	 * credentials were invalid.
	 * 
	 * @param appId
	 *            the client id of the application
	 * @param listener
	 *            invoked with this portal if authentication was successful.
	 * @throws Exception
	 */
	public void doOAuthDeviceAuthenticate(final String appId,
			CallbackListener<Portal> listener) throws Exception {
		if (appId == null || "".equals(appId.trim())) {
			throw new IllegalArgumentException(
					"an app id must be provided (obtain it by registering your app through ArcGIS Online).");
		}

		GetDeviceTokenTaskParameters parameters = new GetDeviceTokenTaskParameters(
				appId);
		requestOAuthToken(appId, null, listener, parameters);
	}

	public interface GetAuthCodeCallback {
		String getAuthcode(String url);
	}

	/**
	 * Attempts to authenticate the user through OAuth aka "implicit flow". This
	 * operation will fail if there is no connectivity to the portal server or
	 * the provided credentials were invalid.
	 * 
	 * @param appId
	 *            the client id of the application
	 * @param redirectUrl
	 *            the redirect url using the implicit oauth flow
	 * @param authCallback
	 *            receives the authorization url and returns the redirect
	 * @param listener
	 *            invoked with this portal if authentication was successful.
	 */
	public void doOAuthUserAuthenticate(final String appId,
			final String redirectUrl, final GetAuthCodeCallback authCallback,
			CallbackListener<Portal> listener) {
		// A null secret selects the implicit flow in the overload below.
		doOAuthUserAuthenticate(appId, redirectUrl, null, authCallback,
				listener);
	}

	/**
	 * Attempts to authenticate the user through OAuth aka "acccess code flow".
	 * This operation will fail if there is no connectivity to the portal
	 * server or the provided credentials were invalid.
	 * 
	 * @param appId
	 *            the client id of the application
	 * @param redirectUrl
	 *            the redirect url using the access code oauth flow
	 * @param appSecret
	 *            the client secret of the application
	 * @param authCallback
	 *            receives the authorization url and returns the redirect
	 * @param listener
	 *            invoked with this portal if authentication was successful.
	 */
	public void doOAuthUserAuthenticate(final String appId,
			final String redirectUrl, String appSecret,
			final GetAuthCodeCallback authCallback,
			final CallbackListener<Portal> listener) {
		if (appId == null || "".equals(appId.trim())) {
			throw new IllegalArgumentException(
					"an app id must be provided (obtain it by registering your app through ArcGIS Online).");
		}

		boolean isImplicitflow = false;
		// Without a secret the token is asked for directly (response_type=token); with one an
		// authorization code is requested instead.
		if (appSecret == null) {
			isImplicitflow = true;
		}

		// state and nonce passed to the authorization page and matched later
		// against the redirect
		final String callbackState = UUID.randomUUID().toString();
		final String callbackNonce = UUID.randomUUID().toString();

		StringBuilder sb = new StringBuilder();
		try {
			sb.append(this.getUrl()).append("/oauth2/authorize");
			sb.append("?").append("response_type=")
					.append(isImplicitflow ? "token" : "code").append("&");
			sb.append("client_id=" + URLEncoder.encode(appId, "UTF-8"))
					.append("&");
			sb.append("state="
					+ URLEncoder.encode(callbackState + callbackNonce, "UTF-8"))
					.append("&");
			// State and nonce are appended to the redirect address itself, so the address the
			// portal redirects to can be recognised by that prefix in onCallback.
			sb.append(
					"redirect_uri="
							+ URLEncoder.encode(redirectUrl + callbackState
									+ callbackNonce, "UTF-8")).append("&");
			// Newer portals get f=json, and older ones get an expiration parameter instead.
			if (!this.isPreVersion162())
				sb.append("f=json").append("&");
			else
				// pre 1.6.2 portals
				sb.append("expiration=20160").append("&");
		} catch (UnsupportedEncodingException e) {
			// Java requires every platform to support UTF-8, so this branch hands errors to the
			// listener instead of throwing.
			if (listener != null) {
				listener.onError(e);
			}
			return;
		}

		// drop the trailing '&'
		final String requestString = sb.substring(0, sb.length() - 1);

		// Called directly, in the same thread, with the string that authCallback returns; nothing
		// runs in the background until the token request.
		final CallbackListener<String> callBackListener = new CallbackListener<String>() {
			@Override
			public void onError(Throwable error) {
				if (listener != null) {
					listener.onError(error);
				}
				return;
			}

			@Override
			public void onCallback(String callbackString) {
				String redirectString = "unknown URL";
				try {
					// A callback that doesn't start with the exact redirect, state and nonce skips
					// this branch and ends in the error below, with "unknown URL" as its text.
					if (callbackString.startsWith(redirectUrl + callbackState
							+ callbackNonce)) {
						redirectString = callbackString;

						// The code starts one character past the prefix, so one separator
						// character is dropped. For example, with a prefix of length 80 the code
						// is read from index 81 onward.
						String accessCode = callbackString.substring(
								(redirectUrl + callbackState + callbackNonce)
										.length() + 1);
						try {
							accessCode = URLDecoder.decode(accessCode, "UTF-8");
							// A second token task exchanges the code, and its listener reports the
							// outcome, so this method returns as soon as that task is started.
							requestOAuthToken(appId, redirectUrl, listener,
									new GetAuthTokenTaskParameters(appId,
											redirectUrl, accessCode));
						} catch (UnsupportedEncodingException e) {
							if (listener != null) {
								listener.onError(e);
							}
						}
						return;
					}
				} catch (Exception e) {
					// A null callbackString, or any error while reading it, goes to the listener
					// instead of being thrown.
					if (listener != null) {
						listener.onError(e);
					}
					return;
				}
				if (listener != null) {
					listener.onError(new Exception("invalid redirectString '"
							+ redirectString + "'"));
				}
			}
		};

		// authCallback receives the full authorize request and must return the address it was
		// redirected to. The result is checked in onCallback above.
		callBackListener.onCallback(authCallback.getAuthcode(requestString));
	}

	/**
	 * Retrieves information about the portal itself. This method requires no
	 * authentication.
	 * 
	 * @return {@code PortalInfo} object.
	 */
	public PortalInfo fetchPortalInfo() throws Exception {
		if (!this.connected.get()) {
			throw new IllegalStateException(notConnectedMessage);
		}
		// Returns the PortalInfo built while connecting; no request is sent here.
		return this.portalInfo;
	}

	public InputStream fetchTxtFileContents() {
		return null;
	}

	/**
	 * Retrieves user information. Method requires an authenticated user, or the
	 * request will fail.
	 * 
	 * @return {@code PortalUser}
	 */
	public PortalUser fetchUser() throws Exception {
		if (!this.connected.get()) {
			throw new IllegalStateException(notConnectedMessage);
		}
		// The user is fetched once and then cached, and later calls return the cached object.
		if (this.user != null) {
			return this.user;
		} else {
			Portal self = this;

			// With no user name set, the cached user stays null and null is returned.
			if (self.credentials == null || self.credentials.getUserName() == null
					|| "".equals(self.credentials.getUserName())) {
				return this.user;
			}

			// The user is requested from the base address itself. A failed request or a missing
			// parser gives null instead of an exception.
			String requestString = this.url;

			JsonParser jsonParser;
			try {
				jsonParser = this.sendRequest(requestString);
			} catch (Exception e) {
				return null;
			}
			if (jsonParser == null) {
				return null;
			}

            // Moves token by token to the first START_OBJECT and parses the user there. End of
            // input or any parse error leaves user unset and ends the loop.
            while (true) {
                try {
                    JsonToken tk = jsonParser.getCurrentToken();
                    if (tk == JsonToken.START_OBJECT) {
                        this.user = PortalUser.fromJson(jsonParser, this);
                        break;
                    }

                    if (jsonParser.nextToken() == null) {
                        break;
                    }
                } catch (Exception e) {
                    break;
                }
            }

            return this.user;
		}
	}

	/**
	 * Returns the version of the portal.
	 * 
	 * @return {@code String}
	 * @throws Exception
	 */
	public String fetchVersion() throws Exception {
		if (!this.connected.get()) {
			throw new IllegalStateException(notConnectedMessage);
		}
		// Once connected, the version comes from the PortalInfo read during connect, and an empty
		// string stands for no PortalInfo.
		if (this.portalInfo != null) {
			return this.portalInfo.getVersion();
		}

		return "";
	}

	/**
	 * Retrieves groups based on a search query.
	 * 
	 * @param queryParams
	 *            - {@code PortalQueryParams}
	 * @return
	 * @throws Exception
	 */
	public PortalQueryResultSet<PortalGroup> findGroups(
			PortalQueryParams queryParams) throws Exception {
		StringBuilder requestString = new StringBuilder();
		requestString.append(this.url);

		// generateQueryString's output is appended straight after the question mark.
		requestString.append("/community/groups?");
		requestString.append(queryParams.generateQueryString());

		PortalQueryResultSet<PortalGroup> result = PortalQueryResultSet.fromJson(
				this.sendRequest(requestString.toString()), PortalGroup.class, this);

		return result;
	}

	/**
	 * Retrieves items based on a search query.
	 * 
	 * @param queryParams
	 *            - {@code PortalQueryParams}
	 * @return
	 * @throws Exception
	 */
	public PortalQueryResultSet<PortalItem> findItems(
			PortalQueryParams queryParams) throws Exception {
		StringBuilder requestString = new StringBuilder();
		requestString.append(this.url);

		requestString.append("/search?");
		requestString.append(queryParams.generateQueryString());

		PortalQueryResultSet<PortalItem> result = PortalQueryResultSet.fromJson(
				this.sendRequest(requestString.toString()), PortalItem.class, this);

		return result;
	}

	public String findSharingUrl() throws EsriSecurityException, Exception {
		String thisUrl = this.url;
		// Cuts the address just after /sharing/rest if it contains it, and otherwise appends that
		// path. Example: server/sharing/rest/community gives server/sharing/rest, and
		// server/arcgis/rest gives server/arcgis/rest/sharing/rest.
		int index = thisUrl.toLowerCase().indexOf("/sharing/rest");
		if (index >= 0) {
			return thisUrl.substring(0, index + "/sharing/rest".length());
		}
		return thisUrl + "/sharing/rest";
	}


	/**
	 * Gets the task service credentials.
	 * @return The task service credentials.
	 */
	public UserCredentials getCredentials() {
		// Builds a new copy on every call, holding only the user name and password, so callers
		// cannot change this portal's credentials through it; null when none are set.
		UserCredentials creds = null;
		if (this.credentials != null) {
			creds = new UserCredentials();
			creds.setUserName(this.credentials.getUserName());
			creds.setPassword(this.credentials.getPassword());
		}
		return creds;
	}
	
	/**
	 * Gets the base URL of the portal.
	 * @return The base URL of the portal.
	 */
	/** The sharing (REST) address found when connecting. */
	public String getPortalUrl() {
		return sharingUrl;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Checks if this server is the server older than 1.6.2.
	 * @return If this server is the server older than 1.6.2.
	 */
	public boolean isPreVersion162() {
		// false before PortalInfo exists; otherwise the opposite of
		// PortalInfo.isPreVersion162Arcgis. The OAuth request and the license privileges both
		// depend on this answer.
		if (this.portalInfo != null) {
			if (this.portalInfo.isPreVersion162Arcgis())
				return false;
			return true;
		}
		return false;
	}

    public JsonParser postRequest(String requestString) throws EsriSecurityException, Exception {
        return null;
    }

    public JsonParser sendRequest(String requestString)
            throws EsriSecurityException, Exception {
        return null;
    }

    @Override
	public String toString(){
		// An empty string instead of null when no address is stored.
		return (this.url != null) ? this.url : "";
	}

	/*
	 * Listener for an OAuth token task started by Portal. On success it wraps the access token, client
	 * id and redirect address into new token credentials, installs them on the portal and passes the
	 * portal to the caller's listener. Errors go to that same listener, whether they come inside the
	 * response or from the task itself.
	 */
	static class OAuthTokenListener implements TaskListener {
		CallbackListener<Portal> listener;
		String clientId;
		String redirectUri;
		Portal portal;

		static {
			fixHelper.fixfunc(new int[]{56, 57, 58, 59});
		}

		OAuthTokenListener(Portal portal, CallbackListener<Portal> listener, String clientId, String redirectUri)
		{
			this.portal = portal;
			this.listener = listener;
			this.clientId = clientId;
			this.redirectUri = redirectUri;
		}

		public void onCompletion(short status, TokenResponse tResp)
		{
			// An error carried inside the response counts as failure even though the task finished, and
			// the portal keeps its old credentials.
			if (tResp.getError() != null)
				this.listener.onError(tResp.getError());
			else {
				UserCredentials cred = new UserCredentials();
				cred.setOAuthTokenCredentials(tResp.getAccessToken(), this.clientId, this.redirectUri);
				this.portal.credentials = cred;
				this.listener.onCallback(this.portal);
			}
		}

		@Override
		public void onCompletion(short status, Object result)
		{
			// The generic completion casts the result to TokenResponse, so any other result type throws
			// ClassCastException.
			onCompletion(status, (TokenResponse) result);
		}

		@Override
		public void onError(Throwable th)
		{
			this.listener.onError(th);
		}
	}
}
