package com.esri.core.tasks.geocode;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;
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
 * A LocatorGeocodeResult represents a geocoded location returned from a
 * geocode operation.
 */
public class LocatorGeocodeResult extends LocatorResult {

  /**
   * Parses one result object in either of two shapes. The flat shape has address or name,
   * location, score and attributes. The nested shape has a "feature" holding geometry and
   * attributes. On return, the current token is this object's END_OBJECT.
   */
  static public LocatorGeocodeResult fromJson(JsonParser jparser)
	throws Exception {
	  if (!c.c(jparser)) {
	    throw new EsriServiceException("This response cannot be parsed.");
	  }
	
	  LocatorGeocodeResult retval = new LocatorGeocodeResult();
	
	  while (jparser.nextToken() != JsonToken.END_OBJECT) {
	    String fName = jparser.getCurrentName();
	    jparser.nextToken();
	
	    // "address" and "name" both fill the address. When both are present, whichever comes later
	    // in the object wins.
	    if ("address".equals(fName))
	      retval.address = jparser.getText();
	    else if ("name".equals(fName)) {
	      retval.address = jparser.getText();
	    } else if ("extent".equals(fName)) {
	      MapGeometry geom = c.e(jparser);
	
	      if (geom != null)
	        retval.extent = (Envelope) geom.getGeometry();
	    } else if ("feature".equals(fName)) {
	      while (jparser.nextToken() != JsonToken.END_OBJECT) {
	        fName = jparser.getCurrentName();
	
	        jparser.nextToken();
	
	        if ("geometry".equals(fName)) {
	          MapGeometry geomGeom = GeometryEngine.jsonToGeometry(jparser);
	          // A null parsed geometry leaves location null instead of failing on the unwrap.
	          retval.location = (Point) (geomGeom != null ? geomGeom
	              .getGeometry() : null);
	        } else if ("attributes".equals(fName)) {
	          // Every attribute value is stored as text whatever its JSON type, so a number 87
	          // becomes "87".
	          while (jparser.nextToken() != JsonToken.END_OBJECT) {
	            String attName = jparser.getCurrentName();
	
	            jparser.nextToken();
	            retval.attributes.put(attName, jparser.getText());
	          }
	
	          // The score is taken from the case-sensitive "Score" attribute and trimmed first, so
	          // " 87 " gives 87 and "87.5" is truncated to 87. Text that is not a number leaves the
	          // score as it was: 0, or a value from an earlier top-level "score".
	          String scoreString = retval.attributes.get("Score");
	
	          if (scoreString != null) {
	            try {
	              retval.score = (int) Double.parseDouble(scoreString.trim());
	            } catch (Exception e) {
	            }
	          }
	        } else
	          jparser.skipChildren();
	      }
	    } else if ("location".equals(fName)) {
	      MapGeometry geomGeom = GeometryEngine.jsonToGeometry(jparser);
	      retval.location = (Point) (geomGeom.getGeometry());
	    } else if ("score".equals(fName)) {
	      // A top-level "score" and a "Score" attribute inside "feature" write the same field.
	      // Whichever the parser meets last decides the value.
	      retval.score = jparser.getIntValue();
	    } else if ("attributes".equals(fName)) {
	      // Top-level attributes land in the same map as attributes from "feature". A key seen
	      // twice keeps the last value read.
	      while (jparser.nextToken() != JsonToken.END_OBJECT) {
	        String attName = jparser.getCurrentName();
	        jparser.nextToken();
	        retval.attributes.put(attName, jparser.getText());
	      }
	    } else
	      jparser.skipChildren();
	  }
	
	  return retval;
  }

  /**
   * Package-visible so parsers and setAttributes can fill or replace it. The constructor and
   * setAttributes always assign a non-null map.
   */
  HashMap<String, String> attributes;

  private String address;

  private int score;

  private Envelope extent;

  static {
    fixHelper.fixfunc(new int[]{16453, 16454, 16455, 16456, 16457, 16458, 16459, 16460, 16461, 16462, 16463, 16464,
        16465, 16466, 16467, 16468, 16469});
  }

  public LocatorGeocodeResult() {
    super();

    attributes = new HashMap<String, String>();
  }

