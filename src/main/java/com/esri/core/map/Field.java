/*
 * Describes one attribute column of a feature set: its name, alias, type, editability,
 * nullability, length and domain. The type is held both as its JSON type name and as the matching
 * integer code. toFieldType and toEsriFieldType translate between the two through paired name and
 * code constants. fromJson and toJson convert a single field object, and FeatureSet uses the codes
 * to find the object id field and to coerce Double and Date attribute values.
 */
package com.esri.core.map;

import com.ali.fixHelper;
import com.esri.core.internal.util.JsonHelper;

import java.io.Serializable;
import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * A field object contains basic field information.
 */
public class Field implements Serializable {

  /**
   * Integer codes for the field types. Each code has a matching name constant below, and both
   * conversion methods must be updated together whenever a type is added.
   */
  public static final int esriFieldTypeSmallInteger = 20;
  public static final int esriFieldTypeInteger = 10;
  public static final int esriFieldTypeSingle = 40;
  public static final int esriFieldTypeDouble = 30;

  public static final int esriFieldTypeDate = 50;
  public static final int esriFieldTypeString = 60;
  public static final int esriFieldTypeGeometry = 70;
  public static final int esriFieldTypeOID = 80;

  public static final int esriFieldTypeBlob = 90;
  public static final int esriFieldTypeGlobalID = 100;
  public static final int esriFieldTypeGUID = 110;
  public static final int esriFieldTypeRaster = 120;
  public static final int esriFieldTypeXML = 130;

  /**
   * The type names as they appear in the JSON type property; toFieldType compares against them
   * exactly, including case.
   */
  private static final String SMALL_INTEGER_TYPE_NAME = "esriFieldTypeSmallInteger";
  private static final String DOUBLE_TYPE_NAME = "esriFieldTypeDouble";
  private static final String SINGLE_TYPE_NAME = "esriFieldTypeSingle";
  private static final String DATE_TYPE_NAME = "esriFieldTypeDate";
  private static final String STRING_TYPE_NAME = "esriFieldTypeString";
  private static final String GEOMETRY_TYPE_NAME = "esriFieldTypeGeometry";
  private static final String OID_TYPE_NAME = "esriFieldTypeOID";

  private static final String BLOB_TYPE_NAME = "esriFieldTypeBlob";
  private static final String GLOBAL_ID_TYPE_NAME = "esriFieldTypeGlobalID";
  private static final String GUID_TYPE_NAME = "esriFieldTypeGUID";
  private static final String RASTER_TYPE_NAME = "esriFieldTypeRaster";
  private static final String XML_TYPE_NAME = "esriFieldTypeXML";

  private final static String INTEGER_TYPE_NAME = "esriFieldTypeInteger";

  /**
   * 
   */
  private static final long serialVersionUID = 1L;
  private String alias;
  private boolean editable;
  /**
   * Derived from type in fromJson; it holds -1 when the name is not one of the known type names.
   */
  private int fieldType;
  private String name;
  /**
   * The raw type name, which toJson writes back unchanged even when fieldType is -1.
   */
  private String type;
  private boolean nullable;
  private int length;
  private Domain domain;

  static {
    fixHelper.fixfunc(new int[]{6909, 6910, 6911, 6912, 6913, 6914, 6915, 6916, 6917, 6918, 6919, 6920});
  }

