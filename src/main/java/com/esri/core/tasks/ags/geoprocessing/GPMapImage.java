package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;

import java.net.URL;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;

/**
 * 
 * Map image has extent, width, height, spref, scale href
 * 
 */

public class GPMapImage {

	/**
	 * On a new instance, extent, spatialRef and href are null, width and height are 0, and scale
	 * is 0.0.
	 */
	private Envelope extent;
	private int width;
	private int height;
	/**
	 * Only a getter is declared for this field, so it can be filled only from JSON.
	 */
	private SpatialReference spatialRef;
	private double scale;
	private URL href;

	static {
		fixHelper.fixfunc(new int[]{10106, 10107, 10108, 10109, 10110, 10111, 10112, 10113, 10114, 10115, 10116, 10117,
				10118, 10119, 10120, 10121});
	}

	/**
	 * Construct an empty GPMapImage
	 * 
	 */
	public GPMapImage() {

	}

	/**
	 * get the map extent
	 * 
	 * @return the extent of the map
	 */
	native public Envelope getExtent();

	/**
	 * set the extent of the map
	 * 
	 * @param extent
	 *            the map extent
	 */
	native public void setExtent(Envelope extent);

	/**
	 * Get the width of the image used to render this map
	 * 
	 * @return the width in pixels of the map
	 */
	native public int getWidth();

	/**
	 * set the width in pixels of the map
	 * 
	 * @param width
	 *            the width of the map in pixels
	 */
	native public void setWidth(int width);

	/**
	 * Get the height of the image used to render this map
	 * 
	 * @return the height in pixels of this map
	 */
	native public int getHeight();

	/**
	 * Set the height of map image in pixels
	 * 
	 * @param height
	 *            the height of the image in pixels
	 */
	native public void setHeight(int height);

	/**
	 * get the spatial reference of this map image
	 * 
	 * @return the spatial reference for this map
	 */
	native public SpatialReference getSpatialReference();

	/**
	 * Get the scale of the map
	 * 
	 * @return the scale of the map
	 */
	native public double getScale();

	/**
	 * Set the scale of the map
	 * 
	 * @param scale
	 *            the scale of the map, ex 1000
	 */
	native public void setScale(double scale);

	/**
	 * get the url that will give you the rendered Map image
	 * 
	 * @return the href of the rendered map
	 */
	native public URL getHref();

	/**
	 * set the href url to the rendered map image
	 * 
	 * @param href
	 *            the map's url
	 */
	native public void setHref(URL href);

	/**
	 * Two ways to load the same fields: reading from a streaming parser, or from an already-parsed
	 * Jackson tree node.
	 */
	native public void fromJson(JsonParser parser) throws Exception;

	native public void fromJson(JsonNode node) throws Exception;

	/**
	 * equals and hashCode are overridden as a pair and must agree on the same fields.
	 */
	@Override
	native public boolean equals(Object other);

	@Override
	native public int hashCode();
}
