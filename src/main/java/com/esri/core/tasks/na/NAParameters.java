/*
 * The base class for network-analysis parameter sets. It declares native getters and setters for
 * barriers, output lines, restriction and accumulation attributes, output spatial settings,
 * hierarchy and return flags. Only equals is written in Java: it reads both objects through those
 * getters and compares them value by value, treating two nulls as equal. LocalRouteParameters
 * overrides equals and hashCode with native versions, so this comparison applies only to
 * subclasses that keep it.
 */
package com.esri.core.tasks.na;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.geometry.Unit;
import com.esri.core.internal.tasks.network.c;

import java.util.Arrays;

/**
 * <b>This is an advanced topic.</b>
 * 
 */
public abstract class NAParameters {
  /**
   * Holds a c from the network tasks package for subclasses. LocalRouteParameters sets it to null.
   */
  protected c _params = null;

  static {
    fixHelper.fixfunc(new int[]{20048, 20049, 20050, 20051, 20052, 20053, 20054, 20055, 20056, 20057, 20058, 20059,
        20060, 20061, 20062, 20063, 20064, 20065, 20066, 20067, 20068, 20069, 20070, 20071, 20072, 20073, 20074,
        20075, 20076, 20077, 20078, 20079, 20080, 20081, 20082, 20083, 20084});
  }

