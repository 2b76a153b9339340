package com.esri.core.map;

import com.ali.fixHelper;

import java.io.IOException;

/**
 * Defines a layer source based on a map layer.
 * 
 */
public class LayerMapSource extends LayerSource {

	/**
	 * ID of the existing map layer this source refers to.
	 */
	private int layerId;
	private String versionName;

	static {
		fixHelper.fixfunc(new int[]{5898, 5899, 5900, 5901, 5902, 5903, 5904});
	}

	/**
	 * Defines a layer source based on a map layer.
	 * 
	 * @param layerId int indicating the layer
	 */
	public LayerMapSource(int layerId) {
	}

	/**
	 * @return the layerId
	 */
	public native int getLayerId();

	/**
	 * The ID number used to identify the layer reference.
	 * @param layerId
	 */
	public native void setLayerId(int layerId);

	/**
	 * @return the versionName
	 */
	public native String getVersionName();

	/**
	 * @param versionName the versionName to set
	 */
	public native void setVersionName(String versionName);

	/**
	 * Declares only IOException, narrower than the Exception of LayerInfoItem.toJson.
	 */
	@Override
	public native String toJson() throws IOException;

	@Override
	public native String toString();
	
}
