package com.esri.core.geometry;

import com.ali.fixHelper;
import com.esri.core.internal.util.c;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Encapsulates the projection of geometry coordinates from one
 * SpatialReference to another. Geographic transformations define one or
 * more steps through conversions between geographic coordinate systems,
 * and are used together with projections and other map transformations.
 */

public class ProjectionTransformation {

	static {
		fixHelper.fixfunc(new int[]{21878, 21879, 21880, 21881, 21882});
	}

	/**
	 * Private, so instances come only from create or fromJson.
	 */
	private ProjectionTransformation() {

	}

	/**
	 * Create an instance of a ProjectionTransformation object between two
	 * geometry projections defined by the given SpatialReference parameters.
	 * 
	 * @param geoTrans
	 *            Composite geographic transformations that define one or more
	 *            steps between geographic coordinate systems.
	 */
	public static ProjectionTransformation create(SpatialReference inSR,
			SpatialReference outSR, CompositeGeographicTransformation geoTrans) {
		// All three arguments are required; any null throws IllegalArgumentException before an
		// instance is made.
		if (inSR == null || outSR == null || geoTrans == null) {
			throw new IllegalArgumentException(
					"Input to create projection transformation cannot be null.");
		}

		ProjectionTransformation pt = new ProjectionTransformation();
		pt.inputSR = inSR;
		pt.outputSR = outSR;
		pt.geoTransformation = geoTrans;
		return pt;
	}

	/**
	 * Create a ProjectionTransformation instance from json output.
	 */
	public static ProjectionTransformation fromJson(String json)
			throws Exception {
		JsonParser jsonParser = c.c(json);

		// Stays null, and null is returned, when the parser check fails, so callers must handle a
		// null result.
		ProjectionTransformation projectionTransformation = null;

		try {
		if (c.c(jsonParser)) {
			projectionTransformation = new ProjectionTransformation();
			// Reads fields until the END_OBJECT that closes the top-level object. A field absent
			// from the json leaves its member null, which create would have refused.
			while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
				String field = jsonParser.getCurrentName();

				if ("srIn".equals(field)) {
					projectionTransformation.inputSR = SpatialReference
							.fromJson(jsonParser);
				} else if ("srOut".equals(field)) {
					projectionTransformation.outputSR = SpatialReference
							.fromJson(jsonParser);
				} else if ("geoTransformations".equals(field)) {
					projectionTransformation.geoTransformation = CompositeGeographicTransformation
							.a(jsonParser);
				} else {
					// Unrecognised fields are skipped together with any nested object or array, so
					// an inner END_OBJECT cannot end the loop early.
					jsonParser.skipChildren();
				}
			}

		}
		} finally {
			jsonParser.close();
		}

		return projectionTransformation;
	}

	public native String toJson();

	/**
	 * Get the input SpatialReference of this projection transformation.
	 * 
	 * @return SpatialReference object defines the input geometry projection.
	 */
	public native SpatialReference getInputSR();

	/**
	 * Get the output SpatialReference of this projection transformation.
	 * 
	 * @return SpatialReference object defines the output geometry projection.
	 */
	public native SpatialReference getOutputSR();

	public native CompositeGeographicTransformation getGeoTransformation();

	private SpatialReference inputSR;
	private SpatialReference outputSR;
	private CompositeGeographicTransformation geoTransformation;

}
