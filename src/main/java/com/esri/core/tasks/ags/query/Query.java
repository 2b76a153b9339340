/*
 * Holds the settings of a feature query (filter geometry and spatial relationship, where clause
 * and text, object ids, output fields and spatial references, time extent, ordering, grouping and
 * statistics, and a feature cap) for a QueryParameters2 kept in _params. Every method except the
 * empty constructor is native, so how values reach _params cannot be seen in Java. Object ids come
 * in a deprecated int[] form and a long[] form, and two private helpers convert between the two
 * array types.
 */
package com.esri.core.tasks.ags.query;

import com.ali.fixHelper;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ags.query.QueryParameters2;
import com.esri.core.map.TimeExtent;
import com.esri.core.tasks.SpatialRelationship;

import java.util.Map;

public class Query {

	/**
	 * Package-private and never assigned in Java, so it stays null unless native code sets it.
	 */
	QueryParameters2 _params;

	public native double getMaxAllowableOffset();

	public native void setMaxAllowableOffset(double maxAllowableOffset);

	@Deprecated
	public native void setObjectIds(int[] objectIdsQuery);

	public native void setObjectIds(long[] objectIdsQuery);

	@Deprecated
	public native int[] getObjectIds();

	public native long[] getObjectIdsInLong();

	/**
	 * Widens int[] ids to long[], the form that getObjectIdsInLong and the non-deprecated setter
	 * use.
	 */
	private native long[] convertToLongArray(int[] objectIdsQuery);

	private native int[] convertTointArray(long[] objectIdsQuery);

	public native SpatialRelationship getSpatialRelationship();

	public native void setSpatialRelationship(
			SpatialRelationship spatialRelationship);

	public native Geometry getGeometry();

	public native void setGeometry(Geometry geometry);

	public native Object toInternalFormat();

	public native String getWhere();

	public native String getText();

	public native void setText(String text);

	public native void setWhere(String where);

	public native String[] getOutFields();

	public native void setOutFields(String[] outFields);

	public native boolean isReturnGeometry();

	public native void setReturnGeometry(boolean returnGeometry);

	public native TimeExtent getTimeExtent();

	public native void setTimeExtent(TimeExtent timeExtent);

	public native SpatialReference getOutSpatialReference();

	public native void setOutSpatialReference(SpatialReference outSpatialRef);

	public native boolean isReturnIdsOnly();

	public native void setReturnIdsOnly(boolean returnIds);

	public native Map<String, OrderByFields> getOrderByFields();

	public native void setOrderByFields(Map<String, OrderByFields> orderBy);

	public native String[] getGroupByFieldsForStatistics();

	public native void setGroupByFieldsForStatistics(
			String[] outStatisticsGroupByFields);

	public native OutStatistics[] getOutStatistics();

	public native void setOutStatistics(OutStatistics[] outStats);

	public Query() {
	}

	/**
	 * Overridden together with hashCode: any change must keep equal queries returning equal hash
	 * codes, or hash-based collections will misplace them.
	 */
	@Override
	public native boolean equals(Object other);

	@Override
	public native int hashCode();

	public native SpatialReference getInSpatialReference();

	public native void setInSpatialReference(SpatialReference inSpatialReference);

	/**
	 * Package-private accessor for the parameters object, reachable only from code in this
	 * package.
	 */
	native QueryParameters2 getParams();

	public native int getMaxFeatures();

	public native void setMaxFeatures(int maxFeatures);

	static {
		fixHelper.fixfunc(new int[]{24907, 24908, 24909, 24910, 24911, 24912, 24913, 24914, 24915, 24916, 24917, 24918,
				24919, 24920, 24921, 24922, 24923, 24924, 24925, 24926, 24927, 24928, 24929, 24930, 24931, 24932, 24933,
				24934, 24935, 24936, 24937, 24938, 24939, 24940, 24941, 24942, 24943, 24944, 24945, 24946, 24947});
	}
}
