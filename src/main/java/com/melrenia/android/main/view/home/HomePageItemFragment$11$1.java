/*
 * Runnable that carries a result bitmap together with a HomePageItemFragment$11 thread object; its
 * run body is native.
 */
package com.melrenia.android.main.view.home;

import android.graphics.Bitmap;

import com.ali.fixHelper;

class HomePageItemFragment$11$1
  implements Runnable
{
  HomePageItemFragment$11 this$1;
  /**
   * Bitmap captured at construction for run to use.
   */
  private Bitmap val$resultBitmap;

  // 注册本类方法的native实现
  static
  {
    fixHelper.fixfunc(new int[] { 12153, 12154 });
  }

  HomePageItemFragment$11$1(HomePageItemFragment$11 thread, Bitmap resultBitmap)
  {
    this.this$1 = thread;
    this.val$resultBitmap = resultBitmap;
  }

  @Override
  public native void run();
}
