package com.esri.core.map;

import com.ali.fixHelper;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonGenerator;

/**
 * The LayerInfo class defines a layer reference in a Map Layer. 
 */
public class LayerInfo implements LayerInfoItem {

  protected native void toJson(JsonGenerator jsonWriter)
			throws IOException, JsonGenerationException, Exception;

	/**
	 * Identifies this layer reference among the items of a map layer.
	 */
	private int layerId;
	/**
	 * Either a LayerMapSource for a layer already in the map or a LayerDataSource for a layer
	 * built over a data source.
	 */
	private LayerSource layerSource;
	/**
	 * Optional filter that limits which features of the referenced layer are viewable.
	 */
	private String definitionExpression;

	static {
		fixHelper.fixfunc(new int[]{8943, 8944, 8945, 8946, 8947, 8948, 8949, 8950, 8951});
	}

	/**
	 * The LayerInfo class defines a layer reference in a Map Layer.
	 * 
	 * @param layerId identifies the layer reference.
	 * @param layerSource defines where a layer comes from (layer already defined in the map or a 
	 * layer defined in a data source). 
	 */
	public LayerInfo(int layerId, LayerSource layerSource) {
	}

	/**
	 * Optionally apply a definition expression to the referenced layer. 
	 * @return the definitionExpression
	 */
	public native String getDefinitionExpression();

	/**
	 * Sets a definition on a layer to define the subset of features in the layer
	 * that are to be viewable. 
	 * @param definitionExpression
	 */
	public native void setDefinitionExpression(String definitionExpression);

	@Override
	public native String toJson() throws Exception;


	/**
	 * An ID number used to identify the layer reference.
	 * @see com.esri.core.map.LayerInfoItem#getId()
	 */
	@Override
	public native int getId();

	/**
	 * The ID number used to identify the layer reference.
	 * @see com.esri.core.map.LayerInfoItem#setId(int)
	 */
	@Override
	public native void setId(int id);

	/**
	 * Defines where a layer comes from (layer already defined in the map 
	 * or a layer defined in a data source).
	 * @param layerSource the layerSource to set
	 */
	public native void setLayerSource(LayerSource layerSource);

	/**
	 * Defines where a layer comes from (layer already defined in the map 
	 * or a layer defined in a data source).
	 * @return the layerSource
	 */
	public native LayerSource getLayerSource();

}