  public NAParameters() {
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof NAParameters)) {
      return false;
    }

    NAParameters other = (NAParameters) o;

    // Requires the exact same runtime class, so a subclass and its parent never compare equal even
    // when every value matches.
    if (other.getClass() != this.getClass()) {
      return false;
    }

    // Impedance names are compared null-aware: both null counts as equal, and exactly one null does
    // not.
    String name = getImpedanceAttributeName();
    if (name != null ? !name.equals(other.getImpedanceAttributeName()) : other.getImpedanceAttributeName() != null) {
      return false;
    }

    // point and othPoint are reused for all three barrier kinds. Each check relies on the equals
    // of whichever NAFeatures implementation is returned.
    NAFeatures point, othPoint;

    point = getPointBarriers();
    othPoint = other.getPointBarriers();
    // This is the null-aware pattern used throughout: both null counts as equal, and exactly one
    // null does not.
    if (point != null) {
      if (!point.equals(othPoint)) {
        return false;
      }
    } else if (othPoint != null) {
      return false;
    }

    point = getPolygonBarriers();
    othPoint = other.getPolygonBarriers();
    if (point != null) {
      if (!point.equals(othPoint)) {
        return false;
      }
    } else if (othPoint != null) {
      return false;
    }

    point = getPolylineBarriers();
    othPoint = other.getPolylineBarriers();
    if (point != null) {
      if (!point.equals(othPoint)) {
        return false;
      }
    } else if (othPoint != null) {
      return false;
    }

    NAOutputLine outputLines = getOutputLines();
    NAOutputLine othOutputLines = other.getOutputLines();
    if (outputLines != null) {
      if (!outputLines.equals(othOutputLines)) {
        return false;
      }
    } else if (othOutputLines != null) {
      return false;
    }

    String ids[] = getRestrictionAttributeNames();
    String otherids[] = other.getRestrictionAttributeNames();
    if (ids != null) {
      // Arrays.equals compares element by element in order, so {"A","B"} and {"B","A"} differ, and
      // so do names that differ only in case.
      if (!Arrays.equals(ids, otherids)) {
        return false;
      }
    } else if (otherids != null) {
      return false;
    }

    ids = getAccumulateAttributeNames();
    otherids = other.getAccumulateAttributeNames();
    if (ids != null) {
      if (!Arrays.equals(ids, otherids)) {
        return false;
      }
    } else if (otherids != null) {
      return false;
    }

    AttributeParameterValue apv[] = getAttributeParameterValues();
    AttributeParameterValue otherapv[] = other.getAttributeParameterValues();
    if (apv != null) {
      // Element comparison uses AttributeParameterValue.equals, applied in order.
      if (!Arrays.equals(apv, otherapv)) {
        return false;
      }
    } else if (otherapv != null) {
      return false;
    }

    SpatialReference sr, othSr;
    sr = getOutSpatialReference();
    othSr = other.getOutSpatialReference();
    if (sr != null) {
      if (!sr.equals(othSr)) {
        return false;
      }
    } else {
      if (othSr != null) {
        return false;
      }
    }

    Double value;
    Double othValue;
    value = getOutputGeometryPrecision();
    othValue = other.getOutputGeometryPrecision();
    if (value != null) {
      // Double.equals compares bit patterns, so 0.0 and -0.0 differ while NaN equals NaN.
      if (!value.equals(othValue)) {
        return false;
      }
    } else {
      if (othValue != null) {
        return false;
      }
    }

    // Enum constants compare by identity, and two null units count as equal.
    if (getOutputGeometryPrecisionUnits() != other.getOutputGeometryPrecisionUnits()) {
      return false;
    }

    if (getRestrictUTurns() != other.getRestrictUTurns()) {
      return false;
    }

    Object ovalue = getUseHierarchy();
    Object othVal = (other.getUseHierarchy());
    if (ovalue != null) {
      // Boolean.FALSE and null are different here, so an unset hierarchy never equals an explicit
      // false.
      if (!ovalue.equals(othVal)) {
        return false;
      }
    } else {
      if (othVal != null) {
        return false;
      }
    }

    // The four return flags are primitives, so they are compared directly with no null handling.
    if (isReturnZ() != other.isReturnZ()) {
      return false;
    }

    if (isReturnPointBarriers() != other.isReturnPointBarriers()) {
      return false;
    }

    if (isReturnPolylineBarriers() != other.isReturnPolylineBarriers()) {
      return false;
    }

    if (isReturnPolygonBarriers() != other.isReturnPolygonBarriers()) {
      return false;
    }

    // Values that only a subclass declares, such as stops or directions settings, are not
    // compared. Objects differing only in those values are still equal here.
    return true;
  }

  /**
   * The attributes to accumulate.
   * 
   * @return attribute names.
   */
  public native String[] getAccumulateAttributeNames();

  /**
   * Gets the attribute parameter values.
   * 
   * @return The attribute parameter values.
   */
  public native AttributeParameterValue[] getAttributeParameterValues();

  /**
   * The impedence attribute name.
   * 
   * @return The impedence attribute name.
   */
  public native String getImpedanceAttributeName();

  /**
   * Gets the output spatial reference.
   * 
   * @return The output spatial reference.
   */
  public native SpatialReference getOutSpatialReference();

  /**
   * Get the precision to which geometries are snapped.
   * 
   * @return output geometry precision.
   */
  public native Double getOutputGeometryPrecision();

  /**
   * Get the units of the output geometry precision
   * 
   * @return output geometry precision unit.
   */
  public native Unit.EsriUnit getOutputGeometryPrecisionUnits();

  /**
   * Gets the output lines.
   * 
   * @return The output lines.
   */
  public native NAOutputLine getOutputLines();

  /**
   * Gets the point barriers.
   * 
   * @return The point barriers.
   */
  public native NAFeatures getPointBarriers();

  /**
   * Gets the polygon barriers.
   * 
   * @return The polygon barriers.
   */
  public native NAFeatures getPolygonBarriers();

  /**
   * Gets the polyline barriers.
   * 
   * @return The polyline barriers.
   */
  public native NAFeatures getPolylineBarriers();

  /**
   * Gets the direction of turnings allowed on a junction.
   * 
   * @return The direction of turnings allowed on a junction.
   */
  public native UTurnRestriction getRestrictUTurns();

  /**
   * Gets the attributes used to restrict traversal
   * 
   * @return The attributes used to restrict traversal.
   */
  public native String[] getRestrictionAttributeNames();

  /**
   * Gets the hierarchy setting for the solve operation
   * 
   * @return The hierarchy setting for the solve operation.
   */
  public native Boolean getUseHierarchy();

  /**
   * Native, unlike equals. Changing the set of values compared above needs a matching change here
   * to keep equal objects hashing alike.
   */
  @Override
  public native int hashCode();

  /**
   * Determine if the result contains point barriers.
   * 
   * @return true if the result contains point barriers.
   */
  public native boolean isReturnPointBarriers();

  /**
   * Determine if the result contains polygon barriers.
   * 
   * @return true if the result contains polygon barriers.
   */
  public native boolean isReturnPolygonBarriers();

  /**
   * Determine if the result contains polyline barriers.
   * 
   * @return true if the result contains polyline barriers.
   */
  public native boolean isReturnPolylineBarriers();

  /**
   * Determine if the result contains Z values.
   * 
   * @return true if the result contains Z values.
   */
  public native boolean isReturnZ();

  /**
   * The attributes to accumulate.
   * 
   * @param accumulateAttributes
   *          The accumulate attributes.
   */
  public native void setAccumulateAttributeNames(String accumulateAttributes[]);

  /**
   * Sets the attribute parameter values.
   * 
   * @param attributeParameterValues
   *          The attribute parameter values.
   */
  public native void setAttributeParameterValues(AttributeParameterValue[] attributeParameterValues);

  /**
   * Sets the impedence attribute name.
   * 
   * @param impedanceAttributeName
   *          The impedence attribute name.
   */
  public native void setImpedanceAttributeName(String impedanceAttributeName);

  /**
   * Sets the output spatial reference.
   * 
   * @param outSpatRef
   *          The output spatial reference.
   */
  public native void setOutSpatialReference(SpatialReference outSpatRef);

  /**
   * The precision to which geometries are snapped.
   * 
   * @param outputGeometryPrecision
   *          The output geometry precision.
   */
  public native void setOutputGeometryPrecision(Double outputGeometryPrecision);

  /**
   * Sets the units of the output geometry precision
   * 
   * @param unit
   *          The units of the output geometry precision.
   */
  public native void setOutputGeometryPrecisionUnits(Unit.EsriUnit unit);

  /**
   * Sets the output lines.
   * 
   * @param outputLines
   *          The output lines
   */
  public native void setOutputLines(NAOutputLine outputLines);

  /**
   * Sets the point barriers.
   * 
   * @param pointBarriers
   *          The point barriers.
   */
  public native void setPointBarriers(NAFeatures pointBarriers);

  /**
   * Sets the polygon barriers.
   * 
   * @param polygonBarriers
   *          The polygon barriers.
   */
  public native void setPolygonBarriers(NAFeatures polygonBarriers);

  /**
   * Sets the polyline barriers.
   * 
   * @param polylineBarriers
   *          The polyline barriers.
   */
  public native void setPolylineBarriers(NAFeatures polylineBarriers);

  /**
   * Sets the direction of turnings allowed on a junction.
   * 
   * @param restrict
   *          The direction of turnings allowed on a junction.
   */
  public native void setRestrictUTurns(UTurnRestriction restrict);

  /**
   * Sets the attributes used to restrict traversal
   * 
   * @param restrictionAttributeNames
   *          The attributes used to restrict traversal.
   */
  public native void setRestrictionAttributeNames(String[] restrictionAttributeNames);

  /**
   * Determine if the result contains point barriers.
   * 
   * @param isReturnPointBarriers
   *          If true point barriers will be returned as part of the result.
   */
  public native void setReturnPointBarriers(boolean isReturnPointBarriers);

  /**
   * Determine if the result contains polygon barriers.
   * 
   * @param isReturnPolygonBarriers
   *          If true polygon barriers will be returned as part of the result.
   */
  public native void setReturnPolygonBarriers(boolean isReturnPolygonBarriers);

  /**
   * Determine if the result contains polyline barriers.
   * 
   * @param isReturnPolylineBarriers
   *          If true polyline barriers will be returned as part of the result.
   */
  public native void setReturnPolylineBarriers(boolean isReturnPolylineBarriers);

  /**
   * Determine if the result contains Z values.
   * 
   * @param isReturnZ
   *          If true Z information will be returned as part of the result. If false,
   *          Z information will not be returned as part of the result.
   */
  public native void setReturnZ(boolean isReturnZ);

  /**
   * Sets the hierarchy setting for the solve operation
   * 
   * @param useHierarchy
   *          The hierarchy setting for the solve operation
   */
  public native void setUseHierarchy(Boolean useHierarchy);
}
