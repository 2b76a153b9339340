/*
 * Click listener carrying a HomeFirstPageView and two strings, all fixed at construction. The
 * passed listener goes to VioClickListener, and the native onClick has only these captured fields
 * as its Java state.
 */
package com.melrenia.android.main.view.home;

import android.view.View;

import com.ali.fixHelper;
import com.melrenia.android.core.common.VioClickListener;

class HomeFirstPageView$3 extends VioClickListener
{
  HomeFirstPageView homeFirstPageView;
  /**
   * Assigned once in the constructor and never reassigned in Java, so each instance keeps one
   * title and type pair.
   */
  private String titleString;
  private String type;

  static
  {
    fixHelper.fixfunc(new int[] { 11633, 11634 });
  }

  HomeFirstPageView$3(HomeFirstPageView paramHomeFirstPageView, View.OnClickListener paramOnClickListener, String paramString1, String paramString2)
  {
    // Java requires the superclass call first, so the fields below are still unset while
    // VioClickListener is constructing.
    super(paramOnClickListener);
    this.homeFirstPageView = paramHomeFirstPageView;
    this.titleString = paramString1;
    this.type = paramString2;
  }

  @Override
  public native void onClick(View paramView);
}
