/*
 * Volley image listener; both handlers are native.
 */
package com.melrenia.android.main.view.home;

import com.ali.fixHelper;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

class HomePageItemFragment$9 implements ImageLoader.ImageListener
{
  HomePageItemFragment this$0;

  // 注册本类方法的native实现
  static
  {
    fixHelper.fixfunc(new int[] { 19753, 19754, 19755 });
  }

  HomePageItemFragment$9(HomePageItemFragment fragment)
  {
    this.this$0 = fragment;
  }

  @Override
  public native void onErrorResponse(VolleyError error);

  /**
   * Volley calls this with isImmediate true during the ImageLoader get call itself, where the
   * container's bitmap can be null until a later network response arrives.
   */
  @Override
  public native void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate);
}
