package com.esri.android.map.popup;

import android.widget.ImageView;

import com.ali.fixHelper;

/**
 * Load-status listener for one media item. It captures the owning PageView, the ImageView that
 * shows the media and the MediaView being loaded, and each new STATUS arrives in the native
 * onLoadStatusChanged.
 */
class ArcGISMediaFullScreenPageAdapter$PageView$3 implements ArcGISMediaAdapter.MediaView.LoadStatusListener {
 ArcGISMediaFullScreenPageAdapter.PageView pageView;
  ImageView imageView;
  ArcGISMediaAdapter.MediaView mediaView;

  static {
    fixHelper.fixfunc(new int[]{11332, 11333});
  }

  ArcGISMediaFullScreenPageAdapter$PageView$3(ArcGISMediaFullScreenPageAdapter.PageView pageView, 
      ImageView imageView, ArcGISMediaAdapter.MediaView mediaView){
    this.pageView = pageView;
    this.imageView = imageView;
    this.mediaView = mediaView;
    return;
  }
  @Override
  public native void onLoadStatusChanged(ArcGISMediaAdapter.MediaView.STATUS newStatus);
}
