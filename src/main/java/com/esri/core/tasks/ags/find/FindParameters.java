/*
 * Builds the request for a find over a map service. It covers the text to search for, the layers
 * and fields to search, and whether partial matches count. It also covers the geometry output
 * options (geometry, z, m, precision, generalization offset and output spatial reference), a
 * geodatabase version, per-layer definition expressions and dynamic layer descriptions. Values can
 * be given up front through the two-argument constructor or later through the setters. The
 * package-private getParams exposes an internal parameter object for use inside this package.
 * Every accessor is native, so the Java side declares only the shape and the state fields.
 */
package com.esri.core.tasks.ags.find;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.DynamicLayerInfo;

import java.util.Map;

/**
 * Input parameters for the {@link FindTask}.
 */
public class FindParameters {

	/**
	 * Holds the dynamic layer descriptions next to _params; getDynamicLayers and setDynamicLayers
	 * use this same array type. The shown code does not say whether a passed array is copied, so
	 * callers should not assume that changing it after a set call leaves the parameters
	 * unaffected.
	 */
	private DynamicLayerInfo[] dynamicLayerInfos;
	/**
	 * Declared with its full package name because the simple name FindParameters already means
	 * this public class inside this file; importing the internal class of the same name would
	 * clash.
	 */
	private com.esri.core.internal.tasks.ags.find.FindParameters _params;

	static {
		// Class initializer, which Java runs once, before any constructor or native accessor of
		// this class is first used.
		fixHelper.fixfunc(new int[]{18163, 18164, 18165, 18166, 18167, 18168, 18169, 18170, 18171, 18172, 18173, 18174,
				18175, 18176, 18177, 18178, 18179, 18180, 18181, 18182, 18183, 18184, 18185, 18186, 18187, 18188, 18189,
				18190, 18191});
	}

	/**
	 * For building a request entirely through setters, for example setSearchText followed by
	 * setLayerIds, when the text and layers are not known at construction time.
	 */
	public FindParameters() {
		
		
	}

	/**
	 * The FindParameters constructor accepts the core attributes for the
	 * {@link FindTask} operation. Other attributes of the FindParameters can be
	 * set via property setters.
	 * 
	 * @param searchText
	 *            Specifies the string to find.
	 * @param layerIds
	 *            Specifies the ID number of the layers in the service to
	 *            search.
	 */
	public FindParameters(String searchText, int[] layerIds) {

		
	}

	/**
	 * Package-private, so only code in this package, such as FindTask, can reach the internal
	 * parameter object; its return type is the internal class, not this one.
	 */
	native com.esri.core.internal.tasks.ags.find.FindParameters getParams();

	/**
	 * Gets the list of fields you want to search on.
	 * 
	 * @return The list of field names.
	 */
	public native String[] getSearchFields();

	/**
	 * Specify the list of fields you want to search on.
	 * 
	 * @param searchFields
	 *            An array of field names.
	 */
	public native void setSearchFields(String[] searchFields);

	/**
	 * Gets a value indicating how the search text value will be matched.
	 * 'true' indicates any occurrence of the search text will be returned,
	 * 'false' only exact matches.
	 * 
	 * @return Value indicating the property state.
	 */
	public native boolean isContainsSearchText();

	/**
	 * Sets a value indicating how the search text value will be matched.
	 * 'true' indicates any occurrence of the search text will be returned,
	 * 'false' only exact matches.
	 * 
	 * @param containsSearchText
	 *            Value indicating the property state.
	 */
	public native void setContainsSearchText(boolean containsSearchText);

	/**
	 * Gets the search text value.
	 * 
	 * @return The search text.
	 */
	public native String getSearchText();

	/**
	 * Set the search text value.
	 * 
	 * @param searchText
	 *            The search text.
	 */
	public native void setSearchText(String searchText);

	/**
	 * Gets the flag indicating if resulting features include geometry.
	 * 
	 * @return Value indicating the property state.
	 */
	public native boolean isReturnGeometry();

	/**
	 * Sets the value of the flag indicating if resulting features include
	 * geometry.
	 * 
	 * @param returnGeometry
	 *            Value indicating if resulting features should include
	 *            geometry.
	 */
	public native void setReturnGeometry(boolean returnGeometry);

