/*
 * Animation listener holding one HomeFirstPageView for its three native callbacks. The static
 * block hands four ids to fixHelper.fixfunc once, at class initialization.
 */
package com.melrenia.android.main.view.home;

import android.view.animation.Animation;

import com.ali.fixHelper;

class HomeFirstPageView$9
  implements Animation.AnimationListener
{
  /**
   * Assigned only in the constructor; the same reference serves the start, repeat and end
   * callbacks.
   */
  HomeFirstPageView homeFirstPageView;

  static
  {
    fixHelper.fixfunc(new int[] { 11795, 11796, 11797, 11798 });
  }

  HomeFirstPageView$9(HomeFirstPageView paramHomeFirstPageView)
  {
    this.homeFirstPageView = paramHomeFirstPageView;
  }

  @Override
  public native void onAnimationEnd(Animation paramAnimation);

  @Override
  public native void onAnimationRepeat(Animation paramAnimation);

  @Override
  public native void onAnimationStart(Animation paramAnimation);
}
