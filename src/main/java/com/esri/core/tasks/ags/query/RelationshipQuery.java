/*
 * Holds the settings for a related-records request: source object ids, relationship id, definition
 * expression, output fields, geometry options and output spatial reference, for a
 * RelatedRecordsParameters field. All accessors are native, and the empty constructor does not
 * create _params in Java.
 */
package com.esri.core.tasks.ags.query;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ags.query.RelatedRecordsParameters;

public class RelationshipQuery {

	private RelatedRecordsParameters _params;

	public RelationshipQuery() {
	}

	public native double getMaxAllowableOffset();

	public native void setMaxAllowableOffset(double maxAllowableOffset);

	/**
	 * Deprecated int[] form. Ids are read back only as long[], through getObjectIds.
	 */
	@Deprecated
	public native void setObjectIds(int[] objectIds);

	public native void setObjectIds(long[] objectIdsQuery);

	public native long[] getObjectIds();

	public native String[] getOutFields();

	public native void setOutFields(String[] outFields);

	public native boolean isReturnGeometry();

	public native void setReturnGeometry(boolean returnGeometry);

	public native SpatialReference getOutSpatialReference();

	public native void setOutSpatialReference(SpatialReference outSpatialRef);

	public native String getDefintionExpression();

	public native void setDefinitionExpression(String definitionExpression);

	public native int getRelationshipId();

	public native void setRelationshipId(int relationshipId);

	native RelatedRecordsParameters getParams();

	static {
		fixHelper.fixfunc(new int[]{19789, 19790, 19791, 19792, 19793, 19794, 19795, 19796, 19797, 19798, 19799, 19800,
				19801, 19802, 19803, 19804, 19805});
	}
}
