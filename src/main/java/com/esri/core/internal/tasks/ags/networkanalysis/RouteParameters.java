package com.esri.core.internal.tasks.ags.networkanalysis;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.tasks.ags.na.AttributeParameterValue;
import com.esri.core.tasks.ags.na.DirectionsLengthUnit;
import com.esri.core.tasks.ags.na.DirectionsOutputType;
import com.esri.core.tasks.ags.na.NAFeatures;
import com.esri.core.tasks.ags.na.NAOutputLine;
import com.esri.core.tasks.ags.na.UTurnRestriction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Contains input parameters for a RouteTask.
 * 
 */
public class RouteParameters extends NetworkAnalysisParameters {
  /**
   * Kept at 1 so serialized instances stay readable after changes to this class; change it only
   * when the serialized form changes in an incompatible way.
   */
  private static final long serialVersionUID = 1L;

  /* output params */
  private boolean returnRoutes3;
  /**
   * The return flags are primitive booleans, so they default to false and have no unset state.
   * fromJson never sets them.
   */
  private boolean returnStops2;
  private boolean returnBarriers;

  /* input params */
  private String directionsLanguage;
  private DirectionsOutputType directionsOutputType;
  private String directionsStyleName;
  private DirectionsLengthUnit directionsLengthUnits;
  private String directionsTimeAttribute;
  /**
   * stops, directionsOutputType and directionsStyleName are not read by fromJson. Their JSON
   * values fall to the skip branch, and the fields keep their defaults.
   */
  private NAFeatures stops;
  private Long startTime;
  /**
   * The stop options are boxed so that null can mean "not given". fromJson stores null whenever
   * the JSON value is null.
   */
  private Boolean ignoreInvalidLocations;
  private Boolean findBestSequence;
  private Boolean preserveFirstStop;
  private Boolean preserveLastStop;
  private Boolean useTimeWindows;

  static {
    // Runs once when the class is initialized, before any instance is built.
    fixHelper.fixfunc(new int[]{9613, 9614, 9615, 9616, 9617, 9618, 9619, 9620, 9621, 9622, 9623, 9624, 9625, 9626,
        9627, 9628, 9629, 9630, 9631, 9632, 9633, 9634, 9635, 9636, 9637, 9638, 9639, 9640, 9641, 9642, 9643,
        9644, 9645, 9646, 9647});
  }

