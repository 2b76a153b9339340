package com.esri.core.tasks.na;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.geometry.Unit;

import java.util.Date;

/**
 * Contract shared by route parameter implementations. The setters that take Boolean accept null,
 * but most getters return primitive boolean. getUseHierarchy is the only getter here returning
 * Boolean, so only it can report null.
 */
public interface RouteParameters {

	// Directions properties

	/**
	 * Sets if directional information is returned in the routing result.
	 * 
	 * @param returnDirections
	 *            true to return directions; otherwise false.
	*/
	void setReturnDirections(boolean returnDirections);

	/**
	 * Primitive return, so this always yields true or false for the flag given to
	 * setReturnDirections.
	 */
	boolean isReturnDirections();

	/**
	 * Returns the units of returned travel distances.
	 * 
	 * @return The units of returned travel distances.
	 */
	DirectionsLengthUnit getDirectionsLengthUnit();

	/**
	 * Sets the units of return directions.
	 * 
	 * @param lengthUnit
	 *            The units used for returning travel distances.
	 */
	void setDirectionsLengthUnit(DirectionsLengthUnit lengthUnit);

	/**
	 * Gets the type of details that are returned with the directions, whether
	 * summary of maneuvers or complete ones with turn-by-turn details.
	 * 
	 * @return The type of directional details that are returned.
	 */
	DirectionsOutputType getDirectionsOutputType();

	/**
	 * Sets the type of details that are returned with the directions, whether
	 * summary of maneuvers or complete ones with turn-by-turn details.
	 * 
	 * @param outputType
	 *            The type of directional details to return.
	 */
	void setDirectionsOutputType(DirectionsOutputType outputType);

	/**
	 * Gets the style in which the directions will be generated. Directions can
	 * be displayed either in a style used on paper maps, for example in the
	 * large atlas books, or in a style optimized for paperless navigation, such
	 * as "mobile," "navigation," or "electronic."
	 * 
	 * @return The style in which the directions will be generated.
	 */
	String getDirectionsStyleName();

	/**
	 * Sets the style in which the directions will be generated. Directions can
	 * be displayed either in a style used on paper maps, for example in the
	 * large atlas books, or in a style optimized for paperless navigation, such
	 * as "mobile," "navigation," or "electronic."
	 * 
	 * @param styleName
	 *            The style used for the generation of the directions. 
	 */
	void setDirectionsStyleName(String styleName);

	/**
	 * Gets the language used by the directions engine.
	 * 
	 * @return The language used by the directions engine.
	 */
	String getDirectionsLanguage();

	/**
	 * Sets the language used by the directions engine.
	 * 
	 * @param directionsLanguage
	 *            The language used for the generation of directions.
	 */
	void setDirectionsLanguage(String directionsLanguage);

	/**
	 * Sets whether or not routes should be returned.
	 * 
	 * @param returnRoutes
	 *            A boolean indicating whether or not routes returned.
	 */
	void setReturnRoutes(boolean returnRoutes);

	/**
	 * Checks if returning route features has been enabled.
	 * 
	 * @return True if returning routes has been enabled, false otherwise.
	 */
	boolean isReturnRoutes();

	/**
	 * Sets whether or not stops should be returned.
	 * 
	 * @param returnStops
	 *            A boolean indicating whether or not stops returned.
	 */
	void setReturnStops(boolean returnStops);

	/**
	 * Checks if returning stop features has been enabled.
	 * 
	 * @return True if returning stops has been enabled, false otherwise.
	 */
	boolean isReturnStops();

	/**
	 * NAOutputLine is a reference type, so null is a representable value for both this getter and
	 * its setter.
	 */
	NAOutputLine getOutputLines();

	void setOutputLines(NAOutputLine outputLines);

	/**
	 * Checks if returning z-values has been enabled.
	 * 
	 * @return True if returning z-values has been enabled, false otherwise.
	 */
	boolean isReturnZ();

	/**
	 * Sets whether to return z-values with the output geometries.
	 * 
	 * @param returnZ
	 *            true to return z-values with the output geometry; otherwise,
	 *            false.
	 */
	void setReturnZ(boolean returnZ);

	/**
	 * Sets whether to return result polyline barriers.
	 * 
	 * @param returnPolylineBarriers
	 *            true to return result polyline barriers; otherwise false.
	 */
	void setReturnPolylineBarriers(boolean returnPolylineBarriers);

