package com.esri.core.tasks.ags.na;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.geometry.Unit;
import com.esri.core.internal.tasks.ags.networkanalysis.c;

/**
 * Base for network analysis parameters. Every accessor delegates to _params, which this class
 * never creates. A subclass must assign it in its constructor, as ClosestFacilityParameters does,
 * or every accessor throws NullPointerException.
 */
@Deprecated
public abstract class NAParameters {

	/**
	 * Protected so that a subclass can store its own more specific type here and narrow it in its
	 * own accessors.
	 */
	protected
	c _params;

	static {
		fixHelper.fixfunc(new int[]{20085, 20086, 20087, 20088, 20089, 20090, 20091, 20092, 20093, 20094, 20095, 20096,
				20097, 20098, 20099, 20100, 20101, 20102, 20103, 20104, 20105, 20106, 20107, 20108, 20109, 20110, 20111,
				20112, 20113, 20114, 20115, 20116, 20117, 20118, 20119, 20120, 20121});
	}

	/**
	 * Leaves _params null for the subclass to fill.
	 */
	public NAParameters(){
	}

	/**
	 * Sets the netwotk hierachy attribute to use when solving the problem.
	 */
	public void setUseHierarchy(Boolean useHierarchy) {
		// useHierarchy is boxed, so null passes through unchanged, while the return flags for
		// barriers and Z are primitive.
		_params.setUseHierarchy(useHierarchy);
	}

	/**
	 * Determines if the NetworkAnalystTask will use network hierarchy information when solving.
	 * @return Boolean
	 */
	public Boolean getUseHierarchy() {
		return _params.getUseHierarchy();
	}

	/**
	 * Sets the restrictions that should be used when finding a route.
	 */
	public void setRestrictUTurns(UTurnRestriction restrictUTurns) {
		_params.setRestrictUTurns(restrictUTurns);
	}

	/**
	 * Gets the restrictions used when finding a route.
	 * @return UTurnRestriction
	 */
	public UTurnRestriction getRestrictUTurns() {
		return _params.getRestrictUTurns();
	}

	/**
	 * Gets a string array containing the name of the restriction attributes used when finding routes.
	 * @return String[]
	 */
	public String[] getRestrictionAttributeNames() {
		return _params.getRestrictionAttributeNames();
	}

	/**
	 * Sets the restriction attributes used when finding routes.
	 */
	public void setRestrictionAttributeNames(String[] restrictionAttributeNames) {
		_params.setRestrictionAttributeNames(restrictionAttributeNames);
	}

	/**
	 * Gets a string array of the names of the impedance attributes used when finding a route.
	 * @return String[]
	 */
	public String[] getAccumulateAttributeNames() {
		return _params.getAccumulateAttributeNames();
	}

	/**
	 * Sets the impedance attributes that will be returned with the result.
	 */
	public void setAccumulateAttributeNames(String[] accumulateAttributeNames) {
		_params.setAccumulateAttributeNames(accumulateAttributeNames);
	}

	/**
	 *  Gets the parameters that are associated with restriction attributes. For example, a restriction
	 *  might need a vehicle parameter indicating the height of a vehicle or a restriction based on a vehicle's load.
	 *  Since the user and not the service defines what the field names in the underlying network are, the parameter
	 *  names are provided instead of the field names.
	 * @return AttributeParameterValue[]
	 */
	public AttributeParameterValue[] getAttributeParameterValues() {
		return _params.getAttributeParameterValues();
	}

	/**
	 * Sets the parameters that are associated with restriction attributes. For example, a restriction
	 * might need a vehicle parameter indicating the height of a vehicle or a restriction based on a vehicle's load.
	 * Since the user and not the service defines what the field names in the underlying network are,
	 * the parameter names are provided instead of the field names.
	 */
	public void setAttributeParameterValues(
			AttributeParameterValue[] attributeParameterValues) {
		_params.setAttributeParameterValues(attributeParameterValues);
	}

	/**
	 * Gets the output return geometry format.
	 * If this is not set the NetworkAnalystTask will return results as polyline geometry.
	 * @return NAOutputLine
	 */
	public NAOutputLine getOutputLines() {
		return _params.getOutputLines();
	}

	/**
	 * Sets the output return geometry format.
	 */
	public void setOutputLines(NAOutputLine outputLines) {
		_params.setOutputLines(outputLines);
	}

	/**
	 * Gets the network feature point barriers.
	 * @return NAFeatures
	 */
	public NAFeatures getPointBarriers() {
		return _params.getPointBarriers();
	}

	/**
	 * Sets the network feature point barriers.
	 */
	public void setPointBarriers(NAFeatures barriers) {
		// Each of the three barrier kinds has its own features and its own return flag. Setting
		// one kind leaves the others unchanged.
		_params.setPointBarriers(barriers);
	}

	/**
	 * Gets whether the barrier point features are returned with the result.
	 * @return boolean
	 */
	public boolean isReturnPointBarriers() {
		return _params.isReturnPointBarriers();
	}

