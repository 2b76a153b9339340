/*
 * Keeps edit errors in two separate lists, one for features and one for attachments, and fills and
 * reads them through native add and get methods; the Java constructor leaves both list fields
 * null.
 */
package com.esri.core.geodatabase;

import com.ali.fixHelper;

import java.util.List;

public class GeodatabaseFeatureTableEditErrors
{
  private List<GeodatabaseEditError> featureErrors;
  private List<GeodatabaseEditError> attachmentErrors;

  static {
    fixHelper.fixfunc(new int[]{2846, 2847, 2848, 2849, 2850});
  }

  public GeodatabaseFeatureTableEditErrors() {
  }

  public native void addFeatureError(GeodatabaseEditError error);

  public native void addAttachmentError(GeodatabaseEditError error);

  public native List<GeodatabaseEditError> getFeatureEditResults();

  public native List<GeodatabaseEditError> getAttachmentEditResults();
}