  /**
   * Reads parameters from the JSON object at the parser's current token. Keys may come in any
   * order. A repeated key overwrites the earlier value, so the last one wins. A JSON null clears
   * the field. Unknown keys are passed over with skipChildren, which skips a nested object or
   * array whole.
   */
  public static RouteParameters fromJson(JsonParser jp) throws Exception {
    RouteParameters parameters = null;
    if (JsonHelper.isStartObject(jp)) {
      parameters = new RouteParameters();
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
        } else if ("ignoreInvalidLocations".equals(curName)) {
          // getBooleanValue throws unless the token is true or false. A quoted "true" is not
          // accepted.
          parameters.ignoreInvalidLocations = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp
              .getBooleanValue();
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
        } else if ("useHierarchy".equals(curName)) {
          parameters.useHierarchy = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
        } else if ("findBestSequence".equals(curName)) {
          parameters.findBestSequence = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
        } else if ("startTime".equals(curName)) {
          // Read as a long, so a whole number such as 1700000000000 fits. A non-numeric token
          // throws.
          parameters.startTime = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
        } else if ("useTimeWindows".equals(curName)) {
          parameters.useTimeWindows = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
        } else if ("preserveFirstStop".equals(curName)) {
          parameters.preserveFirstStop = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
        } else if ("preserveLastStop".equals(curName)) {
          parameters.preserveLastStop = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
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
   * Constructs empty RouteParameters.
   */
  public RouteParameters() {
  }

  /**
   * Gets whether stops exist.
   */
  private native boolean p();

  /**
   * Gets the list of stop points that the route must start at, end at, and/or
   * visit.
   */
  public native NAFeatures a();

  /**
   * Sets the list of stop points that the route must start at, end at, and/or
   * visit.
   */
  public native void a(NAFeatures stops);

  /**
   * Gets the start time.
   */
  public native Long j();

  /**
   * Sets the start time.
   */
  public native void a(Long startTime);

  /**
   * Gets one of the directions settings (language, style name or time
   * attribute).
   */
  public native String k();

  /**
   * Sets one of the directions settings (language, style name or time
   * attribute).
   */
  public native void a(String value);

  /**
   * Gets the directions output type
   */
  public native DirectionsOutputType l();

  /**
   * Sets the directions output type
   */
  public native void a(DirectionsOutputType directionsOutputType);

  /**
   * Gets one of the directions settings (language, style name or time
   * attribute).
   */
  public native String m();

  /**
   * Sets one of the directions settings (language, style name or time
   * attribute).
   */
  public native void b(String value);

  /**
   * Gets the directions units.
   */
  public native DirectionsLengthUnit n();

  /**
   * Sets the directions units.
   */
  public native void a(DirectionsLengthUnit directionsUnits);

  /**
   * Gets one of the directions settings (language, style name or time
   * attribute).
   */
  public native String o();

  /**
   * Sets one of the directions settings (language, style name or time
   * attribute).
   */
  public native void c(String value);

  /**
   * Gets one of the stop handling options (invalid locations, best sequence,
   * preserved first or last stop, time windows).
   */
  public native Boolean e();

  /**
   * Sets one of the stop handling options (invalid locations, best sequence,
   * preserved first or last stop, time windows).
   */
  public native void b(Boolean value);

  /**
   * Gets one of the stop handling options (invalid locations, best sequence,
   * preserved first or last stop, time windows).
   */
  public native Boolean f();

  /**
   * Sets one of the stop handling options (invalid locations, best sequence,
   * preserved first or last stop, time windows).
   */
  public native void c(Boolean value);

  /**
   * Gets one of the stop handling options (invalid locations, best sequence,
   * preserved first or last stop, time windows).
   */
  public native Boolean g();

  /**
   * Sets one of the stop handling options (invalid locations, best sequence,
   * preserved first or last stop, time windows).
   */
  public native void d(Boolean value);

  /**
   * Gets one of the stop handling options (invalid locations, best sequence,
   * preserved first or last stop, time windows).
   */
  public native Boolean h();

  /**
   * Sets one of the stop handling options (invalid locations, best sequence,
   * preserved first or last stop, time windows).
   */
  public native void e(Boolean value);

  /**
   * Gets one of the stop handling options (invalid locations, best sequence,
   * preserved first or last stop, time windows).
   */
  public native Boolean i();

  /**
   * Sets one of the stop handling options (invalid locations, best sequence,
   * preserved first or last stop, time windows).
   */
  public native void f(Boolean value);

  @Override
  public native Map<String, String> generateRequestParams() throws Exception;

  /**
   * Gets one of the flags that select which results are returned.
   */
  public native boolean b();

  /**
   * Sets one of the flags that select which results are returned.
   */
  public native void a(boolean value);

  /**
   * Gets one of the flags that select which results are returned.
   */
  public native boolean c();

  /**
   * Sets one of the flags that select which results are returned.
   */
  public native void b(boolean value);

  /**
   * Gets one of the flags that select which results are returned.
   */
  public native boolean d();

  /**
   * Sets one of the flags that select which results are returned.
   */
  public native void c(boolean value);

  /**
   * equals and hashCode are overridden together. Keep them consistent so that equal parameter sets
   * give equal hash codes in hashed collections.
   */
  @Override
  native public boolean equals(Object obj);

  /**
   * Must use only the state that equals compares, or equal objects could hash differently.
   */
  @Override
  native public int hashCode();
}
