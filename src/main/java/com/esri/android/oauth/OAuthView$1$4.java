package com.esri.android.oauth;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

import com.ali.fixHelper;

class OAuthView$1$4 implements DialogInterface.OnCancelListener {
    
    OAuthView$1 client;
    HttpAuthHandler handler;

    static {
        fixHelper.fixfunc(new int[]{24118, 24119});
    }

    /**
     * Keeps the pending HttpAuthHandler. onCancel fires when the dialog is canceled rather than
     * closed by a button click.
     */
    OAuthView$1$4(OAuthView$1 parent, HttpAuthHandler httpauthhandler) {
        this.client = parent;
        this.handler = httpauthhandler;
    }
    
    @Override
    public native void onCancel(DialogInterface dialoginterface);
}
