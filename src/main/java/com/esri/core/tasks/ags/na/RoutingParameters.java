package com.esri.core.tasks.ags.na;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ags.networkanalysis.e;

/**
 * 
 * {@link RoutingParameters} sets up the parameters used to define routes on a
 * route task.
 */
@Deprecated
public class RoutingParameters extends NAParameters {

	static {
		// Runs once when the class is initialized, before any native method of this class can be
		// called. The ids are passed as they stand.
		fixHelper.fixfunc(new int[] { 11191, 11192, 11193, 11194, 11195, 11196, 11197, 11198, 11199, 11200, 11201,
				11202, 11203, 11204, 11205, 11206, 11207, 11208, 11209, 11210, 11211, 11212, 11213, 11214, 11215, 11216,
				11217, 11218, 11219, 11220, 11221, 11222 });
	}

	/**
	 * Creates an instance of a RoutingParameters.
	 */
	public RoutingParameters() {
		// Each instance gets its own new e, passed to NAParameters. This class declares no fields,
		// so the values behind the getters and setters below are not held here. The Boolean and
		// Long options can hold null, unlike the primitive boolean return flags.
		super(new e());
	}

	/**
	 * Get the language of routing directions to query when constructing routing
	 * directions.
	 * 
	 * @return the language of routing directions to query.
	 */
	public native String getDirectionsLanguage();

	/**
	 * Gets the type of length unit to query when constructing routing
	 * directions.
	 * 
	 * @return the type of length unit to query when constructing routing
	 *         directions.
	 */
	public native DirectionsLengthUnit getDirectionsLengthUnit();

	/**
	 * Gets the type of output to query when constructing routing directions.
	 * 
	 * @return the type of output to query when constructing routing directions.
	 */
	public native DirectionsOutputType getDirectionsOutputType();

	/**
	 * Gets the style name used for routing directions.
	 * 
	 * @return the name of style used with routing directions.
	 */
	public native String getDirectionsStyleName();

	/**
	 * Gets the name of the attribute which stores time values.
	 * 
	 * @return The attribute name as a String.
	 */
	public native String getDirectionsTimeAttributeName();

	/**
	 * Gets a flag telling whether the best sequence of stops is to be found.
	 * If false, stops are visited in the order specified.
	 * 
	 * @return A Boolean flag: true if you want to find the best sequence of
	 *         stops.
	 */
	public native Boolean getFindBestSequence();

	/**
	 * Gets the strategy for handling invalid stops.
	 * 
	 * @return true to skip stops that are unlocated.
	 */
	public native Boolean getIgnoreInvalidLocations();

	/**
	 * Package-private, so only code in this package can reach it. Its return type is the same
	 * class the constructor passes to NAParameters.
	 */
	native e getParams();

	/**
	 * Returns whether or not you want to preserve the first stop.
	 * 
	 * @return true if the first stop is preserved in position.
	 */
	public native Boolean getPreserveFirstStop();

	/**
	 * Returns whether or not you want to preserve the last stop.
	 * 
	 * @return true if the last stop is preserved in position.
	 */
	public native Boolean getPreserveLastStop();

	/**
	 * Gets a flag indicating if you want the stops to be included in the
	 * RoutingResult.
	 * 
	 * @return a flag indicating if you want the stops to be included in the
	 *         RoutingResult.
	 */
	public native boolean isReturnStops();

	/**
	 * Gets the time at which you want to start your trip.
	 * 
	 * @return The time indicating the start time in milliseconds since the
	 *         "Unix Epoch" - January 1, 1970
	 */
	public native Long getStartTime();

	/**
	 * Gets the stops of the current routing parameters.
	 * 
	 * @return Stops NAFeatures that were set by setStops.
	 */
	public native NAFeatures getStops();

	/**
	 * Gets the time window usage that will be taken into account when applying
	 * impedance values.
	 * 
	 * @return the useTimeWindows parameter.
	 */
	public native Boolean getUseTimeWindows();

