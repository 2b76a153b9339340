package com.esri.android.oauth;

import android.content.Context;
import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ali.fixHelper;

/**
 * WebViewClient for the OAuthView. It holds the view and the Context, and the Context is what
 * showAuthDialog receives to build its dialog.
 */
class OAuthView$1 extends WebViewClient {

    OAuthView oauthView;
    Context context;

    static {
        fixHelper.fixfunc(new int[]{4608, 4609, 4610, 4611, 4612, 4613, 4614, 4615});
    }
    
    OAuthView$1(OAuthView view, Context context) {
        this.oauthView = view;
        this.context = context;
    }
    
    @Override
    public native void onPageFinished(WebView webview, String s);
    
    private native String buildRedirectUrl(String baseUrl, String clientID, String redirectStr);
    
    @Override
    public native void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);
    
    /**
     * Returning true stops the WebView from loading url itself, and false lets it load.
     */
    @Override
    public native boolean shouldOverrideUrlLoading(WebView view, String url);
    
    private native void showAuthDialog(Context context, HttpAuthHandler httpAuthHandler, String realm);
        
    @Override
    public native void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm);
    
    @Override
    public native void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
