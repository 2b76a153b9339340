package com.esri.core.internal.tasks.ags.query;

import com.ali.fixHelper;
import com.esri.core.map.FeatureResult;
import com.esri.core.map.Field;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Wraps a list of parsed features. Only the feature list is stored by these constructors.
 */
public class JsonFeatureResult extends FeatureResult {

  static {
    fixHelper.fixfunc(new int[]{6971,6972,6973,6974,6975});
  }

  private ArrayList<JsonFeature> features;

  JsonFeatureResult(ArrayList<JsonFeature> features, String displayFieldName,
      String objectIdFieldName, ArrayList<Field> fieldArray, boolean exceededLimit) {
    // Holds the caller's list itself, so later changes to that list show through.
    this.features = features;
  }

  JsonFeatureResult(ArrayList<JsonFeature> features, String displayFieldName,
      String objectIdFieldName, ArrayList<Field> fieldArray) {
    this(features, displayFieldName, objectIdFieldName, fieldArray, false);
  }

  JsonFeatureResult(ArrayList<JsonFeature> features, List<Field> fieldArray) {
    this.features = features;
  }

  @Override
  public native Iterator<Object> iterator();

  @Override
  public native long featureCount();
}
