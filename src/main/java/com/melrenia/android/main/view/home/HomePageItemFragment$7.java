/*
 * Callback for AsyncLocationLoader that captures a City when created; the native locationLoaded
 * receives the loaded Location and can pair it with that city.
 */
package com.melrenia.android.main.view.home;

import android.location.Location;

import com.ali.fixHelper;
import com.melrenia.android.main.common.AsyncLocationLoader;
import com.melrenia.android.main.domain.City;

class HomePageItemFragment$7
  implements AsyncLocationLoader.LocationCallback
{
  HomePageItemFragment this$0;
  private City val$city;

  // 注册本类方法的native实现
  static
  {
    fixHelper.fixfunc(new int[] { 19691, 19692 });
  }

  HomePageItemFragment$7(HomePageItemFragment fragment, City city)
  {
    this.this$0 = fragment;
    this.val$city = city;
  }

  @Override
  public native void locationLoaded(Location location);
}
