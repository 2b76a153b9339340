/*
 * Holds a query result as a list of graphics together with its field definitions, aliases, object
 * ids, spatial reference, geometry type and transfer-limit flag, and converts it to and from JSON.
 * Every fromJson overload ends in the four-argument version. That version walks the top-level keys
 * of one JSON object with a Jackson parser and fills the package-visible fields directly. It then
 * derives missing aliases from the fields and coerces Double and Date attribute values through
 * applyFieldTypes. toJson writes the same fields back in a fixed order, embedding nested values
 * that Field and JsonHelper have already turned into JSON text.
 */
package com.esri.core.map;

import com.ali.fixHelper;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.JsonHelper;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * A collection of features.

 * A {@link FeatureSet} holds its features as graphics together with the field
 * definitions, field aliases, object ids, the spatial reference and the
 * geometry type. For a list of the supported geometry types, please read
 * about {@link Geometry}.
 */

public class FeatureSet implements Serializable {

  /**
   * 
   */
  private static final long serialVersionUID = 1L;
  /**
   * Marked transient, so default Java serialization skips it; fromJson fills it either from a
   * fieldAliases key or from the aliases of the parsed fields.
   */
  transient Map<String, Object> fieldAliases;
  List<Field> fields;
  /**
   * Set either from an explicit objectIdFieldName key or from the name of a field whose type is
   * the OID code; when both appear in the JSON, whichever is read later wins.
   */
  String objectIdFieldName;
  Integer[] objectIds;
  SpatialReference spatialReference;
  List<Graphic> graphics;
  Geometry.Type geometryType;
  /**
   * Stays false unless the JSON carries exceededTransferLimit as true; toJson always writes it,
   * even when it is false.
   */
  boolean exceededTransferLimit;
  String displayFieldName;

  static {
    fixHelper.fixfunc(new int[]{3462, 3463, 3464, 3465, 3466, 3467, 3468, 3469, 3470, 3471, 3472, 3473, 3474, 3475,
        3476, 3477, 3478, 3479, 3480});
  }

  /**
   * Initializes a {@link FeatureSet} from JSON.
   * 
   * @param jsonReader
   *          The parser positioned at the JSON object to be read.
   * @param maxResults
   *          The maximum number of features to read, or a negative value for
   *          no limit.
   * @return The initialized {@link FeatureSet}.
   * @throws Exception
   */
  public static FeatureSet fromJson(JsonParser jsonReader, int maxResults)
      throws Exception {
    // Passes false for graphicsHaveSpatialRef, so features are read through
    // JsonHelper.parseGraphic rather than Graphic.fromJson.
    return fromJson(jsonReader, false, maxResults);
  }

  /**
   * Initializes a {@link FeatureSet} from JSON.
   * 
   * @param jsonReader
   *          The parser positioned at the JSON object to be read.
   * @return The initialized {@link FeatureSet}.
   * @throws Exception
   */
  public static FeatureSet fromJson(JsonParser jsonReader) throws Exception {
    // A limit of -1 means unlimited, because the features loop drops its count check for any
    // negative value.
    return fromJson(jsonReader, false, -1);
  }

  /**
   * Initializes and returns a {@link FeatureSet} from JSON.
   * 
   * @param jsonReader
   *          The parser positioned at the JSON object to be read.
   * @return The initialized {@link FeatureSet}.
   */
  public static FeatureSet fromJson(JsonParser jsonReader,
      boolean graphicsHaveSpatialRef) throws Exception {
    // Delegates with -1, so every feature in the array is kept.
    return fromJson(jsonReader, graphicsHaveSpatialRef, -1);
  }

