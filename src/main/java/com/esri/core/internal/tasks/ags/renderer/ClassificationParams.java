/*
 * Carries request inputs built around a ClassificationDefinition and a field name. Only the
 * constructor is Java code; every accessor, validate, toString and request map building are
 * native.
 */
package com.esri.core.internal.tasks.ags.renderer;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.renderer.ClassificationDefinition;

import java.util.Map;

public class ClassificationParams extends ActionInput {
  private static final long serialVersionUID = 1L;

  private ClassificationDefinition classificationDefinition;

  private String fieldName;

  // Registers the native method implementations.
  static {
    fixHelper.fixfunc(new int[]{2268, 2269, 2270, 2271, 2272, 2273, 2274, 2275});
  }

  /**
   * Requires the definition up front, while fieldName starts null until it is set.
   */
  public ClassificationParams(ClassificationDefinition classificationDefinition) {
    this.classificationDefinition = classificationDefinition;
  }

  public native ClassificationDefinition getClassificationDefinition();

  @Override
  public native Map<String, String> generateRequestParams() throws Exception;

  @Override
  public native String toString();

  @Override
  public native boolean validate();

  public native void setClassificationDefinition(ClassificationDefinition classificationDefinition);

  public native void setFieldName(String field1);

  public native String getFieldName();
}
