package com.esri.core.tasks.ags.na;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ags.networkanalysis.b;

/**
 * Closest facility settings. All values live in the wrapped object created in the constructor, and
 * that same object also serves the accessors inherited from NAParameters.
 */
@Deprecated
public class ClosestFacilityParameters extends NAParameters {
	static {
		fixHelper.fixfunc(new int[]{19379, 19380, 19381, 19382, 19383, 19384, 19385, 19386, 19387, 19388, 19389, 19390,
				19391, 19392, 19393, 19394, 19395, 19396, 19397, 19398, 19399, 19400, 19401, 19402, 19403, 19404, 19405,
				19406, 19407, 19408, 19409, 19410, 19411, 19412});
	}

	public ClosestFacilityParameters() {
		// NAParameters leaves _params null. This assignment is what lets the inherited accessors
		// work, because without it they throw NullPointerException.
		_params = new b();
	}

	/**
	 * Narrows the inherited field to the type stored in the constructor. If _params were
	 * reassigned to any other type, every accessor here would throw ClassCastException.
	 */
	b getParams() {
		return (b) _params;
	}

	/**
	 * Gets the NAFeatures that represent the facilities.
	 * 
	 * @return NAFeatures
	 */
	public NAFeatures getFacilities() {
		// All accessors go through getParams rather than the field, so that they reach the members
		// of the narrowed type.
		return getParams().getFacilities();
	}

	/**
	 * Sets the NAFeatures that represent the facilities.
	 */
	public void setFacilities(NAFeatures facilities) {
		getParams().setFacilities(facilities);
	}

	/**
	 * Gets the NAFeatures that represent the incidents.
	 * 
	 * @return NAFeatures
	 */
	public NAFeatures getIncidents() {
		return getParams().getIncidents();
	}

	/**
	 * Sets the NAFeatures that represent the incidents.
	 */
	public void setIncidents(NAFeatures incidents) {
		getParams().setIncidents(incidents);
	}

	/**
	 * Gets the default cutoff.
	 */
	public Double getDefaultCutoff() {
		// Cutoff, target facility count and time of day use boxed types, so null passes through
		// these accessors unchanged.
		return getParams().getDefaultCutoff();
	}

	/**
	 * Sets the default cutoff.
	 */
	public void setDefaultCutoff(Double defaultCutoff) {
		getParams().setDefaultCutoff(defaultCutoff);
	}

	/**
	 * Gets the default target facility count.
	 */
	public Integer getDefaultTargetFacilityCount() {
		return getParams().getDefaultTargetFacilityCount();
	}

	/**
	 * Sets the default target facility count.
	 */
	public void setDefaultTargetFacilityCount(Integer count) {
		getParams().setDefaultTargetFacilityCount(count);
	}

	/**
	 * Gets the time of day.
	 */
	public Long getTimeOfDay() {
		return getParams().getTimeOfDay();
	}

	/**
	 * Sets the time of day.
	 */
	public void setTimeOfDay(Long timeOfDay) {
		getParams().setTimeOfDay(timeOfDay);
	}

	/**
	 * Gets the time of day usage.
	 */
	public NATimeOfDayUsage getTimeOfDayUsage() {
		return getParams().getTimeOfDayUsage();
	}

	/**
	 * Sets the time of day usage.
	 */
	public void setTimeOfDayUsage(NATimeOfDayUsage timeOfDayUsage) {
		getParams().setTimeOfDayUsage(timeOfDayUsage);
	}

	/**
	 * Gets the travel direction.
	 */
	public NATravelDirection getTravelDirection() {
		return getParams().getTravelDirection();
	}

	/**
	 * Sets the travel direction.
	 */
	public void setTravelDirection(NATravelDirection travelDirection) {
		getParams().setTravelDirection(travelDirection);
	}

	/**
	 * Determines if the facilities are returned with the result.
	 */
	public boolean isReturnFacilities() {
		// The four return flags are primitive booleans, unlike the boxed defaults above.
		return getParams().isReturnFacilities();
	}

	/**
	 * Sets whether the facilities are returned with the result.
	 */
	public void setReturnFacilities(boolean returnFacilities) {
		getParams().setReturnFacilities(returnFacilities);
	}

	/**
	 * Determines whether the incidents are returned with the result.
	 */
	public boolean isReturnIncidents() {
		return getParams().isReturnIncidents();
	}

	/**
	 * Sets whether the incidents are returned with the result.
	 */
	public void setReturnIncidents(boolean returnIncidents) {
		getParams().setReturnIncidents(returnIncidents);
	}

	/**
	 * Determines whether the routes are returned with the result.
	 */
	public boolean isReturnCFRoutes() {
		return getParams().isReturnCFRoutes();
	}

	/**
	 * Sets whether the routes are returned with the result.
	 */
	public void setReturnCFRoutes(boolean returnCFRoutes) {
		getParams().setReturnCFRoutes(returnCFRoutes);
	}

	/**
	 * Determines whether the directions are returned with the result.
	 */
	public boolean isReturnDirections() {
		return getParams().isReturnDirections();
	}

	/**
	 * Sets whether the directions are returned with the result.
	 */
	public void setReturnDirections(boolean returnDirections) {
		getParams().setReturnDirections(returnDirections);
	}

	/**
	 * Gets the directions language.
	 */
	public String getDirectionsLanguage() {
		return getParams().getDirectionsLanguage();
	}

	/**
	 * Sets the directions language.
	 */
	public void setDirectionsLanguage(String directionsLanguage) {
		getParams().setDirectionsLanguage(directionsLanguage);
	}

	/**
	 * Gets the directions output type.
	 */
	public DirectionsOutputType getDirectionsOutputType() {
		return getParams().getDirectionsOutputType();
	}

	/**
	 * Sets the directions output type.
	 */
	public void setDirectionsOutputType(
			DirectionsOutputType directionsOutputType) {
		getParams().setDirectionsOutputType(directionsOutputType);
	}

	/**
	 * Gets the directions style name.
	 */
	public String getDirectionsStyleName() {
		return getParams().getDirectionsStyleName();
	}

	/**
	 * Sets the directions style name.
	 */
	public void setDirectionsStyleName(String directionsStyleName) {
		getParams().setDirectionsStyleName(directionsStyleName);
	}

	/**
	 * Gets the length unit for the directions.
	 */
	public DirectionsLengthUnit getDirectionsLengthUnit() {
		return getParams().getDirectionsLengthUnit();
	}

	/**
	 * Sets the length unit for the directions.
	 */
	public void setDirectionsLengthUnit(
			DirectionsLengthUnit directionsLengthUnits) {
		getParams().setDirectionsLengthUnit(directionsLengthUnits);
	}

	/**
	 * Gets the attribute name to use to represent time when creating
	 * directions.
	 */
	public String getDirectionsTimeAttributeName() {
		return getParams().getDirectionsTimeAttributeName();
	}

	/**
	 * Sets the attribute name to use to represent time when creating
	 * directions.
	 */
	public void setDirectionsTimeAttributeName(String directionsTimeAttributeName) {
		getParams().setDirectionsTimeAttributeName(directionsTimeAttributeName);
	}	
}
