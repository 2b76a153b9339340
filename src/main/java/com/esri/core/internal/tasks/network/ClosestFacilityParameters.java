package com.esri.core.internal.tasks.network;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.tasks.na.AttributeParameterValue;
import com.esri.core.tasks.na.DirectionsLengthUnit;
import com.esri.core.tasks.na.DirectionsOutputType;
import com.esri.core.tasks.na.NAFeatures;
import com.esri.core.tasks.na.NAOutputLine;
import com.esri.core.tasks.na.NATimeOfDayUsage;
import com.esri.core.tasks.na.NATravelDirection;
import com.esri.core.tasks.na.UTurnRestriction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Represents the parameters sent to a closest facility task server for
 * returning closest facility results.
 */
public class ClosestFacilityParameters extends NetworkAnalysisParameters {
	private static final long serialVersionUID = 1L;

	private NAFeatures incidents;
	private NAFeatures facilities;
	/**
	 * The boxed fields here (Integer, Double, Long) can hold null, and fromJson stores null for a
	 * JSON null.
	 */
	private Integer facilityCount;
	/**
	 * This is separate from the inherited defaultCutoffValue. The constructor and fromJson set
	 * only this one.
	 */
	private Double defaultCutoffValue2;
	private boolean returnRoutes;
	private boolean returnDirections;
	private boolean returnIncidents;
	private boolean returnFacilities;
	private DirectionsOutputType outputType;
	private String directionsLanguage;
	private DirectionsLengthUnit directionsLengthUnits;
	private String directionsTimeAttribute;
	private String directionsStyleName;
	private Long timeOfDay;
	private NATimeOfDayUsage timeOfDayUsage;
	private NATravelDirection travelDirection;

	static {
		fixHelper.fixfunc(new int[]{19654, 19655, 19656, 19657, 19658, 19659, 19660, 19661, 19662, 19663, 19664, 19665,
				19666, 19667, 19668, 19669, 19670, 19671, 19672, 19673, 19674, 19675, 19676, 19677, 19678, 19679, 19680,
				19681, 19682, 19683, 19684, 19685, 19686, 19687});
	}

