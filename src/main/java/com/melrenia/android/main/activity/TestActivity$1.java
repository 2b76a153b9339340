/*
 * Image callback bound to a TestActivity. imageLoaded receives the loaded bitmap along with its
 * URL and is native, and fixHelper.fixfunc is called on two ids when the class loads.
 */
package com.melrenia.android.main.activity;

import android.graphics.Bitmap;

import com.ali.fixHelper;
import com.melrenia.android.core.common.AsyncImageLoader;

class TestActivity$1
        implements AsyncImageLoader.ImageCallback {
    TestActivity activity;

    static {
        fixHelper.fixfunc(new int[]{10536, 10537});
    }

    TestActivity$1(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void imageLoaded(Bitmap bitmap, String imageUrl);
}