	/**
	 * Gets the spatial reference to apply to the returned geometries.
	 * 
	 * @return SpatialReference - An SpatialReference object reflecting the
	 *         output geometry spatial reference.
	 */
	public native SpatialReference getOutputSpatialRef();

	/**
	 * Sets the spatial reference to apply to the returned geometries.
	 * 
	 * @param outputSpatialRef
	 *            An SpatialReference object reflecting the output geometry
	 *            spatial reference.
	 */
	public native void setOutputSpatialRef(SpatialReference outputSpatialRef);

	/**
	 * Gets the array of layer ids to search.
	 * 
	 * @return The list of layer IDs.
	 */
	public native int[] getLayerIds();

	/**
	 * Sets the array of layer ids to search.
	 * 
	 * @param layerIds
	 *            The list of layer IDs.
	 */
	public native void setLayerIds(int[] layerIds);

	/**
	 * Gets the precision of the geometries in the search results.
	 * 
	 * @return geometry precision.
	 */
	public native int getGeometryPrecision();

	/**
	 * Sets the precision of the geometries in the search results.
	 * 
	 * @param geometryPrecision
	 *            geometry precision
	 */
	public native void setGeometryPrecision(int geometryPrecision);

	/**
	 * Gets the flag indicating if resulting geometries should include z
	 * coordinates.
	 * 
	 * @return Value indicating the property state.
	 */
	public native boolean isReturnZ();

	/**
	 * Sets the flag indicating if resulting geometries should include z
	 * coordinates.
	 * 
	 * @param returnZ
	 *            Value indicating if resulting geometries should include z
	 *            coordinates.
	 */
	public native void setReturnZ(boolean returnZ);

	/**
	 * Gets the flag indicating if resulting geometries should include m
	 * coordinates.
	 * 
	 * @return Value indicating the property state.
	 */
	public native boolean isReturnM();

	/**
	 * Sets the flag indicating if resulting geometries should include m
	 * coordinates.
	 * 
	 * @param returnM
	 *            Value indicating if resulting geometries should include m
	 *            coordinates.
	 */
	public native void setReturnM(boolean returnM);

	/**
	 * Gets the maximum allowable offset used for generalizing geometries
	 * returned by the Find operation.
	 * 
	 * @return maximum offset
	 */
	public native double getMaxAllowableOffset();

	/**
	 * Sets the maximum allowable offset used for generalizing geometries
	 * returned by the Find operation.
	 * 
	 * @param maxAllowableOffset
	 *            maximum offset
	 */
	public native void setMaxAllowableOffset(double maxAllowableOffset);

	/**
	 * Gets the geodatabase version to query.
	 * 
	 * @return gdbVersion
	 */
	public native String getGdbVersion();

	/**
	 * Sets the geodatabase version to query.
	 * 
	 * @param gdbVersion
	 *            The geodatabase version to query.
	 */
	public native void setGdbVersion(String gdbVersion);

	/**
	 * Gets the dictionary object where each key is the layer id and the value
	 * is the definition expression for that layer.
	 * 
	 * @return The dictionary object.
	 */
	public native Map<Integer, String> getLayerDefs();

	/**
	 * Sets the dictionary object where each key is the layer id and the value
	 * is the definition expression for that layer.
	 * 
	 * @param layerDefs
	 *            The dictionary object.
	 */
	public native void setLayerDefs(Map<Integer, String> layerDefs);

	/**
	 * Gets an array of
	 * {@link com.esri.core.map.DynamicLayerInfo DynamicLayerInfo} objects
	 * containing information about dynamic layers over the map service.
	 * 
	 * @return The <code>DynamicLayerInfo[]</code> objects.
	 */
	public native DynamicLayerInfo[] getDynamicLayers();

	/**
	 * Sets an array of
	 * {@link com.esri.core.map.DynamicLayerInfo DynamicLayerInfo} objects
	 * containing information about dynamic layers over the map service.
	 * 
	 * @param dynamicLayerInfos
	 *            The <code>DynamicLayerInfo[]</code> objects.
	 */
	public native void setDynamicLayers(DynamicLayerInfo[] dynamicLayerInfos);

}
