package com.esri.core.tasks.na;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.network.b;

/**
 * The class <code>ClosestFacilityParameters</code> defines parameters for
 * finding the closest facility (or facilities) to each incident.
 */
public class ClosestFacilityParameters extends NAParameters {

	static {
		fixHelper.fixfunc(new int[]{23122, 23123, 23124, 23125, 23126, 23127, 23128, 23129, 23130, 23131, 23132, 23133,
				23134, 23135, 23136, 23137, 23138, 23139, 23140, 23141, 23142, 23143, 23144, 23145, 23146, 23147, 23148,
				23149, 23150, 23151, 23152, 23153, 23154, 23155});
	}

	/**
	 * Settings shared with other network analysis tasks come from NAParameters. The boxed Integer,
	 * Double and Long properties below can hold null, unlike the boolean return flags.
	 */
	public ClosestFacilityParameters() {
	}

	/**
	 * Get the travel direction value.
	 * 
	 * @return Travel direction value.
	 */
	public native NATravelDirection getTravelDirection();

	/**
	 * Set the travel direction value.
	 * 
	 * @param travelDirection
	 *            Travel direction value.
	 */
	public native void setTravelDirection(NATravelDirection travelDirection);

	/**
	 * Get the default value for the number of facilities to find.
	 * 
	 * @return Default value for the number of facilities to find.
	 */
	public native Integer getDefaultTargetFacilityCount();

	/**
	 * Set the default value for number of facilities to find.
	 * 
	 * @param TargetFacilityCount
	 *            Default value for number of facilities to find.
	 */
	public native void setDefaultTargetFacilityCount(
			Integer TargetFacilityCount);

	/**
	 * Get the default travel time to stop from each incident.
	 * 
	 * @return Default travel time to stop from each incident.
	 */
	public native Double getDefaultCutoff();

	/**
	 * Set the default travel time to stop from each incident.
	 * 
	 * @param cutoff
	 *            Default travel time to stop from each incident.
	 */
	public native void setDefaultCutoff(Double cutoff);

	/**
	 * Get the time from which to perform network analysis.
	 * 
	 * @return Time from which to perform network analysis.
	 */
	public native Long getTimeOfDay();

	/**
	 * Set the time from which to perform network analysis.
	 * 
	 * @param date
	 *            Time from which to perform network analysis.
	 */
	public native void setTimeOfDay(Long date);

	/**
	 * Get the specified NATimeOfDayUsage of the time of day for network
	 * analysis.
	 * 
	 * @return Specified NATimeOfDayUsage of the time of day for network
	 *         analysis.
	 */
	public native NATimeOfDayUsage getTimeOfDayUsage();

	/**
	 * Set the NATimeOfDayUsage of the time of day for network analysis.
	 * 
	 * @param usage
	 *            NATimeOfDayUsage of the time of day for network analysis.
	 */
	public native void setTimeOfDayUsage(NATimeOfDayUsage usage);

	/**
	 * Get the network incidents.
	 * 
	 * @return Network incidents.
	 */
	public native NAFeatures getIncidents();

	/**
	 * Set the network incidents.
	 * <p>
	 * A closest facility analysis finds the closest facility (or multiple
	 * facilities) to each incident.
	 * 
	 * @param incidents
	 *            Network incidents.
	 */
	public native void setIncidents(NAFeatures incidents);

	/**
	 * Get the network facilities.
	 * 
	 * @return Network facilities.
	 */
	public native NAFeatures getFacilities();

	/**
	 * Set the network facilities.
	 * <p>
	 * A closest facility analysis finds the closest facility (or multiple
	 * facilities) to each incident.
	 * 
	 * @param facilities
	 *            Network facilities.
	 */
	public native void setFacilities(NAFeatures facilities);

	/**
	 * Get whether to return closest facility routes.
	 * 
	 * @return Whether to return closest facility routes.
	 */
	public native boolean isReturnCFRoutes();

