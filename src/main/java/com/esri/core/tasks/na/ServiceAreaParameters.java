/*
 * Holds the settings for a service area solve on top of the shared NAParameters. Every getter and
 * setter is native. Most values use boxed types such as Boolean, Double and Long, so null is a
 * possible value, while the return-facilities flag is a primitive boolean. getParams is
 * package-private and returns a g built from these settings.
 */
package com.esri.core.tasks.na;

import com.ali.fixHelper;
import com.esri.core.geometry.Unit;
import com.esri.core.internal.tasks.network.g;

public class ServiceAreaParameters extends NAParameters {

  // binds this class's native methods
  static {
    fixHelper.fixfunc(new int[]{20997, 20998, 20999, 21000, 21001, 21002, 21003, 21004, 21005, 21006, 21007, 21008,
        21009, 21010, 21011, 21012, 21013, 21014, 21015, 21016, 21017, 21018, 21019, 21020, 21021, 21022, 21023,
        21024, 21025, 21026, 21027, 21028});
  }

  public ServiceAreaParameters() {

  }

  public native void setFacilities(NAFeatures value);

  public native NAFeatures getFacilities();

  /**
   * Boolean rather than boolean, so callers can pass null.
   */
  public native void setTrimOuterPolygon(Boolean value);

  public native Boolean getTrimOuterPolygon();

  /**
   * Works together with the distance unit set through setTrimPolygonDistanceUnits.
   */
  public native void setTrimPolygonDistance(Double value);

  public native Double getTrimPolygonDistance();

  public native void setTrimPolygonDistanceUnits(Unit.EsriUnit value);

  public native Unit.EsriUnit getTrimPolygonDistanceUnits();

  public native void setMergeSimilarPolygonRanges(Boolean value);

  public native Boolean getMergeSimilarPolygonRanges();

  public native void setOverlapPolygons(Boolean value);

  public native Boolean getOverlapPolygons();

  public native void setSplitPolygonsAtBreaks(Boolean value);

  public native Boolean getSplitPolygonsAtBreaks();

  public native void setSplitLinesAtBreaks(Boolean value);

  public native Boolean getSplitLinesAtBreaks();

  /**
   * Takes an array of break values; elements are boxed Doubles, so an element may be null.
   */
  public native void setDefaultBreaks(Double[] value);

  public native Double[] getDefaultBreaks();

  public native void setTravelDirection(NATravelDirection value);

  public native NATravelDirection getTravelDirection();

  public native void setOverlapLines(Boolean value);

  public native Boolean getOverlapLines();

  /**
   * Primitive, unlike the other flags, so it cannot be given null.
   */
  public native void setReturnFacilities(boolean value);

  public native boolean isReturnFacilities();

  public native void setOutputPolygons(NAOutputPolygon value);

  public native NAOutputPolygon getOutputPolygons();

  /**
   * Takes an array of source names.
   */
  public native void setExcludeSourcesFromPolygons(String[] value);

  public native String[] getExcludeSourcesFromPolygons();

  /**
   * A boxed Long, so null can be passed.
   */
  public native void setTimeOfDay(Long value);

  public native Long getTimeOfDay();

  /**
   * Package-private, so only code in this package can obtain the g built from these settings.
   */
  native g getParams();

}
