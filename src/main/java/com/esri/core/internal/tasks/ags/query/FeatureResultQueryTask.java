package com.esri.core.internal.tasks.ags.query;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.feature.FeatureResultParser;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.FeatureResult;
import com.esri.core.map.Field;

import java.util.ArrayList;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class FeatureResultQueryTask extends ServiceTask {
  static {
    fixHelper.fixfunc(new int[]{7346,7347,7348,7349});
  }
  private static final long serialVersionUID = 1L;

  public FeatureResultQueryTask(QueryParameters2 params, String serviceURL,
      UserCredentials userCredentials) {
    super(params, serviceURL, userCredentials);
  }

  public FeatureResultQueryTask(QueryParameters2 params, String serviceURL,
      UserCredentials userCredentials, TaskListener<FeatureResult> listener) {
    super(params, serviceURL, userCredentials, listener);
  }

  /**
   * Executes this query task synchronously
   * 
   * @return The query result
   * @throws Exception
   */
  public native FeatureResult query() throws Exception;

  @Override
  public native Object execute() throws Exception;

  /**
   * Returns null when the parser is not at the start of an object. Otherwise it returns a result,
   * which may hold no features.
   */
  public static FeatureResult parseFeatureResult(JsonParser jsonParser,
      boolean queryIdsOnly, int searchStatus) throws Exception {
  
    SpatialReference sr = null;
    ArrayList<JsonFeature> features = new ArrayList<JsonFeature>();
    
    ArrayList<Field> fields = new ArrayList<Field>();
    String displayFieldName = null;
    String objectIdFieldName = null;
    boolean exceededLimit = false;
  
    FeatureResult parsedResult = null;
  
    if (JsonHelper.checkStartObject(jsonParser)) {
  
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String name = jsonParser.getCurrentName();
        jsonParser.nextToken();
        if ("spatialReference".equals(name)) { // parsing spatial refs
          // A feature only receives sr if "spatialReference" comes before "features" in the
          // response object.
          sr = SpatialReference.fromJson(jsonParser);
        } else if ("displayFieldName".equals(name)) {
          displayFieldName = jsonParser.getText();
        } else if ("exceededTransferLimit".equals(name)) {
          exceededLimit = jsonParser.getBooleanValue();
        } else if ("objectIdFieldName".equals(name)) {
          objectIdFieldName = jsonParser.getText();
        } else if ("features".equals(name)) { // parsing
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              // Each feature takes sr and objectIdFieldName as they stand when this key is
              // reached. If "fields" appears later in the object, these features get no id from
              // their attributes and keep the id -1.
              features.add(JsonFeature.fromJson(jsonParser, sr, objectIdFieldName));
            }
          }
          // This uses the field list gathered so far, which is still empty if "fields" follows
          // "features".
          FeatureResultParser.convertFieldTypes(features, fields);
        } else if ("fields".equals(name)) {
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              Field f = Field.fromJson(jsonParser);
              fields.add(f);
              // object-id field type
              if (80 == f.getFieldType()) {
                // If more than one field matches, the name of the last one is kept.
                objectIdFieldName = f.getName();
              }
            }
          }
        } else if ("objectIds".equalsIgnoreCase(name)) {
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              JsonFeature feature = new JsonFeature(jsonParser.getLongValue(), null, null, null);
              features.add(feature);
            }
          }
        } else {
          jsonParser.skipChildren();
        }
      }
  
      // exceededLimit stays false unless the response contains "exceededTransferLimit".
      parsedResult = new JsonFeatureResult(features, displayFieldName, objectIdFieldName, fields, exceededLimit);
    }
  
    return parsedResult;
  }
}
