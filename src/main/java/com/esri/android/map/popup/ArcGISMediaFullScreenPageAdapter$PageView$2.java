/*
 * ImageView for one page that keeps its owning PageView and page position; it handles touches in a
 * native onTouchEvent.
 */
package com.esri.android.map.popup;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.ali.fixHelper;

class ArcGISMediaFullScreenPageAdapter$PageView$2 extends ImageView {
   ArcGISMediaFullScreenPageAdapter.PageView pageView;
    int position;
    /**
     * The constructor does not set this field, so it is null until something assigns it.
     */
    GestureDetector gestureDetector;
  
    static {
      fixHelper.fixfunc(new int[]{11277, 11278});
    }
  
    ArcGISMediaFullScreenPageAdapter$PageView$2(ArcGISMediaFullScreenPageAdapter.PageView pageView, Context context, int position){
      super(context);
      this.pageView = pageView;
      this.position = position;
      return;
    }
    
    @Override
    public native boolean onTouchEvent(MotionEvent event);
  }
