/*
 * Dialog click listener for HomePageSettingView; its native onClick receives the dialog and which,
 * Android's button constant or item index.
 */
package com.melrenia.android.main.view.home;

import android.content.DialogInterface;

import com.ali.fixHelper;

class HomePageSettingView$1
  implements DialogInterface.OnClickListener
{
  HomePageSettingView this$0;

  // 注册本类方法的native实现
  static
  {
    fixHelper.fixfunc(new int[] { 4824, 4825 });
  }

  HomePageSettingView$1(HomePageSettingView settingView)
  {
    this.this$0 = settingView;
  }

  @Override
  public native void onClick(DialogInterface dialog, int which);
}
