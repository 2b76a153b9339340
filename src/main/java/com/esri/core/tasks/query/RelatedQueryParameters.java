/*
 * Holds the settings of a related-records query by wrapping a RelatedRecordsParameters object that
 * the constructor creates. Every getter, setter and toJSON is native, and the package-private
 * getParams gives other classes in this package a way to reach the wrapped object.
 */
package com.esri.core.tasks.query;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ags.query.RelatedRecordsParameters;

public class RelatedQueryParameters {
    /**
     * Protected, so subclasses can read or replace it; the constructor assigns it, so it is
     * non-null right after construction.
     */
    protected RelatedRecordsParameters _params;

    static {
        fixHelper.fixfunc(new int[]{23465, 23466, 23467, 23468, 23469, 23470, 23471, 23472, 23473, 23474, 23475, 23476,
                23477, 23478, 23479, 23480, 23481, 23482, 23483, 23484, 23485, 23486, 23487});
    }

    public RelatedQueryParameters() {
        super();
        this._params = new RelatedRecordsParameters();
    }

    /**
     * Package-private, so code outside com.esri.core.tasks.query cannot call it.
     */
    native RelatedRecordsParameters getParams();

    public native String getDefintionExpression();

    public native String getGeodatabaseVersion();

    public native double getMaxAllowableOffset();

    public native long[] getObjectIds();

    public native String[] getOutFields();

    public native SpatialReference getOutSpatialReference();

    public native int getRelationshipId();

    public native boolean isReturnGeometry();

    public native boolean isReturnM();

    public native boolean isReturnZ();

    public native void setDefinitionExpression(String definitionExpression);

    public native void setGeodatabaseVersion(String geodatabaseVersion);

    public native void setMaxAllowableOffset(double maxAllowableOffset);

    public native void setObjectIds(long[] objectIds);

    public native void setOutFields(String[] outFields);

    public native void setOutSpatialReference(SpatialReference outSpatialReference);

    public native void setRelationshipId(int relationshipId);

    public native void setReturnGeometry(boolean returnGeometry);

    public native void setReturnM(boolean returnM);

    public native void setReturnZ(boolean returnZ);

    public native String toJSON();
}