  /**
   * Compares two results to see that all properties (address, x, y, score,
   * attributes, extent, spatialreference) are equal.
   */
  @Override
  public boolean equals(Object obj) {
    // Each field is compared null-safely, so two results with the same field null are equal on
    // that field.
    if (obj == null || (obj instanceof LocatorGeocodeResult == false)) {
      return false;
    }
    LocatorGeocodeResult geocodeResult = (LocatorGeocodeResult) obj;
    boolean retval = true;
    retval = retval
        && ((extent == geocodeResult.extent) || ((extent != null) && extent
            .equals(geocodeResult.extent)));
    retval = retval
        && ((location == geocodeResult.location) || ((location != null) && location
            .equals(geocodeResult.location)));
    retval = retval
        && ((spatialreference == geocodeResult.spatialreference) || ((spatialreference != null) && spatialreference
            .equals(geocodeResult.spatialreference)));
    retval = retval
        && ((attributes == geocodeResult.attributes) || ((attributes != null) && attributes
            .equals(geocodeResult.attributes)));
    retval = retval
        && ((address == geocodeResult.address) || ((address != null) && address
            .equals((geocodeResult.address))));
    retval = retval && (score == geocodeResult.score);
    return retval;
  }

  /**
   * The matched address component that represents the street address.
   */
  public String getAddress() {
    return address;
  }

  /**
   * A map of key/value pairs representing the output attributes of the
   * result.
   */
  public Map<String, String> getAttributes() {
    return attributes;
  }

  /**
   * The geographic area of confidence around the location.
   */
  public Envelope getExtent() {
    return extent;
  }

  /**
   * The candidate geometry. Inherited from LocatorResult.
   */
  @Override
  public Point getLocation() {
    return location;
  }

  /**
   * The score of how well the search strings matched the result.
   */
  public int getScore() {
    return score;
  }

  /**
   * The candidate spatial reference. Inherited from LocatorResult.
   */
  @Override
  public SpatialReference getSpatialreference() {
    return spatialreference;
  }

  /**
   * Creates a hash code that is calculated from the extent, spatialreference,
   * attributes, address, score, and location of the geocode result.
   */
  @Override
  public int hashCode() {
    // hashCode needs spatial reference, attributes, address and location to be non-null. Only a
    // null extent is tolerated, and it contributes 0.
    int extentCode = 0;
    if (extent != null) {
      extentCode = extent.hashCode();
    }
    return extentCode + spatialreference.hashCode() + attributes.hashCode()
        + address.hashCode() + score + location.hashCode();
  }

  void setAddress(String address) {
    this.address = address;
  }

  /**
   * Takes a flat array of alternating keys and values. For example, {"Score","87","City","Town"}
   * gives two entries. An odd length is rejected before the current map is replaced, so a failed
   * call keeps the old attributes. A repeated key keeps its last value.
   */
  void setAttributes(String[] attributes) {
    if (attributes.length % 2 != 0) {
      throw new IllegalArgumentException("The array size must be even");
    }
    this.attributes = new HashMap<String, String>(attributes.length / 2);
    for (int i = 0; i < attributes.length; i += 2) {
      String key = attributes[i];
      String value = attributes[i + 1];
      this.attributes.put(key, value);
    }
  }

  void setExtent(byte[] extentBytes) {
    // Decodes shape bytes from offset 0. The result must be an Envelope, or the cast throws
    // ClassCastException.
    Geometry extent = GeometryEngine.geometryFromEsriShape(extentBytes, 0, null);
    this.extent = (Envelope) extent;
  }

  void setPoint(byte[] pointBytes) {
    Geometry candidate = GeometryEngine.geometryFromEsriShape(pointBytes, 0,
        null);
    location = (Point) candidate;
  }

  void setScore(int score) {
    this.score = score;
  }

  @Override
  public void setSpatialreference(SpatialReference spatialref) {
    spatialreference = spatialref;
  }

  void setSpatialReference(String sr) {
    // Takes a string, while setSpatialreference with a lower-case r takes a SpatialReference
    // object. The two differ only in case.
    this.spatialreference = SpatialReference.create(sr);
  }

  @Override
  public String toString() {
    // Reads location's coordinates; a null location prints null for x and y.
    return "LocatorGeocodeResult [attributes=" + attributes + ", address="
        + address + ", score=" + score + ", extent=" + extent
        + ", spatialreference=" + spatialreference + ", x=" + (location != null ? location.getX() : null)
        + ", y=" + (location != null ? location.getY() : null) + "]";
  }

}
