package com.esri.android.oauth;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;

import com.ali.fixHelper;

class OAuthView$1$2 implements DialogInterface.OnClickListener {
    
    OAuthView$1 client;
    HttpAuthHandler handler;
    EditText usernameField;
    EditText passwordField;

    static {
        fixHelper.fixfunc(new int[]{23937, 23938});
    }

    /**
     * Holds the pending HttpAuthHandler. WebView keeps the auth request open until proceed or
     * cancel is called on that handler.
     */
    OAuthView$1$2(OAuthView$1 parent, HttpAuthHandler httpauthhandler, EditText edittext, EditText edittext1) {
        this.client = parent;
        this.handler = httpauthhandler;
        this.usernameField = edittext;
        this.passwordField = edittext1;
    }
    
    @Override
    public native void onClick(DialogInterface dialoginterface, int i);
}
