/*
 * Holds the result of a reverse geocode: the matched address as a map from field name to text,
 * plus the location and spatial reference kept in LocatorResult. fromJson fills it by walking one
 * JSON object, putting each "address" member into addressFields and the "location" geometry into
 * location. Package code can instead fill it through setAddressFields, setPoint and
 * setSpatialReference. equals and hashCode combine the inherited location and spatial reference
 * checks with the address map.
 */
package com.esri.core.tasks.geocode;

import com.ali.fixHelper;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.c;
import com.esri.core.io.EsriServiceException;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * A LocatorReverseGeocodeResult represents a reverse geocoded location address
 * returned from a reverse geocode operation.
 */
public class LocatorReverseGeocodeResult extends LocatorResult {

  public static LocatorReverseGeocodeResult fromJson(JsonParser jparser) throws Exception {
	  LocatorReverseGeocodeResult retval = new LocatorReverseGeocodeResult();
	
	  // If the parser is already closed, no parsing is done and the result comes back with an
	  // empty address map and a null location.
	  if (!jparser.isClosed()) {
	    if (!c.c(jparser))
	      throw new EsriServiceException("This response cannot be parsed.");
	
	    // Each pass reads a member name, then steps onto its value; members other than "address"
	    // and "location" are passed over with skipChildren, so nested objects or arrays inside
	    // them never stop the loop early.
	    while (jparser.nextToken() != JsonToken.END_OBJECT) {
	      String fName = jparser.getCurrentName();
	      jparser.nextToken();
	
	      if ("address".equals(fName)) {
	        // Every member of the "address" object is stored as text under its own name; if a name
	        // repeats, the last value wins.
	        while (jparser.nextToken() != JsonToken.END_OBJECT) {
	          fName = jparser.getCurrentName();
	          jparser.nextToken();
	          retval.addressFields.put(fName, jparser.getText());
	        }
	      } else if ("location".equals(fName)) {
	        MapGeometry geom = GeometryEngine.jsonToGeometry(jparser);
	        // Only the point is kept; the spatial reference carried in the parsed MapGeometry is
	        // not copied, so spatialreference stays as it was.
	        retval.location = (Point) geom.getGeometry();
	      } else
	        jparser.skipChildren();
	    }
	  }
	  return retval;
  }

  HashMap<String, String> addressFields;

  static {
    fixHelper.fixfunc(new int[]{18790, 18791, 18792, 18793, 18794, 18795, 18796, 18797, 18798, 18799, 18800});
  }

  public LocatorReverseGeocodeResult() {
    super();
    addressFields = new HashMap<String, String>();
  }

  /**
   * Two reverse geocode results are equal if the address fields, x, y, and
   * spatial references are equal.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == null || (obj instanceof LocatorReverseGeocodeResult == false)) {
      return false;
    }
    LocatorReverseGeocodeResult geocodeResult = (LocatorReverseGeocodeResult) obj;
    // super.equals compares location and spatial reference, so the address map is only checked
    // once those already match.
    boolean retval = super.equals(geocodeResult);
    retval = retval
        && ((addressFields == geocodeResult.addressFields) || ((addressFields != null) && addressFields
            .equals(geocodeResult.addressFields)));
    return retval;
  }

  /**
   * @return A HashMap of key and value pairs representing output attributes for
   *         fields.
   */
  public Map<String, String> getAddressFields() {
    return addressFields;
  }

  @Override
  public Point getLocation() {
    return location;
  }

  @Override
  public SpatialReference getSpatialreference() {
    return spatialreference;
  }

  /**
   * Creates a hash code that is calculated from the location, the spatial
   * reference and the address fields of the reverse geocode result.
   */
  @Override
  public int hashCode() {
    return super.hashCode() + addressFields.hashCode();
  }

  void setAddressFields(String[] addressFields) {
    // The array holds keys and values in turn: {"A","1","B","2"} has length 4 and gives the two
    // entries A=1 and B=2, while a length of 3 throws.
    if (addressFields.length % 2 != 0) {
      throw new IllegalArgumentException(
          "The array size must be even to represent key/value pairs");
    }

    // Replaces the whole map rather than adding to it, so any earlier fields are dropped.
    this.addressFields = new HashMap<String, String>(addressFields.length / 2);
    for (int i = 0; i < addressFields.length; i += 2) {
      String key = addressFields[i];
      String value = addressFields[i + 1];
      this.addressFields.put(key, value);
    }
  }

  void setPoint(byte[] pointBytes) {
    // The shape bytes are read from offset 0 with no spatial reference, and the result is cast to
    // Point.
    Geometry candidate = GeometryEngine.geometryFromEsriShape(pointBytes, 0,
        null);
    location = (Point) candidate;
  }

  void setSpatialReference(String spatialreferenceJson) {
    spatialreference = SpatialReference.create(spatialreferenceJson);
  }

  @Override
  public void setSpatialreference(SpatialReference spatialreference) {
    this.spatialreference = spatialreference;
  }

  @Override
  public String toString() {
    return "LocatorReverseGeocodeResult [location=" + location
        + ", spatialreference=" + spatialreference + ", addressFields="
        + addressFields + "]";
  }
}
