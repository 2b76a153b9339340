/*
 * Runnable tied to one HomeFirstPageView, which the constructor stores so the native run method
 * can act on that view.
 */
package com.melrenia.android.main.view.home;

import com.ali.fixHelper;

class HomeFirstPageView$1 implements Runnable
{
    HomeFirstPageView homeFirstPageView;

    static
    {
        // Runs once, when the class initializes and before the first instance is built.
        fixHelper.fixfunc(new int[] { 11754, 11755 });
    }

    HomeFirstPageView$1(HomeFirstPageView paramHomeFirstPageView)
    {
        this.homeFirstPageView = paramHomeFirstPageView;
    }

    @Override
    public native void run();
}
