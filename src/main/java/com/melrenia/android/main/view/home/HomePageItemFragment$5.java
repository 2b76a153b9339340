/*
 * Address listener for LocationService that captures a location, num and pwd at construction; its
 * native onSuccess gets the address string and can use those captured values with it.
 */
package com.melrenia.android.main.view.home;

import android.location.Location;

import com.ali.fixHelper;
import com.melrenia.android.main.service.LocationService;

class HomePageItemFragment$5
  implements LocationService.AddressListener
{
  HomePageItemFragment this$0;
  private Location val$location;
  private String val$num;
  private String val$pwd;

  // 注册本类方法的native实现
  static
  {
    fixHelper.fixfunc(new int[] { 19783, 19784 });
  }

  HomePageItemFragment$5(HomePageItemFragment fragment, String num, String pwd, Location location)
  {
    this.this$0 = fragment;
    this.val$num = num;
    this.val$pwd = pwd;
    this.val$location = location;
  }

  @Override
  public native void onSuccess(String address);
}