	/**
	 * Get if returning result polyline barriers has been enabled.
	 * 
	 * @return True if returning result polyline barriers has been enabled;
	 *         othwerise false.
	 */
	boolean isReturnPolylineBarriers();

	/**
	 * Get if returning result polygon barriers has been enabled.
	 * 
	 * @return True if returning result polygon barriers has been enabled;
	 *         otherwise false.
	 */
	boolean isReturnPolygonBarriers();

	/**
	 * Sets whether to return result polygon barriers.
	 * 
	 * @param returnArea
	 *            true to return result polygon barriers; otherwise false.
	 */
	void setReturnPolygonBarriers(boolean returnArea);

	/**
	 * Get if returning result point barriers has been enabled.
	 * 
	 * @return True if returning result point barriers has been enabled;
	 *         otherwise false.
	 */
	boolean isReturnPointBarriers();

	/**
	 * Sets whether to return result point barriers.
	 * 
	 * @param returnPointBarriers
	 *            true to return result point barriers; otherwise false.
	 */
	void setReturnPointBarriers(boolean returnPointBarriers);

	/**
	 * Gets whether a hierarchical network will be used during analysis.
	 * 
	 * @return True if a hierarchical network will be used during analysis.
	 */
	Boolean getUseHierarchy();

	/**
	 * Sets whether a hierarchical network will be used during analysis.
	 * 
	 * @param useHierarchy
	 *            true to use a hierarchical network during analysis.
	 */
	void setUseHierarchy(Boolean useHierarchy);

	/**
	 * Double rather than double, so null is representable. Its units are set separately through
	 * setOutputGeometryPrecisionUnits.
	 */
	Double getOutputGeometryPrecision();

	void setOutputGeometryPrecision(Double outputGeometryPrecision);

	// Restrictions properties
	/**
	 * Gets the names of the restriction attributes to use during analysis.
	 * 
	 * @return Array of restriction attribute names.
	 */
	String[] getRestrictionAttributeNames();

	/**
	 * Sets the names of the restriction attributes to use during analysis.
	 * 
	 * @param restrictions
	 *            Array of restriction attribute names.
	 */
	void setRestrictionAttributeNames(String[] restrictions);

	// U-turn constraints
	/**
	 * Gets the constraints for making U-turns at junctions.
	 * 
	 * @return The constraints for making U-turns.
	 */
	UTurnRestriction getRestrictUTurns();

	/**
	 * Sets the U-turn constraints for making U-turns at junctions.
	 * 
	 * @param restrictUTurns
	 *            The constraints for making U-turns.
	 */
	void setRestrictUTurns(UTurnRestriction restrictUTurns);

	// Impedance
	/**
	 * Gets the name of the attribute used as impedance.
	 * 
	 * @return The name of the attribute used as impedance.
	 */
	String getImpedanceAttributeName();

	/**
	 * Sets the name of the attribute to use as impedance.
	 * 
	 * @param impedance
	 *            The name of a valid cost attribute.
	 */
	void setImpedanceAttributeName(String impedance);

	/**
	 * Gets the names of the cost network attributes to accumulate during
	 * analysis.
	 * 
	 * @return Array of cost attribute names.
	 */
	String[] getAccumulateAttributeNames();

	/**
	 * Sets the names of the network cost attributes to accumulate during
	 * analysis.
	 * 
	 * @param accumulateNames
	 *            Array of cost attribute names.
	 */
	void setAccumulateAttributeNames(String[] accumulateNames);

	/**
	 * Gets the attribute parameters.
	 * 
	 * @return The attribute parameters.
	 */
	AttributeParameterValue[] getAttributeParameterValues();

	/**
	 * Set the attribute parameters.
	 * 
	 * @param attributeParameterValues
	 *            The attribute parameters.
	 */
	void setAttributeParameterValues(
			AttributeParameterValue[] attributeParameterValues);
	/**
	 * Polyline barriers to avoid.
	 * 
	 * @param polylineBarriers
	 *            The polyline barriers.
	 */
	void setPolylineBarriers(NAFeatures polylineBarriers);

	/**
	 * The three barrier getters pair with the setters below and use NAFeatures, the same type as
	 * stops.
	 */
	NAFeatures getPolylineBarriers();

	NAFeatures getPolygonBarriers();

