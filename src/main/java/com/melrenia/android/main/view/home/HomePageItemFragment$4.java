/*
 * Runnable holding only the owning fragment; run is native, bound by the static initializer before
 * any instance exists.
 */
package com.melrenia.android.main.view.home;

import com.ali.fixHelper;

class HomePageItemFragment$4 implements Runnable
{
  HomePageItemFragment this$0;

  // 注册本类方法的native实现
  static
  {
    fixHelper.fixfunc(new int[] { 20032, 20033 });
  }

  HomePageItemFragment$4(HomePageItemFragment fragment)
  {
    this.this$0 = fragment;
  }

  @Override
  public native void run();
}
