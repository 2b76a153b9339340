/*
 * Describes network-analysis input either as an in-memory list of Graphic features or as a URL,
 * with flags for Z values and compressed requests. Constructors only store the values they
 * receive. Every other member, including the getters, setters, equals, hashCode and toJson, is
 * native. It is one of the NAFeatures forms that route parameters accept for stops and barriers.
 */
package com.esri.core.tasks.na;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Graphic;

import java.util.List;

/**
 * Contains input data like stops and barriers for network analysis.
 */
public class NAFeaturesAsFeature implements NAFeatures {

  /**
   * The constructor stores the caller's List reference without copying it. Later changes the
   * caller makes to that same List are visible through this field.
   */
  private List<Graphic> mFeatures;
  private boolean hasZ;
  private String url;
  private SpatialReference spatialRef;
  private boolean compressedRequest;
  /**
   * Boxed and never assigned by a constructor, so it starts as null rather than false.
   */
  private Boolean doNotLocateOnRestrictedElements;

  static {
    // Runs once when the class is first loaded, before any instance exists.
    fixHelper.fixfunc(new int[]{10251, 10252, 10253, 10254, 10255, 10256, 10257, 10258, 10259, 10260, 10261, 10262,
        10263, 10264, 10265, 10266, 10267, 10268, 10269, 10270, 10271, 10272, 10273, 10274, 10275, 10276});
  }

  /**
   * Create a new NaFeatures.
   * 
   */
  public NAFeaturesAsFeature() {
  }

  /**
   * Create a new NaFeatures reference a published featureService.
   * 
   */
  public NAFeaturesAsFeature(String url) {
    // Only the URL is set. The feature list stays null, and both flags stay false.
    this.url = url;
  }

  /**
   * Create a new NaFeatures reference a published featureService.
   * 
   */
  public NAFeaturesAsFeature(String url, boolean hasZ, boolean compressed) {
    this.url = url;
    this.hasZ = hasZ;
    this.compressedRequest = compressed;
  }

  /**
   * Create a new NaFeatures.
   * 
   */
  public NAFeaturesAsFeature(List<Graphic> features) {
    // Only the list is set. hasZ and compressedRequest keep their default of false, and url stays
    // null.
    this.mFeatures = features;
  }

  /**
   * Create a new NaFeatures.
   * 
   */
  public NAFeaturesAsFeature(List<Graphic> features, boolean hasZ, boolean compressed) {
    this.mFeatures = features;
    this.hasZ = hasZ;
    this.compressedRequest = compressed;
  }

  /**
   * Add a single feature as Graphic.
   * 
   */
  public native void addFeature(final Graphic feature);

  /**
   * Add a single feature as StopGraphic.
   * 
   */
  public native void addFeature(StopGraphic feature);

  /**
   * Add a set of features as Graphics.
   * 
   */
  public native void addFeatures(final Graphic[] features);

  /**
   * Add a set of features as StopGraphic.
   * 
   */
  public native void addFeatures(StopGraphic[] features);

  /**
   * Removes all features.
   */
  public native void clearFeatures();

  /**
   * Equality and hashCode are both native, so the fields stored by the constructors are compared
   * by native code.
   */
  @Override
  public native boolean equals(Object other);

  /**
   * Gets the features.
   * 
   */
  public native List<Graphic> getFeatures();

  public native SpatialReference getSpatialReference();

  public native String getURL();

  @Override
  public native int hashCode();

  /**
   * True if the request is compressed
   */
  public native boolean isCompressedRequest();

  /**
   * When true, will ignore any restricted elements to locate stop.
   */
  public native Boolean isDoNotLocateOnRestrictedElements();

  /**
   * True if stops contain z values.
   */
  public native boolean isHasZ();

  /**
   * Enable the compressedRequest property.
   */
  public native void setCompressedRequest(boolean compressedRequest);

  public native void setDoNotLocateOnRestrictedElements(Boolean doNotLocateOnRestrictedElements);

  public native void setFeatures(final Graphic[] feature);

  /**
   * Set the features as StopGraphic.
   * 
   */
  public native void setFeatures(StopGraphic[] features);

  /**
   * Set if the stop data has z values.
   * 
   */
  public native void setHasZ(boolean hasZ);

  public native void setSpatialReference(SpatialReference spatialReference);

  public native void setURL(String url);

  @Override
  public native String toJson() throws Exception;

}