  /**
   * Translates the specified JSON document into a field instance.
   * 
   * @param json
   *          The parser positioned at the field object.
   * @return The translated field instance or {@code null} if translation fails.
   */
  public static Field fromJson(final JsonParser json) throws Exception {
    // Returns null unless the parser sits on an object start. A field with no type key keeps
    // fieldType 0, a value none of the code constants uses.
    Field result = null;
    if (json.getCurrentToken() == JsonToken.START_OBJECT) {
      result = new Field();
      while (json.nextToken() != JsonToken.END_OBJECT) {
        final String value = json.getCurrentName();
        json.nextToken();
        if ("name".equals(value)) {
          // Only the part after the last dot is kept, so a name read as a.b.c is stored as c, and
          // a name without a dot is stored as it is.
          result.name = lastNameSegment(json.getText());
        } else if ("type".equals(value)) {
          result.type = json.getText();
          // Both forms of the type are set together, so for esriFieldTypeDouble, type holds the
          // name and fieldType holds 30.
          result.fieldType = toFieldType(result.type);
        } else if ("alias".equals(value)) {
          result.alias = json.getText();
        } else if ("editable".equals(value)) {
          result.editable = json.getBooleanValue();
        } else if ("nullable".equals(value)) {
          result.nullable = json.getBooleanValue();
        } else if ("length".equals(value)) {
          result.length = json.getIntValue();
        } else if ("domain".equals(value)) {
          // The nested domain object is handed to Domain.fromJson, which must leave the parser on
          // that object's end for the loop to continue.
          result.domain = Domain.fromJson(json);
        }
      }
    }
    return result;
  }

  // translates field names such as "NorthName.trail" into just "trail"
  private static String lastNameSegment(final String fieldName) {
    String result = fieldName;
    // lastIndexOf finds the final dot, so only the text after it survives; a result of -1 means
    // there is no dot and the name is returned whole.
    final int index = fieldName.lastIndexOf('.');
    if (index != -1) {
      result = fieldName.substring(index + 1);
    }
    return result;
  }

  /**
   * Converts field instance to the corresponding JSON string.
   * 
   * @param field
   *          The field to be converted to JSON.
   * @return The JSON representation of the field.
   * @throws Exception
   */
  public static String toJson(final Field field) throws Exception {
    // Always writes name, alias and type. editable appears only when true, length only when
    // positive, and domain only when set. nullable and fieldType are not written; fieldType is
    // recomputed from type when the JSON is read back through fromJson.
    final StringWriter sw = new StringWriter();
    final JsonGenerator jsonWriter = JsonHelper.createJsonGenerator(sw);
    jsonWriter.writeStartObject();
    jsonWriter.writeStringField("name", field.name);
    jsonWriter.writeStringField("alias", field.alias);
    jsonWriter.writeStringField("type", field.type);
    if (field.editable == true) {
      jsonWriter.writeBooleanField("editable", field.editable);
    }
    if (field.length > 0) {
      jsonWriter.writeNumberField("length", field.length);
    }
    if (field.domain != null) {
      jsonWriter.writeFieldName("domain");
      jsonWriter.writeRawValue(Domain.toJson(field.domain));
    }
    jsonWriter.writeEndObject();
    // close flushes the generator into the StringWriter before its text is taken.
    jsonWriter.close();
    return sw.toString();
  }

