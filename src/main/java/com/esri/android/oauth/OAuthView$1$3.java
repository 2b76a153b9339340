package com.esri.android.oauth;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ali.fixHelper;

class OAuthView$1$3 implements TextWatcher {
    
    OAuthView$1 client;
    AlertDialog dialog;
    EditText usernameField;
    EditText passwordField;

    static {
        fixHelper.fixfunc(new int[]{23728, 23729, 23730, 23731});
    }
    
    /**
     * Holds the dialog and both input fields together. TextWatcher callbacks fire on every edit,
     * before, during and after the text changes in a field.
     */
    OAuthView$1$3(OAuthView$1 parent, AlertDialog alertdialog, EditText edittext, EditText edittext1) {
        this.client = parent;
        this.dialog = alertdialog;
        this.usernameField = edittext;
        this.passwordField = edittext1;
    }
    
    @Override
    public native void beforeTextChanged(CharSequence charsequence, int i, int j, int k);
    @Override
    public native void onTextChanged(CharSequence charsequence, int i, int j, int k);
    @Override
    public native void afterTextChanged(Editable editable);
}
