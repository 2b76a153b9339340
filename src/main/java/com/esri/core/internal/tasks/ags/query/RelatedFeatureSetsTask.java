package com.esri.core.internal.tasks.ags.query;

import com.ali.fixHelper;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.FeatureSet;
import com.esri.core.map.FeatureUtil;
import com.esri.core.map.Field;
import com.esri.core.map.Graphic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class RelatedFeatureSetsTask extends ServiceTask {
  static {
    fixHelper.fixfunc(new int[]{7449,7450,7451,7452});
  }

  private static final long serialVersionUID = 1L;

  public RelatedFeatureSetsTask(RelatedRecordsParameters params, String serviceURL,
      UserCredentials userCredentials) {
    super(params, serviceURL, userCredentials);
  }

  public RelatedFeatureSetsTask(RelatedRecordsParameters params, String serviceURL,
      UserCredentials userCredentials, TaskListener<Map<Integer, FeatureSet>> listener) {
    super(params, serviceURL, userCredentials, listener);
  }

  public native Map<Integer, FeatureSet> query() throws Exception;

  @Override
  public native Object execute() throws Exception;

  /**
   * Returns null when the parser is not at an object, and also when no group had an objectId. The
   * map is created only on its first insert, so a non-null result is never empty.
   */
  public static final Map<Integer, FeatureSet> parseRelatedFeatureSets(JsonParser jsonParser)
      throws Exception {
    SpatialReference sr = null;
    List<Field> fields = null;
    Map<Integer, FeatureSet> fsMap = null;
    Geometry.Type geometryType = null;
    
    if (JsonHelper.checkStartObject(jsonParser)) {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String name = jsonParser.getCurrentName();
        jsonParser.nextToken();
        if ("spatialReference".equals(name)) { // parsing spatial refs
          sr = SpatialReference.fromJson(jsonParser);
        } else if("geometryType".equals(name)){
          geometryType = JsonHelper.toGeometryType(jsonParser.getText());
        } else if ("fields".equals(name)) { 
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            fields = new ArrayList<Field>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              fields.add(Field.fromJson(jsonParser));
            }
          }
        } else if ("relatedRecordGroups".equals(name)) { // parse related records
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            // Each pass starts on a group's START_OBJECT, and the inner loop below reads to that
            // group's END_OBJECT.
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              
              FeatureSet fs = null;
              // -1 marks a group with no objectId; such a group is left out of the map.
              int originOID = -1;
              while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String rrgName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                
                if ("objectId".equals(rrgName)) {
                  originOID = jsonParser.getIntValue();
                } else if ("relatedRecords".equals(rrgName)) {
                  if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                    
                    ArrayList<Graphic> features = new ArrayList<>();
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                      // The set is created on the first record, so an empty relatedRecords array
                      // leaves fs null.
                      fs = (fs == null)? new FeatureSet() : fs;
                      features.add(JsonHelper.parseGraphic(jsonParser));
                    }
                    
                    if(fs != null){
                      if(features.size() == 0){
                        fs = null;
                      }
                      else{
                        fs.setGraphics(features.toArray(new Graphic[0]));
                      }
                    }
                  }
                } else {
                  jsonParser.skipChildren();
                }
                
              }
              
              if (originOID != -1) {
                if(fsMap == null){
                  fsMap = new HashMap<Integer, FeatureSet>();
                }
                // A repeated objectId replaces the earlier entry. A group that has an id but no
                // records maps to null.
                fsMap.put(originOID, fs);
              }
            }
          }
        } else {
          jsonParser.skipChildren();
        }
      }
      
      // The shared values are applied only after the whole object is read, because they may follow
      // relatedRecordGroups in the JSON.
      if(fsMap != null && fsMap.size() > 0){
        for (FeatureSet fs : fsMap.values()) {
          if(fs != null){
            fs.setSpatialReference(sr);
            
            // geometryType is null here when the response has no "geometryType" key.
            FeatureUtil.updateFeatureSetGeometryType(fs, geometryType);
            
            // Every set receives the same List instance, so changing the fields of one set changes
            // them for all.
            fs.setFields(fields);
          }
        }
      }
      
    }
    return fsMap;
  }
}
