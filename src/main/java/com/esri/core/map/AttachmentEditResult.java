/*
 * Holds, read-only, a parent feature id and the FeatureEditResult of one attachment edit.
 */
package com.esri.core.map;

public class AttachmentEditResult {
  private long parentFeatureId;
  private FeatureEditResult editResult;
  
  public long getParentFeatureId() {
    return parentFeatureId;
  }

  public FeatureEditResult getEditResult() {
    return editResult;
  }
}
