/*
 * Click listener bound to a Future1HourRainView, which the constructor keeps in this$0; onClick is
 * declared native, with no Java body.
 */
package com.melrenia.android.main.view.home;

import android.view.View;

import com.ali.fixHelper;

class Future1HourRainView$1 implements View.OnClickListener {
    Future1HourRainView this$0;

    static {
        fixHelper.fixfunc(new int[]{15649, 15650});
    }

    Future1HourRainView$1(Future1HourRainView outer) {

        this.this$0 = outer;
    }

    @Override
    public native void onClick(View v);
}
