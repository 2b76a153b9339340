/*
 * Holds one forward geocoding candidate: an address, a point location and spatial reference from
 * LocatorResult, an integer score, an optional extent and a text attribute map. fromJson accepts
 * two response shapes. One is flat, with address or name, location, score and attributes at the
 * top level. The other wraps a feature whose geometry and attributes carry the point and the data,
 * and there the score is read from the attributes. The accessors and value methods are native.
 */
package com.esri.core.tasks.ags.geocode;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.io.EsriServiceException;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * This class represents the forward geocoding results, which include the
 * address, location coordinates and the list of fields as key/value pairs.
 */
@Deprecated
public class LocatorGeocodeResult extends LocatorResult {

	private String address;
	private int score;
	private Envelope extent;
	/**
	 * Package-private and created in the constructor, so fromJson can add to it. Top-level and
	 * feature attributes both write into this one map, and a later duplicate key replaces the
	 * earlier value.
	 */
	HashMap<String, String> attributes;

	static {
		fixHelper.fixfunc(new int[]{21458, 21459, 21460, 21461, 21462, 21463, 21464, 21465, 21466, 21467, 21468});
	}

	public LocatorGeocodeResult() {
		attributes = new HashMap<String, String>();
	}

	/**
	 * Get the address specified by the input parameter.
	 * 
	 * @return The suggested address.
	 */
	public native String getAddress();

	/**
	 * Gets the location of the input parameter.
	 * 
	 * @return The location coordinates.
	 */
	@Override
	public native Point getLocation();

	/**
	 * Get the calculated extent for the address.
	 * 
	 * @return The estimated area.
	 */
	public native Envelope getExtent();

	/**
	 * Gets the score which indicates a weighted ranking.
	 * 
	 * @return The score for the result.
	 */
	public native int getScore();

	/**
	 * Get other information about the input parameter as a dictionary ( list of
	 * attributes / values).
	 */
	public native Map<String, String> getAttributes();

	/**
	 * Gets the spatial reference of the returned point.
	 */
	@Override
	public native SpatialReference getSpatialreference();

	/**
	 * Sets the spatial reference of the result.
	 */
	@Override
	public native void setSpatialreference(SpatialReference spatialReference);

	/**
	 * Compares the current geocodeResult with specified geocodeResult.
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public native boolean equals(Object removeMe);

	/**
	 * Returns a hash code value for the object.
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public native int hashCode();

	/**
	 * Converts the GeocodeResult to a string.
	 */
	@Override
	public native String toString();

	/**
	 * Throws EsriServiceException if the parser is not at an object start. name is an alias for
	 * address, so whichever of the two comes last wins. Unknown top-level keys are skipped with
	 * their children.
	 */
	public static LocatorGeocodeResult fromJson(JsonParser jp) throws Exception {
		LocatorGeocodeResult result = null;

		if (!JsonHelper.isStartObject(jp)) {
			throw new EsriServiceException("This response cannot be parsed.");
		}

		result = new LocatorGeocodeResult();
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String id = jp.getCurrentName();

			jp.nextToken(); // move to value
			if ("address".equals(id)) {
				result.address = jp.getText();
			} else if ("name".equals(id)) {
				result.address = jp.getText();
			} else if ("extent".equals(id)) {
				MapGeometry g = JsonHelper.readMapGeometry(jp);
				if (g != null) {
					// Only the envelope itself is kept; the spatial reference carried by the map
					// geometry is not stored in the result.
					result.extent = (Envelope) g.getGeometry();
				}
			} else if ("feature".equals(id)) {
				// The inner loop ends on the feature's END_OBJECT, which leaves the outer loop
				// ready to read the next top-level key.
				while (jp.nextToken() != JsonToken.END_OBJECT) {
					id = jp.getCurrentName();
					jp.nextToken(); // move to value

					if ("geometry".equals(id)) {
						MapGeometry geometry = GeometryEngine.jsonToGeometry(jp);
						// A null map geometry, or one holding no geometry, leaves location null
						// instead of failing.
						Geometry geom = geometry != null ? geometry.getGeometry() : null;
						result.location = geom != null ? (Point) geom : null;
					} else if ("attributes".equals(id)) {
						while (jp.nextToken() != JsonToken.END_OBJECT) {
							id = jp.getCurrentName();
							jp.nextToken(); // move to value

							// Values are stored as their token text, so a JSON number 87 is kept
							// as the string "87".
							result.attributes.put(id, jp.getText());
						}
						// need to set score here
						String score = result.attributes.get("score");
						// The score comes from the attribute text here. trim allows surrounding
						// spaces, so " 87 " gives 87. A decimal value such as "87.5" is truncated
						// to 87. Text that is not a number is ignored, and the score keeps its
						// earlier value, which is 0 if nothing set it.
						if (score != null) {
							try {
								result.score = (int) Double.parseDouble(score.trim());
							} catch (Exception e) {
							}
						}
					} else {
						jp.skipChildren();
					}
				}
			} else if ("location".equals(id)) {
				MapGeometry geometry = GeometryEngine.jsonToGeometry(jp);
				result.location = (Point) geometry.getGeometry();
			} else if ("score".equals(id)) {
				// In the flat shape the score is a JSON number read directly, for example 87.
				result.score = jp.getIntValue();
			} else if ("attributes".equals(id)) {
				while (jp.nextToken() != JsonToken.END_OBJECT) {
					id = jp.getCurrentName();
					jp.nextToken(); // move to value

					// Same text-only storage as the feature attributes, writing into the same map.
					result.attributes.put(id, jp.getText());
				}
			} else {
				jp.skipChildren();
			}
		}
		return result;
	}

}
