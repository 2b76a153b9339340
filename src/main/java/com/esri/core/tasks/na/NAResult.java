/*
 * The base class for network-analysis results. Subclasses fill protected fields for point, polygon
 * and polyline barrier feature sets and a list of messages. Getters return those fields directly,
 * without copying. equals compares all four, while hashCode combines only the three barrier sets.
 */
package com.esri.core.tasks.na;

import com.ali.fixHelper;
import com.esri.core.map.FeatureSet;

import java.util.List;

/**
 * <b>This is an advanced topic.</b>
 * 
 */
public abstract class NAResult {
  protected FeatureSet pointBarriers;
  protected FeatureSet polygonBarriers;
  protected FeatureSet polylineBarriers;
  /**
   * Filled by subclasses. getMessages returns this same list, so changes through it alter this
   * result.
   */
  protected List<NAMessage> messages;

  static {
    fixHelper.fixfunc(new int[]{14628, 14629, 14630, 14631, 14632, 14633, 14634, 14635});
  }

  public NAResult() {
  }

  @Override
  public boolean equals(Object o) {

    if (!(o instanceof NAResult)) {
      return false;
    }

    NAResult other = (NAResult) o;
    // Requires the exact same runtime class, so results of different subclasses never compare
    // equal.
    if (other.getClass() != this.getClass()) {
      return false;
    }

    FeatureSet fset, otherFSet;
    fset = getPointBarriers();
    otherFSet = (other.getPointBarriers());
    if (fset != null) {
      if (!(fset.equals(otherFSet))) {
        return false;
      }
    } else {
      if (otherFSet != null) {
        return false;
      }
    }

    fset = getPolygonBarriers();
    otherFSet = (other.getPolygonBarriers());
    if (fset != null) {
      if (!(fset.equals(otherFSet))) {
        return false;
      }
    } else {
      if (otherFSet != null) {
        return false;
      }
    }

    fset = getPolylineBarriers();
    otherFSet = (other.getPolylineBarriers());
    if (fset != null) {
      if (!(fset.equals(otherFSet))) {
        return false;
      }
    } else {
      if (otherFSet != null) {
        return false;
      }
    }

    // The field is read on this object but the getter on the other, so an override of getMessages
    // affects only the other side of the comparison.
    List<NAMessage> othMessages = other.getMessages();
    if (this.messages != null) {
      if (!(this.messages.equals(othMessages))) {
        return false;
      }
    } else {
      if (othMessages != null) {
        return false;
      }
    }

    return true;
  }

  /**
   * Gets the barriers.
   * 
   * @return The barriers.
   */
  public FeatureSet getBarriers() {
    // Returns the same object as getPointBarriers.
    return pointBarriers;
  }

  /**
   * Gets the messages.
   * 
   * @return The messages.
   */
  public List<NAMessage> getMessages() {
    return messages;
  }

  /**
   * Gets the point barriers.
   * 
   * @return The point barriers.
   */
  public FeatureSet getPointBarriers() {
    return pointBarriers;
  }

  /**
   * Gets the polygon barriers.
   * 
   * @return The polygon barriers.
   */
  public FeatureSet getPolygonBarriers() {
    return polygonBarriers;
  }

  /**
   * Gets the polyline barriers.
   * 
   * @return The polyline barriers.
   */
  public FeatureSet getPolylineBarriers() {
    return polylineBarriers;
  }

  @Override
  public int hashCode() {
    int hashcode;

    // Messages are left out, so results that differ only in messages share a hash code. This still
    // agrees with equals, because equal results have equal barrier sets.
    hashcode = 0;
    if (pointBarriers != null) {
      // XOR combines the sets, so if the point and polygon fields hold equal sets, their hashes
      // cancel to 0.
      hashcode ^= pointBarriers.hashCode();
    }
    if (polygonBarriers != null) {
      hashcode ^= polygonBarriers.hashCode();
    }
    if (polylineBarriers != null) {
      hashcode ^= polylineBarriers.hashCode();
    }

    return hashcode;

  }

}
