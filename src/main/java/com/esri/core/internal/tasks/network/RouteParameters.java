package com.esri.core.internal.tasks.network;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.tasks.na.AttributeParameterValue;
import com.esri.core.tasks.na.DirectionsLengthUnit;
import com.esri.core.tasks.na.DirectionsOutputType;
import com.esri.core.tasks.na.NAFeatures;
import com.esri.core.tasks.na.NAOutputLine;
import com.esri.core.tasks.na.UTurnRestriction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Represents the parameters sent to a route task server for returning a
 * route.
 */
public class RouteParameters extends NetworkAnalysisParameters {

	private static final long serialVersionUID = 1L;

	private NAFeatures stops;
	private Long startTime;
	private String directionsLanguage;
	private DirectionsOutputType outputType;
	private String directionsStyleName;
	private DirectionsLengthUnit directionsLengthUnits;
	private String directionsTimeAttribute;
	/**
	 * The constructor does not set these primitive flags, so returnStops, returnDirections and
	 * returnRoutes start false. fromJson never reads them.
	 */
	private boolean returnStops;
	private boolean returnDirections;
	private boolean returnRoutes;
	/**
	 * These Boolean fields start null, not false. fromJson also stores null for a JSON null.
	 */
	private Boolean ignoreInvalidLocations;
	private Boolean findBestSequence;
	private Boolean preserveFirstStop;
	private Boolean preserveLastStop;
	private Boolean useTimeWindows;

	static {
		fixHelper.fixfunc(new int[]{19996, 19997, 19998, 19999, 20000, 20001, 20002, 20003, 20004, 20005, 20006, 20007,
				20008, 20009, 20010, 20011, 20012, 20013, 20014, 20015, 20016, 20017, 20018, 20019, 20020, 20021, 20022,
				20023, 20024, 20025, 20026, 20027, 20028, 20029, 20030});
	}

