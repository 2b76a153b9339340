package com.esri.core.internal.tasks.ags.query;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ActionInput;

import java.util.Map;

public class RelatedRecordsParameters extends ActionInput {
  static {
    fixHelper.fixfunc(new int[]{7497,7498,7499,7500,7501,7502,7503,7504,7505,7506,7507,7508,7509,7510,7511,7512,7513,7514,7515,7516,7517,7518,7519,7520});
  }
  private static final long serialVersionUID = 1L;

  /**
   * The empty constructor sets nothing, so arrays and strings start as null, layerId as 0 and the
   * booleans as false.
   */
  protected long[] objectIds;
  protected int layerId;
  protected String[] outFields;

  /**
   * These fields and returnZ and returnM are package-private, so classes in this package can read
   * them without the accessors. maxAllowableOffset starts at 0.0.
   */
  double maxAllowableOffset;
  SpatialReference outSpatialReference;
  protected boolean returnGeometry;
  protected String relationshipId;

  boolean returnZ;
  boolean returnM;
  
  private String definitionExpression;
  

  public RelatedRecordsParameters() {
  }
  
  public native long[] getObjectIds();

  public native void setObjectIds(long[] objectIds);

  public native String[] getOutFields();
  
  public native void setOutFields(String[] outFields);

  public native double getMaxAllowableOffset();

  public native void setMaxAllowableOffset(double maxAllowableOffset);

  public native SpatialReference getOutSpatialReference();

  public native void setOutSpatialReference(SpatialReference outSpatialReference);

  public native boolean isReturnGeometry();

  public native void setReturnGeometry(boolean returnGeometry);

  public native String getRelationshipId();
  
  public native void setRelationshipId(String relationshipQueryId);
  
  public native boolean isReturnZ();

  public native void setReturnZ(boolean returnZ);

  public native boolean isReturnM();

  public native void setReturnM(boolean returnM);
  
  public native String getDefinitionExpression();
  
  public native void setDefinitionExpression(String definitionExpression);
  
  @Override
  public native boolean validate();

  @Override
  public native Map<String, String> generateRequestParams() throws Exception;

  public native String buildQueryString();
  
  public native int getLayerId();
  
  public native void setLayerId(int layerId);
}
