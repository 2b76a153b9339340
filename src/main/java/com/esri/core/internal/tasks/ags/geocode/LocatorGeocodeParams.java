/*
 * Holds the inputs of a locator geocode request as public fields: address field values by name,
 * the output spatial reference and output field names. Both LocatorGeocodeTask and
 * LocatorCandidatesTask take it as input.
 */
package com.esri.core.internal.tasks.ags.geocode;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ActionInput;

import java.util.List;
import java.util.Map;

public class LocatorGeocodeParams extends ActionInput {
  
  private static final long serialVersionUID = 1L;

  public Map<String, String> addressFields;

  public SpatialReference outSpatialReference;

  public List<String> outFields;

  // Registers the native method implementations.
  static {
    fixHelper.fixfunc(new int[]{22624, 22625, 22626});
  }

  /**
   * All three fields start null.
   */
  public LocatorGeocodeParams() {
  }

  @Override
  public native Map<String, String> generateRequestParams() throws Exception;

  @Override
  public native boolean validate();
}
