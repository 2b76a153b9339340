/*
 * Turns a JSON route solve response into a RouteResult, and also wraps a native result whose
 * accessors and disposal are native methods. fromJson walks the top-level object one field at a
 * time. "directions" entries become Route objects keyed by routeId, and the graphics under
 * "routes" are kept in a separate list. Stops, barriers and messages go straight into fields. Only
 * after the whole object is read are the route graphics joined to their Route objects, because the
 * two keys can arrive in either order.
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

public class RouteResult extends NAResult {

    // binds this class's native methods
    static {
        fixHelper.fixfunc(new int[]{8712, 8713, 8714, 8715, 8716, 8717, 8718, 8719});
    }

        private native void dispose(long nativeHandle);
        native void updateConvenience(String units, String timeWindowUnits, double startTimeUTC, double endTimeUTC, double accumulateAttributeLength);
         public native List<Route> getRoutes();
         public native FeatureSet getStops();
    private native SolveCondition[] getConditions(long nativeHandle);
    private native double getTotalWait(long nativeHandle);
    private native double getTotalViolation(long nativeHandle);
    private native double[] getTotalCosts(long nativeHandle, String[] costAttributes);
    private native byte[] getRoute(long nativeHandle);
    private native RouteDirection[] getDirections(long nativeHandle);
    private native long getLocalStartTime(long nativeHandle);
    private native long getLocalEndTime(long nativeHandle);
    private native byte[] getEnvelope(long nativeHandle);

        public native boolean equals(Object other);

        public native int hashCode();

        public native String toString();

    RouteResult(long handle, RouteParameters params) {

            
            }

    RouteResult() {

            }

    /**
     * Only fromJson assigns this in the shown code; it stays null when the response has no "stops"
     * key.
     */
    private FeatureSet stops;
    /**
     * Filled at the end of fromJson and never null after it returns, though it may be empty.
     */
    private List<Route> routes;

    /**
     * Returns null without reading further when c.c(jp) is false. Otherwise it consumes tokens up
     * to the END_OBJECT that closes the top-level object, so the parser ends just past this
     * result.
     */
    public static RouteResult fromJson(JsonParser jp) throws Exception {
        RouteResult result = null;

        if (!c.c(jp))
            return result;

        result = new RouteResult();
        // Keyed by routeId, so a second directions entry with the same routeId replaces the first
        // one.
        HashMap<Integer, Route> features = new HashMap<Integer, Route>();
        // Graphics are held here rather than joined right away, since "routes" may come before
        // "directions" in the object.
        ArrayList<Graphic> routesFeatureSet = new ArrayList<Graphic>();

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY

            if ("directions".equals(fieldname)) {
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    // Each pass lands on the START_OBJECT of one directions entry, and the inner
                    // loop then reads its properties up to the matching END_OBJECT.
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        Route route = new Route();
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            String propName = jp.getCurrentName();
                            jp.nextToken();
                            if ("routeId".equals(propName)) {
                                route.routeID = jp.getIntValue();
                            } else if ("routeName".equals(propName)) {
                                route.routeName = jp.getText();
                            } else if ("summary".equals(propName)) {
                                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                                        String summaryPropName = jp.getCurrentName();
                                        jp.nextToken();
                                        if ("totalLength".equals(summaryPropName)) {
                                            route.totalLength = jp.getDoubleValue();
                                        } else if ("totalTime".equals(summaryPropName)) {
                                            route.totalTime = jp.getDoubleValue();
                                        } else if ("totalDriveTime".equals(summaryPropName)) {
                                            route.totalDriveTime = jp.getDoubleValue();
                                        } else if ("envelope".equals(summaryPropName)) {
                                            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                                // The parser is positioned on the envelope's
                                                // START_OBJECT, and the geometry read from there is
                                                // cast to Envelope.
                                                route.envelope = (Envelope) GeometryEngine.jsonToGeometry(jp)
                                                        .getGeometry();
                                            }
                                        }
                                    }
                                }
                            } else if ("features".equals(propName)) {
                                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                                        // Each element is handed to RouteDirection.fromJson and
                                        // appended in array order.
                                        route.routingDirections.add(RouteDirection.fromJson(jp));
                                    }
                                }
                            }
                        }
                        features.put(route.routeID, route);
                    }
                }
            } else if ("routes".equals(fieldname)) {
                // Graphics from every "routes" value are appended, so a repeated key adds to the
                // list instead of replacing it.
                FeatureSet features1 = FeatureSet.fromJson(jp, false, -1);
                for (Graphic resultFeature : features1.getGraphics()) {
                    routesFeatureSet.add(resultFeature);
                }
            } else if ("stops".equals(fieldname)) {
                result.stops = FeatureSet.fromJson(jp, false, -1);
            } else if ("barriers".equals(fieldname)) {
                // The response key "barriers" fills the point-barrier field.
                result.pointBarriers = FeatureSet.fromJson(jp, false, -1);
            } else if ("polylineBarriers".equals(fieldname)) {
                result.polylineBarriers = FeatureSet.fromJson(jp, false, -1);
            } else if ("polygonBarriers".equals(fieldname)) {
                result.polygonBarriers = FeatureSet.fromJson(jp, false, -1);
            } else if ("messages".equals(fieldname)) {
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    // messages gets a new list only when the value is an array; for any other
                    // token the field keeps its previous value.
                    result.messages = new ArrayList<NAMessage>();
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        result.messages.add(NAMessage.fromJson(jp));
                    }
                }
            } else {
                // Skips a nested object or array as a whole, which keeps the loop aligned on the
                // next field name; on a scalar value it does nothing.
                jp.skipChildren();
            }
        }

        result.routes = new ArrayList<Route>();
        // With directions present, each route graphic goes to the route whose routeId equals its
        // "ObjectID"; a graphic without such a route is left out.
        if (!features.isEmpty()) {
            for (Graphic resultFeature : routesFeatureSet) {
                // HashMap.get compares with Integer.equals, so a graphic matches only when its
                // ObjectID attribute is an Integer with the same value; for example, routeIds 1
                // and 2 and ObjectIDs 1, 2, 3 attach two graphics and drop the third.
                Route route = features.get(resultFeature.getAttributeValue("ObjectID"));
                if (route != null) {
                    route.route = resultFeature;
                }
            }
            // Routes come out in HashMap value order, not in the order of the directions array,
            // and a Route with no matching graphic keeps a route of whatever its own default is.
            result.routes.addAll(features.values());
        } else { // no directions came back; one route per graphic
            // For example, three route graphics and no directions give three Route objects, each
            // carrying only its graphic.
            for (Graphic resultFeature : routesFeatureSet) {
                Route route = new Route();
                route.route = resultFeature;
                result.routes.add(route);
            }
        }

        return result;
    }
}
