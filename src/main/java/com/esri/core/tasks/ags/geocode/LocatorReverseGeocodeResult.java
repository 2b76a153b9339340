/*
 * Holds a reverse geocoding result: a point location inherited from LocatorResult, plus a map from
 * address field names to their text values. fromJson fills both from a streaming parser. The
 * accessors and value methods are native.
 */
package com.esri.core.tasks.ags.geocode;

import com.ali.fixHelper;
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
 * The reverse geocoding result, which consists of the location coordinates
 * and the corresponding address fields.
 */
@Deprecated
public class LocatorReverseGeocodeResult extends LocatorResult {

	/**
	 * Package-private and created in the constructor, so fromJson can add entries directly; it is
	 * never null on a constructed instance.
	 */
	HashMap<String, String> addressFields;

	static {
		fixHelper.fixfunc(new int[]{10499, 10500, 10501, 10502, 10503, 10504, 10505, 10506});
	}

	public LocatorReverseGeocodeResult() {
		addressFields = new HashMap<String, String>();
	}

	/**
	 * Returns dictionary of address field keys to values.
	 * 
	 * @return The list of attributes as key/value pairs.
	 */
	public native Map<String, String> getAddressFields();

	@Override
	public native Point getLocation();

	@Override
	public native SpatialReference getSpatialreference();

	@Override
	public native void setSpatialreference(SpatialReference spatialReference);

	@Override
	public native boolean equals(Object o);

	@Override
	public native int hashCode();

	@Override
	public native String toString();

	/**
	 * A closed parser gives an empty result, with no location and empty address fields, instead of
	 * an error. An open parser that is not at an object start throws EsriServiceException. Unknown
	 * top-level keys are skipped with their children.
	 */
	public static LocatorReverseGeocodeResult fromJson(JsonParser jp) throws Exception {
		LocatorReverseGeocodeResult reverseGeocodeResult = new LocatorReverseGeocodeResult();
		if (!jp.isClosed()) {
			if (!JsonHelper.isStartObject(jp)) {
				throw new EsriServiceException("This response cannot be parsed.");
			}
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String id = jp.getCurrentName();
				jp.nextToken(); // move to value
				if ("address".equals(id)) {
					// Copies every key of the address object as text; for example,
					// {"City":"Springfield"} maps City to "Springfield". A later duplicate key
					// overwrites an earlier one.
					while (jp.nextToken() != JsonToken.END_OBJECT) {
						id = jp.getCurrentName();
						jp.nextToken(); // move to value
						reverseGeocodeResult.addressFields.put(id, jp.getText());
					}
				} else if ("location".equals(id)) {
					MapGeometry geometry = GeometryEngine.jsonToGeometry(jp);
					Geometry geom = geometry.getGeometry();
					// The parsed geometry is cast to Point, and the spatial reference inside the
					// map geometry is not stored in the result.
					reverseGeocodeResult.location = (Point) geom;
				} else {
					jp.skipChildren();
				}
			}
		}
		return reverseGeocodeResult;
	}
}
