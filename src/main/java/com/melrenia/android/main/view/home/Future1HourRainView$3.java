package com.melrenia.android.main.view.home;

import android.location.Location;

import com.ali.fixHelper;
import com.melrenia.android.core.domain.ResultMsg;
import com.melrenia.android.core.service.BaseService;

/**
 * A raw BaseServiceListener that pairs a Future1HourRainView with the Location given at
 * construction; its onNetSuccess takes an untyped ResultMsg and is declared native.
 */
class Future1HourRainView$3 implements BaseService.BaseServiceListener {
    Future1HourRainView this$0;
    private Location val$location;

    static {
        fixHelper.fixfunc(new int[]{15518, 15519});
    }

    /**
     * Static accessor that returns the enclosing view of a given listener, reachable from other
     * classes in this package.
     */
    static Future1HourRainView access$0(Future1HourRainView$3 listener) {
        return listener.this$0;
    }

    Future1HourRainView$3(Future1HourRainView outer, Location location) {
        this.this$0 = outer;
        this.val$location = location;
    }

    @Override
    public native void onNetSuccess(ResultMsg entityMsg);
}
