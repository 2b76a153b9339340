package com.esri.android.oauth;

import android.content.Context;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.ali.fixHelper;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;

/**
 * WebView for the OAuth flow. Every constructor assigns its fields before calling initialize, so
 * initialize sees them.
 */
public class OAuthView extends WebView {
  private String clientId;
  /**
   * Stays 0 when the four-argument or XML constructors are used, until setExpiration is called.
   */
  private int expiration;
  private CallbackListener<UserCredentials> callbackListener;
  private boolean handlingAuth;
  private OnSslErrorListener sslErrorListener;
  
  private String portalUrl;

  static {
    fixHelper.fixfunc(new int[]{23170, 23171, 23172, 23173, 23174, 23175, 23176, 23177, 23178, 23179, 23180, 23181,
        23182, 23183, 23184});
  }

  public OAuthView(Context context, String portalUrl, String clientId, int expiration,
      CallbackListener<UserCredentials> callbacklistener) {
    super(context);
    
    this.portalUrl = portalUrl;
    this.clientId = clientId;
    this.expiration = expiration;
    this.callbackListener = callbacklistener;
    initialize(context, null);
  }

  public OAuthView(Context context, String portalUrl, String clientId,
      CallbackListener<UserCredentials> callbacklistener) {
    super(context);
    this.portalUrl = portalUrl;
    this.clientId = clientId;
    this.callbackListener = callbacklistener;
    initialize(context, null);
  }
  
  /**
   * Inflation from XML leaves portalUrl, clientId and callbackListener null until their setters
   * are called.
   */
  public OAuthView(Context context, AttributeSet attributeset) {
    super(context, attributeset);
    initialize(context, attributeset);
  }

  public OAuthView(Context context, AttributeSet attributeset, int i) {
    super(context, attributeset, i);
    initialize(context, attributeset);
  }
  
  private native void initialize(Context context, AttributeSet attributeset);
  private native String getAuthorizationUrl();
  private native UserCredentials requestCredentials(String accessCode, String expiresIn) throws Exception;
  
  public native void setExpiration(int expiresIn);
  public native void setPortalUrl(String url);
  public native void setClientId(String s);
  public native void setCallbackListener(CallbackListener<UserCredentials> callbackListener);
  
  public native void setOnSslErrorListener(OnSslErrorListener onsslerrorlistener);

  private native void loadAuthPage(String url);
  
  public native void refresh();
  
  @Deprecated
  public native void setappID(String appID);
  
  /**
   * Resource names for the auth dialog texts, each declared beside its default text.
   */
  private static final String dialogTitleKey = "ags_http_auth_request_dialog_title";
  private static final String defaultDialogTitle = "Authentication Required";
  private static final String usernameHintKey = "ags_http_auth_request_dialog_username_hint";
  private static final String defaultUsernameHint = "Username";
  private static final String passwordHintKey = "ags_http_auth_request_dialog_password_hint";
  private static final String defaultPasswordHint = "Password";
  private static final String positiveButtonKey = "ags_http_auth_request_dialog_button1";
  private static final String defaultPositiveButtonText = "Log in";
  private static final String negativeButtonKey = "ags_http_auth_request_dialog_button2";
  private static final String defaultNegativeButtonText = "Cancel";
  private static final String resourceType = "string";
  private static final String clientIdKey = "clientid";
  /**
   * Standard OAuth 2.0 out-of-band redirect URI: the authorization code comes back in the page
   * rather than to a callback address.
   */
  private static final String outOfBandRedirectUri = "urn:ietf:wg:oauth:2.0:oob";
  
  /**
   * <p>
   * A listener that notifies the caller when an SSL error is encountered.
   */
  public interface OnSslErrorListener {
    /**
     * handler is the WebView SslErrorHandler, and the load stays paused until proceed() or
     * cancel() is called on it.
     */
    public void onReceivedSslError(OAuthView view, SslErrorHandler handler, SslError error);
  }
}
