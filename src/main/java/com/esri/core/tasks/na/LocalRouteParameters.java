/*
 * Holds the settings for a local route solve. Almost every value is read and written through
 * native methods over a handle that the constructor receives, rather than through Java fields. In
 * the shown code, LocalRouteTask.retrieveDefaultRouteTaskParameters creates these objects from the
 * task's default native parameters. Public no-argument natives implement RouteParameters and
 * override the NAParameters natives. Private overloads reach the same native object by taking the
 * handle explicitly. The clone methods read stops and barriers back as Graphic arrays. dispose
 * hands the handle to native code, and finalize calls dispose.
 */
package com.esri.core.tasks.na;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.geometry.Unit;
import com.esri.core.map.Graphic;

import java.util.Date;
import java.util.List;

/**
 * Network Parameters. (<b>This is an advanced topic</b>.)  This class holds the parameters necessary to solve a
 * problem with a {@link LocalRouteTask}. The values are kept behind a native handle.
 */

class LocalRouteParameters extends NAParameters implements RouteParameters {

  private List<Graphic> mCachedStops;

  private List<Graphic> mCachedPointBarriers;

  private List<Graphic> mCachedPolylineBarriers;

  private List<Graphic> mCachedPolygonBarriers;
  
  private boolean mIgnoreInvalid;
  
  private boolean mReturnStops;
  
  private boolean mReturnRoutes;
  
  private NAFeaturesAsFeature mStops;

  /**
   * The native handle behind every value of this object. Each private native receives it as its
   * first argument, and getNativeHandle exposes it to the package.
   */
  private long mNativePtr;

  private SpatialReference mSpatialReference;

  static {
    // Runs once when the class is first loaded, so it always completes before any instance exists.
    fixHelper.fixfunc(new int[]{1250, 1251, 1252, 1253, 1254, 1255, 1256, 1257, 1258, 1259, 1260, 1261, 1262, 1263,
        1264, 1265, 1266, 1267, 1268, 1269, 1270, 1271, 1272, 1273, 1274, 1275, 1276, 1277, 1278, 1279, 1280,
        1281, 1282, 1283, 1284, 1285, 1286, 1287, 1288, 1289, 1290, 1291, 1292, 1293, 1294, 1295, 1296, 1297,
        1298, 1299, 1300, 1301, 1302, 1303, 1304, 1305, 1306, 1307, 1308, 1309, 1310, 1311, 1312, 1313, 1314,
        1315, 1316, 1317, 1318, 1319, 1320, 1321, 1322});
  }

  /**
   * The constructor sets Java-side starting values: invalid locations ignored, stops not returned
   * and routes returned. It also clears the _params field inherited from NAParameters.
   */
  LocalRouteParameters(long ptr) {
    super();
    _params = null;
    mIgnoreInvalid = true;
    mReturnStops = false;
    mReturnRoutes = true;
    mSpatialReference = null;
    mStops = null;
    // The handle is stored as given, with no check for zero, so every native call before dispose
    // receives exactly this value.
    mNativePtr = ptr;
   
  }

  @Override
  protected void finalize() throws Throwable {
    // dispose runs before super.finalize, so the handle goes to native code before the superclass
    // finalization runs.
    dispose();
    super.finalize();
  }
  
  @Override
  public void dispose() {
    // mNativePtr is cleared after this call, so a later finalize does not pass the same handle to
    // the native dispose again.
    if (mNativePtr != 0) {
      dispose(mNativePtr);
      mNativePtr = 0;
    }
  }
  
  /**
   * The private overloads take the handle explicitly and exchange plain strings, arrays and
   * numbers. The public overloads of the same names exchange typed values instead.
   */
  private native String[] getAccumulateAttributeNames(long ntvHandle);
  
  private native String getDirectionsLanguage(long ntvHandle);
  
  /**
   * Returns the length unit as a String, whereas the public getDirectionsLengthUnit returns a
   * DirectionsLengthUnit.
   */
  private native String getDirectionsLengthUnit(long ntvHandle);
  
