package com.esri.core.internal.tasks.ags.networkanalysis;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.geometry.Unit;
import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.tasks.ags.na.AttributeParameterValue;
import com.esri.core.tasks.ags.na.NAFeatures;
import com.esri.core.tasks.ags.na.NAOutputLine;
import com.esri.core.tasks.ags.na.UTurnRestriction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Contains common input parameters for Routing-based tasks.
 * 
 */
public abstract class NetworkAnalysisParameters extends ActionInput {
	/**
	 * Kept at 1 so serialized instances stay readable after changes to this class; change it only
	 * when the serialized form changes in an incompatible way.
	 */
	private static final long serialVersionUID = 1L;

	/* output params */
	protected boolean returnDirections;
	/**
	 * Primitive flags default to false and cannot be left unset.
	 */
	protected boolean returnRoutes;
	protected boolean returnStops;

	/* input params */
	protected String impedance;
	/**
	 * After JSON parsing, array fields are null rather than empty, because the parse helpers
	 * return null for an empty list.
	 */
	protected String[] restrictions;
	protected UTurnRestriction restrictUTurns;
	protected String[] accumulateAttributeNames;
	protected AttributeParameterValue[] attributeParameterValues;
	/**
	 * Boxed types use null to mean the value was not given.
	 */
	protected Boolean useHierarchy;
	protected NAFeatures barriers;
	protected NAFeatures polylineBarriers;
	protected NAFeatures polygonBarriers;
	protected NAOutputLine outputLineType;
	protected SpatialReference outputSpatialReference;
	protected Double scaleFactor;
	protected Unit.EsriUnit distanceUnits;
	protected boolean returnEmptyResults;

	static {
		// Runs once when the class is initialized, before any subclass instance is built.
		fixHelper.fixfunc(new int[]{10214, 10215, 10216, 10217, 10218, 10219, 10220, 10221, 10222, 10223, 10224, 10225,
				10226, 10227, 10228, 10229, 10230, 10231, 10232, 10233, 10234, 10235, 10236, 10237, 10238, 10239, 10240,
				10241, 10242, 10243, 10244, 10245, 10246, 10247, 10248, 10249, 10250});
	}

	/**
	 * Collects the array at the current token into a String[]. The result is null, never a
	 * zero-length array, for "[]" or when the current token is not START_ARRAY; in that second
	 * case the parser is not moved. For example, ["a","b"] gives two elements and leaves the
	 * parser on the closing bracket.
	 */
	public static String[] parseStringArray(JsonParser parser) throws Exception {
		List<String> list = new ArrayList<String>();

		if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
			while (parser.nextToken() != JsonToken.END_ARRAY) {
				// Elements must be scalars. getText takes each token in turn, so a nested array or
				// object is not collected as one element.
				list.add(parser.getText());
			}
		}
		return list.isEmpty() ? null : list.toArray(new String[list.size()]);
	}

	/**
	 * Same rules as parseStringArray: null for "[]" or non-array input. For example, [1, 2.5]
	 * gives {1.0, 2.5}. getDoubleValue throws on a non-numeric element.
	 */
	public static Double[] parseDoubleArray(JsonParser parser) throws Exception {
		List<Double> list = new ArrayList<Double>();

		if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
			while (parser.nextToken() != JsonToken.END_ARRAY) {
				list.add(parser.getDoubleValue());
			}
		}
		return list.isEmpty() ? null : list.toArray(new Double[list.size()]);
	}

	/**
	 * Constructs a new NetworkAnalysisParameters object.
	 */
	public NetworkAnalysisParameters() {

	}

	/**
	 * Returns the impedance (cost) attribute to use when calculating results .
	 */
	public native String A();

	/**
	 * Sets the impedance (cost) attribute to use when calculating results.
	 */
	public native void d(String impedance);

	/**
	 * Returns a list of attribute names.
	 */
	public native String[] z();

	/**
	 * Sets a list of attribute names.
	 */
	public native void a(String[] names);

	/**
	 * Returns a list of attribute names.
	 */
	public native String[] B();

	/**
	 * Sets a list of attribute names.
	 */
	public native void b(String[] names);

	/**
	 * Returns parameter values to use when evaluating accumulation attributes
	 * and restrictions.
	 */
	public native AttributeParameterValue[] t();

	/**
	 * Sets parameter values to use when evaluating accumulation attributes and
	 * restrictions.
	 */
	public native void a(AttributeParameterValue[] attributeParameterValues);

	/**
	 * Returns a u turn restriction type.
	 */
	public native UTurnRestriction C();

	/**
	 * Sets a u turn restriction type.
	 */
	public native void a(UTurnRestriction restrictUTurns);

	/**
	 * Indicates if the hierarchy attribute should be used.
	 */
	public native Boolean D();

	/**
	 * Sets if the hierarchy attribute should be used.
	 */
	public native void a(Boolean useHierarchy);

	/**
	 * Returns a set of barrier features.
	 */
	public native NAFeatures q();

	/**
	 * Sets a set of barrier features.
	 */
	public native void c(NAFeatures barriers);

	/**
	 * Returns a set of barrier features.
	 */
	public native NAFeatures r();

	/**
	 * Sets a set of barrier features.
	 */
	public native void d(NAFeatures barriers);

	/**
	 * Returns a set of barrier features.
	 */
	public native NAFeatures s();

	/**
	 * Sets a set of barrier features.
	 */
	public native void e(NAFeatures barriers);

	/**
	 * Gets one of the flags that select which results are returned.
	 */
	public native boolean u();

	/**
	 * Sets one of the flags that select which results are returned.
	 */
	public native void e(boolean value);

	/**
	 * Gets one of the flags that select which results are returned.
	 */
	public native boolean v();

	/**
	 * Sets one of the flags that select which results are returned.
	 */
	public native void f(boolean value);

	/**
	 * Gets one of the flags that select which results are returned.
	 */
	public native boolean w();

	/**
	 * Sets one of the flags that select which results are returned.
	 */
	public native void g(boolean value);

	/**
	 * Returns output SpatialReference of returned geometries.
	 */
	public native SpatialReference x();

	/**
	 * Sets output SpatialReference of returned geometries.
	 */
	public native void a(SpatialReference outpSpatialReference);

	/**
	 * Returns the output line type.
	 */
	public native NAOutputLine y();

	/**
	 * Sets the output line type.
	 */
	public native void a(NAOutputLine outputLineType);

	/**
	 * Returns the scale factor used to determine resolution for adaptive-type
	 * algorithms.
	 */
	public native Double E();

	/**
	 * Sets the scale factor used to determine resolution for adaptive-type
	 * algorithms.
	 */
	public native void b(Double scaleFactor);

	/**
	 * Returns the units for the output line features parameter.
	 */
	public native Unit.EsriUnit F();

	/**
	 * Sets the units for the output line features parameter.
	 */
	public native void a(Unit.EsriUnit distance);

	/**
	 * Gets one of the flags that select which results are returned.
	 */
	public native boolean G();

	/**
	 * Sets one of the flags that select which results are returned.
	 */
	public native void h(boolean value);

	/**
	 * Builds the request parameters shared by the network analysis tasks.
	 */
	protected native Map<String, String> H() throws Exception;

	@Override
	public native boolean validate();
}
