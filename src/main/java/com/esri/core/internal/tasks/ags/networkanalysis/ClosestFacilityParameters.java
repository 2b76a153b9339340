package com.esri.core.internal.tasks.ags.networkanalysis;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.tasks.ags.na.AttributeParameterValue;
import com.esri.core.tasks.ags.na.DirectionsLengthUnit;
import com.esri.core.tasks.ags.na.DirectionsOutputType;
import com.esri.core.tasks.ags.na.NAFeatures;
import com.esri.core.tasks.ags.na.NAOutputLine;
import com.esri.core.tasks.ags.na.NATimeOfDayUsage;
import com.esri.core.tasks.ags.na.NATravelDirection;
import com.esri.core.tasks.ags.na.UTurnRestriction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Contains input parameters for a ClosestFacilityTask.
 * 
 */
public class ClosestFacilityParameters extends NetworkAnalysisParameters {
  /**
   * Kept at 1 so serialized instances stay readable after changes to this class; change it only
   * when the serialized form changes in an incompatible way.
   */
  private static final long serialVersionUID = 1L;

  /* output params */
  private boolean returnRoutes2;
  /**
   * The return flags are primitive booleans, so they default to false and have no unset state.
   * fromJson never sets them.
   */
  private boolean returnFacilities;
  private boolean returnBarriers;
  private boolean returnDirections2;

  /* input params */
  private Double defaultCutoffValue;
  /**
   * Boxed input values use null for "not given". fromJson stores null whenever the JSON value is
   * null.
   */
  private Integer facilityCount;
  private NATravelDirection travelDirection;
  private Long timeOfDay;
  private NATimeOfDayUsage timeOfDayUsage;
  /**
   * facilities, incidents, directionsOutputType and directionsStyleName are not read by fromJson.
   * Their JSON values fall to the skip branch, and the fields keep their defaults.
   */
  private NAFeatures facilities;
  private NAFeatures incidents;
  private String directionsLanguage;
  private DirectionsOutputType directionsOutputType;
  private String directionsStyleName;
  private DirectionsLengthUnit directionsLengthUnits;
  private String directionsTimeAttribute;

  static {
    // Runs once when the class is initialized, before any instance is built.
    fixHelper.fixfunc(new int[]{10400, 10401, 10402, 10403, 10404, 10405, 10406, 10407, 10408, 10409, 10410, 10411,
        10412, 10413, 10414, 10415, 10416, 10417, 10418, 10419, 10420, 10421, 10422, 10423, 10424, 10425, 10426,
        10427, 10428, 10429, 10430, 10431, 10432, 10433});
  }

