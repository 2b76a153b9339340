/*
 * Listens for TyphoonService results: satellite cloud files, map grid-line graphics, typhoon track
 * lines, a typhoon message and a report. Only the owning fragment is stored. Each of the five
 * callbacks is native and is bound in the static initializer before any instance is created.
 */
package com.melrenia.android.main.view.home;

import com.ali.fixHelper;
import com.esri.core.map.Graphic;
import com.melrenia.android.main.domain.FileItem;
import com.melrenia.android.main.domain.TyphoonLineItem;
import com.melrenia.android.main.domain.TyphoonMsgInfo;
import com.melrenia.android.main.domain.TyphoonResport;
import com.melrenia.android.main.service.TyphoonService;

import java.util.List;

class HomePageItemFragment$10 implements TyphoonService.TyphoonServiceListener
{
  /**
   * Owning fragment, set once in the constructor.
   */
  HomePageItemFragment this$0;

  // 注册本类方法的native实现
  static
  {
    fixHelper.fixfunc(new int[] { 4670, 4671, 4672, 4673, 4674, 4675 });
  }

  HomePageItemFragment$10(HomePageItemFragment fragment)
  {
    this.this$0 = fragment;
  }

  @Override
  public native void onSalliteCloudSuccess(List<FileItem> fileItems);

  @Override
  public native void onShowGridLine(Graphic[] graphics);

  @Override
  public native void onTyphoonLineSuccess(List<TyphoonLineItem> lineItems);

  @Override
  public native void onTyphoonMsgInfoSuccess(TyphoonMsgInfo msgInfo);

  @Override
  public native void onTyphoonResport(TyphoonResport report);
}
