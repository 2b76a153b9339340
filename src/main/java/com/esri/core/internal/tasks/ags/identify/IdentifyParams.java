/*
 * Holds the inputs of an identify request that IdentifyTask takes: geometry, map extent, image
 * size and dpi, spatial reference, layer ids and option, tolerance, layer definitions and return
 * flags. Most accessors are plain Java, while setLayerIds, setGeometryType, validate and request
 * map building are native. The fields are package-private, so other code in this package can read
 * and write them without any setter.
 */
package com.esri.core.internal.tasks.ags.identify;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ActionInput;

import java.util.HashMap;
import java.util.Map;

public class IdentifyParams extends ActionInput {

  private static final long serialVersionUID = 1L;

  /**
   * Request parameter keys; because they are private, only this class's code can refer to them.
   */
  private static final String PARAM_MAP_EXTENT = "mapExtent";
  private static final String PARAM_SR = "sr";
  private static final String PARAM_TOLERANCE = "tolerance";
  private static final String PARAM_GEOMETRY_TYPE = "geometryType";
  private static final String PARAM_RETURN_GEOMETRY = "returnGeometry";
  private static final String PARAM_GEOMETRY = "geometry";
  private static final String PARAM_RETURN_Z = "returnZ";
  private static final String PARAM_RETURN_M = "returnM";
  private static final String PARAM_LAYER_DEFS = "layerDefs";
  
  /**
   * Values meant for layerOptionType. Neither the constructor nor setLayerOptionType checks that a
   * given int is one of these three.
   */
  public static final int LAYER_OPTION_TOP = 0;
  public static final int LAYER_OPTION_VISIBLE = 1;
  public static final int LAYER_OPTION_ALL = 2;

  Envelope mapExtent;
  int imageHeight;
  int imageWidth;
  int imageDpi;
  Geometry geometry;
  int geometryType;
  SpatialReference spatialReference;
  int[] layerIds;
  String layerFilter;
  int layerOptionType;
  double tolerance;
  boolean returnGeometry;
  String layerDefinitionsJson;
  HashMap<String, String> layerDefinitions;
  boolean returnZ;
  boolean returnM;

  // Registers the native method implementations.
  static {
    // Runs once at class initialisation, before any native setter or request building here can be
    // called.
    fixHelper.fixfunc(new int[]{5647, 5648, 5649, 5650, 5651, 5652, 5653, 5654, 5655, 5656, 5657, 5658, 5659, 5660,
        5661, 5662, 5663, 5664, 5665, 5666, 5667, 5668, 5669, 5670, 5671, 5672, 5673, 5674, 5675, 5676, 5677,
        5678, 5679, 5680});
  }

  /**
   * Leaves every field at its default: null references, 0 for sizes, dpi, geometry type, layer
   * option and tolerance, and false for the flags. As a result, layerOptionType starts equal to
   * LAYER_OPTION_TOP.
   */
  public IdentifyParams()
  {
  }

  /**
   * Leaves image height, width and dpi, returnGeometry, returnZ, returnM and both layer definition
   * fields at their defaults.
   */
  public IdentifyParams(Geometry geometry, Envelope mapExtent, SpatialReference sr, int[] layerIds, int layerOption,
      int geometryType, int tolerance)
  {
    // Assigns the fields directly and bypasses the native setLayerIds and setGeometryType, so
    // whatever those setters do is skipped on this path.
    this.geometry = geometry;
    this.mapExtent = mapExtent;
    this.spatialReference = sr;
    this.layerIds = layerIds;
    this.layerOptionType = layerOption;
    this.geometryType = geometryType;
    // The int tolerance widens to the double field, so 5 becomes 5.0; only setTolerance accepts
    // fractional values.
    this.tolerance = tolerance;
  }

  public native void setLayerIds(int[] layerIds);

  public int[] getLayerIds() {
    return layerIds;
  }

  public int getLayerOptionType() {
    return layerOptionType;
  }

  public void setLayerOptionType(int layerOption) {
    this.layerOptionType = layerOption;
  }

  public Geometry getGeometry() {
    return geometry;
  }

  public native void setGeometryType(int geometryType);

  public int getGeometryType() {
    return geometryType;
  }

  public void setGeometry(Geometry geometry) {
    this.geometry = geometry;
  }

  public Envelope getMapExtent() {
    return mapExtent;
  }

  public void setMapExtent(Envelope mapExtent) {
    this.mapExtent = mapExtent;
  }

  public int getImageWidth() {
    return imageWidth;
  }

  public void setImageWidth(int imageWidth) {
    this.imageWidth = imageWidth;
  }

  public int getImageHeight() {
    return imageHeight;
  }

  public void setImageHeight(int imageHeight) {
    this.imageHeight = imageHeight;
  }

  public int getImageDpi() {
    return imageDpi;
  }

  public void setImageDpi(int imageDpi) {
    this.imageDpi = imageDpi;
  }

  public SpatialReference getSpatialReference() {
    return spatialReference;
  }

  public void setSpatialReference(SpatialReference sr) {
    this.spatialReference = sr;
  }

  public void setTolerance(double mFsdTolerance) {
    this.tolerance = mFsdTolerance;
  }

  public double getTolerance() {
    return tolerance;
  }

  public void setReturnGeometry(boolean returnGeometry) {
    this.returnGeometry = returnGeometry;
  }

  public boolean isReturnGeometry() {
    return returnGeometry;
  }

  public void setLayerDefinitionsJson(String layerDefinitionsJson) {
    // Setting the JSON string leaves the layerDefinitions map unchanged, and setting the map
    // leaves the string unchanged; the two are stored independently.
    this.layerDefinitionsJson = layerDefinitionsJson;
  }
  
  public String getLayerDefinitionsJson() {
    return layerDefinitionsJson;
  }
  
  public void setLayerDefinitions(HashMap<String, String> map) {
    // Stores the caller's map, not a copy.
    this.layerDefinitions = map;
  }

  public HashMap<String, String> getLayerDefinitions() {
    return layerDefinitions;
  }

  public void setReturnZ(boolean returnZ) {
    this.returnZ = returnZ;
  }

  public boolean isReturnZ() {
    return returnZ;
  }

  public void setReturnM(boolean returnM) {
    this.returnM = returnM;
  }

  public boolean isReturnM() {
    return returnM;
  }

  @Override
  public native boolean validate();

  /**
   * Unlike the other request builders here, this one declares no checked exception.
   */
  @Override
  public native Map<String, String> generateRequestParams();
}
