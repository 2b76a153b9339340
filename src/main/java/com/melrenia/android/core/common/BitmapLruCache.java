package com.melrenia.android.core.common;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.ali.fixHelper;

 class BitmapLruCache extends LruCache<String, Bitmap> {

    final BitmapCache outer;

    static {
        fixHelper.fixfunc(new int[]{8299, 8300, 8301});
    }

    /**
     * maxSize is counted in the units sizeOf returns, and sizeOf is native, so each entry's weight
     * comes from outside Java.
     */
    BitmapLruCache(BitmapCache outer, int maxSize) {
        super(maxSize);
        this.outer = outer;
    }

    @Override
    protected native int sizeOf(String keyA, Bitmap bitmapA);
}
