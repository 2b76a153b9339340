/*
 * Click listener binding one HomeFirstPageView and one AlarmInfo at construction. The wrapped
 * listener goes to VioClickListener, and the native onClick relies on these two captured fields.
 */
package com.melrenia.android.main.view.home;

import android.view.View;

import com.ali.fixHelper;
import com.melrenia.android.core.common.VioClickListener;
import com.melrenia.android.main.domain.AlarmInfo;

class HomeFirstPageView$7 extends VioClickListener
{
  HomeFirstPageView homeFirstPageView;
  /**
   * Set only in the constructor, so a listener always refers to the AlarmInfo it was created with.
   */
  private AlarmInfo alarmInfo;

  static
  {
    // Runs once at class initialization.
    fixHelper.fixfunc(new int[] { 11935, 11936 });
  }

  HomeFirstPageView$7(HomeFirstPageView paramHomeFirstPageView, View.OnClickListener paramOnClickListener, AlarmInfo paramAlarmInfo)
  {
    super(paramOnClickListener);
    this.homeFirstPageView = paramHomeFirstPageView;
    this.alarmInfo = paramAlarmInfo;
  }

  @Override
  public native void onClick(View paramView);
}
