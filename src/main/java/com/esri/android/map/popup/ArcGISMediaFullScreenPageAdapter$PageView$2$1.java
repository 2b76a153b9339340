/*
 * Gesture listener whose only state is the PageView$2 image view it was built with; its tap
 * callbacks, onDown and onSingleTapConfirmed, are declared native.
 */
package com.esri.android.map.popup;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ali.fixHelper;

class ArcGISMediaFullScreenPageAdapter$PageView$2$1 extends GestureDetector.SimpleOnGestureListener {
  ArcGISMediaFullScreenPageAdapter$PageView$2 view;

  static {
    fixHelper.fixfunc(new int[]{24357, 24358, 24359});
  }

  ArcGISMediaFullScreenPageAdapter$PageView$2$1(ArcGISMediaFullScreenPageAdapter$PageView$2 view){
    this.view = view;
  }

  @Override
  public native boolean onDown(MotionEvent e);

  @Override
  public native boolean onSingleTapConfirmed(MotionEvent e);
}
