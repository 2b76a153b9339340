/*
 * Click listener for SelectCityActivity, keeping the activity given to its constructor; onClick is
 * native.
 */
package com.melrenia.android.main.activity;

import android.view.View;

import com.ali.fixHelper;

class SelectCityActivity$5 implements View.OnClickListener {
    SelectCityActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{17659, 17660});
    }

    SelectCityActivity$5(SelectCityActivity selectcityactivity) {
        this.this$0 = selectcityactivity;
    }

    @Override
    public native void onClick(View view);
}
