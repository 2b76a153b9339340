/*
 * Touch listener tying an ArcGISReadOnlyAttributesAdapter to a ViewGroup; onTouch is native, and
 * its boolean result tells Android whether the event was consumed.
 */
package com.esri.android.map.popup;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;

class ArcGISReadOnlyAttributesAdapter$2 implements View.OnTouchListener{
    ArcGISReadOnlyAttributesAdapter adapter;
    ViewGroup viewGroup;
    
    static {
      fixHelper.fixfunc(new int[]{19648, 19649});
    }
    
    ArcGISReadOnlyAttributesAdapter$2(ArcGISReadOnlyAttributesAdapter adapter, ViewGroup viewGroup){
      this.adapter = adapter;
      this.viewGroup = viewGroup;
    }
    
    @Override
    public native boolean onTouch(View v, MotionEvent event);
    
  }
