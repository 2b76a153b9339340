package com.esri.android.map.popup;

import android.view.View;
import android.widget.RelativeLayout;

import com.ali.fixHelper;

/**
 * Load-status listener that carries more layout context than PageView$3. The constructor hands it
 * the page and its adapter, a view, the popup style, the media view, the page position and
 * RelativeLayout parameters for the native onLoadStatusChanged to use.
 */
class ArcGISMediaFullScreenPageAdapter$PageView$4 implements ArcGISMediaAdapter.MediaView.LoadStatusListener {
    /**
     * Holds a reference to the caller's LayoutParams object, not a copy, so changes made through
     * either reference affect the same object.
     */
    RelativeLayout.LayoutParams layoutParams;
  ArcGISMediaFullScreenPageAdapter.PageView pageView;
  ArcGISMediaFullScreenPageAdapter adapter;
  View view;
  ArcGISPopupStyle style;
  ArcGISMediaAdapter.MediaView mediaView;
  int position;

  static {
    fixHelper.fixfunc(new int[]{11115, 11116});
  }

  ArcGISMediaFullScreenPageAdapter$PageView$4(ArcGISMediaFullScreenPageAdapter.PageView pageView, 
      ArcGISMediaFullScreenPageAdapter adapter, View view, ArcGISPopupStyle style, ArcGISMediaAdapter.MediaView mediaView, 
      int position, RelativeLayout.LayoutParams layoutParams){
    this.pageView = pageView;
    this.adapter = adapter;
    this.view = view;
    this.style = style;
    this.mediaView = mediaView;
    this.position = position;
    this.layoutParams = layoutParams;
    return;
  }

  @Override
  public native void onLoadStatusChanged(ArcGISMediaAdapter.MediaView.STATUS newStatus);
}
