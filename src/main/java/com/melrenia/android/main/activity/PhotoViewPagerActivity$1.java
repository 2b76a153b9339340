/*
 * Page-change listener for a ViewPager, tied to the PhotoViewPagerActivity passed to its
 * constructor. All three callbacks are declared native, so no Java body exists here.
 */
package com.melrenia.android.main.activity;

import android.support.v4.view.ViewPager;

import com.ali.fixHelper;

class PhotoViewPagerActivity$1 implements ViewPager.OnPageChangeListener {
    PhotoViewPagerActivity this$0;

    static {
        // Runs once at class initialization, before any ViewPager callback on an instance can be
        // invoked.
        fixHelper.fixfunc(new int[]{6741, 6742, 6743, 6744});
    }

    PhotoViewPagerActivity$1(PhotoViewPagerActivity photoviewpageractivity) {
        this.this$0 = photoviewpageractivity;
    }

    @Override
    public native void onPageScrollStateChanged(int i);

    @Override
    public native void onPageScrolled(int i, float f, int j);

    @Override
    public native void onPageSelected(int i);
}
