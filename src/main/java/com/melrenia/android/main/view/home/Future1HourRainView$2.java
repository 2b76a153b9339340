/*
 * Receives RadioGroup checked changes for a Future1HourRainView kept in this$0; onCheckedChanged
 * gets the group and an int named position, and is declared native.
 */
package com.melrenia.android.main.view.home;

import android.widget.RadioGroup;

import com.ali.fixHelper;

class Future1HourRainView$2 implements RadioGroup.OnCheckedChangeListener {
    Future1HourRainView this$0;

    static {
        fixHelper.fixfunc(new int[]{15412, 15413});
    }

    Future1HourRainView$2(Future1HourRainView outer) {
        this.this$0 = outer;
    }

    @Override
    public native void onCheckedChanged(RadioGroup v, int position);
}
