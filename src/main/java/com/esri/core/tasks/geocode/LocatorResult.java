package com.esri.core.tasks.geocode;

import com.ali.fixHelper;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

/**
 * LocatorResult is the base class for results from a Geocode operation or a
 * reverse Geocode operation.
 */
class LocatorResult {

  /**
   * Package-visible so subclasses and their parsers can assign the location and spatial reference
   * directly.
   */
  Point location;
  SpatialReference spatialreference;

  static {
    fixHelper.fixfunc(new int[]{6701, 6702, 6703, 6704, 6705, 6706});
  }

  LocatorResult() {
  }

  /**
   * Two results are equal if the position and spatialreference of both results
   * are equal.
   */
  @Override
  public boolean equals(Object obj) {
	  
    // Compares only location and spatial reference, each null-safe. A field that is null on both
    // sides counts as equal.
    if (obj == null || (obj instanceof LocatorResult == false)) {
      return false;
    }
    LocatorResult result = (LocatorResult) obj;
    boolean retval = true;
    retval = retval
        && ((location == result.location) || ((location != null) && location
            .equals(result.location)));
    retval = retval
        && ((spatialreference == result.spatialreference) || ((spatialreference != null) && spatialreference
            .equals(result.spatialreference)));
    return retval;
  }

  /**
   * 
   * @return The location of the found result as a point geometry.
   */
  public Point getLocation() {
    return location;
  }

  /**
   * Gets the spatial reference of the point geometry of the result.
   * 
   * @return The spatial reference of the point geometry of the result.
   */
  public SpatialReference getSpatialreference() {
    return spatialreference;
  }

  /**
   * The hashcode for a result is the sum of the hash codes of the spatial
   * reference and the location.
   */
  @Override
  public int hashCode() {
    // Both location and spatial reference must be non-null. Because the two hashes are summed,
    // swapping their values gives the same hash.
    return spatialreference.hashCode() + location.hashCode();
  }

  /**
   * Sets the spatial reference of the point geometry of the result.
   * 
   * @param spatialref
   *          The spatial reference of the point geometry of the result.
   */
  public void setSpatialreference(SpatialReference spatialref) {
    spatialreference = spatialref;
  }
}
