/*
 * Item-click listener that the ArcGISMediaView constructor attaches to its thumbnail GridView; it
 * keeps that media view for the native onItemClick, which gets the tapped position.
 */
package com.esri.android.map.popup;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class ArcGISMediaView$1 implements AdapterView.OnItemClickListener {
  ArcGISMediaView mediaView;
  
  static {
    fixHelper.fixfunc(new int[]{11443, 11444});
  }
  
  ArcGISMediaView$1(ArcGISMediaView mediaView){
    this.mediaView = mediaView;
  }
  
  @Override
  public native void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
