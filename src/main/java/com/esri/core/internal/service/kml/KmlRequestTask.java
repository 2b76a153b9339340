/*
 * Holds the inputs of a KML request: a layer name, layer ids and a spatial reference. validate
 * passes only when all three are non-null, without checking for an empty name or an empty id
 * array. The request parameters are built by a native method.
 */
package com.esri.core.internal.service.kml;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ActionInput;

import java.util.Map;

public class KmlRequestTask extends ActionInput
{
  private static final long serialVersionUID = 1L;
  
  private String layerName;
  private String[] layerIds;
  private SpatialReference spatialReference;

  static
  {
    fixHelper.fixfunc(new int[]{3743, 3744, 3745});
  }
  
  public KmlRequestTask(String layerName, String[] layerIds, SpatialReference spatialReference)
  {
    this.layerName = layerName;
    this.layerIds = layerIds;
    this.spatialReference = spatialReference;
  }

  @Override
  public boolean validate()
  {
	  return (this.layerName != null && this.layerIds != null && this.spatialReference != null);
  }

  @Override
  public native Map<String, String> generateRequestParams() throws Exception;
}
