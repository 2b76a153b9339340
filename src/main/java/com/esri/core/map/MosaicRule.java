package com.esri.core.map;

import com.ali.fixHelper;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

import java.io.IOException;
import java.io.Serializable;

import org.codehaus.jackson.JsonGenerationException;

/**
 * Defines mosaic options. Mosaic rules are used to determine which rasters 
 * are visible and the order in which they are displayed.
 */
public class MosaicRule implements Serializable {

	/**
	 * Fixed so that serialized rules stay readable. Changing it makes rules serialized earlier
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Blend rasters.
	 */
	public final static int OPERATION_BLEND = 1; 

	/**
	 * Use first raster.
	 */
	public final static int OPERATION_FIRST = 2; 

	/**
	 * Use last raster.
	 */
	public final static int OPERATION_LAST = 3; 

	/**
	 * Use maximum pixel value.
	 */
	public final static int OPERATION_MAX = 4; 

	/**
	 * Use mean pixel value.
	 */
	public final static int OPERATION_MEAN = 5; 

	/**
	 * Use minimum pixel value.
	 */
	public final static int OPERATION_MIN = 6; 

	/**
	 * No mosaic methods.
	 */
	public final static int METHOD_NONE = 0; 

	/**
	 * Order by attribute.
	 */
	public final static int METHOD_ATTRIBUTE = 1; 

	/**
	 * Order from center.
	 */
	public final static int METHOD_CENTER = 2; 

	/**
	 * Force a single raster.
	 */
	public final static int METHOD_LOCKRASTER = 3; 

	/**
	 * Order from nadir.
	 */
	public final static int METHOD_NADIR = 4; 

	/**
	 * Order from northwest corner.
	 */
	public final static int METHOD_NORTHWEST = 5; 

	/**
	 * Order using seamlines.
	 */
	public final static int METHOD_SEAMLINE = 6; 

	/**
	 * Order using viewpoint.
	 */
	public final static int METHOD_VIEWPOINT = 7; 

	/**
	 * true orders rasters ascending, false descending.
	 */
	boolean ascending;
	/**
	 * The METHOD_ constants run from 0, which means no mosaic method, to 7.
	 */
	int method;
	/**
	 * The OPERATION_ constants run from 1 to 6. No operation constant has the value 0.
	 */
	int operation;
	/**
	 * Raster IDs that go with METHOD_LOCKRASTER, which forces a single raster.
	 */
	int[] lockRasterIds;
	int[] objectIds;
	String sortField;
	String sortValue;
	/**
	 * Spatial reference in which the viewpoint is given.
	 */
	SpatialReference viewpointSpatialReference;
	/**
	 * Point used to order rasters by their distance from it when METHOD_VIEWPOINT is the method.
	 */
	Point viewpoint;
	String where;

	static {
		fixHelper.fixfunc(new int[]{10712, 10713, 10714, 10715, 10716, 10717, 10718, 10719, 10720, 10721, 10722, 10723,
				10724, 10725, 10726, 10727, 10728, 10729, 10730, 10731, 10732, 10733, 10734, 10735, 10736, 10737});
	}

	/**
	 * Constructs a default mosaic rule.
	 */
	public MosaicRule() {
	}
	
	/**
	 * Builds a rule from rhs.
	 */
	public MosaicRule(MosaicRule rhs) {
	}

	/**
	 * equals and hashCode are overridden as a pair. Any field added to one must be added to the
	 * other, or equal rules will hash differently in sets and maps.
	 */
	@Override
	public native boolean equals(Object obj);

	/**
	 * Order rasters in ascending or desending order.
	 */
	public native boolean isAscending();

	/**
	 * Listed raster IDs for selection, or dragging and dropping of the rasters
	 */
	public native int[] getLockRasterIds();

	/**
	 * Mosaic order method
	 */
	public native int getMethod();

	/**
	 * List of object IDs.
	 */
	public native int[] getObjectIds();

	/**
	 * Mosaic over lapping rasters methods
	 */
	public native int getOperation();

	/**
	 * Mosaic sort field.
	 */
	public native String getSortField();

	/**
	 * Mosaic sort value.
	 */
	public native String getSortValue();

	/**
	 * Viewpoint referenced in the specified spatial reference.
	 */
	public native Point getViewpoint();

	/**
	 * Spatial reference for the viewpoint.
	 */
	public native SpatialReference getViewpointSpatialReference();
	
	/**
	 * Where clause to be applied to the Mosaic rule.
	 */
	public native String getWhere();

	@Override
	public native int hashCode();

	/**
	 * Order rasters in ascending or descending order.
	 * @param ascending
	 */
	public native void setAscending(boolean ascending);

	/**
	 * Listed raster IDs for selection, or dragging and dropping of the rasters.
	 * @param lockRasterIds
	 */
	public native void setLockRasterIds(int[] lockRasterIds);

	/**
	 * Mosaic order method.
	 * @param method
	 */
	public native void setMethod(int method);

	/**
	 * List of object IDs.
	 * @param objectIds
	 */
	public native void setObjectIds(int[] objectIds);

	/**
	 * Mosaic over lapping rasters methods.
	 * @param operation
	 */
	public native void setOperation(int operation);

	/**
	 * Mosaic sort field.
	 * @param sortField
	 */
	public native void setSortField(String sortField);

	/**
	 * Mosaic sort value.
	 * @param sortValue
	 */
	public native void setSortValue(String sortValue);

	/**
	 * Set the viewpoint. The viewpoint will be used to sort rasters according 
	 * to their distance from the viewpoint when the viewpoint mosaic method is used.
 	 * @param viewpoint
 	 */
	public native void setViewpoint(Point viewpoint);

	/**
	 * Set the spatial reference for the viewpoint.
	 * @param viewpointSpatialReference
	 */
	public native void setViewpointSpatialReference(SpatialReference viewpointSpatialReference);

	/**
	 * Set a where clause to be applied to the Mosaic rule.
	 * @param where
	 */
	public native void setWhere(String where);

	/**
	 * Get the JSON representation of this object.
	 */
	public native String toJson() throws JsonGenerationException, IOException;

	@Override
	public native String toString();
	
}
