/*
 * Holds the settings of an identify request by passing every getter and setter straight through to
 * one internal b object, which the no-argument constructor creates. The full constructor chains to
 * that constructor first, so _params exists before its eight setters write into it. equals and
 * hashCode both delegate to the same object, so two instances are equal exactly when their b
 * objects are, and the two methods stay consistent.
 */
package com.esri.core.tasks.ags.identify;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ags.identify.b;

import java.util.Map;

@Deprecated
public class IdentifyParameters {

	public final static int ALL_LAYERS = 0;

	public final static int VISIBLE_LAYERS = 1;

	public final static int TOP_MOST_LAYER = 2;

	/**
	 * Every accessor reads or writes through this field, so it must not be null; both constructors
	 * ensure that.
	 */
	b _params;

	static {
		fixHelper.fixfunc(new int[]{4976, 4977, 4978, 4979, 4980, 4981, 4982, 4983, 4984, 4985, 4986, 4987, 4988, 4989,
				4990, 4991, 4992, 4993, 4994, 4995, 4996, 4997, 4998, 4999, 5000, 5001, 5002, 5003, 5004});
	}

	public IdentifyParameters() {
		_params = new b();
	}

	public IdentifyParameters(Geometry geometry, Envelope mapExtent,
			SpatialReference spatialReference, int[] layers, int mapWidth,
			int mapHeight, int dpi, boolean returnGeometry) {
		// Must run first: it allocates _params, and without it each setter below would throw a
		// NullPointerException.
		this();
		setGeometry(geometry);
		setMapExtent(mapExtent);
		setSpatialReference(spatialReference);
		setLayers(layers);
		setMapWidth(mapWidth);
		setMapHeight(mapHeight);
		setDPI(dpi);
		setReturnGeometry(returnGeometry);
	}

	/**
	 * Package-private, and it returns the same reference this wrapper uses, so changes made
	 * through it show up in this object's getters.
	 */
	b getParams() {
		return _params;
	}

	public int getDPI() {
		return _params.getDPI();
	}

	public void setDPI(int dPI) {
		_params.setDPI(dPI);
	}

	public Geometry getGeometry() {
		return _params.getGeometry();
	}

	public void setGeometry(Geometry geometry) {
		_params.setGeometry(geometry);
	}

	public Map<String, String> getLayerDefs() {
		return _params.getLayerDefs();
	}

	public void setLayerDefs(Map<String, String> layerDefs) {
		_params.setLayerDefs(layerDefs);
	}

	public int getLayerMode() {
		return _params.getLayerMode();
	}

	public void setLayerMode(int layerMode) {
		_params.setLayerMode(layerMode);
	}

	public int[] getLayers() {
		return _params.getLayers();
	}

	public void setLayers(int[] layers) {
		_params.setLayers(layers);
	}

	public Envelope getMapExtent() {
		return _params.getMapExtent();
	}

	public void setMapExtent(Envelope mapExtent) {
		_params.setMapExtent(mapExtent);
	}

	public int getMapHeight() {
		return _params.getMapHeight();
	}

	public void setMapHeight(int mapHeight) {
		_params.setMapHeight(mapHeight);
	}

	public double getMaxAllowableOffset() {
		return _params.getMaxAllowableOffset();
	}

	/**
	 * The argument is handed over unchanged as the max allowable offset; no unit conversion
	 * happens here despite the parameter name.
	 */
	public void setMaxAllowableOffset(double convertDistanceToUnits) {
		_params.setMaxAllowableOffset(convertDistanceToUnits);
	}

	public boolean getReturnGeometry() {
		return _params.getReturnGeometry();
	}

	public void setReturnGeometry(boolean returnGeometry) {
		_params.setReturnGeometry(returnGeometry);
	}

	public SpatialReference getSpatialReference() {
		return _params.getSpatialReference();
	}

	public void setSpatialReference(SpatialReference spatialReference) {
		_params.setSpatialReference(spatialReference);
	}

	public int getTolerance() {
		return _params.getTolerance();
	}

	public void setTolerance(int tolerance) {
		_params.setTolerance(tolerance);
	}

	public int getMapWidth() {
		return _params.getMapWidth();
	}

	public void setMapWidth(int mapWidth) {
		_params.setMapWidth(mapWidth);
	}

	/**
	 * <p>
	 * Returns if two identify parameters are equal or not.
	 * </p>
	 * 
	 * @return true if both identify parameter are equal and false if not
	 */
	@Override
	public boolean equals(Object obj) {

		// instanceof is false for null, so a null argument returns false before any cast.
		if (!(obj instanceof IdentifyParameters)) {
			return false;
		}

		IdentifyParameters other = (IdentifyParameters) obj;
		// The result rests entirely on b's equals; other's field is reachable because both objects
		// are of this class.
		return _params.equals(other._params);
	}

	@Override
	public int hashCode() {
		// Uses the same delegate as equals, so equal objects give equal hash codes in hash-based
		// collections.
		return _params.hashCode();
	}

}
