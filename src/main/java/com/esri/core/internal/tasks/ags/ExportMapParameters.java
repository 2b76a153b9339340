package com.esri.core.internal.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.DynamicLayerInfo;
import com.esri.core.map.TimeExtent;
import com.esri.core.map.TimeOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings to export image task.
 *
 */
public class ExportMapParameters extends ExportParameters {

	private static final long serialVersionUID = 1L;

	/**
	 * Width, height and rotation use -1 for unset, and toParamMap leaves out any key still holding
	 * -1.
	 */
	Envelope extent;
	int width;
	int height;
	String format;
	boolean transparent;
	SpatialReference spatialReference;
	SpatialReference imageSpatialReference;
	boolean showLabels;
	Map<Integer,String> layerDefinitions;
	String layers;
	float rotation;
	private List<DynamicLayerInfo> dynamicLayers;
	private Map<Integer, TimeOptions> layerTimeOptions;
	private TimeExtent timeExtent;
	private String layerIds;

	static {
		fixHelper.fixfunc(new int[]{7543, 7544, 7545, 7546, 7547, 7548, 7549, 7550, 7551, 7552, 7553, 7554, 7555, 7556,
				7557, 7558, 7559, 7560, 7561, 7562, 7563, 7564, 7565, 7566, 7567, 7568, 7569, 7570, 7571, 7572, 7573,
				7574});
	}
	
	/**
	 * Constructor.
	 * @param extent Expected extent to be drawn.
	 * @param spatialReference the spatial reference to be rendered.
	 * @param width The expected image width.
	 * @param height The expected image height.
	 */
	public ExportMapParameters(Envelope extent, SpatialReference spatialReference,
			int width, int height) {
		// With this constructor, dynamicLayers and the time settings stay null until set.
		this.extent = extent;
		this.spatialReference = spatialReference;
		this.width = width;
		this.height = height;
		this.layerDefinitions = null;
		this.imageSpatialReference = null;
		this.format = null;
		this.layers = null;
		// -1 is the rotation marker for unset, so a real rotation of -1 degrees is never sent.
		this.rotation = -1;
		// Labels and transparency both default to true.
		showLabels = true;
		transparent = true;
	}

	/**
	 * Constructor.
	 * @param extent Expected extent to be drawn.
	 * @param spatialReference the spatial reference to be rendered.
	 * @param width The expected image width.
	 * @param height The expected image height.
	 * @param dynamicLayer The {@link DynamicLayerInfo}, which provides information on where to find the source data if it's from external 
	 * 		workspace and how to get it from the external data.
	 */
	public ExportMapParameters(Envelope extent, SpatialReference spatialReference,
			int width, int height, List<DynamicLayerInfo> dynamicLayer) {
		this.extent = extent;
		this.spatialReference = spatialReference;
		this.width = width;
		this.height = height;
		this.layerDefinitions = null;
		this.imageSpatialReference = null;
		this.format = null;
		this.layers = null;
		this.rotation = -1;
		showLabels = true;
		transparent = true;
		this.dynamicLayers = dynamicLayer;

	}

	/**
	 * Gets the envelope extent.
	 * @return The envelope extent
	 */
	public Envelope getExtent() {
		return extent;
	}

	/**
	 * Sets the rotated angle.
	 * @param rotation The rotated angle
	 */
	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	/**
	 * Gets the display width of the image result given the envelope and spatial reference.
	 * @return The display width of the image result given the envelope and spatial reference.
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * Sets the envelope extent.
	 * @param extent The envelope extent
	 */
	public void setExtent(Envelope extent) {
		this.extent = extent;
	}

	/**
	 * Sets the spatial reference.
	 * @param spatialReference The spatial reference
	 */
	public void setSpatialReference(SpatialReference spatialReference) {
		this.spatialReference = spatialReference;
	}
	
	/**
	 * Sets the time extent to be displayed.
	 * @param timeExtent The time extent used as temporal filter.
	 */
	public void setTimeExtent(TimeExtent timeExtent){
	    this.timeExtent = timeExtent;
	}

	/**
	 * Sets the format of the requesting map.
	 * @param format The format of the requesting map.
	 */
	public void setFormat(String format) {
		this.format = format;
	}
	
	/*
	 * Sets the DynamicLayer of the requesting map.
	 */
	public void setDynamicLayers(List<DynamicLayerInfo> dynamicLayers){
		this.dynamicLayers = dynamicLayers;
		
	}
	
	/**
	 * Sets Time settings of layers in the requesting map.
	 * @param layerTimeOptions Time settings of layers in the requesting map.
	 */
	public void setLayerTimeOptions(Map<Integer, TimeOptions> layerTimeOptions){
		this.layerTimeOptions = layerTimeOptions;
	}

	/**
	 * Sets the indicator on whether the background image is transparent.
	 * @param transparent The indicator on whether the background image is transparent.
	 */
	public void setTransparent(boolean transparent) {
		this.transparent = transparent;
	}

	/**
	 * Sets the display width of the image result given the envelope and spatial reference.
	 * @param width The display width of the image result given the envelope and spatial reference.
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Sets the requested layers which are shown in the image result.
	 * @param layers The requested layers which are shown in the image result.
	 */
	public void setLayers(String layers) {
		this.layers = layers;
	}

