/*
 * Click listener bound to a SelectCityActivity, storing it at construction, with a native onClick.
 */
package com.melrenia.android.main.activity;

import android.view.View;

import com.ali.fixHelper;

class SelectCityActivity$2 implements View.OnClickListener {
    SelectCityActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{17401, 17402});
    }

    SelectCityActivity$2(SelectCityActivity selectcityactivity) {
        this.this$0 = selectcityactivity;
    }

    @Override
    public native void onClick(View view);
}
