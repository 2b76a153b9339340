/*
 * Holds the parsed response of a batch geocoding request: a spatial reference and a list of
 * LocatorGeocodeResult objects. The constructor creates the empty list. fromJson fills the
 * instance, setting the spatial reference through the package-private setter and appending each
 * parsed candidate to the list.
 */
package com.esri.core.tasks.ags.geocode;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.io.EsriServiceException;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * The results of a batch geocoding request: a list of LocatorGeocodeResult
 * objects and the spatial reference of the results.
 */
@Deprecated
public class BatchGeocodeResult {

	private SpatialReference _spatialReference;
	/**
	 * Created in the constructor and only ever appended to by fromJson, so it is never null on a
	 * constructed instance.
	 */
	private List<LocatorGeocodeResult> _locations;

	static {
		fixHelper.fixfunc(new int[]{6951, 6952, 6953, 6954});
	}

	public BatchGeocodeResult() {
		_locations = new ArrayList<LocatorGeocodeResult>();
	}

	/**
	 * Used internally to set the SpatialReference.
	 * 
	 * @param spatialReference
	 *            The SpatialReference
	 */
	void setSpatialReference(SpatialReference spatialReference) {
		// Package-private, so outside code cannot change the reference once a result is parsed;
		// fromJson calls it only with a non-null value.
		_spatialReference = spatialReference;
	}

	/**
	 * The SpatialReference of the result.
	 * 
	 * @return The SpatialReference.
	 */
	public native SpatialReference getSpatialReference();

	/**
	 * Gets the geocode results.
	 * 
	 * @return The list of resultant geocode candidates.
	 */
	public native List<LocatorGeocodeResult> getLocations();

	/**
	 * Throws EsriServiceException, rather than returning null, when the parser is not at an object
	 * start. A null spatial reference from SpatialReference.fromJson leaves the field unset, and
	 * candidates that parse to null are dropped. Keys other than spatialReference and locations
	 * are skipped with their children.
	 */
	public static BatchGeocodeResult fromJson(JsonParser jp) throws Exception {
		BatchGeocodeResult result = null;

		if (!JsonHelper.isStartObject(jp)) {
			throw new EsriServiceException("This response cannot be parsed.");
		}

		result = new BatchGeocodeResult();
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String id = jp.getCurrentName();

			jp.nextToken(); // move to value
			if ("spatialReference".equals(id)) {
				SpatialReference sr = SpatialReference.fromJson(jp);
				if (sr != null)
					result.setSpatialReference(sr);
			} else if ("locations".equals(id)) {
				// Expects the locations value to be an array. Each nextToken moves to the next
				// element's START_OBJECT, which LocatorGeocodeResult.fromJson then consumes
				// through its END_OBJECT. An empty array leaves the list empty.
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					LocatorGeocodeResult gcResult = LocatorGeocodeResult
							.fromJson(jp);
					if (gcResult != null)
						result._locations.add(gcResult);
				}
			} else {
				jp.skipChildren();
			}
		}
		return result;
	}

}
