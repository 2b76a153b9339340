/*
 * Holds the result of a batch geocode, an optional spatial reference and a list of per-address
 * results, which fromJson fills from one JSON response object.
 */
package com.esri.core.tasks.geocode;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.io.EsriServiceException;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class BatchGeocodeResult {

	private SpatialReference _spatialReference;
	private List<LocatorGeocodeResult> _locations;

	/**
	 * Gets the spatial reference for the locations in the geocode results.
	 */
	public native SpatialReference getSpatialReference();

	/**
	 * Gets the list of geocode results returned for the locations.
	 */
	public native List<LocatorGeocodeResult> getLocations();

	/**
	 * Creates a new instance of this class.
	 */
	public BatchGeocodeResult() {
		_locations = new ArrayList<LocatorGeocodeResult>();
	}

	native void setSpatialReference(SpatialReference spatialReference);

	public static BatchGeocodeResult fromJson(JsonParser parser)
			throws Exception {
		// Input is rejected as an unparseable response unless JsonHelper.isObjectStart accepts the
		// parser's position.
		if (!JsonHelper.isObjectStart(parser))
			throw new EsriServiceException("This response cannot be parsed.");

		BatchGeocodeResult batchGeocodeResult = new BatchGeocodeResult();

		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
			// Steps from the field name to its value, so each branch below starts on the value
			// token.
			parser.nextToken();

			if ("spatialReference".equals(name)) {
				SpatialReference sr = SpatialReference.fromJson(parser);
				if (sr != null)
					batchGeocodeResult.setSpatialReference(sr);
			} else if ("locations".equals(name)) {
				// Each pass moves to the next array element. An empty array ends the loop at once,
				// and elements that parse to null are dropped, so two elements of which one gives
				// null yield one location.
				while (parser.nextToken() != JsonToken.END_ARRAY) {
					LocatorGeocodeResult geocodeResult = LocatorGeocodeResult
							.fromJson(parser);
					if (geocodeResult != null)
						batchGeocodeResult._locations.add(geocodeResult);
				}
			} else {
				// Skips a nested object or array value as a whole. A scalar needs no skipping, so
				// the next loop step reads the following field.
				parser.skipChildren();
			}
		}

		return batchGeocodeResult;
	}

	static {
		fixHelper.fixfunc(new int[]{4532, 4533, 4534, 4535});
	}
}