  /**
   * Reads parameters from the JSON object at the parser's current token. Keys may come in any
   * order. A repeated key overwrites the earlier value, so the last one wins. A JSON null clears
   * the field. Unknown keys are passed over with skipChildren, which skips a nested object or
   * array whole, so the loop resumes on the next field name.
   */
  public static ClosestFacilityParameters fromJson(JsonParser jp) throws Exception {
    ClosestFacilityParameters parameters = null;
    if (JsonHelper.isStartObject(jp)) {
      parameters = new ClosestFacilityParameters();
      // Each pass starts on a field name. The loop stops on the object's closing brace and leaves
      // the parser there.
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        String curName = jp.getCurrentName();
        // The name must be read before this advance. After it, every branch sees the value token,
        // which for arrays and objects is the opening token.
        jp.nextToken(); // move to value, or
                        // START_OBJECT/START_ARRAY
        if ("impedance".equals(curName)) {
          parameters.impedance = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
        } else if ("restrictions".equals(curName)) {
          parameters.restrictions = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : parseStringArray(jp);
        } else if ("restrictUTurns".equals(curName)) {
          parameters.restrictUTurns = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : UTurnRestriction.get(jp
              .getText());
        } else if ("accumulateAttributeNames".equals(curName)) {
          parameters.accumulateAttributeNames = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : parseStringArray(jp);
        } else if ("attributeParameterValues".equals(curName)) {
          if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
            parameters.attributeParameterValues = null;
            // The null token is already consumed as the current token, so the next nextToken lands
            // on the following field name.
            continue;
          }
          List<AttributeParameterValue> paramValues = new ArrayList<AttributeParameterValue>();
          // Each element must start with START_OBJECT, because AttributeParameterValue.fromJson is
          // handed the parser at that token.
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jp.nextToken() != JsonToken.END_ARRAY) {
              // START_OBJECT
              paramValues.add(AttributeParameterValue.fromJson(jp));
            }
          }
          AttributeParameterValue[] temp = new AttributeParameterValue[paramValues.size()];
          // An empty array gives null rather than a zero-length array. So "[]" and JSON null leave
          // the field in the same state.
          parameters.attributeParameterValues = paramValues.isEmpty() ? null : paramValues.toArray(temp);
        } else if ("outputSpatialReference".equals(curName)) {
          parameters.outputSpatialReference = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
              : SpatialReference.fromJson(jp);
        } else if ("defaultCutoffValue".equals(curName)) {
          parameters.defaultCutoffValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getDoubleValue();
        } else if ("facilityCount".equals(curName)) {
          // getIntValue throws when the token is not numeric or the number does not fit in an int.
          parameters.facilityCount = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
        } else if ("travelDirection".equals(curName)) {
          parameters.travelDirection = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : NATravelDirection.get(jp
              .getText());
        } else if ("useHierarchy".equals(curName)) {
          parameters.useHierarchy = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
        } else if ("outputLineType".equals(curName)) {
          parameters.outputLineType = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : NAOutputLine.get(jp
              .getText());
        } else if ("directionsLanguage".equals(curName)) {
          parameters.directionsLanguage = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
        } else if ("directionsLengthUnits".equals(curName)) {
          parameters.directionsLengthUnits = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
              : DirectionsLengthUnit.get(jp.getText());
        } else if ("directionsTimeAttribute".equals(curName)) {
          parameters.directionsTimeAttribute = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
        } else if ("timeOfDay".equals(curName)) {
          // Read as a long, so a whole number such as 1700000000000 fits. A non-numeric token
          // throws.
          parameters.timeOfDay = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
        } else if ("timeOfDayUsage".equals(curName)) {
          parameters.timeOfDayUsage = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : NATimeOfDayUsage.get(jp
              .getText());
        } else {
          // skip any other field
          jp.skipChildren();
        }
      }
    }
    // Null when the input did not start with an object. Callers must check before use.
    return parameters;
  }

  /**
   * Constructs empty ClosestFacilityParameters.
   */
  public ClosestFacilityParameters() {
  }

  /**
   * Gets the default cutoff value.
   */
  public native Double l();

  /**
   * Sets the default cutoff value.
   */
  public native void a(Double defaultValue);

  /**
   * Gets the facility count.
   */
  public native Integer m();

  /**
   * Sets the facility count.
   */
  public native void a(Integer facilityCount);

  /**
   * Gets the travel direction.
   */
  public native NATravelDirection n();

  /**
   * Sets the travel direction.
   */
  public native void a(NATravelDirection travelDirection);

  /**
   * Gets the time of day.
   */
  public native Long o();

  /**
   * Sets the time of day.
   */
  public native void a(Long timeOfDay);

  /**
   * Gets the time of day usage.
   */
  public native NATimeOfDayUsage p();

  /**
   * Sets the time of day usage.
   */
  public native void a(NATimeOfDayUsage timeOfDayUsage);

  /**
   * Gets one of the input feature sets (facilities or incidents).
   */
  public native NAFeatures a();

  /**
   * Sets one of the input feature sets (facilities or incidents).
   */
  public native void a(NAFeatures features);

  /**
   * Gets one of the input feature sets (facilities or incidents).
   */
  public native NAFeatures b();

  /**
   * Sets one of the input feature sets (facilities or incidents).
   */
  public native void b(NAFeatures features);

  /**
   * Gets one of the directions settings (language, style name or time
   * attribute).
   */
  public native String d();

  /**
   * Sets one of the directions settings (language, style name or time
   * attribute).
   */
  public native void a(String value);

  /**
   * Gets the directions output type
   */
  public native DirectionsOutputType e();

  /**
   * Sets the directions output type
   */
  public native void a(DirectionsOutputType directionsOutputType);

  /**
   * Gets one of the directions settings (language, style name or time
   * attribute).
   */
  public native String f();

  /**
   * Sets one of the directions settings (language, style name or time
   * attribute).
   */
  public native void b(String value);

  /**
   * Gets the directions units.
   */
  public native DirectionsLengthUnit g();

  /**
   * Sets the directions units.
   */
  public native void a(DirectionsLengthUnit directionsUnits);

  /**
   * Gets one of the directions settings (language, style name or time
   * attribute).
   */
  public native String h();

  /**
   * Sets one of the directions settings (language, style name or time
   * attribute).
   */
  public native void c(String value);

  /**
   * Gets one of the flags that select which results are returned.
   */
  public native boolean c();

  /**
   * Sets one of the flags that select which results are returned.
   */
  public native void a(boolean value);

  @Override
  public native Map<String, String> generateRequestParams() throws Exception;

  /**
   * Gets one of the flags that select which results are returned.
   */
  public native boolean i();

  /**
   * Sets one of the flags that select which results are returned.
   */
  public native void b(boolean value);

  /**
   * Gets one of the flags that select which results are returned.
   */
  public native boolean j();

  /**
   * Sets one of the flags that select which results are returned.
   */
  public native void c(boolean value);

  /**
   * Gets one of the flags that select which results are returned.
   */
  public native boolean k();

  /**
   * Sets one of the flags that select which results are returned.
   */
  public native void d(boolean value);
}
