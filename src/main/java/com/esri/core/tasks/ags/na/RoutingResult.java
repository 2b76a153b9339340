/*
 * Builds a routing solution from a server JSON response by stepping through the top-level fields
 * with a Jackson parser. Each "directions" entry becomes a Route keyed by its route id, and the
 * graphics of the "routes" feature set are held back. Stops, the inherited barrier sets and
 * messages are stored on the result as they are found. Once the whole object has been read, each
 * held graphic is attached to the Route whose id equals its ObjectID attribute. If no directions
 * came back, each graphic becomes a Route of its own.
 */
package com.esri.core.tasks.ags.na;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.internal.util.c;
import com.esri.core.map.FeatureSet;
import com.esri.core.map.Graphic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * The result returned by RoutingTask after calling the solve method.
 */
@Deprecated
public class RoutingResult extends NAResult {

	/**
	 * The list of routes returned in this solution.
	 */
	private List<Route> routes;

	/**
	 * The list of stops returned in this solution.
	 */
	private FeatureSet stops;

	static {
		fixHelper.fixfunc(new int[] { 10023, 10024, 10025, 10026, 10027, 10028 });
	}

	public RoutingResult() {
		// Starting with an empty list means fromJson can append to it, and a response with no
		// routes yields an empty list rather than null.
		this.routes = new ArrayList<Route>();
	}

	/**
	 * Constructs a RoutingResult from a response obtained from a server.
	 * 
	 * @param jsonParser
	 *            the response as a JsonParser.
	 */
	public static RoutingResult fromJson(JsonParser jsonParser)
			throws Exception {
		RoutingResult routeResult = null;

		// Parsing runs only when c.c accepts the parser; otherwise the method returns null, not an
		// empty result.
		if (c.c(jsonParser)) {
			routeResult = new RoutingResult();
			// Routes are keyed by routeId, so a later entry with the same id replaces an earlier
			// one; ids 1, 1, 2 give two routes.
			HashMap<Integer, Route> routesMap = new HashMap<Integer, Route>();
			// Graphics are buffered because "routes" may come before or after "directions", so
			// matching has to wait until the whole object has been read.
			List<Graphic> routeGraphics = new ArrayList<Graphic>();

			while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
				String fieldName = jsonParser.getCurrentName();
				// This moves from the field name to its value, so each branch below starts on the
				// value's first token.
				jsonParser.nextToken();

				if ("directions".equals(fieldName)) {
					if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
						while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
							// An entry with no routeId keeps the int default of 0, so such entries
							// all share key 0.
							Route r = new Route();

							while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
								String infoFieldName = jsonParser
										.getCurrentName();
								jsonParser.nextToken();
								if ("routeId".equals(infoFieldName)) {
									r.routeID = jsonParser.getIntValue();
								} else if ("routeName".equals(infoFieldName)) {
									r.routeName = jsonParser.getText();
								} else if ("summary".equals(infoFieldName)) {
									if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
										while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
											String summaryFieldName = jsonParser
													.getCurrentName();
											jsonParser.nextToken();
											if ("totalLength"
													.equals(summaryFieldName)) {
												r.totalLength = jsonParser
														.getDoubleValue();
											} else if ("totalTime"
													.equals(summaryFieldName)) {
												r.totalTime = jsonParser
														.getDoubleValue();
											} else if ("totalDriveTime"
													.equals(summaryFieldName)) {
												r.totalDriveTime = jsonParser
														.getDoubleValue();
											} else if ("envelope"
													.equals(summaryFieldName)) {
												if (jsonParser
														.getCurrentToken() == JsonToken.START_OBJECT) {
													r.envelope = (Envelope) GeometryEngine
															.jsonToGeometry(
																	jsonParser)
															.getGeometry();
												}
											}
										}
									}
								} else if ("features".equals(infoFieldName)) {
									if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
										while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
											// RoutingDirection.fromJson reads the feature object
											// through its closing token; if it returns null, that
											// null is still added.
											RoutingDirection element = RoutingDirection
													.fromJson(jsonParser);
											r.routingDirections.add(element);
										}
									}
								}
							}

							routesMap.put(r.routeID, r);
						}
					}
				} else if ("routes".equals(fieldName)) {
					FeatureSet fs = FeatureSet.fromJson(jsonParser, false, -1);
					for (Graphic gr : fs.getGraphics()) {
						routeGraphics.add(gr);
					}
				} else if ("stops".equals(fieldName)) {
					routeResult.stops = FeatureSet.fromJson(jsonParser, false,
							-1);
				} else if ("barriers".equals(fieldName)) {
					routeResult.pointBarriers = FeatureSet.fromJson(jsonParser,
							false, -1);
				} else if ("polylineBarriers".equals(fieldName)) {
					routeResult.polylineBarriers = FeatureSet.fromJson(
							jsonParser, false, -1);
				} else if ("polygonBarriers".equals(fieldName)) {
					routeResult.polygonBarriers = FeatureSet.fromJson(
							jsonParser, false, -1);
				} else if ("messages".equals(fieldName)) {
					if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
						// The message list is created only when the value is an array; any other
						// value leaves the inherited messages field untouched.
						routeResult.messages = new ArrayList<NAMessage>();
						while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
							NAMessage message = NAMessage.fromJson(jsonParser);
							routeResult.messages.add(message);
						}
					}
				} else {
					// Skipping the children of unknown objects and arrays keeps the loop on
					// top-level field names.
					jsonParser.skipChildren();
				}
			}

			// match route graphics to the parsed directions by their object id
			if (!routesMap.isEmpty()) {

				for (Graphic g : routeGraphics) {
					Object id = g.getAttributeValue("ObjectID");
					// Only Integer ObjectIDs can match; for example, an ObjectID of 3 finds the
					// route with routeId 3, while a Long or null gives no match.
					Route r = id instanceof Integer ? routesMap.get(id) : null;
					if (r != null) {
						r.route = g;
					}
				}
				// Routes come out in the map's iteration order, not response order. Graphics that
				// match no route are dropped, and routes without a graphic keep a null route.
				routeResult.routes.addAll(routesMap.values());
			} else {
				for (Graphic g : routeGraphics) {
					// With no directions, each Route carries only its graphic, and its id, name
					// and totals keep their default values.
					Route r = new Route();
					r.route = g;
					routeResult.routes.add(r);
				}
			}
		}

		return routeResult;

	}

	@Override
	public native boolean equals(Object obj);

	/**
	 * Gets the list of routes associated with this solution.
	 * 
	 * @return a list of Route objects from the solution.
	 */
	public native List<Route> getRoutes();

	/**
	 * Gets the stops associated with this solution.
	 * 
	 * @return a FeatureSet of the stops.
	 */
	public native FeatureSet getStops();

	@Override
	public native int hashCode();

	@Override
	public native String toString();
}
