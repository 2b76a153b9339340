/*
 * Click listener for a PhotoViewPagerActivity, storing the activity at construction; its single
 * onClick callback is native.
 */
package com.melrenia.android.main.activity;

import android.view.View;

import com.ali.fixHelper;

class PhotoViewPagerActivity$4 implements View.OnClickListener {
    PhotoViewPagerActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{7048, 7049});
    }

    PhotoViewPagerActivity$4(PhotoViewPagerActivity photoviewpageractivity) {
        this.this$0 = photoviewpageractivity;
    }

    @Override
    public native void onClick(View view);
}
