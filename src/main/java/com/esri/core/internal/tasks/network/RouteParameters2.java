/*
 * Holds the extra network-analysis settings on top of the inherited route settings: polygon
 * trimming, breaks, polygon exclusions, overlap and split flags, travel direction and time of day.
 * They can be rebuilt from a JSON object by fromJson. fromJson walks the object's fields one token
 * at a time and copies each recognised key into the matching field, inherited or local, skipping
 * every other key. Any setting absent from the JSON stays at its Java default, which is null for
 * all of them except timeOfDayEnabled.
 */
package com.esri.core.internal.tasks.network;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.geometry.Unit;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.tasks.na.AttributeParameterValue;
import com.esri.core.tasks.na.NAFeatures;
import com.esri.core.tasks.na.NAOutputLine;
import com.esri.core.tasks.na.NAOutputPolygon;
import com.esri.core.tasks.na.NATravelDirection;
import com.esri.core.tasks.na.UTurnRestriction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class RouteParameters2 extends NetworkAnalysisParameters
{
  private static final long serialVersionUID = 1;
  private Boolean trimOuterPolygon;
  private Double trimPolygonDistance;
  private Unit.EsriUnit trimPolygonDistanceUnits;
  /**
   * A primitive, so unlike the other settings it has no unset state; no JSON key in fromJson
   * writes it, so a parsed instance always has false here.
   */
  private boolean timeOfDayEnabled;
  private Long timeOfDay;
  private NATravelDirection travelDirection;
  /**
   * No JSON key in fromJson fills this, so a parsed instance leaves it null.
   */
  private NAFeatures features;
  /**
   * Filled from the "defaultBreaks" JSON array through parseDoubleArray.
   */
  private Double[] defaultBreaks;
  private String[] excludeSourcesFromPolygons;
  private Boolean mergeSimilarPolygonRanges;
  private NAOutputPolygon outputPolygons;
  private Boolean overlapLines;
  private Boolean overlapPolygons;
  private Boolean splitLinesAtBreaks;
  private Boolean splitPolygonsAtBreaks;
  
  static
  {
    fixHelper.fixfunc(new int[]{19847, 19848, 19849, 19850, 19851, 19852, 19853, 19854, 19855, 19856, 19857, 19858,
            19859, 19860, 19861, 19862, 19863, 19864, 19865, 19866, 19867, 19868, 19869, 19870, 19871, 19872, 19873,
            19874, 19875, 19876, 19877, 19878});
  }
  
  public RouteParameters2()
  {
    this.timeOfDayEnabled = false;
  }
  
  /**
   * Expects the parser on the object's opening token and reads up to the matching END_OBJECT; when
   * JsonHelper.isObjectStart rejects the current token, nothing is consumed and null is returned.
   */
  public static RouteParameters2 fromJson(JsonParser parser) throws Exception
  {
    RouteParameters2 rp2 = null;
    if (JsonHelper.isObjectStart(parser))
    {
      rp2 = new RouteParameters2();
      // Each pass lands on a field name; every branch below must leave the parser on the last
      // token of that field's value, or the next nextToken would misread a value token as a field
      // name.
      while (parser.nextToken() != JsonToken.END_OBJECT)
      {
        String name = parser.getCurrentName();
        // Moves onto the value so each branch can test it; for "impedance": null the token is
        // VALUE_NULL and the field is set to null instead of being read as text.
        parser.nextToken();
        if ("impedance".equals(name)) {
          rp2.impedance = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : 
            parser.getText();
        } else if ("restrictions".equals(name)) {
          rp2.restrictions = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : 
            parseStringArray(parser);
        } else if ("restrictUTurns".equals(name)) {
          rp2.restrictUTurns = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : 
            UTurnRestriction.get(parser.getText());
        } else if ("accumulateAttributeNames".equals(name)) {
          rp2.accumulateAttributeNames = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : 
            parseStringArray(parser);
        } else if ("attributeParameterValues".equals(name))
        {
          if (parser.getCurrentToken() == JsonToken.VALUE_NULL)
          {
            rp2.attributeParameterValues = null;
          }
          else
          {
            // A value that is neither null nor an array leaves this list empty, so the field ends
            // up null, the same as for JSON null.
            List<AttributeParameterValue> attributes = new ArrayList();
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
              // Each element is handed to AttributeParameterValue.fromJson with the parser already
              // on that element's first token.
              while (parser.nextToken() != JsonToken.END_ARRAY) {
                attributes.add(AttributeParameterValue.fromJson(parser));
              }
            }
            AttributeParameterValue[] values = new AttributeParameterValue[attributes.size()];
            // An empty array gives null rather than a zero-length array, so callers see one
            // representation for "no values".
            rp2.attributeParameterValues = attributes.isEmpty() ? null : 
              (AttributeParameterValue[])attributes.toArray(values);
          }
        } else if ("outputSpatialReference".equals(name)) {
          rp2.outputSpatialReference = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : 
            SpatialReference.fromJson(parser);
        } else if ("useHierarchy".equals(name)) {
          rp2.useHierarchy = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : 
            Boolean.valueOf(parser.getBooleanValue());
        } else if ("outputLineType".equals(name)) {
          rp2.outputLineType = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : 
            NAOutputLine.get(parser.getText());
        } else if ("defaultBreaks".equals(name)) {
          rp2.defaultBreaks = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : 
            parseDoubleArray(parser);
        } else if ("excludeSourcesFromPolygons".equals(name)) {
          rp2.excludeSourcesFromPolygons = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : 
            parseStringArray(parser);
        } else if ("mergeSimilarPolygonRanges".equals(name)) {
          rp2.mergeSimilarPolygonRanges = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : 
            Boolean.valueOf(parser.getBooleanValue());
        } else if ("outputLines".equals(name)) {
          // Writes the same field as the "outputLineType" key; if both keys appear, the one that
          // comes later in the JSON wins.
          rp2.outputLineType = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : 
            NAOutputLine.get(parser.getText());
        } else if ("outputPolygons".equals(name)) {
          rp2.outputPolygons = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : 
            NAOutputPolygon.get(parser.getText());
        } else if ("overlapLines".equals(name)) {
          rp2.overlapLines = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : 
            Boolean.valueOf(parser.getBooleanValue());
        } else if ("overlapPolygons".equals(name)) {
          rp2.overlapPolygons = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : 
            Boolean.valueOf(parser.getBooleanValue());
        } else if ("splitLinesAtBreaks".equals(name)) {
          rp2.splitLinesAtBreaks = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : 
            Boolean.valueOf(parser.getBooleanValue());
        } else if ("splitPolygonsAtBreaks".equals(name)) {
          rp2.splitPolygonsAtBreaks = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : 
            Boolean.valueOf(parser.getBooleanValue());
        } else if ("trimOuterPolygon".equals(name)) {
          rp2.trimOuterPolygon = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : 
            Boolean.valueOf(parser.getBooleanValue());
        } else if ("trimPolygonDistance".equals(name)) {
          // Read with getDoubleValue, so an integer literal such as 500 is also accepted and
          // stored as 500.0.
          rp2.trimPolygonDistance = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : 
            Double.valueOf(parser.getDoubleValue());
        } else if ("trimPolygonDistanceUnits".equals(name)) {
          rp2.trimPolygonDistanceUnits = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : 
            Unit.EsriUnit.get(parser.getText());
        } else if ("travelDirection".equals(name)) {
          rp2.travelDirection = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : 
            NATravelDirection.get(parser.getText());
        } else if ("timeOfDay".equals(name)) {
          rp2.timeOfDay = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : 
            Long.valueOf(parser.getLongValue());
        } else {
          // For an unknown key whose value is an object or array, this skips to the matching close
          // token so the loop resumes on the next field name; for a scalar value it does nothing.
          parser.skipChildren();
        }
      }
    }
    return rp2;
  }
  
  public native NAFeatures a();
  
  public native void a(NAFeatures features);
  
  public native void a(NAOutputPolygon outputPolygons);
  
  public native void a(NATravelDirection travelDirection);
  
  public native void a(Double trimPolygonDistance);
  
  public native void a(Long timeOfDay);
  
  public native void a(boolean timeOfDayEnabled);
  
  public native void a(Double[] defaultBreaks);
  
  public native void b(Unit.EsriUnit trimPolygonDistanceUnits);
  
  public native void b(Boolean splitPolygonsAtBreaks);
  
  public native Double[] b();
  
  public native void c(Boolean mergeSimilarPolygonRanges);
  
  public native void c(String[] excludeSourcesFromPolygons);
  
  public native String[] c();
  
  public native Boolean d();
  
  public native void d(Boolean overlapLines);
  
  public native NAOutputPolygon e();
  
  public native void e(Boolean trimOuterPolygon);
  
  public native Boolean f();
  
  public native void f(Boolean overlapPolygons);
  
  public native Boolean g();
  
  public native void g(Boolean splitLinesAtBreaks);
  
  @Override
  public native Map<String, String> generateRequestParams()
    throws Exception;
  
  public native Boolean h();
  
  public native Boolean i();
  
  public native Boolean j();
  
  public native Double k();
  
  public native Unit.EsriUnit l();
  
  public native boolean m();
  
  public native Long n();
  
  public native NATravelDirection o();
}
