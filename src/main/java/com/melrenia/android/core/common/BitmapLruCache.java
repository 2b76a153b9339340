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
     * maxSize is counted in the units sizeOf returns: bytes of the bitmap's pixels.
     */
    BitmapLruCache(BitmapCache outer, int maxSize) {
        super(maxSize);
        this.outer = outer;
    }

    @Override
    protected int sizeOf(String keyA, Bitmap bitmapA) {
        return bitmapA.getRowBytes() * bitmapA.getHeight();
    }
}
