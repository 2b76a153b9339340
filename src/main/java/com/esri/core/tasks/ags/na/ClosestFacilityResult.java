/*
 * Parses a closest-facility solve response from JSON into routes, facilities, incidents, barriers
 * and messages. fromJson walks the top-level object once: "directions" entries become Route
 * objects keyed by routeId, and "routes" entries are buffered as graphics. After the loop the two
 * are joined through each graphic's ObjectID attribute. Barriers and messages go into fields
 * inherited from NAResult, and equals, hashCode and toString cover those fields along with this
 * class's own.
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
 * The result of a ClosestFacilityTask
 */
@Deprecated
public class ClosestFacilityResult extends NAResult {

	/**
	 * Created empty by the constructor and only appended to in fromJson, so getRoutes never
	 * returns null for a constructed instance.
	 */
	private List<Route> routes;
	private FeatureSet facilities;
	private FeatureSet incidents;

	static {
		fixHelper.fixfunc(new int[]{16315, 16316, 16317, 16318, 16319, 16320, 16321});
	}

	/**
	 * Initializes a new instance of the <code>ClosestFacilityResult</code> class.
	 */
	public ClosestFacilityResult(){
		routes = new ArrayList<Route>();
	}

	/**
	 * Gets the <code>FeatureSet</code> of result facilities
	 * @return <code>FeatureSet</code> of facilities
	 */
	public FeatureSet getFacilities() {
		return facilities;
	}

	/**
	 * Gets the list of routes
	 * @return list of routes
	 */	
	public List<Route> getRoutes() {
		return routes;
	}


	/**
	 * Gets the <code>FeatureSet</code> of result incidents.
	 * @return <code>FeatureSet</code> of incidents
	 */	
	public FeatureSet getIncidents() {
		return incidents;
	}

