/*
 * Text watcher attached to an editable field in RegisterActivity. Android calls beforeTextChanged,
 * then onTextChanged, then afterTextChanged for each edit, and all three are native here.
 */
package com.melrenia.android.main.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.ali.fixHelper;

class RegisterActivity$4 implements TextWatcher {
    RegisterActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{23798, 23799, 23800, 23801});
    }

    RegisterActivity$4(RegisterActivity registeractivity) {
        this.this$0 = registeractivity;
    }

    @Override
    public native void afterTextChanged(Editable editable);

    /**
     * The int arguments are start, the count being replaced, and the length of the new text.
     */
    @Override
    public native void beforeTextChanged(
                CharSequence charsequence, int i, int j, int k);

    /**
     * The int arguments are start, the length replaced, and the count of new characters.
     */
    @Override
    public native void onTextChanged(
                CharSequence charsequence, int i, int j, int k);
}