	/**
	 * Reads parameters from a JSON object and returns null unless JsonHelper.isObjectStart(p)
	 * holds. Fields start at the constructor defaults, and only keys present in the object change
	 * them. An explicit null clears a default: "impedance": null replaces "Minutes" with null.
	 */
	public static ClosestFacilityParameters fromJson(JsonParser p)
			throws Exception {
		ClosestFacilityParameters result = null;
		if (JsonHelper.isObjectStart(p)) {
			result = new ClosestFacilityParameters();

			// Each pass reads one field. The loop's nextToken lands on the name and the second
			// nextToken moves onto its value. Each branch must leave the parser on the value's
			// last token, so the next pass finds a name.
			while (p.nextToken() != JsonToken.END_OBJECT) {
				String currentName = p.getCurrentName();
				JsonToken currentToken = p.nextToken();

				if ("impedance".equals(currentName)) {
					result.impedance = currentToken == JsonToken.VALUE_NULL ? null
							: p.getText();
				} else if ("restrictions".equals(currentName)) {
					result.restrictions = currentToken == JsonToken.VALUE_NULL ? null
							: NetworkAnalysisParameters.parseStringArray(p);
				} else if ("restrictUTurns".equals(currentName)) {
					result.restrictUTurns = currentToken == JsonToken.VALUE_NULL ? null
							: UTurnRestriction.get(p.getText());
				} else if ("accumulateAttributeNames".equals(currentName)) {
					result.accumulateAttributeNames = currentToken == JsonToken.VALUE_NULL ? null
							: NetworkAnalysisParameters.parseStringArray(p);
				} else if ("attributeParameterValues".equals(currentName)) {
					// An empty array, or a value that is not an array, ends as null rather than a
					// zero-length array, the same as parseStringArray.
					if (currentToken == JsonToken.VALUE_NULL) {
						result.attributeParameterValues = null;
					} else {
						List<AttributeParameterValue> values = new ArrayList<AttributeParameterValue>();

						if (p.getCurrentToken() == JsonToken.START_ARRAY) {
							// Each element is read from its first token. The loop relies on
							// AttributeParameterValue.fromJson returning on that element's last
							// token.
							while (p.nextToken() != JsonToken.END_ARRAY) {
								values.add(AttributeParameterValue
										.fromJson(p));
							}
						}

						AttributeParameterValue[] array = new AttributeParameterValue[values
								.size()];
						result.attributeParameterValues = values.isEmpty() ? null
								: values.toArray(array);
					}
				} else if ("outputSpatialReference".equals(currentName)) {
					result.outputSpatialReference = currentToken == JsonToken.VALUE_NULL ? null
							: SpatialReference.fromJson(p);
				} else if ("defaultCutoffValue".equals(currentName)) {
					// The key defaultCutoffValue fills this class's defaultCutoffValue2, and the
					// inherited defaultCutoffValue is not touched here. A non-numeric value
					// throws.
					result.defaultCutoffValue2 = currentToken == JsonToken.VALUE_NULL ? null
							: p.getDoubleValue();
				} else if ("facilityCount".equals(currentName)) {
					result.facilityCount = currentToken == JsonToken.VALUE_NULL ? null
							: p.getIntValue();
				} else if ("travelDirection".equals(currentName)) {
					result.travelDirection = currentToken == JsonToken.VALUE_NULL ? null
							: NATravelDirection.get(p.getText());
				} else if ("useHierarchy".equals(currentName)) {
					result.useHierarchy = currentToken == JsonToken.VALUE_NULL ? null
							: p.getBooleanValue();
				} else if ("outputLineType".equals(currentName)) {
					result.outputLineType = currentToken == JsonToken.VALUE_NULL ? null
							: NAOutputLine.get(p.getText());
				} else if ("directionsLanguage".equals(currentName)) {
					result.directionsLanguage = currentToken == JsonToken.VALUE_NULL ? null
							: p.getText();
				} else if ("directionsLengthUnits".equals(currentName)) {
					result.directionsLengthUnits = currentToken == JsonToken.VALUE_NULL ? null
							: DirectionsLengthUnit.get(p.getText());
				} else if ("directionsTimeAttribute".equals(currentName)) {
					result.directionsTimeAttribute = currentToken == JsonToken.VALUE_NULL ? null
							: p.getText();
				} else if ("timeOfDay".equals(currentName)) {
					result.timeOfDay = currentToken == JsonToken.VALUE_NULL ? null
							: p.getLongValue();
				} else if ("timeOfDayUsage".equals(currentName)) {
					result.timeOfDayUsage = currentToken == JsonToken.VALUE_NULL ? null
							: NATimeOfDayUsage.get(p.getText());
				} else {
					// Any other key is skipped. So returnRoutes, returnDirections,
					// returnIncidents, returnFacilities, outputType, directionsStyleName,
					// incidents and facilities are never read from JSON and keep their constructor
					// values. skipChildren passes over an object or array value and does nothing
					// for a scalar.
					p.skipChildren();
				}
			}
		}

		return result;
	}

	/**
	 * Runs after the NetworkAnalysisParameters constructor, so those defaults stay and these are
	 * added on top: one facility, all result kinds including barriers returned, and standard
	 * directions in miles. returnDirections stays false.
	 */
	public ClosestFacilityParameters() {
		facilityCount = 1;
		// 2147483647.0 is Integer.MAX_VALUE (2^31 - 1) held as a double.
		defaultCutoffValue2 = 2147483647.0;
		returnFacilities = true;
		returnRoutes = true;
		returnIncidents = true;
		returnBarriers = true;
		outputType = DirectionsOutputType.STANDARD;
		directionsLengthUnits = DirectionsLengthUnit.MILES;
	}

	/**
	 * Gets the input facilities to be used to calculate routes
	 * 
	 * @return the input facilities, or null if facilities have not explicitly
	 *         been set.
	 */
	public native NAFeatures getFacilities();

	public native void setDirectionsLengthUnits(
			DirectionsLengthUnit directionsLengthUnits);

	public native void setOutputType(DirectionsOutputType outputType);

	/**
	 * Sets the input facilities
	 * 
	 * @param value
	 *            The input facilities
	 */
	public native void setFacilities(NAFeatures value);

	/**
	 * Sets the NA travel time of day usage.
	 * 
	 * @param timeOfDayUsage
	 *            The time of day usage to set.
	 */
	public native void setTimeOfDayUsage(NATimeOfDayUsage timeOfDayUsage);

	/**
	 * Sets the NA travel direction.
	 * 
	 * @param travelDirection
	 *            The NA travel direction to set.
	 */
	public native void setTravelDirection(NATravelDirection travelDirection);

