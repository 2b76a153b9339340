package com.melrenia.android.main.view;

import com.ali.fixHelper;

class HourCurve$1 implements Runnable {
    HourCurve this$0;

    static {
        fixHelper.fixfunc(new int[]{17243, 17244});
    }

    HourCurve$1(HourCurve outer) {
        // Holds the enclosing HourCurve so that run() can reach its state.
        this.this$0 = outer;
    }

    @Override
    public native void run();
}
