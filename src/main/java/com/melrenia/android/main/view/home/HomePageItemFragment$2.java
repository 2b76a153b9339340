/*
 * ScrollViewX scroll listener holding the owning fragment; all three handlers are native.
 */
package com.melrenia.android.main.view.home;

import com.ali.fixHelper;
import com.melrenia.android.main.view.ScrollViewX;

class HomePageItemFragment$2 implements ScrollViewX.OnScrollListener
{
  HomePageItemFragment this$0;

  // 注册本类方法的native实现
  static
  {
    fixHelper.fixfunc(new int[] { 21313, 21314, 21315, 21316 });
  }

  HomePageItemFragment$2(HomePageItemFragment fragment)
  {
    this.this$0 = fragment;
  }

  /**
   * Gets the new left and top scroll offsets followed by the previous ones, so the vertical change
   * is top minus oldTop.
   */
  @Override
  public native void onScrollChanged(int left, int top, int oldLeft, int oldTop);

  @Override
  public native void onScrollStopped();

  @Override
  public native void onScrolling();
}
