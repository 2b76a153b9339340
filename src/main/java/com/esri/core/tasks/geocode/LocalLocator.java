/*
 * Locator backed by a locator file on disk, whose work is done in native code through a handle
 * kept in mNativePtr. The static block initializes the SDK's native loader when the class loads,
 * before any instance exists. The public overrides are native. The private native routines take
 * the handle explicitly and receive flattened arguments such as coordinates, strings and byte
 * arrays. checkAndProject is the only helper written in Java, and it reprojects a geometry only
 * when the source and target spatial references differ.
 */
package com.esri.core.tasks.geocode;

import com.ali.fixHelper;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

import java.util.List;
import java.util.Map;

class LocalLocator extends Locator {
	private static final String TRUE = "true";
	/**
	 * Native locator handle. The constructors do not set it, so it is 0 until native code assigns
	 * one.
	 */
	private long mNativePtr;
	private String mFilePath;
	private static final String REVERSE_ERROR = "Unable to find address for the specified location.";
	private static final int MAX_LOCATIONS = 10;
	private static final String WILDCARD = "*";
	private static final String BATCH_GEOCODING_NOT_SUPPORTED = "Batch geocoding not supported for offline locators.";
	static {
		fixHelper.fixfunc(new int[]{2365, 2366, 2367, 2368, 2369, 2370, 2371, 2372, 2373, 2374, 2375, 2376, 2377, 2378});
		com.esri.core.internal.util.SdkInfo.getNativeLoader().initialize();
	}

    public LocalLocator(String filePath) {
        mFilePath = filePath;
    }

    /**
     * settings is not kept in a field; only the path is stored here.
     */
    public LocalLocator(String filePath, LocatorSettings settings) {
        mFilePath = filePath;
    }


    /**
     * Returns the geometry unchanged when any argument is null or when both spatial references
     * have the same getText() ignoring case; otherwise it returns the result of
     * GeometryEngine.project. For example, texts "ABC" and "abc" skip projection, while texts that
     * differ cause a projection.
     */
    private static Geometry checkAndProject(Geometry geometry, SpatialReference sourceSr, SpatialReference targetSr) {

        Geometry result = geometry;

        if (geometry != null && sourceSr != null && targetSr != null) {
            String sourceName = sourceSr.getText();
            String targetName = targetSr.getText();
            if (!sourceName.equalsIgnoreCase(targetName)) {
                result = GeometryEngine.project(geometry, sourceSr, targetSr);
            }
        }
        return result;
    }

    @Override
    public native void dispose();
    
    @Override
    protected native void finalize() throws Throwable;

    @Override
    public native LocatorServiceInfo getInfo() throws Exception;

    @Override
    public native List<LocatorGeocodeResult> geocode(Map<String, String> address, List<String> outFields) throws Exception;

    @Override
    public native List<LocatorGeocodeResult> geocode(Map<String, String> address, List<String> outFields, SpatialReference outSR) throws Exception;

    @Override
    public native List<LocatorGeocodeResult> find(LocatorFindParameters findParams) throws Exception;

    @Override
    public native List<LocatorGeocodeResult> geocode(LocatorGeocodeParameters geocodeParams) throws Exception;

    @Override
    public native LocatorReverseGeocodeResult reverseGeocode(Point location,
            double distance) throws Exception;

    @Override
    public native LocatorReverseGeocodeResult reverseGeocode(Point location, double distance,
            SpatialReference locationSR, SpatialReference outSR) throws Exception;

    @Override
    public native BatchGeocodeResult batchGeocode(List<Map<String, String>> op_addresses,
            SpatialReference outSR) throws Exception;

    @Override
    public native String getUrl();

    /**
     * Returns a native handle as a long, built from the path, four boolean flags and a settings
     * pointer.
     */
    private native long createNativeLocator(String path, boolean singleLine,
            boolean candidate, boolean intersection, boolean addressOnly,
            long settingsPtr);

    /**
     * Overload of dispose that takes the handle explicitly, as the other private routines do.
     */
    private native void dispose(long nativeLocator);

    private native List<LocatorGeocodeResult> nativeGeocode(
            String[] addressFields, List<String> outFields, Geometry searchLocation,
            SpatialReference inSR, SpatialReference outSR, int maxLocations);

    private native String getSpatialReference(long nativePtr);

    private native String getServiceDescription(long nativePtr);

    private native String[] getSingleLineAddressField(long nativePtr);

    private native String[] getAddressFields(long nativePtr);

    private native String[] getCandidateFields(long nativePtr);

    private native String[] getIntersectionCanditateFields(long nativePtr);

   

    /**
     * Takes the point as raw x and y and the spatial reference as a string, so a Point and a
     * SpatialReference must be flattened before this call.
     */
    private native LocatorReverseGeocodeResult reverseGeocode(long nativePtr, double x, double y,
            double distance, String spatialRef);

    /**
     * Returns an array rather than a List. The search extent arrives as a byte array, with its
     * spatial reference as a string.
     */
    private native LocatorGeocodeResult[] geocode(long nativePtr, boolean useSingleLine,
            String[] addressValues, boolean findCandidates,
            boolean findIntersections, String[] outFields, byte[] searchExtent,
            String searchExtentSR, int count);

 
}
