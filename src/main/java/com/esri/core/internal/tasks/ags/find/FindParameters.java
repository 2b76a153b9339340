/*
 * Holds the inputs of a find request that FindTask takes as its params: search text and fields,
 * layers, layer definitions, output spatial reference, dpi, tolerance and return flags. Values go
 * in through plain Java setters. Every getter, validate, equals, hashCode and the conversion to a
 * request parameter map are native, so no Java code in this class reads the fields back.
 */
package com.esri.core.internal.tasks.ags.find;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.map.LayerInfo;

import java.util.Map;

public class FindParameters extends ActionInput {

  private static final long serialVersionUID = 1L;

  private String searchText;

  private boolean returnFieldValues;

  private LayerInfo[] layers;

  private int[] layerIds;

  private Map<Integer, String> layerFieldNames;

  private String layerDefinitions;

  private String searchFields[];

  private SpatialReference outSpatialReference;

  private int dpi;

  private boolean returnLayerName;

  private double tolerance;

  private boolean returnGeometry;

  private boolean returnUnformattedValues;

  // Registers the native method implementations.
  static {
    // Runs once when the class is initialised, so it happens before any constructor or native call
    // on this class.
    fixHelper.fixfunc(new int[]{16360, 16361, 16362, 16363, 16364, 16365, 16366, 16367, 16368, 16369, 16370, 16371,
        16372, 16373, 16374, 16375, 16376, 16377, 16378, 16379, 16380, 16381, 16382, 16383, 16384, 16385, 16386,
        16387, 16388, 16389, 16390});
  }

  /**
   * Leaves each field at its Java default: null for the text, arrays, map and spatial reference, 0
   * for dpi and tolerance, and false for every flag.
   */
  public FindParameters() {
  }

  @Override
  public native Map<String, String> generateRequestParams() throws Exception;

  @Override
  public native boolean equals(Object obj);

  @Override
  public native int hashCode();

  @Override
  public native boolean validate();

  public native String getSearchText();

  public native boolean isReturnFieldValues();

  public native LayerInfo[] getLayers();

  public native String getLayerDefinitions();

  public native int[] getLayerIds();

  public native Map<Integer, String> getLayerFieldNames();

  public native String[] getSearchFields();

  public native SpatialReference getOutSpatialReference();

  public native int getDpi();

  public native boolean isReturnLayerName();

  public native double getTolerance();

  public native boolean isReturnGeometry();

  public native boolean isReturnUnformattedValues();

  public void setSearchText(String searchText) {
    this.searchText = searchText;
  }

  public void setReturnFieldValues(boolean returnFieldValues) {
    this.returnFieldValues = returnFieldValues;
  }

  public void setLayers(LayerInfo[] layers) {
    // Keeps the caller's array itself rather than a copy, so later edits to that array change this
    // object too.
    this.layers = layers;
  }

  public void setLayerIds(int[] layerIds) {
    this.layerIds = layerIds;
  }

  public void setLayerFieldNames(Map<Integer, String> layerFieldNames) {
    // Stores the map reference as given, so entries the caller adds or removes afterwards are seen
    // by this object.
    this.layerFieldNames = layerFieldNames;
  }

  public void setLayerDefinitions(String layerDefinitions) {
    this.layerDefinitions = layerDefinitions;
  }

  public void setSearchFields(String[] searchFields) {
    // Like the other array setters, this shares the array with the caller instead of copying it.
    this.searchFields = searchFields;
  }

  public void setOutSpatialReference(SpatialReference outSpatialReference) {
    this.outSpatialReference = outSpatialReference;
  }

  public void setDpi(int dpi) {
    this.dpi = dpi;
  }

  public void setReturnLayerName(boolean returnLayerName) {
    this.returnLayerName = returnLayerName;
  }

  public void setTolerance(double tolerance) {
    this.tolerance = tolerance;
  }

  public void setReturnGeometry(boolean returnGeometry) {
    this.returnGeometry = returnGeometry;
  }

  public void setReturnUnformattedValues(boolean returnUnformattedValues) {
    this.returnUnformattedValues = returnUnformattedValues;
  }
}
