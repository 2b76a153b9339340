/*
 * Click listener bound to one HomeFirstPageView and one AlarmInfo, both captured at construction.
 * The native onClick reads them, and the passed listener is handed to VioClickListener.
 */
package com.melrenia.android.main.view.home;

import android.view.View;

import com.ali.fixHelper;
import com.melrenia.android.core.common.VioClickListener;
import com.melrenia.android.main.domain.AlarmInfo;

class HomeFirstPageView$5 extends VioClickListener
{
  HomeFirstPageView homeFirstPageView;
  /**
   * Fixed per instance, so each listener stays tied to the single AlarmInfo it was built with.
   */
  private AlarmInfo alarm;

  static
  {
    // Runs once at class initialization.
    fixHelper.fixfunc(new int[] { 11480, 11481 });
  }

  HomeFirstPageView$5(HomeFirstPageView paramHomeFirstPageView, View.OnClickListener paramOnClickListener, AlarmInfo paramAlarmInfo)
  {
    super(paramOnClickListener);
    this.homeFirstPageView = paramHomeFirstPageView;
    this.alarm = paramAlarmInfo;
  }

  @Override
  public native void onClick(View paramView);
}
