/*
 * AsyncLocationLoader callback that captures clientId and mobileNum when created, so the native
 * locationLoaded can use them together with the Location it receives.
 */
package com.melrenia.android.main.view.home;

import android.location.Location;

import com.ali.fixHelper;
import com.melrenia.android.main.common.AsyncLocationLoader;

class HomePageItemFragment$8
  implements AsyncLocationLoader.LocationCallback
{
  HomePageItemFragment this$0;
  private String val$clientId;
  private String val$mobileNum;

  // 注册本类方法的native实现
  static
  {
    fixHelper.fixfunc(new int[] { 19693, 19694 });
  }

  HomePageItemFragment$8(HomePageItemFragment fragment, String clientId, String mobileNum)
  {
    this.this$0 = fragment;
    this.val$clientId = clientId;
    this.val$mobileNum = mobileNum;
  }

  @Override
  public native void locationLoaded(Location location);
}
