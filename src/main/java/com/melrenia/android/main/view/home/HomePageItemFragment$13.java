/*
 * Dialog click listener holding the owning fragment; the native onClick receives the dialog and
 * which, Android's button constant or item index.
 */
package com.melrenia.android.main.view.home;

import android.content.DialogInterface;

import com.ali.fixHelper;

class HomePageItemFragment$13
  implements DialogInterface.OnClickListener
{
  HomePageItemFragment this$0;

  // 注册本类方法的native实现
  static
  {
    fixHelper.fixfunc(new int[] { 4255, 4256 });
  }

  HomePageItemFragment$13(HomePageItemFragment fragment)
  {
    this.this$0 = fragment;
  }

  @Override
  public native void onClick(DialogInterface dialog, int which);
}
