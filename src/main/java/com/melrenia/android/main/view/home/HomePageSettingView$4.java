/*
 * Second dialog click listener of HomePageSettingView, separate from HomePageSettingView$1; its
 * native onClick gets the dialog and which.
 */
package com.melrenia.android.main.view.home;

import android.content.DialogInterface;

import com.ali.fixHelper;

class HomePageSettingView$4
  implements DialogInterface.OnClickListener
{
  HomePageSettingView this$0;

  // 注册本类方法的native实现
  static
  {
    fixHelper.fixfunc(new int[] { 5637, 5638 });
  }

  HomePageSettingView$4(HomePageSettingView settingView)
  {
    this.this$0 = settingView;
  }

  @Override
  public native void onClick(DialogInterface dialog, int which);
}
