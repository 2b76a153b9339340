/*
 * Touch listener holding the owning fragment; onTouch is native.
 */
package com.melrenia.android.main.view.home;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

class HomePageItemFragment$3 implements View.OnTouchListener
{
  HomePageItemFragment this$0;

  // 注册本类方法的native实现
  static
  {
    fixHelper.fixfunc(new int[] { 19923, 19924 });
  }

  HomePageItemFragment$3(HomePageItemFragment fragment)
  {
    this.this$0 = fragment;
  }

  /**
   * A true return consumes the event and skips the view's own handling; the annotation mutes
   * lint's performClick warning.
   */
  @Override
  @SuppressLint({"ClickableViewAccessibility"})
  public native boolean onTouch(View view, MotionEvent event);
}
