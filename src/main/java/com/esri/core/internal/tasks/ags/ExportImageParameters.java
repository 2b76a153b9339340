package com.esri.core.internal.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.ImageServiceParameters;
import com.esri.core.map.TimeExtent;

import java.util.HashMap;
import java.util.Map;

/**
 * ExportImageParameters used for export image operation.
 *
 */
public class ExportImageParameters extends ExportParameters {

	private static final long serialVersionUID = 1L;

	int width;
	int height;
	SpatialReference imageSpatialReference;
	ImageServiceParameters parameters;
	SpatialReference spatialReference;
	Envelope extent;
	private TimeExtent timeExtent;

	static {
		fixHelper.fixfunc(new int[]{8174, 8175, 8176, 8177, 8178, 8179, 8180, 8181, 8182, 8183, 8184, 8185, 8186, 8187,
				8188, 8189, 8190, 8191});
	}
	
	/**
	 * Constructor. Creates an empty parameter set.
	 */
	public ExportImageParameters() {
		// -1 marks an unset size, yet toParamMap writes width and height whatever they hold, so -1
		// reaches the request.
		width = -1;
		height = -1;
		imageSpatialReference = null;
		parameters = null;
		spatialReference = null;
		extent = null;
		timeExtent = null;
	}

	/**
	 * Gets the width to render.
	 * @return Width to render the image.
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * Sets the display width of the image result given the envelope and spatial reference.
	 * @param width The display width of the image result given the envelope and spatial reference.
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Sets the extent.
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
	 * Sets the parameters which define how to process the image.
	 * @param parameters Parameters
	 */
	public void setParameters(ImageServiceParameters parameters) {
		this.parameters = parameters;
	}
	
	/**
	 * Sets the time extent.
	 * @param timeExtent The time extent.
	 */
	public void setTimeExtent(TimeExtent timeExtent){
	    this.timeExtent = timeExtent;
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
	 * Sets the spatial reference of the returned image.
	 * @param spatialReference spatial reference
	 */
	public void setImageSpatialReference(SpatialReference spatialReference)
	{
		imageSpatialReference = spatialReference;
	}

	/**
	 * Gets the spatial reference of this spatial object.
	 * @return The spatial reference
	 */
	public SpatialReference getSpatialReference() {
		return spatialReference;
	}

	/**
	 * Gets the envelope extent.
	 * @return The envelope extent
	 */
	public Envelope getExtent() {
		return extent;
	}

	/**
	 * Gets the spatial reference of the returned image.
	 * @return The spatial reference of the returned image.
	 */
	public SpatialReference getImageSpatialReference() {
		return imageSpatialReference;
	}

	/**
	 * Gets the parameters which defines how to process the image.
	 * @return The parameters which defines how to process the image.
	 */
	public ImageServiceParameters getParameters() {
		return parameters;
	}
	
	/**
	 * Builds the export image request map. extent must be set before calling, or reading its
	 * corners throws a NullPointerException.
	 */
	public HashMap<String, String> toParamMap() throws Exception{
		HashMap<String, String> map = new HashMap<String, String>();
        map.put("width", String.valueOf(width));
        map.put("height", String.valueOf(height));
        // Corners go in xmin,ymin,xmax,ymax order with six decimals each. For example, 0..10 by
        // 0..5 gives "0.000000,0.000000,10.000000,5.000000".
        map.put("bbox", String.format("%f,%f,%f,%f",
                extent.getXMin(),
                extent.getYMin(),
                extent.getXMax(),
                extent.getYMax()));
        if (spatialReference != null)
        	map.put("bboxSR", String.valueOf(spatialReference.getID()));
        if (imageSpatialReference != null)
        	map.put("imageSR", String.valueOf(imageSpatialReference.getID()));
        // Processing settings are merged into the same map after the size and bbox entries.
        if(parameters!=null)
        	parameters.setRenderingRuleHashMap(map);
        // Time is sent only when an extent is set and it is not empty.
        if(timeExtent != null && !timeExtent.isEmpty()){
          map.put("time", QueryParameters.getTimeStr(timeExtent.getStartTime(),timeExtent.getEndTime()));
        }
        return map;
	}

	@Override
	public boolean validate() {
		return true;
	}
	
	@Override
	public Map generateRequestParams() throws Exception {		
		return toParamMap();
	}

	/**
	 * Gets the time settings used to export map dynamic images.
	 * @return Time settings at the start point of the time extent.
	 */
  public TimeExtent getTimeExtent() {
    return timeExtent;
  }
}
