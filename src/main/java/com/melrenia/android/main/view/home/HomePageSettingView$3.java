/*
 * HomePageService.SelectUpdateApkListener implementation holding the owning HomePageSettingView;
 * its native onUpdate receives an UpdateApk object and is bound in the static initializer before
 * any instance exists.
 */
package com.melrenia.android.main.view.home;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.UpdateApk;
import com.melrenia.android.main.service.HomePageService;

class HomePageSettingView$3
  implements HomePageService.SelectUpdateApkListener
{
  HomePageSettingView this$0;

  // 注册本类方法的native实现
  static
  {
    fixHelper.fixfunc(new int[] { 5611, 5612 });
  }

  HomePageSettingView$3(HomePageSettingView settingView)
  {
    this.this$0 = settingView;
  }

  @Override
  public native void onUpdate(UpdateApk updateApk);
}