  /**
   * Initializes and returns a {@link FeatureSet} from JSON.
   * 
   * @param jsonReader
   *          The parser positioned at the JSON object to be read.
   * @return The initialized {@link FeatureSet}.
   */
  public static FeatureSet fromJson(JsonParser jsonReader,
      boolean graphicsHaveSpatialRef, int maxResultsReturned) throws Exception {
    // The result is created before the start check so the parse branches can write its fields
    // directly. It is replaced by null when the parser is not on an object start, and in that case
    // nothing further is read.
    FeatureSet result = new FeatureSet();
    if (!JsonHelper.isStartObject(jsonReader)) {
      result = null;
    } else { // Verify json is an object
      // Each pass handles one key. getCurrentName gives the key and the following nextToken moves
      // onto its value. Each branch must leave the parser on that value's last token, so that the
      // next nextToken lands on the next key or on END_OBJECT.
      while (jsonReader.nextToken() != JsonToken.END_OBJECT) {
        final String value = jsonReader.getCurrentName();
        jsonReader.nextToken();
        if ("spatialReference".equals(value)) {
          // The set-level reference; toJson writes it and also passes it to
          // JsonHelper.graphicToJson for every feature.
          result.spatialReference = SpatialReference.fromJson(jsonReader);
        } else if ("exceededTransferLimit".equals(value)) {
          result.exceededTransferLimit = jsonReader.getBooleanValue();
        } else if ("geometryType".equals(value)) {
          result.geometryType = JsonHelper.geometryTypeFromString(jsonReader.getText());
        } else if ("displayFieldName".equals(value)) {
          result.displayFieldName = jsonReader.getText();
        } else if ("fieldAliases".equals(value)) {
          // The map is created here, so an explicit fieldAliases key suppresses the fallback after
          // the loop that builds aliases from the fields.
          result.fieldAliases = new HashMap<String, Object>();
          JsonHelper.parseMap(jsonReader, result.fieldAliases);
        } else if ("features".equals(value)) {
          // A features value that is not an array leaves graphics null.
          if (jsonReader.getCurrentToken() == JsonToken.START_ARRAY) {
            result.graphics = new ArrayList<Graphic>();
            while (jsonReader.nextToken() != JsonToken.END_ARRAY) {
              // Worked example: with maxResultsReturned 2 and five features, the first two are
              // parsed. The other three go to skipChildren, which jumps over each whole feature
              // object, so the loop still ends on the array's END_ARRAY. A negative limit keeps
              // all five, and a limit of 0 keeps none.
              if (maxResultsReturned < 0
                  || result.graphics.size() < maxResultsReturned) {
                // With the flag set, Graphic.fromJson takes each graphic's spatial reference from
                // its own geometry JSON; otherwise parsing goes through JsonHelper.parseGraphic.
                if (graphicsHaveSpatialRef == true) {
                  result.graphics.add(Graphic.fromJson(jsonReader));
                } else {
                  Graphic g = null;
                  g = JsonHelper.parseGraphic(jsonReader);
                  result.graphics.add(g);
                }
              } else {
                // skip the whole feature beyond the limit
                jsonReader.skipChildren();
              }
            }
          }
        } else if ("fields".equals(value)) {
          if (jsonReader.getCurrentToken() == JsonToken.START_ARRAY) {
            result.fields = new ArrayList<Field>();
            while (jsonReader.nextToken() != JsonToken.END_ARRAY) {
              Field fld = Field.fromJson(jsonReader);
              result.fields.add(fld);
              // A field of type OID (code 80) also names the object id field, so the JSON needs no
              // separate objectIdFieldName key.
              if (Field.esriFieldTypeOID == fld.getFieldType()) {
                result.objectIdFieldName = fld.getName();
              }
            }
          }
        } else if ("objectIdFieldName".equals(value)) {
          result.objectIdFieldName = jsonReader.getText();
        } else if ("objectIds".equalsIgnoreCase(value)) {
          if (jsonReader.getCurrentToken() == JsonToken.START_ARRAY) {
            final List<Integer> ids = new ArrayList<Integer>();
            while (jsonReader.nextToken() != JsonToken.END_ARRAY) {
              // Each element is read with getIntValue as a 32-bit int, and the list keeps array
              // order; an empty array gives a zero-length Integer array.
              final Integer id = new Integer(jsonReader.getIntValue());
              ids.add(id);
            }
            result.objectIds = ids.toArray(new Integer[0]);
          }
        } else {
          // Skips the whole value of an unrecognised key, including nested objects and arrays, so
          // reading stays aligned on key names.
          jsonReader.skipChildren();
        }
      }
      // When no fieldAliases key was read but fields were, aliases are built as name to alias. For
      // example, a field POP with alias Population gives the entry POP to Population. When two
      // fields share a name, the alias of the later one is kept.
      if (result.fieldAliases == null && result.fields != null) {
        result.fieldAliases = new HashMap<String, Object>();
        for (Field fld : result.fields) {
          result.fieldAliases.put(fld.getName(), fld.getAlias());
        }
      }
      // The field list is read back through getFields and handed to applyFieldTypes, which returns
      // early when either the list or the graphics are absent.
      List<Field> fields = result.getFields();

      applyFieldTypes(result, fields);

    }
    return result;
  }

