/*
 * Listener for a BaiduAddress result from LocationService, capturing the location and a station id
 * string at construction.
 */
package com.melrenia.android.main.view.home;

import android.location.Location;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.BaiduAddress;
import com.melrenia.android.main.service.LocationService;

class HomePageItemFragment$6
  implements LocationService.BaiduAddressListener
{
  HomePageItemFragment this$0;
  private Location val$location;
  /**
   * Captured with the location so the native onSuccess has both alongside the returned address.
   */
  private String val$stationIdString;

  // 注册本类方法的native实现
  static
  {
    fixHelper.fixfunc(new int[] { 19845, 19846 });
  }

  HomePageItemFragment$6(HomePageItemFragment fragment, Location location, String stationIdString)
  {
    this.this$0 = fragment;
    this.val$location = location;
    this.val$stationIdString = stationIdString;
  }

  @Override
  public native void onSuccess(BaiduAddress address);
}