	/**
	 * Sets the layer definitions used to filter certain layers.
	 * @param layerDefinitions The layer definitions used to filter certain layers.
	 */
	public void setLayerDefinitions(Map<Integer, String> layerDefinitions) {
		this.layerDefinitions = layerDefinitions;
	}

	/**
	 * Sets whether show the labels in the returned image of the map service.
	 * @param showLabels Indicates if show labels.
	 */
	public void setShowLabels(boolean showLabels) {
		this.showLabels = showLabels;
	}

	/**
	 * Gets the height to render.
	 * @return The height to render the image.
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * Sets the display height of the image result given the envelope and spatial reference.
	 * @param height The display height of the image result given the envelope and spatial reference.
	 */
	public void setHeight(int height) {
		this.height = height;
	}
	
	/**
	 * Gets the format of the requesting map.
	 * @return The format of the requesting map.
	 */
	public String getFormat() {
		return format;
	}

	/**
	 * Gets the indicator on whether the background image is transparent.
	 * @return The indicator on whether the background image is transparent.
	 */
	public boolean isTransparent() {
		return transparent;
	}

	/**
	 * Gets the spatial reference of this spatial object.
	 * @return The spatial reference
	 */
	public SpatialReference getSpatialReference() {
		return spatialReference;
	}

	/**
	 * Gets whether show the labels in the returned image of the map service.
	 * @return Indicates if show labels.
	 */
	public boolean isShowLabels() {
		return showLabels;
	}
	
	
	@Override
	public Map generateRequestParams() throws Exception {
		Map map = toParamMap();
		return map;
	}

	/**
	 * Gets the requested layers which are shown in the image result.
	 * @return The requested layers which are shown in the image result.
	 */
	public String getLayers() {
		return layers;
	}
	
	
	/**
	 * Gets the DynamicLayerInfo of the requesting map.
	 * @return A list of {@link DynamicLayerInfo}s which the map to be rendered by, which provides information 
	 * 		on where to find the source data if it's from external workspace and how to get it from the external data.
	 */
	public List<DynamicLayerInfo> getDynamicLayers(){
		return this.dynamicLayers;
		
	}
	
	/**
	 * Gets Time settings for  layers in the requesting map.
	 * @return Time settings for  layers in the requesting map.
	 */
	public Map<Integer, TimeOptions> getLayerTimeOptions(){
		return this.layerTimeOptions;
	}
	
	/**
	 * Gets the time extent.
	 * @return The time extent.
	 */
	public TimeExtent getTimeExtent(){
	    return timeExtent;
	}
	
	/**
	 * Builds the export request map. spatialReference must be set, since its ID is read without a
	 * null check. extent, the image spatial reference and layer definitions are optional.
	 */
	public HashMap<String, String> toParamMap() {
		HashMap<String, String> map = new HashMap<String, String>();
        // format is put even when null, so the key is then present with a null value.
        map.put("format", format);
        // An empty layers string is treated like null and left out.
        if(layers!=null && !layers.isEmpty())
        	map.put("layers", layers);
        // Dynamic layers are serialized as one JSON string, and only when the list has entries.
        if(dynamicLayers!=null && dynamicLayers.size() > 0){
        	String jsondynalyer = DynamicLayerInfo.toJsonString(dynamicLayers);
		map.put("dynamicLayers", jsondynalyer);
        }
        if(width!=-1)
        	map.put("width", String.valueOf(width));
        if(height!=-1)
        	map.put("height", String.valueOf(height));
        // This is a float compare against -1. Any other value, including 0, is sent.
        if(rotation!=-1)
        	map.put("rotation",String.valueOf(rotation));
        // transparent is always written, as "true" or "false".
        map.put("transparent", String.valueOf(transparent));
        map.put("spatialReference", String.valueOf((spatialReference.getID())));
        if(imageSpatialReference!=null)
        	map.put("imageSpatialReference", String.valueOf((imageSpatialReference.getID())));
        // bbox uses the same xmin,ymin,xmax,ymax order and six decimals as image export.
        if(extent!=null)
        	map.put("bbox", String.format("%f,%f,%f,%f",
                	extent.getXMin(),
                extent.getYMin(),
                extent.getXMax(),
                extent.getYMax()));
        if(layerDefinitions!=null)
        	VectorLayerParameters.setDefinitionHashMap(layerDefinitions, map);
        // A non-empty time extent wins. Per-layer time options are written only when no usable
        // time extent is present.
        if(timeExtent != null && !timeExtent.isEmpty()){
          map.put("time", QueryParameters.getTimeStr(timeExtent.getStartTime(),timeExtent.getEndTime()));
        }else if(layerTimeOptions!=null){
	  setTimeHashMap(layerTimeOptions, map);
 	}
        // layerIds is sent only when non-empty, and passed through as given.
        if(layerIds!=null && !layerIds.isEmpty())
        	map.put("layerIds", layerIds);
        return map;
	}

	/**
	 * Gets the layer definitions used to filter certain layers.
	 * @return The layer definitions used to filter certain layers.
	 */
	public Map<Integer, String> getLayerDefinitions() {
		return layerDefinitions;
	}
	
	
	@Override
	public boolean validate() {
		return true;
	}
	
	public void setLayerIds(String ids){
		layerIds = ids;
	}

	public String getLayerIds() {
		return layerIds;
	}
}
