package com.esri.core.map;

/**
 * Layer Info Item
 */
public interface LayerInfoItem {

	/**
	 * ID number that identifies the layer.
	 * @see #setId(int)
	 */
	public abstract int getId();

	/**
	 * ID number that identifies the layer.
	 * @see #getId()
	 */
	public abstract void setId(int id);

	/**
	 * Utility method to serialize LayerInfoItem into JSON.
	 * @return JSON serialization
	 */
	public abstract String toJson() throws Exception;

}
