/*
 * Describes network-analysis input as a named layer, optionally narrowed by a where clause or a
 * spatial filter. Constructors store these values directly, while the getters, setters, equals,
 * hashCode and toJson are native. No constructor sets both a where clause and a spatial filter;
 * setting both goes through setWhere and setSpatialFilter.
 */
package com.esri.core.tasks.na;

import com.ali.fixHelper;
import com.esri.core.map.SpatialFilter;

/**
 * Contains input data like stops and barriers for network analysis.
 */
public class NAFeaturesAsLayer implements NAFeatures {

  private String layerName;
  private SpatialFilter spatialFilter;
  private String where;
  /**
   * Boxed and never assigned by a constructor, so it starts as null rather than false.
   */
  private Boolean doNotLocateOnRestrictedElements;

  static {
    fixHelper.fixfunc(new int[]{12728, 12729, 12730, 12731, 12732, 12733, 12734, 12735, 12736, 12737, 12738, 12739,
        12740, 12741, 12742});
  }

  /**
   * Create a new NaFeaturesAsLayer.
   * 
   */
  public NAFeaturesAsLayer() {
  }

  /**
   * Create a new NaFeaturesAsLayer with the specific layer name.
   * 
   */
  public NAFeaturesAsLayer(String layerName) {
    // Only the layer name is set. The where clause and spatial filter stay null.
    this.layerName = layerName;
  }

  /**
   * Create a new NaFeaturesAsLayer with the specific layer name and where clause.
   * 
   */
  public NAFeaturesAsLayer(String layerName, String where) {
    // The spatial filter stays null here.
    this.layerName = layerName;
    this.where = where;
  }

  /**
   * Create a new NaFeaturesAsLayer with the specific layer name and spatial filter.
   * 
   */
  public NAFeaturesAsLayer(String layerName, SpatialFilter spatialFilter) {
    // The where clause stays null here.
    this.layerName = layerName;
    this.spatialFilter = spatialFilter;
  }

  /**
   * Native, like hashCode, so comparing two layers is decided by native code.
   */
  @Override
  public native boolean equals(Object other);

  /**
   * Get the layer name.
   * 
   * @return layer name
   */
  public native String getLayerName();

  /**
   * Get the spatial filter.
   * 
   * @return spatial filter.
   */
  public native SpatialFilter getSpatialFilter();

  /**
   * Get the where clause.
   * 
   * @return where clause.
   */
  public native String getWhere();

  @Override
  public native int hashCode();

  /**
   * When true, will ignore any restricted elements to locate stop.
   */
  public native Boolean isDoNotLocateOnRestrictedElements();

  public native void setDoNotLocateOnRestrictedElements(Boolean doNotLocateOnRestrictedElements);

  /**
   * Set the layer name.
   * 
   */
  public native void setLayerName(String layerName);

  /**
   * Set a spatial filter to limit result of this layer.
   * 
   */
  public native void setSpatialFilter(SpatialFilter spatialFilter);

  /**
   * Set a where clause to limit result of this layer.
   * 
   */
  public native void setWhere(String where);

  @Override
  public native String toJson() throws Exception;

}
