/*
 * Popup info that hands an existing PopupInfo to the ArcGISPopupInfo constructor and pairs it with
 * a FeatureTable, which is kept in a private field and read back through the native getTable.
 */
package com.esri.android.map.popup;

import com.ali.fixHelper;
import com.esri.android.map.ags.ArcGISPopupInfo;
import com.esri.core.map.popup.PopupInfo;
import com.esri.core.table.FeatureTable;

public class FeatureTablePopupInfo extends ArcGISPopupInfo {
  
  private FeatureTable table;
  
  static {
    fixHelper.fixfunc(new int[]{9082, 9083});
  }
  
  public FeatureTablePopupInfo(PopupInfo popupInfo, FeatureTable table) {
    super(popupInfo);
    this.table = table;
  }

  public native FeatureTable getTable();
}