	/**
	 * return the ClosestFacilityResult parsed from the json input.
	 * @param jsonParser
	 * @return ClosestFacilityResult
	 * @throws Exception
	 */
	public static ClosestFacilityResult fromJson(JsonParser jsonParser)
			throws Exception {
		ClosestFacilityResult cfResult = null;

		// When c.c rejects the parser the method returns null rather than throwing.
		if (!c.c(jsonParser)) {
			cfResult = null;
		}else{
			cfResult = new ClosestFacilityResult();
			
			// Keyed by routeId, so a later direction with the same id replaces an earlier one, and
			// the final routes order follows HashMap iteration, not the input order.
			HashMap<Integer, Route> idRouteMap =new HashMap<Integer, Route>();
			// Graphics are buffered because "routes" may come before or after "directions";
			// matching waits until the whole object has been read.
			ArrayList<Graphic> routeGraphics = new ArrayList<Graphic>();
			while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
				String routeSummaryName = jsonParser.getCurrentName();
				
				jsonParser.nextToken();
				if ("directions".equals(routeSummaryName)) {

					
					// Each element of the directions array is one route object holding routeId,
					// routeName, summary and features.
					if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
						while(jsonParser.nextToken() != JsonToken.END_ARRAY) 
						{
							Route route = new Route();
							while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
								String routeName = jsonParser.getCurrentName();
								jsonParser.nextToken();
								if ("routeId".equals(routeName)) {
									route.routeID = jsonParser.getIntValue();
								} else if ("routeName".equals(routeName)) {
									route.routeName = jsonParser.getText();
								} else if ("summary".equals(routeName)) {
									if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
										while (jsonParser.nextToken() != JsonToken.END_OBJECT)
										{
											String routeSummary = jsonParser.getCurrentName();
											jsonParser.nextToken();
											if("totalLength".equals(routeSummary))
												route.totalLength = jsonParser.getDoubleValue();
											else if("totalTime".equals(routeSummary)) 
												route.totalTime = jsonParser.getDoubleValue();
											else if("totalDriveTime".equals(routeSummary))
												route.totalDriveTime = jsonParser.getDoubleValue();
											else if("envelope".equals(routeSummary)) {
												// The envelope is read only when its value is an
												// object, and the parsed geometry is cast to
												// Envelope.
												if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) 
													route.envelope = (Envelope)GeometryEngine.jsonToGeometry(jsonParser).getGeometry();
											}
										
										}	
									}

								} else if ("features".equals(routeName)) {
									if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY){
										while(jsonParser.nextToken() != JsonToken.END_ARRAY){
											// Each element is handed to RoutingDirection.fromJson
											// and appended, so the route keeps its directions in
											// input order.
											route.routingDirections.add(RoutingDirection.fromJson(jsonParser));
										}
									}
								}
							} 
							// The route is stored only after its object closes, so routeId may
							// appear anywhere among its keys.
							idRouteMap.put(route.routeID, route);
						}
						
						
					}
					
				} else if ("routes".equals(routeSummaryName)) {
					// Graphics are appended rather than assigned, so repeated "routes" keys
					// accumulate in one list.
					Graphic[] graphics = com.esri.core.map.FeatureSet.fromJson(
							jsonParser, false, -1).getGraphics();
					for(Graphic g:graphics){
						routeGraphics.add(g);
					}
				} else if ("facilities".equals(routeSummaryName)) {
					cfResult.facilities = FeatureSet.fromJson(jsonParser, false, -1);
				} else if ("incidents".equals(routeSummaryName)) {
					cfResult.incidents = FeatureSet.fromJson(jsonParser, false, -1);
				} else if ("barriers".equals(routeSummaryName)) {
					cfResult.pointBarriers =  FeatureSet.fromJson(jsonParser, false, -1);
				} else if ("polylineBarriers".equals(routeSummaryName)) {
					cfResult.polylineBarriers =  FeatureSet.fromJson(jsonParser, false, -1);
				} else if ("polygonBarriers".equals(routeSummaryName)) {
					cfResult.polygonBarriers =  FeatureSet.fromJson(jsonParser, false, -1);
				} else if ("messages".equals(routeSummaryName)) {
					if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY){
						// The list is created only when an array is present; otherwise messages
						// keeps its previous value.
						cfResult.messages = new ArrayList<NAMessage>();
						while(jsonParser.nextToken() != JsonToken.END_ARRAY){
							cfResult.messages.add(NAMessage.fromJson(jsonParser));
						}
					}
				}else {
					jsonParser.skipChildren();
				}					
			}
			
			// route graphics are matched to the parsed directions by their ObjectID
			if(!idRouteMap.isEmpty()){
				// Every route graphic needs an ObjectID equal to some parsed routeId. For example,
				// directions with routeIds 1 and 2 plus graphics with ObjectID 1 and 2 give two
				// Routes, each holding its directions and its graphic.
				for(Graphic g:routeGraphics){
					int id = (Integer)g.getAttributeValue("ObjectID");
					idRouteMap.get(id).route=g;
				}
				cfResult.routes.addAll(idRouteMap.values());
			}else{
				// With no directions, each graphic becomes a bare Route, added in input order.
				Route route=null;
				for(Graphic g:routeGraphics){
					route = new Route();
					route.route = g;
					cfResult.routes.add(route);
				}
			}
		}
				
		return cfResult;
	} 

	/**
	 * <p>Returns if two result are equal or not.</p>
	 *
	 * @return true if both results are equal and false if not
	 */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        
        ClosestFacilityResult r = (ClosestFacilityResult) obj;
        	// Null-safe comparisons; routes are compared with List.equals, which depends on
        	// Route's own equals and on list order.
        	if(!equal(r.facilities, this.facilities))
        		return false;
        	if(!equal(r.incidents, this.incidents))
        		return false;        	
        	if(!equal(r.pointBarriers, this.pointBarriers))
        		return false;			
        	if(!equal(r.polygonBarriers, this.polygonBarriers))
        		return false;			
        	if(!equal(r.polylineBarriers, this.polylineBarriers))
        		return false;			
        	if(!equal(r.messages, this.messages))
        		return false;			
        	if(!equal(r.routes, this.routes))
        		return false;
            
        return true;
    }
	
	@Override
	public int hashCode() {
		// The seven hashes are summed and multiplied by 17, with int overflow wrapping; an
		// instance with every field null hashes to 0.
		return 17 * (int)(hash(this.facilities) + hash(this.incidents) + hash(this.pointBarriers)
				+ hash(this.polygonBarriers) + hash(this.polylineBarriers) + hash(this.messages)
				+ hash(this.routes));
	}

	private static int hash(Object o) {
		return o == null ? 0 : o.hashCode();
	}

	private static boolean equal(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
	
	@Override
	public String toString() {
		return "facilities = "+facilities + ",\n incidents = " + incidents + ",\n pointBarriers = " + pointBarriers + ",\n polylineBarriers = "+ polylineBarriers +
				",\n polygonBarriers = "+polygonBarriers + ",\n routes = " + routes +",\n messages = " + messages;	
	}
}
