package com.esri.core.tasks.query;

import com.ali.fixHelper;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ags.query.QueryParameters2;
import com.esri.core.tasks.SpatialRelationship;

import java.util.Map;

/**
 * Parameters for Query Task. Contains all the properties of the query. The
 * returned Feature set depends on which properties are set.
 */
public class QueryParameters
{
	private QueryParameters2 _params;

	static
	{
		// Runs once, when the class is first initialized, before any of its native methods can be
		// used. The list is passed as it stands.
		fixHelper.fixfunc(new int[] { 8248, 8249, 8250, 8251, 8252, 8253, 8254, 8255, 8256, 8257, 8258, 8259,
				8260, 8261, 8262, 8263, 8264, 8265, 8266, 8267, 8268, 8269, 8270, 8271, 8272, 8273, 8274, 8275,
				8276, 8277, 8278, 8279, 8280, 8281, 8282, 8283, 8284, 8285 });
	}

	public QueryParameters()
	{
	}

	/**
	 * Package-private, so only classes in this package can reach the backing parameters object.
	 */
	native QueryParameters2 getParams();

	/**
	 * Sets the geometry that filters the query.
	 */
	public native void setGeometry(Geometry geom);

	/**
	 * Sets the where expression that filters the query.
	 */
	public native void setWhere(String where);

	/***
	 * Determines which fields should be included in the returned features.
	 */
	public native void setOutFields(String[] outFields);

	/***
	 * Sets the spatial reference for the query result.
	 */
	public native void setOutSpatialReference(SpatialReference outSR);

	/**
	 * Spatial reference of the input geometry.
	 */
	public native void setInSpatialReference(SpatialReference inSR);

	/**
	 * Whether to return geometry with the Graphics.
	 */
	public native void setReturnGeometry(boolean returnGeometry);

	/**
	 * Sets the text parameter of the query.
	 */
	public native void setText(String text);

	/**
	 * Gets the text parameter of the query.
	 */
	public native String getText();

	/**
	 * The geometry that filters records.
	 */
	public native Geometry getGeometry();

	/**
	 * The WHERE expression that filters records.
	 */
	public native String getWhere();

	/**
	 * list of fields to include into the resulting attributes
	 */
	public native String[] getOutFields();

	/**
	 * spatial reference for the output geometry.
	 */
	public native SpatialReference getOutSpatialReference();

	/**
	 * spatial reference of the input geometry.
	 */
	public native SpatialReference getInSpatialReference();

	/**
	 * If to return geometry with the Graphics
	 */
	public native boolean isReturnGeometry();

	/**
	 * Gets the maximum allowable offset.
	 */
	public native double getMaxAllowableOffset();

	/**
	 * Sets the maximum allowable offset.
	 */
	public native void setMaxAllowableOffset(double maxAllowableOffset);

	/**
	 * @param spatialRelationship
	 *            the spatialRelationship to set.
	 */
	public native void setSpatialRelationship(SpatialRelationship spatialRelationship);

	/**
	 * @return the spatialRelationship.
	 */
	public native SpatialRelationship getSpatialRelationship();

	/**
	 * Whether only object IDs are returned.
	 * 
	 * @param returnIdsOnly
	 *            the returnIDsOnly to set.
	 */
	public native void setReturnIdsOnly(boolean returnIdsOnly);

	/**
	 * @return the returnIDsOnly.
	 */
	public native boolean isReturnIdsOnly();

	/**
	 * @return the max number of features to return.
	 */
	public native int getMaxFeatures();

	/**
	 * Sets the maximum number of features to return.
	 */
	public native void setMaxFeatures(int maxFeatures);

	/**
	 * Sets the unique identifiers in an array of long to filter the query.
	 * 
	 * @param ids
	 *            long[]
	 */
	public native void setObjectIds(long[] ids);

	/**
	 * Gets the unique identifiers in an array of long that filter the query.
	 * 
	 * @return long[]
	 */
	public native long[] getObjectIds();

	/**
	 * Sets the fields to order the results by.
	 */
	public native void setOrderByFields(Map<String, Order> orderBy);

	/**
	 * This is distinct from the setters and getters: it takes no arguments and reports the
	 * parameters as one JSON string.
	 */
	public native String toJSON();

	/**
	 * List of summary statistics to calculate
	 * 
	 * @return the outStatistics -list of summary statistics to calculate.
	 */
	public native OutStatistics[] getOutStatistics();

	/**
	 * Sets the outStatistics that contains a list of summary statistics to
	 * calculate.
	 * 
	 * @param outStatistics
	 *            the outStatistics to set.
	 */
	public native void setOutStatistics(OutStatistics[] outStatistics);

	/**
	 * List of field values to group by.
	 * 
	 * @param groupByFieldsForStatistics
	 *            the groupByFieldsForStatistics to set.
	 */
	public native void setGroupByFieldsForStatistics(String[] groupByFieldsForStatistics);

	/**
	 * List of field values to group by.
	 * 
	 * @return the groupByFieldsForStatistics.
	 */
	public native String[] getGroupByFieldsForStatistics();

	/**
	 * Whether Z values will be returned for each feature.
	 * 
	 * @param returnZ
	 *            Whether the returned geometries should contain Z values.
	 */
	public native void setReturnZ(boolean returnZ);

	/**
	 * Is true if Z values will be returned for each feature.
	 */
	public native boolean isReturnZ();

	/**
	 * Whether M values will be returned for each feature.
	 * 
	 * @param returnM
	 *            Whether the returned geometries should contain M values.
	 */
	public native void setReturnM(boolean returnM);

	/**
	 * Is true if M values will be returned for each feature.
	 */
	public native boolean isReturnM();

	/**
	 * Sets the geodatabase version to query.
	 * 
	 * @param geodatabaseVersion
	 *            the geodatabaseVersion to set
	 */
	public native void setGeodatabaseVersion(String geodatabaseVersion);

	/**
	 * Gets the geodatabase version to query.
	 * 
	 * @return the geodatabaseVersion.
	 */
	public native String getGeodatabaseVersion();

}