	/**
	 * Sets whether the barrier point features are returned with the result.
	 */
	public void setReturnPointBarriers(boolean returnBarriers) {
		_params.setReturnPointBarriers(returnBarriers);
	}

	/**
	 * Gets the network feature line barriers.
	 * @return NAFeatures
	 */
	public NAFeatures getPolylineBarriers() {
		return _params.getPolylineBarriers();
	}

	/**
	 * Sets the network feature line barriers.
	 */
	public void setPolylineBarriers(NAFeatures barriers) {
		_params.setPolylineBarriers(barriers);
	}

	/**
	 * Gets whether the barrier line features are returned with the result.
	 * @return boolean
	 */
	public boolean isReturnPolylineBarriers() {
		return _params.isReturnPolylineBarriers();
	}

	/**
	 * Sets whether the barrier line features are returned with the result.
	 */
	public void setReturnPolylineBarriers(boolean returnBarriers) {
		_params.setReturnPolylineBarriers(returnBarriers);
	}

	/**
	 * Gets the network feature polygon barriers.
	 * @return NAFeatures
	 */
	public NAFeatures getPolygonBarriers() {
		return _params.getPolygonBarriers();
	}

	/**
	 * Sets the network feature polygon barriers.
	 */
	public void setPolygonBarriers(NAFeatures barriers) {
		_params.setPolygonBarriers(barriers);
	}
	/**
	 * Gets whether the barrier polygon features are returned with the result.
	 * @return boolean
	 */
	public boolean isReturnPolygonBarriers() {
		return _params.isReturnPolygonBarriers();
	}

	/**
	 * Sets whether the barrier polygon features are returned with the result.
	 */
	public void setReturnPolygonBarriers(boolean returnBarriers) {
		_params.setReturnPolygonBarriers(returnBarriers);
	}

	/**
	 * Determines if the z-component of the geometries of features are returned, assuming there is an elevation source on the service.
	 * @return boolean
	 */
	public boolean isReturnZ() {
		return _params.isReturnZ();
	}

	/**
	 * Sets if the z-component of the geometries of features are returned, assuming there is an elevation source on the service.
	 */
	public void setReturnZ(boolean returnZ) {
		_params.setReturnZ(returnZ);
	}

	/**
	 * Sets the tolerance in the units of the output spatial reference used to simplify the output geometry.
	 */
	public void setOutputGeometryPrecision(Double outputGeometryPrecision) {
		// The precision is boxed, so null can be passed through. Its units are set separately by
		// setOutputGeometryPrecisionUnits.
		_params.setOutputGeometryPrecision(outputGeometryPrecision);
	}

	/**
	 * Gets the tolerance used to simplify the output geometry. The value is in the units of the output spatial reference.
	 * @return Double
	 */
	public Double getOutputGeometryPrecision() {
		return _params.getOutputGeometryPrecision();
	}

	/**
	 * Gets how the output geometry precision value is interpreted.
	 * @return EsriUnit
	 */
	public Unit.EsriUnit getOutputGeometryPrecisionUnits() {
		return _params.getOutputGeometryPrecisionUnits();
	}

	/**
	 * Sets how the output geometry precision value is interpreted.
	 */
	public void setOutputGeometryPrecisionUnits(
			Unit.EsriUnit outputGeometryPrecisionUnits) {
		_params.setOutputGeometryPrecisionUnits(outputGeometryPrecisionUnits);
	}

	/**
	 * Gets the spatial reference for the returned geometries.
	 * @return SpatialReference
	 */
	public SpatialReference getOutSpatialReference() {
		return _params.getOutSpatialReference();
	}

	/**
	 * Sets the spatial reference for the returned geometries.
	 */
	public void setOutSpatialReference(SpatialReference spatialReference) {
		_params.setOutSpatialReference(spatialReference);
	}

	/**
	 * Gets the name of the network cost-related attribute that will be used to solve the problem.
	 * @return String
	 */
	public String getImpedanceAttributeName() {
		return _params.getImpedanceAttributeName();
	}

	/**
	 * Sets the name of the network cost-related attribute that will be used to solve the problem.
	 */
	public void setImpedanceAttributeName(String impedanceAttributeName) {
		_params.setImpedanceAttributeName(impedanceAttributeName);
	}

	/** 
	 * <p>Returns if two NAParameters are equal or not.</p>
	 *
	 * @return true if both NAParameters are equal and false if not
	 */	
	@Override
	public boolean equals(Object obj) {
		// Equality uses only the U-turn restriction, compared with ==. Parameter sets that differ
		// in any other setting compare equal, including subclasses that do not override this.
		if(!(obj instanceof NAParameters)){
			return false;
		}
		
		NAParameters other = (NAParameters)obj;
		return this._params.getRestrictUTurns() == other._params.getRestrictUTurns();
	}
	
	@Override
	public int hashCode() {
		// The hash uses the same single value as equals, which keeps the two consistent.
		return 7 + (31 * this._params.getRestrictUTurns().hashCode());
	}
}