  /**
   * Normalises attribute values by field type once parsing is done, changing each graphic in place
   * through setAttributeValue. It returns at once when the set, the field list or the graphics
   * array is null, or when the array is empty. Only Double and Date fields are touched; values of
   * every other field type stay as parsed.
   */
  private static void applyFieldTypes(final FeatureSet fs,
      final List<Field> fields) {
    if (fs == null || fields == null || fs.getGraphics() == null
        || fs.getGraphics().length < 1) {
      return;
    }
    // convert the attribute values of Double and Date fields
    for (Field field : fields) {
      // Any non-null value that is not already a Double is rebuilt from its text. For example,
      // Integer 5 becomes 5.0 and String "3.25" becomes 3.25. Text that does not parse as a number
      // throws NumberFormatException out of fromJson.
      if (field.getFieldType() == Field.esriFieldTypeDouble) {
        String fieldName = field.getName();
        for (Graphic graphic : fs.getGraphics()) {
          Object val = graphic.getAttributeValue(fieldName);
          if (val != null && !(val instanceof Double)) {
            // Conversion to Double is needed
            Double dblVal = new Double(val.toString());
            graphic.setAttributeValue(fieldName, dblVal);
          }
        }
      } else if (field.getFieldType() == Field.esriFieldTypeDate) {
        String fieldName = field.getName();
        for (Graphic graphic : fs.getGraphics()) {
          Object val = graphic.getAttributeValue(fieldName);
          // Integer values of date fields are converted to Long
          if (val != null && val instanceof Integer) {
            Long longVal = new Long(val.toString());
            graphic.setAttributeValue(fieldName, longVal);
          }
        }
      }
    }
  }

  /**
   * Converts a {@link FeatureSet} to JSON string.
   * 
   * @param featureSet
   *          The {@link FeatureSet} to be converted to JSON.
   * @return The JSON string.
   * @throws Exception
   */
  public static final String toJson(final FeatureSet featureSet)
      throws Exception {
    /*
     * {objectIdFieldName:"ObjectID" ,geometryType: "esriGeometryPolygon",
     * spatialReference: {...} ,fields: [...] ,objectIds: [...]
     * ,features: [...] }
     */
    final StringWriter sw = new StringWriter();
    final JsonGenerator jgen = JsonHelper.createJsonGenerator(sw);
    // Keys are written in a fixed order: objectIdFieldName, exceededTransferLimit, geometryType,
    // spatialReference, displayFieldName, fieldAliases, fields, objectIds, features. Null or empty
    // parts are left out; only exceededTransferLimit is always present.
    jgen.writeStartObject();
    if (featureSet.objectIdFieldName != null) {
      jgen.writeStringField("objectIdFieldName", featureSet.objectIdFieldName);
    }

    jgen.writeBooleanField("exceededTransferLimit",
        featureSet.exceededTransferLimit);

    if (featureSet.getGeometryType() != null) {
      jgen.writeStringField("geometryType",
          JsonHelper.geometryTypeToString(featureSet.getGeometryType()));
    } else {
      // Without an explicit type, the type of the first graphic's geometry stands for the whole
      // set; with no graphics, no geometryType key is written.
      if (featureSet.graphics != null && featureSet.graphics.size() > 0
          && featureSet.graphics.get(0).getGeometry() != null) {
        jgen.writeStringField("geometryType",JsonHelper.geometryTypeToString(featureSet.graphics.get(0).getGeometry().getType()));
      }
    }

    final SpatialReference sr = featureSet.getSpatialReference();
    if (sr != null) {
      jgen.writeFieldName("spatialReference");
      jgen.writeStartObject();
      // A positive ID is written as wkid, for example an ID of 4326 gives {"wkid":4326}; an ID of
      // 0 or below falls back to the reference's text under wkt.
      if (sr.getID() > 0) {
        jgen.writeNumberField("wkid", sr.getID());
      } else {
        jgen.writeStringField("wkt", sr.getText());
      }
      jgen.writeEndObject();
    }
    if (featureSet.displayFieldName != null) {
      jgen.writeStringField("displayFieldName", featureSet.displayFieldName);
    }

    if (featureSet.fieldAliases != null && featureSet.fieldAliases.size() > 0) {
      jgen.writeFieldName("fieldAliases");
      // mapToJson returns finished JSON text, so writeRawValue inserts it unchanged as the
      // fieldAliases value instead of serializing the map again.
      jgen.writeRawValue(JsonHelper.mapToJson(featureSet.fieldAliases));
    }
    if (featureSet.fields != null && featureSet.fields.size() > 0) {
      jgen.writeArrayFieldStart("fields");
      for (Field fld : featureSet.fields) {
        // Each field is serialized by Field.toJson into its own string and spliced in raw as one
        // array element.
        jgen.writeRawValue(Field.toJson(fld));
      }
      jgen.writeEndArray();
    }
    if (featureSet.objectIds != null && featureSet.objectIds.length > 0) {
      jgen.writeArrayFieldStart("objectIds");
      for (Integer id : featureSet.objectIds) {
        jgen.writeNumber(id.intValue());
      }
      jgen.writeEndArray();
    }
    if (featureSet.graphics != null && featureSet.graphics.size() > 0) {
      jgen.writeArrayFieldStart("features");
      for (Graphic g : featureSet.graphics) {
        // Every feature is written with the set-level spatial reference sr, which is null when the
        // set has none.
        jgen.writeRawValue(JsonHelper.graphicToJson(g, sr));
      }
      jgen.writeEndArray();
    }

    jgen.writeEndObject();
    // close flushes the generator's buffered output into the StringWriter, so it must come before
    // sw.toString or the text can come out incomplete.
    jgen.close();
    String json = sw.toString();
    return json;
  }

