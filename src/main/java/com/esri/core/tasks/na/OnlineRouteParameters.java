package com.esri.core.tasks.na;

import com.ali.fixHelper;

import java.util.Date;

/**
 * Package-private RouteParameters implementation built on NAParameters. It declares no fields, and
 * every accessor here is native.
 */
class OnlineRouteParameters extends NAParameters implements
		RouteParameters {

	static {
		fixHelper.fixfunc(new int[]{8590, 8591, 8592, 8593, 8594, 8595, 8596, 8597, 8598, 8599, 8600, 8601, 8602, 8603,
				8604, 8605, 8606, 8607, 8608, 8609, 8610, 8611, 8612, 8613, 8614, 8615, 8616, 8617, 8618, 8619, 8620,
				8621, 8622});
	}

	public OnlineRouteParameters() {
		super();
	}

	/**
	 * Returns the internal network RouteParameters type. It is fully qualified because the
	 * interface in this package has the same simple name.
	 */
	native com.esri.core.internal.tasks.network.RouteParameters getParams();
	
	// A list of stops to visit along the best route.
	@Override
	public native void setStops(NAFeatures stops);

	@Override
	public native NAFeatures getStops();

	/**
	 * The setters take Boolean, but the matching getters return boolean, so a null passed in can
	 * never come back as null.
	 */
	@Override
	public native void setFindBestSequence(Boolean findBestSequence);

	@Override
	public native boolean getFindBestSequence();

	// Indicates if the first stop in the sequence of stops is
	// fixed.
	@Override
	public native void setPreserveFirstStop(Boolean preserveFirstStop);

	@Override
	public native boolean getPreserveFirstStop();

	// Indicates if the last stop in the sequence of stops is
	// fixed.
	@Override
	public native void setPreserveLastStop(Boolean preserveLastStop);

	@Override
	public native boolean getPreserveLastStop();

	// Indicates if invalid stop locations are ignored during
	// analysis.
	@Override
	public native void setIgnoreInvalidLocations(
			Boolean ignoreInvalidLocations);

	@Override
	public native boolean getIgnoreInvalidLocations();

	@Override
	public native void setUseTimeWindows(Boolean useTimeWindows);

	@Override
	public native boolean getUseTimeWindows();

	// A time at which a vehicle starts traveling.
	@Override
	public native void setStartTime(Date startTime);

	@Override
	public native Date getStartTime();

	// Return directions properties
	// Set if directions should be returned.
	@Override
	public native void setReturnDirections(boolean returnDirections);

	@Override
	public native boolean isReturnDirections();

	/**
	 * Sets the units of return directions.
	 * 
	 * @param lengthUnit
	 *            The units used for returning travel distances.
	 */
	@Override
	public native void setDirectionsLengthUnit(
			DirectionsLengthUnit lengthUnit);

	/**
	 * Returns the units of returned directions.
	 * 
	 * @return The units of returned travel distances.
	 */
	@Override
	public native DirectionsLengthUnit getDirectionsLengthUnit();

	// Sets the type of details that are returned with the
	// directions, whether summary of maneuvers or
	// complete ones with turn-by-turn details.
	@Override
	public native void setDirectionsOutputType(
			DirectionsOutputType outputType);

	@Override
	public native DirectionsOutputType getDirectionsOutputType();

	@Override
	public native void setDirectionsStyleName(String styleName);

	@Override
	public native String getDirectionsStyleName();

	@Override
	public native void setDirectionsLanguage(String directionsLanguage);

	@Override
	public native String getDirectionsLanguage();

	// Sets whether or not stops should be returned.
	@Override
	public native void setReturnStops(boolean returnStops);

	@Override
	public native boolean isReturnStops();

	// Sets whether or not routes should be returned.
	@Override
	public native void setReturnRoutes(boolean returnRoutes);

	@Override
	public native boolean isReturnRoutes();
	
	
	
	@Override
    public native void dispose();
	
	/**
	 * These two accessors are not declared in RouteParameters, so callers need this class type to
	 * reach them.
	 */
	public native String getDirectionsTimeAttributeName() ;


	public native void setDirectionsTimeAttributeName(String attributeName);

}
