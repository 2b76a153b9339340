package com.esri.core.tasks.ags.na;

import com.ali.fixHelper;
import com.esri.core.internal.util.c;
import com.esri.core.map.FeatureSet;

import java.util.ArrayList;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * The result returned by ServiceAreaTask after calling the solve method.
 */
@Deprecated
public class ServiceAreaResult extends NAResult {

	/**
	 * A FeatureSet that contains the facilities from the service area solution
	 * task.
	 */
	private FeatureSet facilities;

	/**
	 * A FeatureSet that contains all the service area polygons from the solution.
	 */
	private FeatureSet serviceAreaPolygons;

	/**
	 * A FeatureSet that contains all the service area polylines from the solution.
	 */
	private FeatureSet serviceAreaPolylines;

	static {
		// Runs once at class initialization, before any native method of this class is reached.
		fixHelper.fixfunc(new int[] { 8083, 8084, 8085, 8086, 8087, 8088, 8089 });
	}

	/**
	 * Constructs a ServiceAreaResult from a response obtained from a server.
	 * 
	 * @param jsonParser
	 *            the response as a JsonParser.
	 */
	public static ServiceAreaResult fromJson(JsonParser jsonParser)
			throws Exception {
		// Returned as null when the c.c check on the parser fails.
		ServiceAreaResult serviceAreaResult = null;
		if (c.c(jsonParser)) {
			serviceAreaResult = new ServiceAreaResult();

			while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
				String fieldName = jsonParser.getCurrentName();
				// Moves from the field name onto its value before the branch reads it.
				jsonParser.nextToken();

				if ("saPolygons".equals(fieldName)) {
					serviceAreaResult.serviceAreaPolygons = FeatureSet
							.fromJson(jsonParser, false, -1);
				} else if ("saPolylines".equals(fieldName)) {
					serviceAreaResult.serviceAreaPolylines = FeatureSet
							.fromJson(jsonParser, false, -1);
				} else if ("facilities".equals(fieldName)) {
					serviceAreaResult.facilities = FeatureSet.fromJson(
							jsonParser, false, -1);
				} else if ("barriers".equals(fieldName)) {
					// The response's barriers field fills pointBarriers.
					serviceAreaResult.pointBarriers = FeatureSet.fromJson(
							jsonParser, false, -1);
				} else if ("polylineBarriers".equals(fieldName)) {
					serviceAreaResult.polylineBarriers = FeatureSet.fromJson(
							jsonParser, false, -1);
				} else if ("polygonBarriers".equals(fieldName)) {
					serviceAreaResult.polygonBarriers = FeatureSet.fromJson(
							jsonParser, false, -1);
				} else if ("messages".equals(fieldName)) {
					if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
						// Created only for an array value. Otherwise messages is left as NAResult
						// holds it.
						serviceAreaResult.messages = new ArrayList<NAMessage>();

						while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
							NAMessage message = NAMessage
									.fromJson(jsonParser);
							serviceAreaResult.messages.add(message);
						}
					}
				} else {
					// Unknown fields are skipped whole, including nested objects and arrays.
					jsonParser.skipChildren();
				}
			}
		}

		return serviceAreaResult;

	}

	/**
	 * All three FeatureSets start null. fromJson leaves any FeatureSet whose key is absent from
	 * the response null.
	 */
	public ServiceAreaResult() {
	}

	@Override
	public native boolean equals(Object obj);

	/**
	 * Gets the facilities that are returned from the service area solution task.
	 * 
	 * @return a FeatureSet.
	 */
	public native FeatureSet getFacilities();

	/**
	 * Returns the polygons of the service area as a FeatureSet.
	 * 
	 * @return a FeatureSet.
	 */
	public native FeatureSet getServiceAreaPolygons();

	/**
	 * Returns the lines of the service area as a FeatureSet.
	 */
	public native FeatureSet getServiceAreaPolylines();

	@Override
	public native int hashCode();

	@Override
	public native String toString();
}
