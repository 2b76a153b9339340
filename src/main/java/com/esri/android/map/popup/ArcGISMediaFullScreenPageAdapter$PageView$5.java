/*
 * Click listener for a page that keeps the owning PageView, the page adapter and the popup style;
 * onClick is native.
 */
package com.esri.android.map.popup;

import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;

class ArcGISMediaFullScreenPageAdapter$PageView$5 implements View.OnClickListener { 
 ArcGISMediaFullScreenPageAdapter.PageView pageView;
  /**
   * Private, and not set by the constructor, so it stays null until code inside this class assigns
   * it.
   */
  private TextView textView;
  ArcGISMediaFullScreenPageAdapter pageAdapter;
  ArcGISPopupStyle style;

  static {
    fixHelper.fixfunc(new int[]{11186, 11187});
  }

  ArcGISMediaFullScreenPageAdapter$PageView$5(ArcGISMediaFullScreenPageAdapter.PageView pageView, 
      ArcGISMediaFullScreenPageAdapter pageAdapter, ArcGISPopupStyle style){
    this.pageView = pageView;
    this.pageAdapter = pageAdapter;
    this.style = style;
    return;
  }
  
  @Override
  public native void onClick(View v);
}
