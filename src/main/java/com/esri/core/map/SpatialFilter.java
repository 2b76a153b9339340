package com.esri.core.map;

import com.ali.fixHelper;
import com.esri.core.geometry.Geometry;
import com.esri.core.tasks.SpatialRelationship;

import java.io.Serializable;

/**
 * A spatial filtering condition made of a geometry and a spatial relationship.
 * 
 */
public class SpatialFilter implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Serialization writes both fields. The objects they hold must be serializable, or writing
	 * throws NotSerializableException.
	 */
	private Geometry geometry;
	private SpatialRelationship spatialRelationship;

	static {
		fixHelper.fixfunc(new int[]{20124, 20125, 20126, 20127, 20128, 20129});
	}

	/**
	 * Constructs a SpatialFilter using the provided parameters.
	 * 
	 * @param geometry
	 *            Geometry against which to filter records.
	 * @param spatialRelationship
	 *            Defines the record/filter geometry relationship.
	 */
	public SpatialFilter(Geometry geometry,
			SpatialRelationship spatialRelationship) {
		// Both arguments are stored as given, with no null check.
		this.geometry = geometry;
		this.spatialRelationship = spatialRelationship;
	}

	/**
	 * Gets this filters geometry.
	 */
	public native Geometry getGeometry();

	/**
	 * Gets this filters spatial relationship.
	 */
	public native SpatialRelationship getSpatialRelationship();

	/**
	 * Sets this filters geometry.
	 * 
	 * @param geometry
	 *            the filter geometry
	 */
	public native void setGeometry(Geometry geometry);

	/**
	 * Sets this filters {@link SpatialRelationship}.
	 * 
	 * @param spatialRelationship
	 *            the filters spatial relationship
	 */
	public native void setSpatialRelationship(
			SpatialRelationship spatialRelationship);
	
	@Override
	public native String toString();
}
