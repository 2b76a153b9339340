/*
 * Holds the settings for a network analysis solve and rebuilds them from a JSON object. Some
 * settings are fields declared here: stops, breaks, polygon and line options, trim distance,
 * travel direction, time of day and preserveFirstStop. Others, such as impedance, restrictions,
 * U-turn policy and output spatial reference, are fields inherited from NetworkAnalysisParameters.
 * fromJson reads the object one key at a time, writes each recognised key to its field and skips
 * any other key. Most fields are boxed, so null can stand for a key that was absent or explicitly
 * null.
 */
package com.esri.core.internal.tasks.ags.networkanalysis;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.geometry.Unit;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.tasks.ags.na.AttributeParameterValue;
import com.esri.core.tasks.ags.na.NAFeatures;
import com.esri.core.tasks.ags.na.NAOutputLine;
import com.esri.core.tasks.ags.na.NAOutputPolygon;
import com.esri.core.tasks.ags.na.NATravelDirection;
import com.esri.core.tasks.ags.na.UTurnRestriction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class RouteParameters2 extends NetworkAnalysisParameters {
  
  static {
    fixHelper.fixfunc(new int[]{9814,9815,9816,9817,9818,9819,9820,9821,9822,9823,9824,9825,9826,9827,9828,9829,9830,9831,9832,9833,9834,9835,9836,9837,9838,9839,9840,9841,9842,9843,9844,9845});
  }
  public RouteParameters2() {
  }

  private static final long serialVersionUID = 1L;
  
  /**
   * A primitive, so it starts as false; fromJson also turns a JSON null or an absent key into
   * false.
   */
  private boolean preserveFirstStop;
  private Long timeOfDay;
  private NAFeatures stops;
  /**
   * Stays null unless it is set or read from a non-null "defaultBreaks" value.
   */
  private Double[] defaultBreaks; 
  private String[] excludeSourcesFromPolygons;
  private Boolean mergeSimilarPolygonRanges;
  private NAOutputPolygon outputPolygons;
  private Boolean overlapLines;
  private Boolean overlapPolygons;
  private Boolean splitLinesAtBreaks;
  private Boolean splitPolygonsAtBreaks;
  private Boolean trimOuterPolygon;
  private Double trimPolygonDistance;
  private Unit.EsriUnit trimPolygonDistanceUnits;
  private NATravelDirection travelDirection;
  
  @Override
  public native Map<String, String> generateRequestParams() throws Exception;
  
  public native Long getTimeOfDay();

  public native boolean isPreserveFirstStop();

  /**
   * @param preserveFirstStop the preserveFirstStop to set
   */
  public native void setPreserveFirstStop(boolean preserveFirstStop);
  
  public native NAFeatures getStops();

  public native void setStops(NAFeatures stops);

  public native Double[] getDefaultBreaks();

  public native void setDefaultBreaks(Double[] defaultBreaks);

  public native String[] getExcludeSourcesFromPolygons();

  public native void setExcludeSourcesFromPolygons(String[] excludeSourcesFromPolygons);

  public native Boolean getMergeSimilarPolygonRanges();

  public native void setMergeSimilarPolygonRanges(Boolean mergeSimilarPolygonRanges);

  public native NAOutputPolygon getOutputPolygons();

  public native void setOutputPolygons(NAOutputPolygon outputPolygons);

  public native Boolean getOverlapLines();

  public native void setOverlapLines(Boolean overlapLines);

  public native Boolean getOverlapPolygons();

  public native void setOverlapPolygons(Boolean overlapPolygons);

  public native Boolean getSplitLinesAtBreaks();

  public native void setSplitLinesAtBreaks(Boolean splitLinesAtBreaks);

  public native Boolean getSplitPolygonsAtBreaks();

  public native void setSplitPolygonsAtBreaks(Boolean splitPolygonsAtBreaks);

  public native Boolean getTrimOuterPolygon();

  public native void setTrimOuterPolygon(Boolean trimOuterPolygon);

  public native Double getTrimPolygonDistance();

  public native void setTrimPolygonDistance(Double trimPolygonDistance);

  public native Unit.EsriUnit getTrimPolygonDistanceUnits();
  
  public native void setTrimPolygonDistanceUnits(Unit.EsriUnit trimPolygonDistanceUnits);

  public native NATravelDirection getTravelDirection();
  
  public native void setTravelDirection(NATravelDirection travelDirection);

  public native void setTimeOfDay(Long timeOfDay);
  
  /**
   * Parses the parameters from JSON. Returns null if the parser is not at the
   * start of an object.
   */
  public static RouteParameters2 fromJson(JsonParser parser) throws Exception {
    // params is created only when checkStartObject accepts the current token; any other input
    // returns null to the caller.
    RouteParameters2 params = null;
    if (JsonHelper.checkStartObject(parser)) {
      params = new RouteParameters2();
      // Each pass expects the parser on a field name and moves once to its value. Each branch must
      // leave the parser on the value's last token, whether that is the scalar itself or the
      // closing END_ARRAY or END_OBJECT, so that the next nextToken lands on the following field
      // name.
      while (parser.nextToken() != JsonToken.END_OBJECT) {
        String name = parser.getCurrentName();
        parser.nextToken();
        // isNull is checked before any typed read, so a JSON null maps to a Java null. Calling
        // typed getters such as getBooleanValue on a null token would reject it.
        boolean isNull = parser.getCurrentToken() == JsonToken.VALUE_NULL;
        if ("impedance".equals(name)) {
          params.impedance = isNull ? null : parser.getText();
        } else if ("restrictions".equals(name)) {
          params.restrictions = isNull ? null : parseStringArray(parser);
        } else if ("restrictUTurns".equals(name)) {
          params.restrictUTurns = isNull ? null : UTurnRestriction.get(parser.getText());
        } else if ("accumulateAttributeNames".equals(name)) {
          params.accumulateAttributeNames = isNull ? null : parseStringArray(parser);
        } else if ("attributeParameterValues".equals(name)) {
          if (isNull) {
            params.attributeParameterValues = null;
          } else {
            // A value that is not an array leaves this list empty, and so does an empty array;
            // both give null below.
            List<AttributeParameterValue> values = new ArrayList<>();
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
              while (parser.nextToken() != JsonToken.END_ARRAY) {
                // Each element is handed over at its START_OBJECT and must be consumed up to its
                // END_OBJECT.
                values.add(AttributeParameterValue.fromJson(parser));
              }
            }
            AttributeParameterValue[] valueArray = new AttributeParameterValue[values.size()];
            // For example, [] gives null, while an array holding two objects gives an array of
            // length 2 in JSON order.
            params.attributeParameterValues = values.isEmpty() ? null : values.toArray(valueArray);
          }
        } else if ("outputSpatialReference".equals(name)) {
          params.outputSpatialReference = isNull ? null : SpatialReference.fromJson(parser);
        } else if ("useHierarchy".equals(name)) {
          params.useHierarchy = isNull ? null : Boolean.valueOf(parser.getBooleanValue());
        } else if ("outputLineType".equals(name)) {
          params.outputLineType = isNull ? null : NAOutputLine.get(parser.getText());
        } else if ("defaultBreaks".equals(name)) {
          params.defaultBreaks = isNull ? null : parseDoubleArray(parser);
        } else if ("excludeSourcesFromPolygons".equals(name)) {
          params.excludeSourcesFromPolygons = isNull ? null : parseStringArray(parser);
        } else if ("mergeSimilarPolygonRanges".equals(name)) {
          params.mergeSimilarPolygonRanges = isNull ? null : Boolean.valueOf(parser.getBooleanValue());
        } else if ("outputLines".equals(name)) {
          params.outputLineType = isNull ? null : NAOutputLine.get(parser.getText());
        } else if ("outputPolygons".equals(name)) {
          params.outputPolygons = isNull ? null : NAOutputPolygon.get(parser.getText());
        } else if ("overlapLines".equals(name)) {
          params.overlapLines = isNull ? null : Boolean.valueOf(parser.getBooleanValue());
        } else if ("overlapPolygons".equals(name)) {
          params.overlapPolygons = isNull ? null : Boolean.valueOf(parser.getBooleanValue());
        } else if ("splitLinesAtBreaks".equals(name)) {
          params.splitLinesAtBreaks = isNull ? null : Boolean.valueOf(parser.getBooleanValue());
        } else if ("splitPolygonsAtBreaks".equals(name)) {
          params.splitPolygonsAtBreaks = isNull ? null : Boolean.valueOf(parser.getBooleanValue());
        } else if ("trimOuterPolygon".equals(name)) {
          params.trimOuterPolygon = isNull ? null : Boolean.valueOf(parser.getBooleanValue());
        } else if ("trimPolygonDistance".equals(name)) {
          params.trimPolygonDistance = isNull ? null : Double.valueOf(parser.getDoubleValue());
        } else if ("trimPolygonDistanceUnits".equals(name)) {
          params.trimPolygonDistanceUnits = isNull ? null : Unit.EsriUnit.get(parser.getText());
        } else if ("travelDirection".equals(name)) {
          params.travelDirection = isNull ? null : NATravelDirection.get(parser.getText());
        } else if ("timeOfDay".equals(name)) {
          params.timeOfDay = isNull ? null : Long.valueOf(parser.getLongValue());
        } else if ("preserveFirstStop".equals(name)) {
          // If the value is null, the short-circuit stops getBooleanValue from being called on it,
          // and the field becomes false.
          params.preserveFirstStop = !isNull && parser.getBooleanValue();
        } else {
          // For an unknown key, skipChildren passes over a whole nested object or array. For a
          // scalar value it does nothing, because the parser already sits on that value.
          parser.skipChildren();
        }
      }
    }
    return params;
  }
}