	/**
	 * Returns null unless JsonHelper.isObjectStart(p) holds. Parsing starts from the constructor
	 * defaults: absent keys keep them, and explicit nulls clear them. For example, "impedance":
	 * null drops the inherited "Minutes".
	 */
	public static RouteParameters fromJson(JsonParser p) throws Exception {
		RouteParameters result = null;
		if (JsonHelper.isObjectStart(p)) {
			result = new RouteParameters();

			// Each pass reads one field. The loop's nextToken lands on the name and the next one
			// on the value. Each branch has to end on the value's last token for the next pass to
			// find a name.
			while (p.nextToken() != JsonToken.END_OBJECT) {
				String currentName = p.getCurrentName();
				JsonToken currentToken = p.nextToken();

				if ("impedance".equals(currentName)) {
					result.impedance = currentToken == JsonToken.VALUE_NULL ? null
							: p.getText();
				} else if ("restrictions".equals(currentName)) {
					result.restrictions = currentToken == JsonToken.VALUE_NULL ? null
							: NetworkAnalysisParameters.parseStringArray(p);
				} else if ("ignoreInvalidLocations".equals(currentName)) {
					// getBooleanValue throws on anything but true or false, including a quoted
					// "true". The same holds for the other Boolean keys below.
					result.ignoreInvalidLocations = currentToken == JsonToken.VALUE_NULL ? null
							: p.getBooleanValue();
				} else if ("restrictUTurns".equals(currentName)) {
					result.restrictUTurns = currentToken == JsonToken.VALUE_NULL ? null
							: UTurnRestriction.get(p.getText());
				} else if ("accumulateAttributeNames".equals(currentName)) {
					result.accumulateAttributeNames = currentToken == JsonToken.VALUE_NULL ? null
							: NetworkAnalysisParameters.parseStringArray(p);
				} else if ("attributeParameterValues".equals(currentName)) {
					// A JSON null, an empty array and any non-array value all end as null.
					if (currentToken == JsonToken.VALUE_NULL) {
						result.attributeParameterValues = null;
					} else {
						List<AttributeParameterValue> values = new ArrayList<AttributeParameterValue>();

						if (p.getCurrentToken() == JsonToken.START_ARRAY) {
							// The loop expects AttributeParameterValue.fromJson to stop on its
							// element's last token.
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
				} else if ("useHierarchy".equals(currentName)) {
					result.useHierarchy = currentToken == JsonToken.VALUE_NULL ? null
							: p.getBooleanValue();
				} else if ("findBestSequence".equals(currentName)) {
					result.findBestSequence = currentToken == JsonToken.VALUE_NULL ? null
							: p.getBooleanValue();
				} else if ("startTime".equals(currentName)
						&& currentToken == JsonToken.VALUE_NUMBER_INT) {
					// a non-integer start time falls through and is skipped
					result.startTime = currentToken == JsonToken.VALUE_NULL ? null
							: p.getLongValue();
				} else if ("useTimeWindows".equals(currentName)) {
					result.useTimeWindows = currentToken == JsonToken.VALUE_NULL ? null
							: p.getBooleanValue();
				} else if ("preserveFirstStop".equals(currentName)) {
					result.preserveFirstStop = currentToken == JsonToken.VALUE_NULL ? null
							: p.getBooleanValue();
				} else if ("preserveLastStop".equals(currentName)) {
					result.preserveLastStop = currentToken == JsonToken.VALUE_NULL ? null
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
				} else {
					// Any other key is skipped, so stops, directionsStyleName, outputType and the
					// return flags are never read from JSON. skipChildren passes over an object or
					// array value and does nothing for a scalar.
					p.skipChildren();
				}
			}
		}

		return result;
	}

	/**
	 * Runs after the NetworkAnalysisParameters constructor, so impedance "Minutes", true-shape
	 * lines and outputLines stay in place. Unlike ClosestFacilityParameters, no return flag is
	 * turned on here.
	 */
	public RouteParameters() {
		outputType = DirectionsOutputType.STANDARD;
	}

	private native boolean hasValidStops();

	public native NAFeatures getStops();

	public native void setDirectionsLengthUnits(
			DirectionsLengthUnit directionsLengthUnits);

	public native void setOutputType(DirectionsOutputType outputType);

	/**
	 * Sets the input stops
	 * 
	 * @param value
	 *            The input stops
	 */
	public native void setStops(NAFeatures value);

	/**
	 * Sets the start time
	 * 
	 * @param startTime
	 *            the startTime to set
	 */
	public native void setStartTime(Long startTime);

	/**
	 * Sets the language to be used to format output directions
	 * 
	 * @param value
	 *            the directions' language to set
	 */
	public native void setDirectionsLanguage(String value);

	/**
	 * Sets a value determining whether to return routes
	 * 
	 * @param value
	 *            True to return routes.
	 */
	public native void setReturnRoutes(boolean value);

	/**
	 * Gets a value determining whether to return routes.
	 * 
	 * @return True if returning routes, False otherwise.
	 */
	public native boolean isReturnRoutes();

	/**
	 * Sets the value for ignore invalid location
	 * 
	 * @param ignoreInvalidLocations
	 *            the value to set
	 */
	public native void setIgnoreInvalidLocations(
			Boolean ignoreInvalidLocations);

	/**
	 * Sets the name of the style that is used to format output directions
	 * 
	 * @param value
	 *            The directions' style name to set
	 */
	public native void setDirectionsStyleName(String value);

	/**
	 * Sets a value determining whether to return directions.
	 * 
	 * @param value
	 *            the value to set.
	 */
	public native void setReturnDirections(boolean value);

	/**
	 * Gets a value determining whether to return directions
	 * 
	 * @return a value determining whether to return directions
	 */
	public native boolean isReturnDirections();

	/**
	 * Set a value determining whether the order of the stops should be
	 * recalculated to find the lowest cost route
	 * 
	 * @param value
	 *            a value determining whether the order of the stops should be
	 *            recalculated
	 */
	public native void setFindBestSequence(Boolean value);

	/**
	 * Sets the time attribute which will be used to describe travel time in the
	 * output directions
	 * 
	 * @param value
	 *            the directions' time attribute
	 */
	public native void setDirectionsTimeAttribute(String value);

	/**
	 * Sets a value determining whether to return analyzed stops in the returned
	 * data
	 * 
	 * @param value
	 *            a value determining whether to return analyzed stops in the
	 *            returned data
	 */
	public native void setReturnStops(boolean value);

	/**
	 * Sets a value determining whether to preserve the first stop. Specify whether
	 * the first stop can be reordered or not
	 * 
	 * @param value
	 *            a value determining whether or not first stop can be reordered
	 */
	public native void setPreserveFirstStop(Boolean value);

	/**
	 * Gets a value determining whether to return analyzed stops in the returned
	 * data
	 * 
	 * @return A value determining whether to return analyzed stops in the
	 *         returned data
	 */
	public native boolean isReturnStops();

	/**
	 * Returns the value for ignore invalid location
	 * 
	 * @return the IgnoreInvalidLocations
	 */
	public native Boolean getIgnoreInvalidLocations();

	/**
	 * Sets a value determining whether to preserve the last stop. Specify whether
	 * the last stop can be reordered or not
	 * 
	 * @param value
	 *            a value determining whether or not last stop can be reordered
	 */
	public native void setPreserveLastStop(Boolean value);

	/**
	 * equals and hashCode are overridden together. Objects that are equal here must produce the
	 * same hash, so change the two as a pair.
	 */
	@Override
	public native boolean equals(Object o);

	/**
	 * Gets a value determining whether the order of the stops should be
	 * recalculated to find the lowest cost route
	 * 
	 * @return True if checking stops order, False otherwise.
	 */
	public native Boolean getFindBestSequence();

	/**
	 * Sets whether to use the stops' time windows.
	 * 
	 * @param value
	 *            true to use the time windows.
	 */
	public native void setUseTimeWindows(Boolean value);

	/**
	 * Gets whether the first stop can be reordered
	 * 
	 * @return a value determining whether or not first stop can be reordered
	 */
	public native Boolean getPreserveFirstStop();

	@Override
	public native Map<String, String> generateRequestParams() throws Exception;

	/**
	 * Gets whether the last stop can be reordered
	 * 
	 * @return a value determining whether or not last stop can be reordered
	 */
	public native Boolean getPreserveLastStop();

	@Override
	public native int hashCode();

	/**
	 * Gets whether to use the stops' time windows.
	 * 
	 * @return True to use the time windows.
	 */
	public native Boolean getUseTimeWindows();

	/**
	 * Gets the start time
	 * 
	 * @return The start time
	 */
	public native Long getStartTime();

	/**
	 * Gets the language to be used to format output directions
	 * 
	 * @return The language to be used to format output directions
	 */
	public native String getDirectionsLanguage();

	/**
	 * Specifies how much detail will be presented in the generated directions.
	 * 
	 * @return the {@linkplain DirectionsOutputType}
	 */
	public native DirectionsOutputType getOutputType();

	/**
	 * Gets the name of the style that is used to format output directions
	 * 
	 * @return The directions' style name
	 */
	public native String getDirectionsStyleName();

	/**
	 * Specifies which units to use when measuring the length of generated
	 * directions.
	 * 
	 * @return The directions lengths units value set in parameters
	 */
	public native DirectionsLengthUnit getDirectionsLengthUnits();

	/**
	 * Gets the time attribute which will be used to describe travel time in the
	 * output directions
	 * 
	 * @return The directions' time attribute
	 */
	public native String getDirectionsTimeAttribute();
}