	/**
	 * Set whether to return closest facility routes.
	 * <p>
	 * A closest facility analysis finds the closest facility (or multiple
	 * facilities) to each incident.
	 * 
	 * @param returnRoutes
	 *            Whether to return closest facility routes.
	 */
	public native void setReturnCFRoutes(boolean returnRoutes);

	/**
	 * Get whether to return turn-by-turn directions in the analysis.
	 * 
	 * @return Whether to return turn-by-turn directions in the analysis.
	 */
	public native boolean isReturnDirections();

	/**
	 * Set whether to return turn-by-turn directions in the analysis.
	 * 
	 * @param returnDirections
	 *            Whether to return turn-by-turn directions in the analysis.
	 */
	public native void setReturnDirections(boolean returnDirections);

	/**
	 * Get whether to return detailed information about the facilities in the
	 * analysis.
	 * 
	 * @return Whether to return detailed information about the facilities in
	 *         the analysis.
	 */
	public native boolean isReturnFacilities();

	/**
	 * Set whether to return detailed information about the facilities in the
	 * analysis.
	 * 
	 * @param returnFacilities
	 *            Whether to return detailed information about the facilities in
	 *            the analysis.
	 */
	public native void setReturnFacilities(boolean returnFacilities);

	/**
	 * Get whether to return detailed information about the incidents in the
	 * analysis.
	 * 
	 * @return Whether to return detailed information about the incidents in the
	 *         analysis.
	 */
	public native boolean isReturnIncidents();

	/**
	 * Set whether to return detailed information about the incidents in the
	 * analysis.
	 * 
	 * @param returnIncidents
	 *            Whether to return detailed information about the incidents in
	 *            the analysis.
	 */
	public native void setReturnIncidents(boolean returnIncidents);

	/**
	 * Get the measurement units for computed directions.
	 * 
	 * @return Measurement units for computed directions.
	 */
	public native DirectionsLengthUnit getDirectionsLengthUnit();

	/**
	 * Set the measurement units for computed directions.
	 * 
	 * @param length
	 *            Measurement units for computed directions.
	 */
	public native void setDirectionsLengthUnit(DirectionsLengthUnit length);

	/**
	 * Get the value for existence of a time-attribute in the network dataset
	 * and importance of the attribute.
	 * 
	 * @return Value for existence of a time-attribute in the network dataset and
	 *         importance of the attribute.
	 */
	public native String getDirectionsTimeAttributeName();

	/**
	 * Set the value for existence of a time-attribute in the network dataset
	 * and importance of the attribute.
	 * 
	 * @param timeAttribute
	 *            Value for existence of a time-attribute in the network dataset
	 *            and importance of the attribute.
	 */
	public native void setDirectionsTimeAttributeName(String timeAttribute);

	/**
	 * Get the value that causes the directions to be generated on a set of
	 * route features.
	 * 
	 * @return Value that causes the directions to be generated on a set of
	 *         route features.
	 */
	public native String getDirectionsStyleName();

	/**
	 * Set the value that causes the directions to be generated on a set of
	 * route features.
	 * 
	 * @param style
	 *            Value that causes the directions to be generated on a set of
	 *            route features.
	 */
	public native void setDirectionsStyleName(String style);

	/**
	 * Get the directions language.
	 * <p>
	 * This applies to the text messages and maneuver types included in the
	 * output directions.
	 * 
	 * @return Directions language.
	 */
	public native String getDirectionsLanguage();

	/**
	 * Set the directions language.
	 * <p>
	 * Directions language applies to the text messages and maneuver types included in the output directions.
	 * 
	 * @param language
	 *            Directions language.
	 */
	public native void setDirectionsLanguage(String language);

	/**
	 * Get the type of directions output to render
	 * 
	 * @return Type of directions output to render
	 */
	public native DirectionsOutputType getDirectionsOutputType();

	/**
	 * Set the type of directions output to render.
	 * 
	 * @param type
	 *            Type of directions output to render
	 */
	public native void setDirectionsOutputType(DirectionsOutputType type);

	
	/**
	 * Package-private. The b type here comes from com.esri.core.internal.tasks.network, not the
	 * identify package's b of the same short name.
	 */
	native b getParams();
}
