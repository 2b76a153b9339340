/*
 * A WebView subclass that holds the settings for an OAuth sign-in against a portal (portal URL,
 * client id, token expiration and a credentials callback) and hands the real work to native
 * methods. Each constructor stores what it was given and then calls initialize, so those values
 * are already set when it runs. The nested OAuthWebViewClient keeps explicit references to the
 * view and a Context, and its small helper classes carry what dialog and text callbacks need: the
 * client, an HttpAuthHandler, the dialog and the username and password fields.
 */
package com.esri.android.oauth;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.ali.fixHelper;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;

public class OAuthView extends WebView {
  private String clientId;
  private int expiration;
  private CallbackListener<UserCredentials> callbackListener;
  private boolean handlingAuth;
  /**
   * Stays null until something assigns it, because no constructor sets it.
   */
  private OnSslErrorListener sslErrorListener;
  
  private String portalUrl;

  static {
    // Runs once when the class is initialized, so this call happens before any constructor or
    // native method of OAuthView runs.
    fixHelper.fixfunc(new int[]{23170, 23171, 23172, 23173, 23174, 23175, 23176, 23177, 23178, 23179, 23180, 23181,
        23182, 23183, 23184});
  }

  /**
   * The fields are assigned before initialize so that it sees the caller's values rather than
   * defaults.
   */
  public OAuthView(Context context, String portalUrl, String clientId, int expiration,
      CallbackListener<UserCredentials> callbackListener) {
    super(context);
    
    this.portalUrl = portalUrl;
    this.clientId = clientId;
    this.expiration = expiration;
    this.callbackListener = callbackListener;
    initialize(context, null);
  }

  /**
   * Without an expiration argument, expiration keeps the int default of 0.
   */
  public OAuthView(Context context, String portalUrl, String clientId,
      CallbackListener<UserCredentials> callbackListener) {
    super(context);
    this.portalUrl = portalUrl;
    this.clientId = clientId;
    this.callbackListener = callbackListener;
    initialize(context, null);
  }
  
  /**
   * This constructor and the next are the forms used for layout inflation; portalUrl, clientId and
   * callbackListener stay null and expiration stays 0 until the setters are called.
   */
  public OAuthView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize(context, attrs);
  }

  public OAuthView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initialize(context, attrs);
  }
  
  /**
   * Receives null attrs from the programmatic constructors and the layout attributes from the
   * other two.
   */
  private native void initialize(Context context, AttributeSet attrs);
  private native String getAuthorizationUrl();
  private native UserCredentials requestCredentials(String accessCode, String expiresIn) throws Exception;
  
  public native void setExpiration(int expiresIn);
  public native void setPortalUrl(String url);
  public native void setClientId(String clientId);
  public native void setCallbackListener(CallbackListener<UserCredentials> callbackListener);
  
  public native void setOnSslErrorListener(OnSslErrorListener listener);

  private native void loadAuthPage(String url);
  
  public native void refresh();
  
  @Deprecated
  public native void setappID(String appID);
  
  /**
   * Each resource key below is followed by the English default text of the same dialog element:
   * title, username hint, password hint, and the two buttons.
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
   * The standard OAuth 2.0 out-of-band redirect URI value.
   */
  private static final String outOfBandRedirectUri = "urn:ietf:wg:oauth:2.0:oob";
  
  /**
   * <p>
   * A listener that notifies the caller when an SSL error is encountered.
   */
  public interface OnSslErrorListener {
    /**
     * The SslErrorHandler passed along is the WebView handler whose proceed or cancel decides
     * whether the page load continues.
     */
    public void onReceivedSslError(OAuthView view, SslErrorHandler handler, SslError error);
  }

  /**
   * Being a static nested class, it reaches the view only through the oauthView field, not through
   * an enclosing instance.
   */
  static class OAuthWebViewClient extends WebViewClient {

    OAuthView oauthView;
    Context context;

    static {
      fixHelper.fixfunc(new int[]{4608, 4609, 4610, 4611, 4612, 4613, 4614, 4615});
    }
    
    OAuthWebViewClient(OAuthView view, Context context) {
      this.oauthView = view;
      this.context = context;
    }
    
    @Override
    public native void onPageFinished(WebView view, String url);
    
    private native String buildRedirectUrl(String baseUrl, String clientID, String redirectStr);
    
    @Override
    public native void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);
    
    @Override
    public native boolean shouldOverrideUrlLoading(WebView view, String url);
    
    private native void showAuthDialog(Context context, HttpAuthHandler httpAuthHandler, String realm);
        
    @Override
    public native void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm);
    
    @Override
    public native void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    /**
     * Pairs a client with a fixed string so that both are available when run is called later.
     */
    static class TextRunnable implements Runnable {
    
      OAuthWebViewClient client;
      String text;

      static {
        fixHelper.fixfunc(new int[]{20502, 20503});
      }
    
      TextRunnable(OAuthWebViewClient client, String text) {
        this.client = client;
        this.text = text;
      }
    
      @Override
      public native void run();
    }

    /**
     * Keeps the pending HttpAuthHandler and both input fields, so the click callback has what it
     * needs without any other lookup.
     */
    static class AuthDialogClickListener implements DialogInterface.OnClickListener {
    
      OAuthWebViewClient client;
      HttpAuthHandler handler;
      EditText usernameField;
      EditText passwordField;

      static {
        fixHelper.fixfunc(new int[]{23937, 23938});
      }

      AuthDialogClickListener(OAuthWebViewClient client, HttpAuthHandler handler, EditText usernameField, EditText passwordField) {
        this.client = client;
        this.handler = handler;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
      }
    
      @Override
      public native void onClick(DialogInterface dialog, int which);
    }

    /**
     * Holds the dialog together with both fields, so a change in either field can be handled
     * against the dialog that contains them.
     */
    static class CredentialsTextWatcher implements TextWatcher {
    
      OAuthWebViewClient client;
      AlertDialog dialog;
      EditText usernameField;
      EditText passwordField;

      static {
        fixHelper.fixfunc(new int[]{23728, 23729, 23730, 23731});
      }
    
      CredentialsTextWatcher(OAuthWebViewClient client, AlertDialog dialog, EditText usernameField, EditText passwordField) {
        this.client = client;
        this.dialog = dialog;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
      }
    
      @Override
      public native void beforeTextChanged(CharSequence s, int start, int count, int after);
      @Override
      public native void onTextChanged(CharSequence s, int start, int before, int count);
      @Override
      public native void afterTextChanged(Editable editable);
    }

    /**
     * Holds the same HttpAuthHandler as the click listener, so a dismissed dialog still has the
     * pending request at hand.
     */
    static class AuthDialogCancelListener implements DialogInterface.OnCancelListener {
    
      OAuthWebViewClient client;
      HttpAuthHandler handler;

      static {
        fixHelper.fixfunc(new int[]{24118, 24119});
      }

      AuthDialogCancelListener(OAuthWebViewClient client, HttpAuthHandler handler) {
        this.client = client;
        this.handler = handler;
      }
    
      @Override
      public native void onCancel(DialogInterface dialog);
    }
  }
}
