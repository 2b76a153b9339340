/*
 * Carries a batch geocoding request: a list of address records, each a map from field name to
 * value, and an output spatial reference. Both are public fields that callers set directly.
 * Validation, request map building and the private JSON writer for the addresses are native.
 */
package com.esri.core.internal.tasks.ags.geocode;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ActionInput;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonGenerationException;

public class BatchGeocodeParams extends ActionInput {

  private static final long serialVersionUID = 1L;

  public SpatialReference outSpatialReference;

  public List<Map<String, String>> addressRecords;

  // Registers the native method implementations.
  static {
    fixHelper.fixfunc(new int[]{24669, 24670, 24671, 24672});
  }

  public BatchGeocodeParams() {
  }

  @Override
  public native boolean validate();

  @Override
  public native Map<String, String> generateRequestParams() throws Exception;

  private native String buildAddressesJson() throws JsonGenerationException, IOException;
}