  private native String getDirectionsStyleName(long ntvHandle);
  
  private native boolean getFindBestSequence(long ntvHandle);
  
  private native String getImpedanceAttributeName(long ntvHandle);
  
  private native String getInSpatialReference(long ntvHandle);
  
  private native String getOutSpatialReference(long ntvHandle);
  
  private native String getOutputLines(long ntvHandle);
  
  /**
   * Returns the barriers as a Graphic array. clonePointBarriers is the package-level caller that
   * supplies this object's handle.
   */
  private native Graphic[] getPointBarriers(long ntvHandle);
  
  private native Graphic[] getPolygonBarriers(long ntvHandle);
  
  private native Graphic[] getPolylineBarriers(long ntvHandle);
  
  private native boolean getPreserveFirstStop(long ntvHandle);
  
  private native boolean getPreserveLastStop(long ntvHandle);
  
  /**
   * Returns the start time as a long, whereas the public getStartTime returns a Date.
   */
  private native long getStartTime(long ntvHandle);
  
  private native String getRestrictUTurns(long ntvHandle);
  
  private native String[] getRestrictionAttributeNames(long ntvHandle);

  /**
   * Returns the stops as a Graphic array, which cloneStops passes straight through.
   */
  private native Graphic[] getStops(long ntvHandle);
  
  private native boolean getUseHierarchy(long ntvHandle);
  
  private native boolean getUseTimeWindows(long ntvHandle);
  
  private native boolean getReturnDirections(long ntvHandle);

  @Override
  public native String[] getAccumulateAttributeNames();

  /**
   * Replaces the Java field-by-field comparison in NAParameters with a native one, so that
   * inherited comparison never runs for instances of this class.
   */
  @Override
  public native boolean equals(Object o);

  @Override
  public native AttributeParameterValue[] getAttributeParameterValues();

  @Override
  public native String getDirectionsLanguage();

  /**
   * The typed counterpart of the private overload that returns the unit as a String.
   */
  @Override
  public native DirectionsLengthUnit getDirectionsLengthUnit();

  @Override
  public native DirectionsOutputType getDirectionsOutputType();

  @Override
  public native String getDirectionsStyleName();

  @Override
  public native boolean getFindBestSequence();

  @Override
  public native boolean getIgnoreInvalidLocations();

  /** 
   * The attribute used to calculate cost when evaluating the route.
   */
  @Override
  public native String getImpedanceAttributeName();

  @Override
  public native SpatialReference getOutSpatialReference();

  @Override
  public native Double getOutputGeometryPrecision();

  @Override
  public native Unit.EsriUnit getOutputGeometryPrecisionUnits();

  @Override
  public native NAOutputLine getOutputLines();

  @Override
  public native NAFeatures getPointBarriers();

  @Override
  public native NAFeatures getPolygonBarriers();

  @Override
  public native NAFeatures getPolylineBarriers();

  @Override
  public native boolean getPreserveFirstStop();

  /** 
   *  When true, preserve the last stop in place.  If false, the last stop in the
   *  list will be used as part of the route optimization.
   */
  @Override
  public native boolean getPreserveLastStop();

  @Override
  public native UTurnRestriction getRestrictUTurns();

  @Override
  public native String[] getRestrictionAttributeNames();

  /**
   * The Date counterpart of the private overload that returns the start time as a long.
   */
  @Override
  public native Date getStartTime();

  @Override
  public native NAFeatures getStops();

  /**
   * The boxed return type allows a null value, which NAParameters-style comparisons treat as
   * different from FALSE.
   */
  @Override
  public native Boolean getUseHierarchy();

  @Override
  public native boolean getUseTimeWindows();

  /**
   * Native, like equals above, so equal instances and their hash codes are both decided by native
   * code.
   */
  @Override
  public native int hashCode();

  @Override
  public native boolean isReturnDirections();

  @Override
  public native boolean isReturnPointBarriers();

  @Override
  public native boolean isReturnPolygonBarriers();