	/**
	 * Gets a flag indicating if you want the routes to be included in the
	 * RoutingResult.
	 * 
	 * @return a flag indicating if you want the routes to be included in the
	 *         RoutingResult.
	 */
	public native boolean isReturnRoutes();

	/**
	 * Gets a flag indicating if you want directions in the RoutingResult.
	 * 
	 * @return a flag indicating if you want directions in the RoutingResult.
	 */
	public native boolean isReturnDirections();

	/**
	 * Sets the language used when creating routing directions.
	 * 
	 * @param language
	 *            the language to set as a String.
	 */
	public native void setDirectionsLanguage(String language);

	/**
	 * Sets the length unit to use when creating routing directions.
	 * 
	 * @param lengthUnit
	 *            the length unit to set.
	 */
	public native void setDirectionsLengthUnit(DirectionsLengthUnit lengthUnit);

	/**
	 * Sets the type of output to use when creating routing directions.
	 * 
	 * @param outputType
	 *            the type of output to use with routing directions.
	 */
	public native void setDirectionsOutputType(DirectionsOutputType outputType);

	/**
	 * Sets the style name parameter which is used for routing directions.
	 * 
	 * @param styleName
	 *            the name of style to use with routing directions.
	 */
	public native void setDirectionsStyleName(String styleName);

	/**
	 * Sets the name of the attribute which stores time values.
	 * 
	 * @param attr
	 *            The attribute name as a String.
	 */
	public native void setDirectionsTimeAttributeName(String attr);

	/**
	 * Sets a flag which you can set to true if you want to find the best
	 * sequence of stops. If false, stops are visited in the order specified.
	 * 
	 * @param findBestSequence
	 *            true if you want to find the best sequence of stops.
	 */
	public native void setFindBestSequence(Boolean findBestSequence);

	/**
	 * Sets strategy for handling invalid stops.
	 * 
	 * @param ignoreInvalidLocations
	 *            true to skip stops that are unlocated.
	 */
	public native void setIgnoreInvalidLocations(Boolean ignoreInvalidLocations);

	/**
	 * Sets whether the first stop is preserved in position.
	 * 
	 * @param preserveFirst
	 *            true if you want the first stop to be preserved in position.
	 */
	public native void setPreserveFirstStop(Boolean preserveFirst);

	/**
	 * Sets whether the last stop is preserved in position.
	 * 
	 * @param preserveLast
	 *            true if you want the last stop to be preserved in position.
	 * 
	 */
	public native void setPreserveLastStop(Boolean preserveLast);

	/**
	 * Sets a flag indicating if you want the stops of your solution to be
	 * included in the RoutingResult.
	 * 
	 * @param returnStops
	 *            set to true if you want the stops to be included in the
	 *            RoutingResult.
	 */
	public native void setReturnStops(boolean returnStops);

	/**
	 * Sets a flag indicating if you want the routes of your solution to be
	 * included in the RoutingResult.
	 * 
	 * @param returnRoutes
	 *            set to true if you want routes to be included in the
	 *            RoutingResult.
	 */
	public native void setReturnRoutes(boolean returnRoutes);

	/**
	 * Sets a flag indicating if you want directions to be included in the
	 * RoutingResult.
	 * 
	 * @param returnDirections
	 *            set to true if you want directions to be included in the
	 *            RoutingResult.
	 */
	public native void setReturnDirections(boolean returnDirections);

	/**
	 * Sets the time at which you want to start your trip.
	 * 
	 * @param startTime
	 *            the start time in milliseconds since the "Unix Epoch" - January
	 *            1, 1970.
	 */
	public native void setStartTime(Long startTime);

	/**
	 * Sets the stops of the current routing parameters.
	 * 
	 * @param stops
	 *            the stops as a NAFeatures object.
	 */
	public native void setStops(NAFeatures stops);

	/**
	 * Sets the usage of time windows that will be taken into account when
	 * applying impedance values.
	 * 
	 * @param useTimeWindows
	 *            the way time windows are used.
	 */
	public native void setUseTimeWindows(Boolean useTimeWindows);
}