	/**
	 * Sets the default cutoff value
	 * 
	 * @param value
	 *            The default cutoff value
	 */
	public native void setDefaultCutoffValue2(Double value);

	/**
	 * Number of facilities to find.
	 * 
	 * @param count
	 *            the count to set.
	 */
	public native void setFacilityCount(Integer count);

	/**
	 * Sets the input time of day
	 * 
	 * @param value
	 *            the time of day to set
	 */
	public native void setTimeOfDay(Long value);

	/**
	 * Sets the language to be used to format output directions
	 * 
	 * @param value
	 *            the directions' language to set
	 */
	public native void setDirectionsLanguage(String value);

	/**
	 * Sets a value determining whether to return facilities
	 * 
	 * @param returnFacilities
	 *            parameter to set
	 */
	public native void setReturnFacilities(boolean returnFacilities);

	/**
	 * Gets the input incidents to be used to calculate routes.
	 * 
	 * @return the input incidents, or null if incidents have not explicitly
	 *         been set.
	 */
	public native NAFeatures getIncidents();

	/**
	 * Sets the input incidents
	 * 
	 * @param value
	 *            the input incidents to set
	 */
	public native void setIncidents(NAFeatures value);

	/**
	 * Sets the time attribute which will be used to describe travel time in the
	 * output directions
	 * 
	 * @param value
	 *            the directions' time attribute
	 */
	public native void setDirectionsTimeAttribute(String value);

	/**
	 * Sets a value determining whether to return incidents analysis results
	 * 
	 * @param value
	 *            true to return incidents analysis results
	 */
	public native void setReturnIncidents(boolean value);

	/**
	 * Gets a value determining whether to return facilities
	 * 
	 * @return A value determining whether to return facilities
	 */
	public native boolean isReturnFacilities();

	/**
	 * Sets the name of the style that is used to format output directions
	 * 
	 * @param value
	 *            The directions' style name to set
	 */
	public native void setDirectionsStyleName(String value);

	/**
	 * Sets a value determining whether to return routes
	 * 
	 * @param returnRoutes
	 *            a parameter to set
	 */
	public native void setReturnRoutes(boolean returnRoutes);

	/**
	 * Gets the language to be used to format output directions
	 * 
	 * @return The language to be used to format output directions
	 */
	public native String getDirectionsLanguage();

	/**
	 * Sets whether to return directions.
	 * 
	 * @param value
	 *            the value to set.
	 */
	public native void setReturnDirections(boolean value);

	/**
	 * Specifies how much detail will be presented in the generated directions.
	 * 
	 * @return the {@linkplain DirectionsOutputType}
	 */
	public native DirectionsOutputType getOutputType();

	/**
	 * Gets the time attribute which will be used to describe travel time in the
	 * output directions
	 * 
	 * @return The directions' time attribute
	 */
	public native String getDirectionsTimeAttribute();

	/**
	 * Specifies which units to use when measuring the length of generated
	 * directions.
	 * 
	 * @return The directions lengths units value set in parameters
	 */
	public native DirectionsLengthUnit getDirectionsLengthUnits();

	@Override
	public native Map<String, String> generateRequestParams() throws Exception;

	/**
	 * Gets the name of the style that is used to format output directions
	 * 
	 * @return The directions' style name
	 */
	public native String getDirectionsStyleName();

	/**
	 * Gets a value determining whether to return incidents analysis results
	 * 
	 * @return True if returning incidents analysis results, False otherwise.
	 */
	public native boolean isReturnIncidents();

	/**
	 * Gets a value determining whether to return routes
	 * 
	 * @return true if returning routes, false otherwise
	 */
	public native boolean isReturnRoutes();

	/**
	 * Gets a value determining whether to return directions
	 * 
	 * @return True if returning directions, False otherwise.
	 */
	public native boolean isReturnDirections();

	/**
	 * Gets the default cutoff value
	 * 
	 * @return the defaultCutoffValue
	 */
	public native Double getDefaultCutoffValue2();

	public native Integer getFacilityCount();

	/**
	 * Gets the NA travel direction.
	 * 
	 * @return The NA travel direction.
	 */
	public native NATravelDirection getTravelDirection();

	/**
	 * Gets the input time of day
	 * 
	 * @return The input time of day
	 */
	public native Long getTimeOfDay();

	/**
	 * Gets the NA travel time of day usage.
	 * 
	 * @return The NA travel time of day usage.
	 */
	public native NATimeOfDayUsage getTimeOfDayUsage();
}
