package com.esri.core.tasks.ags.na;

import com.ali.fixHelper;
import com.esri.core.geometry.Unit;
import com.esri.core.internal.tasks.ags.networkanalysis.g;

/**
 * {@link ServiceAreaParameters} sets up the parameters used to define service
 * area on a routing task.
 */
@Deprecated
public class ServiceAreaParameters extends NAParameters {

	static {
		// Runs once when the class is initialized, ahead of any call to the native methods below.
		// The ids go in unchanged.
		fixHelper.fixfunc(new int[] { 4855, 4856, 4857, 4858, 4859, 4860, 4861, 4862, 4863, 4864, 4865, 4866, 4867,
				4868, 4869, 4870, 4871, 4872, 4873, 4874, 4875, 4876, 4877, 4878, 4879, 4880, 4881, 4882, 4883, 4884,
				4885, 4886 });
	}

	/**
	 * Creates an instance of a ServiceAreaParameters.
	 */
	public ServiceAreaParameters() {
		// Every instance gets a fresh g, handed to NAParameters. No fields are declared here, so
		// the break, trim, overlap and travel settings are not stored in this class. The Boolean,
		// Double and Long options can hold null, unlike the primitive boolean returnFacilities
		// flag.
		super(new g());
	}

	/**
	 * Returns the default service area break values.
	 * 
	 * @return an array of default break values.
	 */
	public native Double[] getDefaultBreaks();

	/**
	 * An array of network source names where the Polygon generation will not
	 * take place.
	 * 
	 * @return an array of source names as String type.
	 */
	public native String[] getExcludeSourcesFromPolygons();

	/**
	 * Gets the facilities for the service area task.
	 * 
	 * @return the NAFeatures facilities that were set by setFacilities.
	 */
	public native NAFeatures getFacilities();

	/**
	 * Returns the merge similar polygon ranges option.
	 * 
	 * @return merge similar polygon ranges option
	 */
	public native Boolean getMergeSimilarPolygonRanges();

	/**
	 * Returns the output polygon option.
	 * 
	 * @return an enumeration value of NAOutputPolygon type.
	 */
	public native NAOutputPolygon getOutputPolygons();

	/**
	 * Determines whether lines can overlap for multiple facilities.
	 * 
	 * @return a Boolean flag.
	 */
	public native Boolean getOverlapLines();

	/**
	 * Specifies whether polygons can overlap for multiple facilities.
	 * 
	 * @return a Boolean flag.
	 */
	public native Boolean getOverlapPolygons();

	/**
	 * Package-private, so it stays out of the public API. It returns the same class the
	 * constructor passes to the superclass.
	 */
	native g getParams();

	/**
	 * Determines whether lines will be split at breaks.
	 * 
	 * @return a Boolean flag.
	 */
	public native Boolean getSplitLinesAtBreaks();

	/**
	 * Determines whether polygons will be split at breaks.
	 * 
	 * @return a Boolean flag.
	 */
	public native Boolean getSplitPolygonsAtBreaks();

	/**
	 * Gets the time of day where the impedance is used.
	 * 
	 * @return the epoch time in milliseconds since "Unix Epoch" - January 1,
	 *         1970.
	 */
	public native Long getTimeOfDay();

	/**
	 * Gets the travel direction.
	 * 
	 * @return a travel Direction enum.
	 */
	public native NATravelDirection getTravelDirection();

	/**
	 * Determines whether an outer polygon will be trimmed.
	 * 
	 * @return a Boolean flag.
	 */
	public native Boolean getTrimOuterPolygon();

	/**
	 * Gets the trim distance around the polygon service area.
	 * 
	 * @return a Double distance value around the polygon service area.
	 */
	public native Double getTrimPolygonDistance();

	/**
	 * Gets the units of the distance specified in trimPolygonDistance.
	 * 
	 * @return the distance units as an EsriUnit Enum value.
	 */
	public native Unit.EsriUnit getTrimPolygonDistanceUnits();

