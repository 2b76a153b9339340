/*
 * Animation listener tied to one HomeFirstPageView. All three callbacks are native and share only
 * that captured view. The static block passes four ids to fixHelper.fixfunc once, when the class
 * initializes.
 */
package com.melrenia.android.main.view.home;

import android.view.animation.Animation;

import com.ali.fixHelper;

class HomeFirstPageView$8
  implements Animation.AnimationListener
{
  /**
   * Assigned only in the constructor and shared by all three callbacks.
   */
  HomeFirstPageView homeFirstPageView;

  static
  {
    fixHelper.fixfunc(new int[] { 11852, 11853, 11854, 11855 });
  }

  HomeFirstPageView$8(HomeFirstPageView paramHomeFirstPageView)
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
