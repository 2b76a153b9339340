package com.esri.core.internal.tasks.network;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.geometry.Unit;
import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.tasks.na.AttributeParameterValue;
import com.esri.core.tasks.na.NAFeatures;
import com.esri.core.tasks.na.NAOutputLine;
import com.esri.core.tasks.na.UTurnRestriction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Represents the parameters common to supported network analysis types.
 */
public abstract class NetworkAnalysisParameters extends ActionInput {
	private static final long serialVersionUID = 1L;

	protected NAFeatures pointBarriers;
	protected NAFeatures lineBarriers;
	protected NAFeatures polygonBarriers;
	protected AttributeParameterValue[] attributeParameterValues;
	protected boolean outputLines;
	protected boolean outputPolygons;
	protected boolean outputPoints;
	protected SpatialReference outputSpatialReference;
	protected NAOutputLine outputLineType;
	protected String[] accumulateAttributeNames;
	protected String impedance;
	protected String[] restrictions;
	protected UTurnRestriction restrictUTurns;
	/**
	 * useHierarchy and defaultCutoffValue are boxed so they can be null. Subclass fromJson stores
	 * null here for a JSON null.
	 */
	protected Boolean useHierarchy;
	protected Double defaultCutoffValue;
	protected Unit.EsriUnit outputUnits;
	/**
	 * Primitive flags start false unless a constructor sets them. ClosestFacilityParameters turns
	 * returnBarriers on and RouteParameters leaves it off.
	 */
	protected boolean returnBarriers;

	static {
		// Runs once when the class is initialized, before any constructor or method of the class.
		fixHelper.fixfunc(new int[]{19506, 19507, 19508, 19509, 19510, 19511, 19512, 19513, 19514, 19515, 19516, 19517,
				19518, 19519, 19520, 19521, 19522, 19523, 19524, 19525, 19526, 19527, 19528, 19529, 19530, 19531, 19532,
				19533, 19534, 19535, 19536, 19537, 19538, 19539, 19540, 19541, 19542});
	}

	/**
	 * Parses a simple string array to be used by subclass fromJson
	 * implementation
	 * 
	 * @param p
	 *            the parser
	 * @return the simple string array
	 * @throws Exception
	 *             when could not parse token or move to next
	 */
	public static String[] parseStringArray(JsonParser p) throws Exception {
		// The parser must be on START_ARRAY. On any other token this returns null without moving
		// the parser. After reading an array the parser sits on END_ARRAY, which lets the caller's
		// field loop go on to the next name.
		List<String> result = new ArrayList<String>();
		if (p.getCurrentToken() == JsonToken.START_ARRAY) {
			while (p.nextToken() != JsonToken.END_ARRAY) {
				// Elements are taken as text, so ["a", 5] gives {"a", "5"}.
				result.add(p.getText());
			}
		}

		// An empty array gives null, not a zero-length array, so callers see [] the same way as a
		// JSON null.
		return result.isEmpty() ? null : result
				.toArray(new String[result.size()]);
	}

	/**
	 * Parses a simple double array to be used by subclass fromJson
	 * implementation
	 * 
	 * @param p
	 *            the parser
	 * @return the simple double array
	 * @throws Exception
	 *             when could not parse token or move to next
	 */
	public static Double[] parseDoubleArray(JsonParser p) throws Exception {
		// Same precondition as parseStringArray: the parser must be on START_ARRAY, and it ends on
		// END_ARRAY.
		List<Double> result = new ArrayList<Double>();
		if (p.getCurrentToken() == JsonToken.START_ARRAY) {
			while (p.nextToken() != JsonToken.END_ARRAY) {
				// getDoubleValue accepts integer and float tokens, so [1, 2.5] gives {1.0, 2.5}. A
				// string or other non-number element throws.
				result.add(p.getDoubleValue());
			}
		}

		// [] gives null here too.
		return result.isEmpty() ? null : result.toArray(new Double[result
				.size()]);
	}

	/**
	 * Runs before any subclass constructor, so subclasses may overwrite these values. impedance
	 * starts as "Minutes", and lines are output with true shape.
	 */
	public NetworkAnalysisParameters() {
		outputLineType = NAOutputLine.TRUE_SHAPE;
		outputLines = true;
		impedance = "Minutes";
	}

	/**
	 * Returns the impedance value used for performing the analysis.
	 * 
	 * @return The impedance.
	 */
	public native String getImpedance();

	/**
	 * Returns the restrictions that are applied to the analysis.
	 * 
	 * @return The restrictions.
	 */
	public native String[] getRestrictions();

	/**
	 * Returns the U-turn restrictions value used for building the request.
	 * 
	 * @return The U-turn restrictions value.
	 */
	public native UTurnRestriction getRestrictUTurns();

	/**
	 * Returns the use hierarchy value used for building the request.
	 * 
	 * @return The use hierarchy value.
	 */
	public native Boolean getUseHierarchy();

	/**
	 * Gets the default cutoff value
	 * 
	 * @return the defaultCutoffValue
	 */
	public native Double getDefaultCutoffValue();

	/**
	 * Gets the output units.
	 * 
	 * @return the outputUnits.
	 */
	public native Unit.EsriUnit getOutputUnits();

	/**
	 * Gets a value determining whether to return analyzed barriers in the
	 * returned data
	 * 
	 * @return A value determining whether to return analyzed barriers in the
	 *         returned data
	 */
	public native boolean isReturnBarriers();

