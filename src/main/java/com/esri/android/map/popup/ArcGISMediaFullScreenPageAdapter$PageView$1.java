/*
 * Gesture listener for one page. The constructor stores the owning PageView, a GraphicalView and
 * the page position, and the native onDown and onSingleTapConfirmed callbacks receive the
 * MotionEvent for each tap.
 */
package com.esri.android.map.popup;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ali.fixHelper;

import org.achartengine.internal.GraphicalView;

class ArcGISMediaFullScreenPageAdapter$PageView$1 extends GestureDetector.SimpleOnGestureListener {
   ArcGISMediaFullScreenPageAdapter.PageView pageView;
    GraphicalView graphicalView;
    int position;
  
    static {
      // Runs once when the class loads, before any instance is built, and passes a fixed list of
      // ints to fixHelper.fixfunc.
      fixHelper.fixfunc(new int[]{11588, 11589, 11590});
    }
  
    ArcGISMediaFullScreenPageAdapter$PageView$1(ArcGISMediaFullScreenPageAdapter.PageView pageView, 
        GraphicalView graphicalView, int position){
      this.pageView = pageView;
      this.graphicalView = graphicalView;
      this.position = position;
      return;
    }
    
    @Override
    public native boolean onDown(MotionEvent e);
    @Override
    public native boolean onSingleTapConfirmed(MotionEvent e);
}
