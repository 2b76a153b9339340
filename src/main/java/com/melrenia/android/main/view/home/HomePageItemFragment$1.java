/*
 * Listens for the results HomePageService reports for the home page: address, air quality, current
 * conditions, a bitmap, daily and hourly forecasts, reminders and alarms. The class stores only
 * the owning fragment. Every callback body is native and is bound in the static initializer. That
 * initializer runs before the first instance exists, so the binding is in place before any
 * callback can arrive.
 */
package com.melrenia.android.main.view.home;

import android.graphics.Bitmap;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.AlarmInfo;
import com.melrenia.android.main.domain.AqiItem;
import com.melrenia.android.main.domain.BaiduAddress;
import com.melrenia.android.main.domain.Ciocf7DayData;
import com.melrenia.android.main.domain.CurrentWeatherInfo;
import com.melrenia.android.main.domain.FutureNHourTableData;
import com.melrenia.android.main.domain.HomeAlarm;
import com.melrenia.android.main.domain.Reminders;
import com.melrenia.android.main.service.HomePageService;

import java.util.List;

class HomePageItemFragment$1 implements HomePageService.HomePageServiceListener
{
  /**
   * Owning fragment, set by the only constructor; it is the sole state the native callbacks can
   * reach through this object.
   */
  HomePageItemFragment this$0;

  // 注册本类方法的native实现
  static
  {
    fixHelper.fixfunc(new int[] { 21406, 21407, 21408, 21409, 21410, 21411, 21412, 21413, 21414, 21415, 21416 });
  }

  HomePageItemFragment$1(HomePageItemFragment fragment)
  {
    this.this$0 = fragment;
  }

  @Override
  public native void onAddress(BaiduAddress result);

  @Override
  public native void onAqiSuccess(AqiItem result);

  @Override
  public native void onCurrentInfo(List<CurrentWeatherInfo> currentInfos);

  @Override
  public native void onDownloadSuccess(Bitmap bitmap);

  @Override
  public native void onForcastDay(List<Ciocf7DayData> result);

  @Override
  public native void onForcastHours(FutureNHourTableData result);

  @Override
  public native void onLocationAddress(String address);

  @Override
  public native void onRemind(Reminders result);

  @Override
  public native void onShowAlarmInfos(List<AlarmInfo> result);

  @Override
  public native void onShowAlert(HomeAlarm homeAlarm);
}
