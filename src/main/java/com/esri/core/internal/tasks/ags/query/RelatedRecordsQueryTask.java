package com.esri.core.internal.tasks.ags.query;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.FeatureResult;
import com.esri.core.map.Field;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class RelatedRecordsQueryTask extends ServiceTask {
  static {
    fixHelper.fixfunc(new int[]{6796,6797,6798,6799});
  }
  private static final long serialVersionUID = 1L;

  public RelatedRecordsQueryTask(RelatedRecordsParameters params, String serviceURL,
      UserCredentials userCredentials) {
    super(params, serviceURL, userCredentials);
  }
  
  public RelatedRecordsQueryTask(RelatedRecordsParameters params, String serviceURL,
      UserCredentials userCredentials, TaskListener<Map<Long, FeatureResult>> listener) {
    super(params, serviceURL, userCredentials, listener);
  }
  
  public native Map<Long, FeatureResult> query() throws Exception;

  @Override
  public native Object execute() throws Exception;

  /**
   * Returns null only when the parser is not at an object. Otherwise it returns a map created up
   * front, which is empty when no group had an objectId.
   */
  public static final Map<Long, FeatureResult> parseRelatedRecords(JsonParser jsonParser)
      throws Exception {
    SpatialReference sr = null;
    List<Field> fields = null;
    String objectIdFieldName = null;
    Map<Long, FeatureResult> fsMap = null;
    
    if (JsonHelper.checkStartObject(jsonParser)) {
      fsMap = new HashMap<Long, FeatureResult>();
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String name = jsonParser.getCurrentName();
        jsonParser.nextToken();
        if ("spatialReference".equals(name)) {
          sr = SpatialReference.fromJson(jsonParser);
        } else if ("fields".equals(name)) {
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            fields = new ArrayList<Field>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              Field f = Field.fromJson(jsonParser);
              // object-id field type
              if (f.getFieldType() == 80) {
                // If more than one field matches, the name of the last one is kept.
                objectIdFieldName = f.getName();
              }
              fields.add(f);
            }
          }
        } else if ("relatedRecordGroups".equals(name)) {
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            
            JsonFeatureResult fs = null;
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              
              long originFeatureId = -1;
              // fs is reset for each group, so a group without relatedRecords maps to null and
              // does not reuse the previous group's result.
              fs = null;
              while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String rrgName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                
                if ("objectId".equals(rrgName)) {
                  originFeatureId = jsonParser.getLongValue();
                } else if ("relatedRecords".equals(rrgName)) {
                  if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                    
                    ArrayList<JsonFeature> features = new ArrayList<>();
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                      // Features take sr and objectIdFieldName as read so far. If
                      // "spatialReference" or "fields" come after this key, the features keep a
                      // null sr or the id -1.
                      features.add(JsonFeature.fromJson(jsonParser, sr, objectIdFieldName));
                    }
                    
                    // An empty relatedRecords array still gives a result, one with no features.
                    // Every result shares the same fields list.
                    fs = new JsonFeatureResult(features, fields);
                  }
                } else {
                  jsonParser.skipChildren();
                }
                
              }
              
              // -1 marks a group with no objectId, which is dropped. A repeated id replaces the
              // earlier entry.
              if (originFeatureId != -1) {
                fsMap.put(originFeatureId, fs);
              }
            }
          }
        } else {
          jsonParser.skipChildren();
        }
      }
    }
    return fsMap;
  }
}