  /*
   * Compute esriFieldType number from field type string 
   */
  public static int toFieldType(String fieldType) {
    // Each test calls equals on the constant, so matching is exact and case-sensitive, and a null
    // argument falls through every branch to -1.
    if (INTEGER_TYPE_NAME.equals(fieldType)) {
      return esriFieldTypeInteger;
    } else if (SMALL_INTEGER_TYPE_NAME.equals(fieldType)) {
      return esriFieldTypeSmallInteger;
    } else if (DOUBLE_TYPE_NAME.equals(fieldType)) {
      return esriFieldTypeDouble;
    } else if (SINGLE_TYPE_NAME.equals(fieldType)) {
      return esriFieldTypeSingle;
    } else if (STRING_TYPE_NAME.equals(fieldType)) {
      return esriFieldTypeString;
    } else if (DATE_TYPE_NAME.equals(fieldType)) {
      return esriFieldTypeDate;
    } else if (GEOMETRY_TYPE_NAME.equals(fieldType)) {
      return esriFieldTypeGeometry;
    } else if (OID_TYPE_NAME.equals(fieldType)) {
      return esriFieldTypeOID;
    } else if (BLOB_TYPE_NAME.equals(fieldType)) {
      return esriFieldTypeBlob;
    } else if (GLOBAL_ID_TYPE_NAME.equals(fieldType)) {
      return esriFieldTypeGlobalID;
    } else if (GUID_TYPE_NAME.equals(fieldType)) {
      return esriFieldTypeGUID;
    } else if (RASTER_TYPE_NAME.equals(fieldType)) {
      return esriFieldTypeRaster;
    } else if (XML_TYPE_NAME.equals(fieldType)) {
      return esriFieldTypeXML;
    }
    // Any unrecognised name, such as a lower-case variant, gives -1, a value no code constant
    // uses.
    return -1;
  }
  /**
   * Return type name of the field type number
   */
  public static String toEsriFieldType(int fieldType) {
    // Inverse of toFieldType: toFieldType("esriFieldTypeDate") gives 50, and passing 50 here gives
    // the same name back.
    if (Field.esriFieldTypeInteger == fieldType) {
      return INTEGER_TYPE_NAME;
    } else if (Field.esriFieldTypeSmallInteger == fieldType) {
      return SMALL_INTEGER_TYPE_NAME;
    } else if (Field.esriFieldTypeDouble == fieldType) {
      return DOUBLE_TYPE_NAME;
    } else if (Field.esriFieldTypeSingle == fieldType) {
      return SINGLE_TYPE_NAME;
    } else if (Field.esriFieldTypeString == fieldType) {
      return STRING_TYPE_NAME;
    } else if (Field.esriFieldTypeDate == fieldType) {
      return DATE_TYPE_NAME;
    } else if (Field.esriFieldTypeGeometry == fieldType) {
      return GEOMETRY_TYPE_NAME;
    } else if (Field.esriFieldTypeOID == fieldType) {
      return OID_TYPE_NAME;
    } else if (Field.esriFieldTypeBlob == fieldType) {
      return BLOB_TYPE_NAME;
    } else if (Field.esriFieldTypeGlobalID == fieldType) {
      return GLOBAL_ID_TYPE_NAME;
    } else if (Field.esriFieldTypeGUID == fieldType) {
      return GUID_TYPE_NAME;
    } else if (Field.esriFieldTypeRaster == fieldType) {
      return RASTER_TYPE_NAME;
    } else if (Field.esriFieldTypeXML == fieldType) {
      return XML_TYPE_NAME;
    }
    // Codes outside the thirteen constants, including -1 and 0, give null.
    return null;
  }

  /**
   * Creates and Initializes a new instance of field.
   */
  public Field() {
    super();
  }

  /**
   * Creates and initializes a new instance of {@link Field}.
   * 
   * @param name
   *          The field name.
   * @param alias
   *          Alias name for the field.
   * @param type
   *          Field type name.
   * @throws Exception
   * 
   * @see Field
   */
  public Field(String name, String alias, String type) throws Exception {

  }

  /**
   * Creates and initializes a new instance of {@link Field}.
   * 
   * @param name
   *          The field name.
   * @param alias
   *          Alias name for the field.
   * @param type
   *          Field type name.
   * @param domain
   *          The domain of the field.
   * @throws Exception
   * 
   * @see Field
   */
  public Field(String name, String alias, String type, Domain domain)
      throws Exception {

  }

  /**
   * Returns the alias name of the field.
   */
  public native String getAlias();

  /**
   * Returns true if the field can be edited; otherwise, false.
   */
  public native boolean isEditable();

  /**
   * Returns the {@link Domain} of the field.
   */
  public native Domain getDomain();

  /**
   * Returns the field type number.
   */
  public native int getFieldType();

  // Set the field type number
  native void setFieldType(int fieldType);

  /**
   * Returns the field name.
   */
  public native String getName();

  /**
   * Returns true if the field is nullable; otherwise, false.
   */
  public native boolean isNullable();

  /**
   * Returns the length of the field.
   */
  public native int getLength();

  /**
   * Returns a string containing the fields and values of this
   * {@link Field}.
   */
  @Override
  public native String toString();
}