	/**
	 * Polygon barriers to avoid.
	 * 
	 * @param polygonBarriers
	 *            The polygon barriers.
	 */
	void setPolygonBarriers(NAFeatures polygonBarriers);

	NAFeatures getPointBarriers();

	/**
	 * Point barriers.
	 * 
	 * @param pointBarriers
	 *            The point barriers.
	 */
	void setPointBarriers(NAFeatures pointBarriers);

	// Output properties
	SpatialReference getOutSpatialReference();

	/**
	 * Sets the spatial reference of output geometries.
	 * 
	 * @param outSpatialReference
	 *            The spatial reference of output geometries.
	 */
	void setOutSpatialReference(SpatialReference outSpatialReference);

	/**
	 * Returns the units of output geometry precision.
	 * 
	 * @return The units of output geometry precision.
	 */
	Unit.EsriUnit getOutputGeometryPrecisionUnits();

	/**
	 * Sets the units of output geometry precision.
	 * 
	 * @param units
	 *            The units of output geometry precision.
	 */
	void setOutputGeometryPrecisionUnits(Unit.EsriUnit units);

	// A list of stops to visit along the best route.
	void setStops(NAFeatures stops);

	/**
	 * Stops are passed as NAFeatures, the same type used for all three barrier kinds.
	 */
	NAFeatures getStops();

	/**
	 * Sets whether the solver tries to find the best route sequence for the
	 * specified stops.
	 * 
	 * @param findBestSequence
	 *            Set to true to make the solver find the best route sequence.
	 */
	void setFindBestSequence(Boolean findBestSequence);

	/**
	 * Returns true if the solver has been set to find the best route sequence
	 * for the specified stops.
	 * 
	 * @return True if the solver will try to find the best route sequence for
	 *         the stops.
	 */
	boolean getFindBestSequence();

	/**
	 * Sets whether the first stop in the sequence of stops is fixed, and
	 * prevented from being reordered by the solver.
	 * 
	 * @param preserveFirstStop
	 *            Set to true to prevent the first stop from being reordered.
	 */
	void setPreserveFirstStop(Boolean preserveFirstStop);

	/**
	 * Returns true if the first stop in the sequence of stops is prevented from
	 * being reordered, and false if not.
	 * 
	 * @return True if the first stop in the sequence of stops is fixed.
	 */
	boolean getPreserveFirstStop();

	/**
	 * Sets whether the last stop in the sequence of stops is fixed, and
	 * prevented from being reordered by the solver.
	 * 
	 * @param preserveLastStop
	 *            Set to true to prevent the last stop from being reordered.
	 */
	void setPreserveLastStop(Boolean preserveLastStop);

	/**
	 * Returns true if the last stop in the sequence of stops is prevented from
	 * being reordered, and false if not.
	 * 
	 * @return True if the last stop in the sequence of stops is fixed.
	 */
	boolean getPreserveLastStop();

	/**
	 * Sets whether invalid stops are ignored.
	 * 
	 * @param ignoreInvalidLocations
	 *            True to ignore invalid stops when doing a route solve.
	 */
	void setIgnoreInvalidLocations(Boolean ignoreInvalidLocations);

	/**
	 * Returns true if invalid stops are ignored.
	 * 
	 * @return True if invalid stops are ignored.
	 */
	boolean getIgnoreInvalidLocations();

	/**
	 * Sets whether the route solve uses stops' time window information.
	 * 
	 * @param useTimeWindows
	 *            Use stops' time window information.
	 */
	void setUseTimeWindows(Boolean useTimeWindows);

	/**
	 * Returns primitive boolean even though setUseTimeWindows takes Boolean.
	 */
	boolean getUseTimeWindows();

	// A time at which a vehicle starts traveling.
	/**
	 * Sets the time when the route analysis begins.
	 * 
	 * @param startTime
	 *            The time when the route analysis begins.
	 */
	void setStartTime(Date startTime);

	/**
	 * Gets the time when the route analysis begins.
	 * 
	 * @return The time when the route analysis begins.
	 */
	Date getStartTime();
	
	/**
	 * Disposes the underlying native object.
	 */
	void dispose();
	
	/**
	 * Redeclaring hashCode here adds no obligation, because every implementing class already
	 * inherits one from Object.
	 */
	@Override
    int hashCode();
}
