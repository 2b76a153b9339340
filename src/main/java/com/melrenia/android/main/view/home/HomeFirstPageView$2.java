/*
 * Runnable holding one HomeFirstPageView, captured at construction; run is native, so this field
 * is its only Java state.
 */
package com.melrenia.android.main.view.home;

import com.ali.fixHelper;

class HomeFirstPageView$2
  implements Runnable
{
  HomeFirstPageView homeFirstPageView;

  static
  {
    // Executes once at class initialization, ahead of any constructor call.
    fixHelper.fixfunc(new int[] { 11695, 11696 });
  }

  HomeFirstPageView$2(HomeFirstPageView paramHomeFirstPageView)
  {
    this.homeFirstPageView = paramHomeFirstPageView;
  }

  @Override
  public native void run();
}
