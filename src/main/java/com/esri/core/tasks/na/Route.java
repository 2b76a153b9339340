package com.esri.core.tasks.na;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;
import com.esri.core.map.Graphic;

import java.util.List;

/**
 * Represents a route in the result of a routing service.
 */
public class Route {
	private static final String totalPrefix = "Total_";
	private static final String violationPrefix = "TotalViolation_";
	private static final String waitPrefix = "TotalWait_";

	/**
	 * These fields are package-visible so other classes in this package can set them. No Java
	 * setters are declared for them.
	 */
	Graphic route;
	double totalTime;
	double totalWaitTime;
	double totalViolationTime;
	double totalDriveTime;
	double totalStopTime;
	double totalLength;
	/**
	 * Length is kept twice, in miles and in kilometers, as separate fields.
	 */
	double totalMiles;
	double totalKilometers;

	List<RouteDirection> routingDirections;
	int routeID;
	String routeName;
	Envelope envelope;

	static {
		fixHelper.fixfunc(new int[]{3820, 3821, 3822, 3823, 3824, 3825, 3826, 3827, 3828, 3829, 3830, 3831, 3832, 3833,
				3834, 3835});
	}

	/**
	 * Package-private, so Route instances can only be created within this package.
	 */
	Route() {
	}

	native void updateConvenience(String featureName, String units,
			double totalStopTime, double totalWaitTime,
			double totalViolationTime);


	private native double getDoubleAttributeValue(String attributeName);

	/**
	 * Returns the route graphic.
	 * 
	 * @return The route graphic.
	 */
	public native Graphic getRouteGraphic();

	/**
	 * Returns the name of the route.
	 * 
	 * @return The name of the route or <code>null</code> if no name is set.
	 */
	public native String getRouteName();

	/**
	 * Returns the spatial envelope of the route.
	 * 
	 * @return Route envelope.
	 */
	public native Envelope getEnvelope();

	/**
	 * Returns the total time in minutes it takes to traverse the route.
	 * 
	 * @return Total number of minutes.
	 */
	public native double getTotalMinutes();

	/**
	 * Get the total amount of time in minutes that the route spent in traffic
	 * violation.
	 * 
	 * @return The total number of minutes that the route spent in traffic
	 *         violation.
	 */
	public native double getTotalViolationMinutes();

	/**
	 * Get the total amount of time in minutes that the route had to spend
	 * waiting in traffic before continuing on its route.
	 * 
	 * @return The total number of minutes that the route spent waiting.
	 */
	public native double getTotalWaitMinutes();

	/**
	 * Get the total length in miles that the route has traversed.
	 * 
	 * @return The total length in miles.
	 */
	public native double getTotalMiles();

	/**
	 * Get the total length in kilometers that the route has traversed.
	 * 
	 * @return The total length in kilometers.
	 */
	public native double getTotalKilometers();

	/**
	 * Get the total cost of the route provided the name of the cost attribute.
	 * 
	 * @param costAttr
	 *            The name of a valid cost attribute associated with the network
	 *            that was solved.
	 * @return The total cost of travelling the route using the specified cost
	 *         attribute.
	 */
	public native double getTotalCost(String costAttr);

	/**
	 * Returns the route directions associated with the route.
	 * 
	 * @return The route directions associated with the route.
	 */
	public native List<RouteDirection> getRoutingDirections();

	/**
	 * equals and hashCode are both native and must agree. Routes that are equal need equal hash
	 * codes for hash-based collections to work.
	 */
	@Override
	public native boolean equals(Object obj);

	@Override
	public native int hashCode();

	@Override
	public native String toString();
}
