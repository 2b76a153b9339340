/*
 * Click listener that stores the HomeFirstPageView it belongs to and passes the given listener up
 * to VioClickListener; onClick is native.
 */
package com.melrenia.android.main.view.home;

import android.view.View;

import com.ali.fixHelper;
import com.melrenia.android.core.common.VioClickListener;

class HomeFirstPageView$6 extends VioClickListener
{
  HomeFirstPageView homeFirstPageView;

  static
  {
    // Executes once, when the class initializes, before any instance exists.
    fixHelper.fixfunc(new int[] { 12184, 12185 });
  }

  HomeFirstPageView$6(HomeFirstPageView paramHomeFirstPageView, View.OnClickListener paramOnClickListener)
  {
    super(paramOnClickListener);
    this.homeFirstPageView = paramHomeFirstPageView;
  }

  @Override
  public native void onClick(View paramView);
}
