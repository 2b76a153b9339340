/*
 * Click listener bound to a PhotoViewPagerActivity; the native onClick receives the clicked View
 * and has no Java body.
 */
package com.melrenia.android.main.activity;

import android.view.View;

import com.ali.fixHelper;

class PhotoViewPagerActivity$2 implements View.OnClickListener {
    /**
     * Set once by the constructor to the owning activity.
     */
    PhotoViewPagerActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{6828, 6829});
    }

    PhotoViewPagerActivity$2(PhotoViewPagerActivity photoviewpageractivity) {
        this.this$0 = photoviewpageractivity;
    }

    @Override
    public native void onClick(View view);
}