	protected native Map<String, String> buildRequestParams() throws Exception;

	/**
	 * Sets the spatial reference for the geometry field of line and polygon
	 * features
	 * 
	 * @param outputSpatialReference
	 *            the spatial reference to set
	 */
	public native void setOutputSpatialReference(
			SpatialReference outputSpatialReference);

	public native void setOutputUnits(Unit.EsriUnit outputUnits);

	/**
	 * Sets the type of line geometry that is returned for driving directions.
	 * 
	 * @param outputLineType
	 *            the output line type to set
	 */
	public native void setOutputLineType(NAOutputLine outputLineType);

	/**
	 * Sets the U-turn restrictions value used for building the request.
	 * 
	 * @param restrictUTurns
	 *            the U-turn restrictions value to set.
	 */
	public native void setRestrictUTurns(UTurnRestriction restrictUTurns);

	/**
	 * Sets the use hierarchy value used for building the request.
	 * 
	 * @param useHierarchy
	 *            the use hierarchy value to set.
	 */
	public native void setUseHierarchy(Boolean useHierarchy);

	/**
	 * Additional parameter values for user defined parameters
	 * 
	 * @param attributeParameterValues
	 *            the attributeParameterValues to set
	 */
	public native void setAttributeParameterValues(
			AttributeParameterValue[] attributeParameterValues);

	/**
	 * Sets the attribute names list describing those attributes whose values
	 * need to be accumulated during analysis.
	 * 
	 * @param accumulateAttributeNames
	 *            The attribute names list.
	 */
	public native void setAccumulateAttributeNames(
			String[] accumulateAttributeNames);

	/**
	 * Sets the default cutoff value
	 * 
	 * @param defaultCutoffValue
	 *            the defaultCutoffValue to set
	 */
	public native void setDefaultCutoffValue(Double defaultCutoffValue);

	/**
	 * Sets the list of restrictions to use during network analysis.
	 * 
	 * @param value
	 *            The list of restrictions.
	 */
	public native void setRestrictions(String[] value);

	/**
	 * Sets the input barriers for point barriers
	 * 
	 * @param pointBarriers
	 *            the input barriers to set
	 */
	public native void setPointBarriers(NAFeatures pointBarriers);

	/**
	 * Sets the input barriers for line barriers
	 * 
	 * @param lineBarriers
	 *            the input barriers to set
	 */
	public native void setLineBarriers(NAFeatures lineBarriers);

	/**
	 * Sets the impedance attribute.
	 * 
	 * @param impedance
	 *            The impedance attribute to set.
	 */
	public native void setImpedance(String impedance);

	/**
	 * Sets the input barriers for polygon barriers
	 * 
	 * @param polygonBarriers
	 *            the input barriers to set
	 */
	public native void setPolygonBarriers(NAFeatures polygonBarriers);

	/**
	 * Sets a value determining whether to output polylines
	 * 
	 * @param outputLines
	 *            a value determining whether to output polylines
	 */
	public native void setOutputLines(boolean outputLines);

	/**
	 * Sets a value determining whether to output polygons
	 * 
	 * @param outputPolygons
	 *            a value determining whether to output polygons
	 */
	public native void setOutputPolygons(boolean outputPolygons);

	/**
	 * Sets a value determining whether to output points
	 * 
	 * @param outputPoints
	 *            True if outputting points, False otherwise.
	 */
	public native void setOutputPoints(boolean outputPoints);

	/**
	 * Sets a value determining whether to return analyzed barriers in the
	 * returned data
	 * 
	 * @param returnBarriers
	 *            a value determining whether to return analyzed barriers in the
	 *            returned data
	 */
	public native void setReturnBarriers(boolean returnBarriers);

	/**
	 * Gets the input barriers for analysis
	 * 
	 * @return the input barriers, or null if barriers have not explicitly been
	 *         set.
	 */
	public native NAFeatures getPointBarriers();

	/**
	 * Gets the input barriers for analysis
	 * 
	 * @return the input barriers, or null if barriers have not explicitly been
	 *         set.
	 */
	public native NAFeatures getLineBarriers();

	/**
	 * Gets the input barriers for analysis
	 * 
	 * @return the input barriers, or null if barriers have not explicitly been
	 *         set.
	 */
	public native NAFeatures getPolygonBarriers();

	public native AttributeParameterValue[] getAttributeParameterValues();

	/**
	 * Gets a value determining whether to output polylines
	 * 
	 * @return a value determining whether to output polylines
	 */
	public native boolean isOutputLines();

	/**
	 * Gets a value determining whether to output polygons
	 * 
	 * @return True if outputting polygons, False otherwise
	 */
	public native boolean isOutputPolygons();

	/**
	 * Gets a value determining whether to output points
	 * 
	 * @return a value determining whether to output points
	 */
	public native boolean isOutputPoints();

	/**
	 * Gets the spatial reference for the geometry field of line and polygon
	 * features
	 * 
	 * @return The spatial reference for line and polygon features
	 */
	public native SpatialReference getOutputSpatialReference();

	/**
	 * Gets the type of line geometry that is returned for driving directions.
	 * 
	 * @return The output line type
	 */
	public native NAOutputLine getOutputLineType();

	/**
	 * Gets the attribute names list describing those attributes whose values
	 * need to be accumulated during analysis.
	 * 
	 * @return The attribute names list.
	 */
	public native String[] getAccumulateAttributeNames();

	@Override
	public native boolean validate();
}
