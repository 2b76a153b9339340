/*
 * Holds the inputs of a reverse geocode request as public fields: the point to look up, the input
 * and output spatial references, and a search distance. Request building and validation are
 * native.
 */
package com.esri.core.internal.tasks.ags.geocode;

import com.ali.fixHelper;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ActionInput;

import java.util.Map;

public class LocatorReverseGeocodeParams extends ActionInput {
  
  private static final long serialVersionUID = 1L;

  public Point location;

  public SpatialReference inSpatialReference;

  public SpatialReference outSpatialReference;

  /**
   * Starts at 0.0 until assigned.
   */
  public double distance;

  // Registers the native method implementations.
  static {
    fixHelper.fixfunc(new int[]{22305, 22306, 22307});
  }

  public LocatorReverseGeocodeParams() {
  }

  @Override
  public native Map<String, String> generateRequestParams() throws Exception;

  @Override
  public native boolean validate();
  
}
