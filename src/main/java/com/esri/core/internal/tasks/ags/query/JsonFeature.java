package com.esri.core.internal.tasks.ags.query;

import com.ali.fixHelper;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.map.Feature;
import com.esri.core.symbol.Symbol;

import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class JsonFeature implements Feature {

  static {
    fixHelper.fixfunc(new int[]{7066,7067,7068,7069,7070,7071,7072});
  }
  private Map<String, Object> attributes;
  private Geometry geometry;
  /**
   * Holds -1 when fromJson found no id value.
   */
  private long objectId;
  private SpatialReference spatialReference;
  
  public JsonFeature(long oid, Map<String, Object> attr, Geometry geo, SpatialReference sr) {
    this.objectId = oid;
    this.attributes = attr;
    this.geometry = geo;
    this.spatialReference = sr;
  }
  
  /**
   * The parser must be on the feature's START_OBJECT. The method returns with the parser on the
   * matching END_OBJECT, so the caller's array loop can continue. sr comes from the caller, not
   * from the feature JSON.
   */
  static JsonFeature fromJson(JsonParser parser, SpatialReference sr, String idFieldName)
      throws Exception {
    JsonFeature feature = null;
    Geometry geometry = null;
    long objectId = -1;
    Map<String, Object> attributes = null;
    
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String name = parser.getCurrentName();
      parser.nextToken();
      if ("geometry".equals(name)) {
        geometry = JsonHelper.parseGeometry(parser).getGeometry();
      } else if ("attributes".equals(name)) {
        // A LinkedHashMap keeps the attributes in the order they appear in the JSON.
        attributes = new LinkedHashMap<String, Object>();
        JsonHelper.parseAttributes(parser, attributes);
        // The id is looked up only when the caller knows the id field name. For example,
        // attributes {"OBJECTID": 42} with idFieldName "OBJECTID" give id 42; without a name, or
        // if the key is missing, the id stays -1.
        if (idFieldName != null) {
          Object idObj = attributes.get(idFieldName);
          if (idObj != null) {
            objectId = (Integer)idObj;
          }
        }
      } else {
        parser.skipChildren();
      }
    }
    feature = new JsonFeature(objectId, attributes, geometry, sr);
    return feature;
  }

  @Override
  public native Map<String, Object> getAttributes();

  @Override
  public native Object getAttributeValue(String attributeName);

  @Override
  public native long getId();

  @Override
  public native Geometry getGeometry();

  @Override
  public native SpatialReference getSpatialReference();

  @Override
  public native Symbol getSymbol();
}
