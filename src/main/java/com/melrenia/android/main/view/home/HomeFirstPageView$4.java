/*
 * Click listener that keeps only the HomeFirstPageView it was created for and hands the given
 * listener to VioClickListener; its onClick is native.
 */
package com.melrenia.android.main.view.home;

import android.view.View;

import com.ali.fixHelper;
import com.melrenia.android.core.common.VioClickListener;

class HomeFirstPageView$4 extends VioClickListener
{
  HomeFirstPageView homeFirstPageView;

  static
  {
    // Executes once, when the class is first initialized.
    fixHelper.fixfunc(new int[] { 11551, 11552 });
  }

  HomeFirstPageView$4(HomeFirstPageView paramHomeFirstPageView, View.OnClickListener paramOnClickListener)
  {
    super(paramOnClickListener);
    this.homeFirstPageView = paramHomeFirstPageView;
  }

  @Override
  public native void onClick(View paramView);
}
