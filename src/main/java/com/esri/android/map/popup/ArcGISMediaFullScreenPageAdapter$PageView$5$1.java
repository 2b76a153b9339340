/*
 * Click listener built for a PageView$5 and keeping only that listener, through which its native
 * onClick can reach the page, adapter and style held there.
 */
package com.esri.android.map.popup;

import android.view.View;

import com.ali.fixHelper;

class ArcGISMediaFullScreenPageAdapter$PageView$5$1 implements View.OnClickListener{
    
    ArcGISMediaFullScreenPageAdapter$PageView$5 listener;
    
    static {
      fixHelper.fixfunc(new int[]{4130, 4131});
    }
    
    ArcGISMediaFullScreenPageAdapter$PageView$5$1(ArcGISMediaFullScreenPageAdapter$PageView$5 listener){
      this.listener = listener;
    }
    
    @Override
    public native void onClick(View v);
    
  }