	/**
	 * Gets a flag that indicates if the facilities are included in the result.
	 * 
	 * @return a flag that indicates if the facilities are included in the
	 *         result.
	 */
	public native boolean isReturnFacilities();

	/**
	 * Sets the default service area break values.
	 * 
	 * @param breaks
	 *            an array of default break values.
	 */
	public native void setDefaultBreaks(Double[] breaks);

	/**
	 * Sets network source names where the Polygon generation will not take
	 * place.
	 * 
	 * @param excludeSources
	 *            an array of source names as String type.
	 */
	public native void setExcludeSourcesFromPolygons(String[] excludeSources);

	/**
	 * Sets the locations from where service areas will be calculated.
	 * 
	 * @param facilities
	 *            the facilities as a NAFeatures object.
	 */
	public native void setFacilities(NAFeatures facilities);

	/**
	 * Sets the merge similar polygon ranges option.
	 * 
	 * @param mergeSimilarPolygonRanges
	 *            the merge similar polygon ranges option.
	 */
	public native void setMergeSimilarPolygonRanges(Boolean mergeSimilarPolygonRanges);

	/**
	 * Specifies whether to output polygons or lines.
	 * 
	 * @param outputPolygons
	 *            an enumeration value of NAOutputPolygon type.
	 */
	public native void setOutputPolygons(NAOutputPolygon outputPolygons);

	/**
	 * Determines whether lines can overlap for multiple facilities.
	 * 
	 * @param overlaps
	 *            a Boolean indicating whether lines can overlap.
	 * 
	 */
	public native void setOverlapLines(Boolean overlaps);

	/**
	 * Specifies whether polygons can overlap for multiple facilities.
	 * 
	 * @param overlaps
	 *            a Boolean indicating whether polygons can overlap.
	 */
	public native void setOverlapPolygons(Boolean overlaps);

	/**
	 * Sets a flag that indicates if the facilities are included in the result.
	 * 
	 * @param returnFacilities
	 *            set to true to include the facilities in the result.
	 */
	public native void setReturnFacilities(boolean returnFacilities);

	/**
	 * Determines whether lines will be split at breaks.
	 * 
	 * @param split
	 *            true to split lines at breaks.
	 */
	public native void setSplitLinesAtBreaks(Boolean split);

	/**
	 * Determines whether polygons will be split at breaks.
	 * 
	 * @param split
	 *            true to split polygons at breaks.
	 * 
	 */
	public native void setSplitPolygonsAtBreaks(Boolean split);

	/**
	 * Sets the time of day where the impedance is used.
	 * 
	 * @param timeOfDay
	 *            the epoch time in milliseconds since "Unix Epoch" - January 1,
	 *            1970.
	 */
	public native void setTimeOfDay(Long timeOfDay);

	/**
	 * Sets the travel direction.
	 * 
	 * @param travelDirection
	 *            travel Direction: FROM_FACILITY or TO_FACILITY.
	 */
	public native void setTravelDirection(NATravelDirection travelDirection);

	/**
	 * Determines whether an outer polygon will be trimmed.
	 * 
	 * @param trimOuterPolygon
	 *            true to trim an outer polygon.
	 */
	public native void setTrimOuterPolygon(Boolean trimOuterPolygon);

	/**
	 * Sets the trim distance around the polygon service area.
	 * 
	 * @param trimPolygonDistance
	 *            a Double distance value around the polygon service area.
	 */
	public native void setTrimPolygonDistance(Double trimPolygonDistance);

	/**
	 * Sets the units of the distance specified in trimPolygonDistance.
	 * 
	 * @param trimPolygonDistanceUnits
	 *            the distance units as an EsriUnit Enum value.
	 */
	public native void setTrimPolygonDistanceUnits(
			Unit.EsriUnit trimPolygonDistanceUnits);
}
