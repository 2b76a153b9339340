/*
 * Runnable that holds only the owning fragment; its run body is native and bound in the static
 * initializer.
 */
package com.melrenia.android.main.view.home;

import com.ali.fixHelper;

class HomePageItemFragment$12 implements Runnable
{
  HomePageItemFragment this$0;

  // 注册本类方法的native实现
  static
  {
    fixHelper.fixfunc(new int[] { 4305, 4306 });
  }

  HomePageItemFragment$12(HomePageItemFragment fragment)
  {
    this.this$0 = fragment;
  }

  @Override
  public native void run();
}
