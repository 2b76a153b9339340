package com.esri.android.map.popup;

import java.util.Map;

/**provide interface for attribute views whose attributes can be edited.
 **/
public interface AttributeView{
  /**
   * @return return a map containing the attributes that are updated by the user.
   */
  public Map<String, Object> getUpdatedAttributes();
  
  /**
   * @return Whether the attributes have been modified by the user.
   */
  public boolean isAttributesUpdated();
}
