/*
 * Click listener for SelectCityActivity that also exposes its stored activity to the nested
 * SelectCityActivity$1$1 through a static accessor. onClick is native.
 */
package com.melrenia.android.main.activity;

import android.view.View;

import com.ali.fixHelper;

class SelectCityActivity$1 implements View.OnClickListener {
    SelectCityActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{17485, 17486});
    }

    /**
     * SelectCityActivity$1$1 holds only this listener, so it gets the activity through this
     * method.
     */
    static SelectCityActivity access$0(SelectCityActivity$1 listener) {
        return listener.this$0;
    }

    SelectCityActivity$1(SelectCityActivity selectcityactivity) {
        this.this$0 = selectcityactivity;
    }

    @Override
    public native void onClick(View view);
}
