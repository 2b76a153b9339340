package com.esri.core.map;

import com.ali.fixHelper;

import org.codehaus.jackson.JsonGenerator;

/**
 * The LayerTimeOptions class defines the timeOptions for a layer.
 * See {@link #LayerTimeOptions(int)} to set the layerId and
 * {@link #setTimeOptions(TimeOptions)} to set the timeOptions.
 */
public class LayerTimeOptions implements LayerInfoItem {

	static {
		fixHelper.fixfunc(new int[]{4059, 4060, 4061, 4062, 4063, 4064, 4065, 4066});
	}

	public LayerTimeOptions(int id) {
	}

	/**
	 * Takes the layer ID and its time options together. The one-argument form leaves the options
	 * to setTimeOptions.
	 */
	public LayerTimeOptions(int id, TimeOptions time_options) {
	}

	/**
	 * Layer the time options apply to, exposed as the LayerInfoItem ID.
	 */
	private int layerId;
	/**
	 * Time settings for that layer.
	 */
	private TimeOptions timeOptions;

	/**
	 * See {@link #getTimeOptions()}.
	 * 
	 * @return the timeOptions
	 */
	public native TimeOptions getTimeOptions();

	/**
	 * Sets the timeOptions for the layer. See {@link #getTimeOptions()}.
	 * 
	 * @param timeOptions the timeOptions to set
	 */
	public native void setTimeOptions(TimeOptions timeOptions);

	/**
	 * Converts the LayerTimeOptions object into a correctly formatted json string.
	 * 
	 * @return the json representation of the LayerTimeOptions object.
	 */
	@Override
	public native String toJson() throws Exception;
	
	/**
	 * Writes the layer time options to the given JSON generator.
	 */
	public native void toJson(JsonGenerator jsonWriter) throws Exception;

	/**
	 * Gets the layerId of the layer that the TimeOptions is to be applied.
	 * 
	 * @return the layerId
	 * @see com.esri.core.map.LayerInfoItem#getId()
	 */
	@Override
	public native int getId();

	/**
	 * Sets the layerId of the layer that the TimeOptions is to be applied.
	 * 
	 * @param layerId the layerId to set
	 * @see com.esri.core.map.LayerInfoItem#setId(int)
	 */
	@Override
	public native void setId(int layerId);

}
