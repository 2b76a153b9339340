package com.esri.core.tasks.ags.na;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;
import com.esri.core.map.Graphic;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a single route retrieved from a routing solution.
 */
@Deprecated
public class Route {

	/**
	 * Package-private so RoutingResult.fromJson can set these fields directly. Any value absent
	 * from the response keeps the Java default of 0 or null.
	 */
	Envelope envelope;
	Graphic route;
	int routeID;
	String routeName;
	List<RoutingDirection> routingDirections;
	double totalDriveTime;

	double totalLength;
	double totalTime;

	static {
		fixHelper.fixfunc(new int[] { 15802, 15803, 15804, 15805, 15806, 15807, 15808, 15809, 15810, 15811, 15812,
				15813 });
	}

	/**
	 * Created here so the parser can append directions without a null check. A route built only
	 * from a graphic keeps this list empty.
	 */
	public Route() {
		routingDirections = new ArrayList<RoutingDirection>();
	}

	/**
	 * equals and hashCode must stay consistent with each other.
	 */
	@Override
	public native boolean equals(Object obj);

	/**
	 * Gets the extent of the returned route.
	 * 
	 * @return the extent of the returned route.
	 */
	public native Envelope getEnvelope();

	/**
	 * Gets the route as a geometry with all the attributes.
	 * 
	 * @return a graphic representing the route geometry.
	 */
	public native Graphic getRoute();

	/**
	 * Gets the route id of the route solution.
	 * 
	 * @return the id number for the route
	 */
	public native int getRouteID();

	/**
	 * Gets the name of the route solution.
	 * 
	 * @return the route name
	 */
	public native String getRouteName();

	/**
	 * Gets a list of the directions for the route solution.
	 * 
	 * @return a list of the directions for the route solution
	 */
	public native List<RoutingDirection> getRoutingDirections();

	/**
	 * Gets the total driving time for the route solution.
	 * 
	 * @return the total driving time
	 */
	public native double getTotalDriveTime();

	/**
	 * Gets the total length for the route solution.
	 * 
	 * @return the total length of the route solution
	 */
	public native double getTotalLength();

	/**
	 * Gets the total time for the route solution.
	 * 
	 * @return the total time of the route solution
	 */
	public native double getTotalTime();

	@Override
	public native int hashCode();

	@Override
	public native String toString();

}
