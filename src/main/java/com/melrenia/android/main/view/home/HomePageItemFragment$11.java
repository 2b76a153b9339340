/*
 * Worker thread holding a bitmap, a request string and the owning fragment; run is native and,
 * when launched with start, executes on the new thread.
 */
package com.melrenia.android.main.view.home;

import android.graphics.Bitmap;

import com.ali.fixHelper;

class HomePageItemFragment$11 extends Thread
{
  HomePageItemFragment this$0;
  private Bitmap val$bitmap;
  private String val$requestString;

  // 注册本类方法的native实现
  static
  {
    fixHelper.fixfunc(new int[] { 4695, 4696 });
  }

  /**
   * Returns the fragment captured by the given thread object.
   */
  static HomePageItemFragment access$0(HomePageItemFragment$11 thread)
  {
    return thread.this$0;
  }

  HomePageItemFragment$11(HomePageItemFragment fragment, Bitmap bitmap, String requestString)
  {
    this.this$0 = fragment;
    this.val$bitmap = bitmap;
    this.val$requestString = requestString;
  }

  @Override
  public native void run();
}
