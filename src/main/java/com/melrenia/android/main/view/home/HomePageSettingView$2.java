/*
 * HomePageService.OnClearCacheListener implementation holding the owning HomePageSettingView; its
 * only callback, onSuccess, takes no arguments and is native.
 */
package com.melrenia.android.main.view.home;

import com.ali.fixHelper;
import com.melrenia.android.main.service.HomePageService;

class HomePageSettingView$2
  implements HomePageService.OnClearCacheListener
{
  HomePageSettingView this$0;

  // 注册本类方法的native实现
  static
  {
    fixHelper.fixfunc(new int[] { 4889, 4890 });
  }

  HomePageSettingView$2(HomePageSettingView settingView)
  {
    this.this$0 = settingView;
  }

  @Override
  public native void onSuccess();
}