  /**
   * Returns a Graphic array that represents all available graphics.
   */
  public native Graphic[] getGraphics();

  /**
   * Returns the {@link SpatialReference} for this {@link FeatureSet}.
   */
  public native SpatialReference getSpatialReference();

  /**
   * Sets the {@link SpatialReference} for this {@link FeatureSet}.
   * 
   * @param spatialReference
   *          The Spatial Reference to associate with the {@link FeatureSet}.
   */
  public native void setSpatialReference(SpatialReference spatialReference);

  /**
   * Creates and Initializes a new instance of {@link FeatureSet}.
   */
  public FeatureSet() {
    super();
  }

  /**
   * Returns a string containing the fields and values of this
   * {@link FeatureSet}.
   */
  @Override
  public native String toString();

  /**
   * Returns the string name of the field that should be used for the display
   * name of {@link Feature}.
   */
  public native String getDisplayFieldName();

  /**
   * Returns the name of the object id field within this {@link FeatureSet}.
   */
  public native String getObjectIdFieldName();

  /**
   * Returns an array of object ids of each feature in the {@link FeatureSet}.
   */
  public native Integer[] getObjectIds();

  /**
   * Returns an array of field definitions for this {@link FeatureSet}.
   * 
   * This contains all the attributes returned for each feature in the feature
   * set.
   */
  public native List<Field> getFields();

  /**
   * Returns a map (of String, Object) that can be used to associate the field
   * attribute names with named values.
   */
  public native Map<String, Object> getFieldAliases();

  /**
   * Sets the specified list of fields for this {@link FeatureSet} using a list
   * of {@link Field} objects.
   *
   * @see Field
   * 
   * @param fields
   *          List of fields.
   * 
   */
  public native void setFields(List<Field> fields);
  
  public native Geometry.Type getGeometryType();

  // Set the geometry type of the feature set
  native void setGeometryType(Geometry.Type geometryType);

  /**
   * Specifies the array of Graphic objects for this {@link FeatureSet}.
   * 
   * @param graphics
   *          Array of graphics.
   */
  public native void setGraphics(Graphic[] graphics);

  /**
   * Check if the server sends back a subset of the result set because more
   * results than this exist in the result set (this results from
   * transferLimit).
   */
  public native boolean isExceededTransferLimit();

  /**
   * Returns a hash code value for the object.
   */
  @Override
  public native int hashCode();

  /**
   * Java serialization looks up this exact private signature and calls it when a FeatureSet is
   * written. Renaming it or changing its parameters hands the class back to default serialization,
   * which skips the transient fieldAliases.
   */
  private native void writeObject(ObjectOutputStream out)
      throws IOException;

  /**
   * Returns true if the other object equals this FeatureSet.
   *
   * @param obj
   *          The reference object with which to compare.
   * @return true when the obj is a FeatureSet and all the fields for both
   *         objects are equal.
   */
  @Override
  public native boolean equals(Object obj);

  /**
   * The matching read hook, invoked when a FeatureSet is deserialized. It must keep this exact
   * signature and stay paired with writeObject so that both sides agree on the stream layout.
   */
  private native void readObject(ObjectInputStream in)
      throws IOException, ClassNotFoundException;
}
