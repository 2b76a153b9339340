/*
 * Text watcher for an editable field in SelectCityActivity. For each edit Android calls
 * beforeTextChanged, onTextChanged, then afterTextChanged, and all three are native.
 */
package com.melrenia.android.main.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.ali.fixHelper;

class SelectCityActivity$4 implements TextWatcher {
    SelectCityActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{17832, 17833, 17834, 17835});
    }

    SelectCityActivity$4(SelectCityActivity selectcityactivity) {
        this.this$0 = selectcityactivity;
    }

    @Override
    public native void afterTextChanged(Editable editable);

    /**
     * Arguments are start, the count being replaced, and the new length after.
     */
    @Override
    public native void beforeTextChanged(
                CharSequence charsequence, int i, int j, int k);

    /**
     * Arguments are start, the length replaced, and the count of new characters.
     */
    @Override
    public native void onTextChanged(
                CharSequence charsequence, int i, int j, int k);
}