  @Override
  public native boolean isReturnPolylineBarriers();

  /** 
   *  If true, route geometry will be returned as part of the solve result.  If false, no route geometry 
   *  will be returned.
   */
  @Override
  public native boolean isReturnRoutes();

  /** 
   * If true, stop information will be returned as part of the route solve result.
   */
  @Override
  public native boolean isReturnStops();

  /** 
   * If true, M and Z information will be returned if the data is available.
   */
  @Override
  public native boolean isReturnZ();

  /**
   * Sets the attribute names that are used to accumulate values during the routing.  
   * Select attributes that store measured values for length of the road elements
   * and which might be interesting for the user (Kilometers driven, KilometersTruckAllowed).
   */
  @Override
  public native void setAccumulateAttributeNames(String[] tokenNames);

  @Override
  public native void setAttributeParameterValues(AttributeParameterValue[] attributsParameterValues);

  @Override
  public native void setDirectionsLanguage(String language);

  @Override
  public native void setDirectionsLengthUnit(DirectionsLengthUnit lengthUnit);

  @Override
  public native void setDirectionsOutputType(DirectionsOutputType outputType);

  @Override
  public native void setDirectionsStyleName(String styleName);

  /**
   * The public setter takes a boxed Boolean, so null is a possible argument. The private overload
   * with a handle takes a primitive boolean.
   */
  @Override
  public native void setFindBestSequence(Boolean findBestSequence);

  @Override
  public native void setIgnoreInvalidLocations(Boolean ignoreInvalidLocations);

  @Override
  public native void setImpedanceAttributeName(String impedanceAttributeName);

  @Override
  public native void setOutSpatialReference(SpatialReference reference);

  @Override
  public native void setOutputGeometryPrecision(Double outputGeometryPrecision);

  @Override
  public native void setOutputGeometryPrecisionUnits(Unit.EsriUnit units);

  @Override
  public native void setOutputLines(NAOutputLine lineType);

  /**
   * Accepts any NAFeatures implementation, for example a feature list in NAFeaturesAsFeature or a
   * named layer in NAFeaturesAsLayer.
   */
  @Override
  public native void setPointBarriers(NAFeatures ntvHandle);

  @Override
  public native void setPolygonBarriers(NAFeatures ntvHandle);

  @Override
  public native void setPolylineBarriers(NAFeatures ntvHandle);

  /** 
   *  When true, preserve the first stop in place.  If false, the first stop in the
   *  list can be part of the route optimization.
   */
  @Override
  public native void setPreserveFirstStop(Boolean preserveFirstStop);

  @Override
  public native void setPreserveLastStop(Boolean preserveLastStop);

  @Override
  public native void setRestrictUTurns(UTurnRestriction restrictUTurn);

  @Override
  public native void setRestrictionAttributeNames(String[] restrictionAttributeNames);

  @Override
  public native void setReturnDirections(boolean returnDirections);

  @Override
  public native void setReturnPointBarriers(boolean ntvHanlde);

  @Override
  public native void setReturnPolygonBarriers(boolean ntvHanlde);

  @Override
  public native void setReturnPolylineBarriers(boolean ntvHanlde);

  @Override
  public native void setReturnRoutes(boolean returnRoutes);

  @Override
  public native void setReturnStops(boolean returnStops);

  /** 
   * If true, M and Z information will be returned if the data is available.
   */
  @Override
  public native void setReturnZ(boolean retZ);

  @Override
  public native void setStartTime(Date startTime);

  /**
   * Stops are supplied as an NAFeatures. The private setStop, by contrast, loads one stop at a
   * time through the handle.
   */
  @Override
  public native void setStops(NAFeatures routeStops);
  
  @Override
  public native void setUseHierarchy(Boolean useHierarchy);

  @Override
  public native void setUseTimeWindows(Boolean useTimeWindows);

  private native void dispose(long ntvHandle);

