/*
 * Runnable that holds an ArcGISReadOnlyAttributesAdapter and a PopupInfo; its work happens in the
 * native run method, on whatever thread runs it.
 */
package com.esri.android.map.popup;

import com.ali.fixHelper;
import com.esri.core.map.popup.PopupInfo;

class ArcGISReadOnlyAttributesAdapter$1 implements Runnable {
  PopupInfo popupInfo;
  ArcGISReadOnlyAttributesAdapter adapter;
  
  static {
    fixHelper.fixfunc(new int[]{19879, 19880});
  }
  
  ArcGISReadOnlyAttributesAdapter$1(ArcGISReadOnlyAttributesAdapter adapter, PopupInfo popupInfo){
    this.adapter = adapter;
    this.popupInfo = popupInfo;
  }
  
  @Override
  public native void run();
}
