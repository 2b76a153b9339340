/*
 * Location callback holding a SetAttentionActivity. locationLoaded receives the Location and is
 * native, and fixHelper.fixfunc is called with two ids when the class loads.
 */
package com.melrenia.android.main.activity;

import android.location.Location;

import com.ali.fixHelper;
import com.melrenia.android.main.common.AsyncLocationLoader;

class SetAttentionActivity$3
        implements AsyncLocationLoader.LocationCallback {
    SetAttentionActivity activity;

    static {
        fixHelper.fixfunc(new int[]{5379, 5380});
    }

    /**
     * Static accessor that returns the callback's activity field, so code holding only this
     * callback, such as a nested listener, can still reach the activity.
     */
    static SetAttentionActivity access$0(SetAttentionActivity$3 callback) {
        return callback.activity;
    }

    SetAttentionActivity$3(SetAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void locationLoaded(Location location);
}