  /**
   * Loads one stop through the handle. It takes x and y coordinates, an address, a string array, a
   * double array, an int typ and two long values tw0 and tw1.
   */
  private native void setStop(long ntvHandle, double x, double y, String address,
      String[] stopParams, double[] attributes, int typ, long tw0, long tw1);

  /**
   * Receives the same kind of int typ as setStop, together with the handle.
   */
  private native void clearInput(long ntvHandle, int typ);

  /**
   * Adds one point barrier at x and y. The inbound and outbound ints travel alongside the same
   * string and double arrays used for stops.
   */
  private native void setPointBarrier(long ntvHandle, double x, double y, int inbound,
      int outbound, String[] stopParams, double[] attributes);

  /**
   * Line geometry arrives as a WKB byte array, with its length passed as a separate argument.
   * setPolygonBarrier below follows the same form.
   */
  private native void setPolylineBarrier(long ntvHandle, byte[] wkb, int wkbLength, String[] stopParams, double[] attributes);

  private native void setPolygonBarrier(long ntvHandle, byte[] wkb, int wkbLength, String[] stopParams, double[] attributes);
  
  /**
   * Package-private access to the handle. The clone methods use it to reach the native getters.
   */
  long getNativeHandle() {
    return mNativePtr;
  }

  private native void setReturnDirections(long ntvHandle, boolean retDirs);

  private native void setDirectionsLanguage(long ntvHandle, String language);

  /**
   * The length unit crosses the native boundary as a String in this overload.
   */
  private native void setDirectionsLengthUnit(long ntvHandle, String lengthUnit);

  private native void setDirectionsStyleName(long ntvHandle, String styleName);

  private native void setAccumulateAttributeNames(long ntvHandle, String[] tokenNames);

  private native void setAttributeParameterValues(long ntvHandle, String[] attributesParameterValues);

  private native void setFindBestSequence(long ntvHandle, boolean findBestSequence);

  private native void setStartTime(long ntvHandle, long startTime);

  private native void setUseHierarchy(long ntvHandle, boolean useHierarchy);

  private native void setImpedanceAttributeName(long ntvHandle, String impedanceAttributeName);

  private native void setRestrictionAttributeNames(long ntvHandle, String[] restrictionAttributeNames);

  private native void setPreserveLastStop(long ntvHandle, boolean preserveLastStop);

  private native void setPreserveFirstStop(long ntvHandle, boolean preserveFirstStop);

  private native void setDirectionsTimeAttributeName(long ntvHandle, String directionsTimeAttribute);

  /**
   * In the handle overloads, spatial references are passed as strings. The public methods use
   * SpatialReference objects instead.
   */
  private native void setInSpatialReference(long ntvHandle, String spatialReference);

  private native void setOutSpatialReference(long ntvHandle, String spatialReference);

  private native void setUseTimeWindows(long ntvHandle, boolean useTimeWindows);

  /**
   * The U-turn restriction is passed as a String here, while the public setter takes a
   * UTurnRestriction.
   */
  private native void setRestrictUTurns(long ntvHandle, String restrictUTurns);

  private native void setOutputLines(long ntvHandle, String outputLines);
  
  /**
   * Only this private getter reads the directions time attribute. No public getter is declared to
   * pair with the public setter below.
   */
  private native String getDirectionsTimeAttributeName(long ntvHandle);

  /**
   * Sets the time attribute used to calculate the duration of each direction step.
   */
  public native void setDirectionsTimeAttributeName(String directionsTimeAttribute);

  Graphic[] clonePointBarriers() {
    // Reads straight through the native handle on every call. The result therefore reflects the
    // current native state rather than any Java-side list.
    return this.getPointBarriers(this.getNativeHandle());
  }

  Graphic[] clonePolylineBarriers() {
    return this.getPolylineBarriers(this.getNativeHandle());
  }

  Graphic[] clonePolygonBarriers() {
    return this.getPolygonBarriers(this.getNativeHandle());
  }

  Graphic[] cloneStops() {
    // Like the barrier clones, each call fetches a fresh array from native code using this
    // object's handle.
    return this.getStops(this.getNativeHandle());
  }
}
