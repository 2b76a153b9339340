/*
 * Parses a closest facility solve response from JSON into facilities, incidents, barrier feature
 * sets, messages and a list of Route objects. fromJson reads top-level fields in any order,
 * collecting route directions into a map keyed by routeId and route graphics into a list. Only
 * after the whole object is read does it join the two by each graphic's ObjectID attribute.
 * Barriers and messages are written into fields inherited from NAResult.
 */
package com.esri.core.tasks.na;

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
 * Result from the network analyst closest facility task solve operation. This
 * object is initialized within the solve method when the task is completed
 * without the occurrence of any errors.
 */
public class ClosestFacilityResult extends NAResult {

	private FeatureSet facilities;
	private FeatureSet incidents;
	private List<Route> routes;

	static {
		fixHelper.fixfunc(new int[]{6964, 6965, 6966, 6967, 6968, 6969, 6970});
	}

	public ClosestFacilityResult() {
		// Starts non-null because fromJson appends to this list directly after parsing.
		this.routes = new ArrayList<Route>();
	}

	/**
	 * Get the route generated from the closet facility task.
	 * 
	 * @return Returns the Route object for the result operation.
	 */
	public native List<Route> getRoutes();

	public static ClosestFacilityResult fromJson(JsonParser parser)
			throws Exception {
		ClosestFacilityResult result = null;
		if (!c.c(parser)) {
			// When c.c rejects the parser, the method returns null instead of throwing, so callers
			// must check for null.
			return result;
		}
		result = new ClosestFacilityResult();
		HashMap<Integer, Route> directionsIDToRouteMap = new HashMap<Integer, Route>();
		// Graphics are held here rather than attached at once because the routes field may come
		// before or after the directions field.
		ArrayList<Graphic> graphics = new ArrayList<Graphic>();
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String fieldname = parser.getCurrentName();

			parser.nextToken();
			if ("directions".equals(fieldname)) {
				if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						// One Route is made per directions element and filled from its routeId,
						// routeName, summary and features.
						Route route = new Route();

						while (parser.nextToken() != JsonToken.END_OBJECT) {
							String fieldname2 = parser.getCurrentName();
							parser.nextToken();
							if ("routeId".equals(fieldname2)) {
								route.routeID = parser.getIntValue();
							} else if ("routeName".equals(fieldname2)) {
								route.routeName = parser.getText();
							} else if ("summary".equals(fieldname2)) {
								if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
									while (parser.nextToken() != JsonToken.END_OBJECT) {
										String fieldName4 = parser
												.getCurrentName();

										parser.nextToken();
										if ("totalLength"
												.equals(fieldName4)) {
											route.totalLength = parser
													.getDoubleValue();
										} else if ("totalTime"
												.equals(fieldName4)) {
											route.totalTime = parser
													.getDoubleValue();
										} else if ("totalDriveTime"
												.equals(fieldName4)) {
											route.totalDriveTime = parser
													.getDoubleValue();
										} else if ("envelope"
												.equals(fieldName4)) {
											if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
												// The summary envelope is parsed as a generic
												// geometry and cast to Envelope.
												route.envelope = (Envelope) GeometryEngine
														.jsonToGeometry(parser)
														.getGeometry();
											}
										}
									}
								}
							} else if ("features".equals(fieldname2)) {
								if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
									while (parser.nextToken() != JsonToken.END_ARRAY) {
										// Each feature becomes a RouteDirection, appended in JSON
										// order.
										RouteDirection direction = RouteDirection
												.fromJson(parser);
										route.routingDirections.add(
												direction);
									}
								}
							}
						}
						// A later element with the same routeId replaces the earlier Route in the
						// map.
						directionsIDToRouteMap.put(route.routeID, route);
					}
				}
			} else if ("routes".equals(fieldname)) {
				FeatureSet fs = FeatureSet.fromJson(parser, false, -1);

				// Routes are graphics with OID attribute field. This OID can
				// be used with
				// directions OID field to associate directions to route
				// paths.
				Graphic[] featureGraphics = fs.getGraphics();
				for (Graphic graphic : featureGraphics) {
					graphics.add(graphic);
				}
			} else if ("facilities".equals(fieldname)) {
				result.facilities = FeatureSet.fromJson(parser, false, -1);
			} else if ("incidents".equals(fieldname)) {
				result.incidents = FeatureSet.fromJson(parser, false, -1);
			} else if ("barriers".equals(fieldname)) {
				// The top-level barriers field fills pointBarriers.
				result.pointBarriers = FeatureSet.fromJson(parser, false, -1);
			} else if ("polylineBarriers".equals(fieldname)) {
				result.polylineBarriers = FeatureSet
						.fromJson(parser, false, -1);
			} else if ("polygonBarriers".equals(fieldname)) {
				result.polygonBarriers = FeatureSet.fromJson(parser, false, -1);
			} else if ("messages".equals(fieldname)) {
				if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
					// The messages list is created only when an array is present; otherwise
					// messages keeps its inherited value.
					result.messages = new ArrayList<NAMessage>();
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						result.messages.add(NAMessage.fromJson(parser));
					}
				}
			} else {
				parser.skipChildren();
			}
		}
		// Finished parsing routes and directions from the result. Get the
		// OID attribute from each route.
		if (!directionsIDToRouteMap.isEmpty()) {
			// Each graphic's ObjectID must be an Integer with a matching routeId, since the
			// looked-up Route is dereferenced. For example, directions with routeIds 1 and 2 and
			// graphics with ObjectID 2 and 1 attach each graphic to the Route with the same id.
			for (Graphic route : graphics) {
				Integer OID = (Integer) route.getAttributeValue("ObjectID");
				directionsIDToRouteMap.get(OID.intValue()).route = route;
			}
			// Routes come out in HashMap order, not JSON order, and a Route whose id had no
			// graphic is still added without one.
			result.routes.addAll(directionsIDToRouteMap.values());
		} else {
			// Without directions, each graphic becomes its own Route holding only that graphic, so
			// three route graphics give three Routes in graphic order.
			for (Graphic route : graphics) {
				Route rt = new Route();
				rt.route = route;
				result.routes.add(rt);
			}
		}
		return result;
	}

	public native FeatureSet getFacilities();

	public native FeatureSet getIncidents();

	public native String toString();

	public native int hashCode();

	public native boolean equals(Object obj);
}
