package com.esri.core.tasks.geocode;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.geocode.d;

import java.util.List;

/**
 * This specifies the parameters used to perform a locator find operation. It
 * allows you to specify the search text, as well as several optional
 * parameters to control the operation.
 */
public class LocatorFindParameters {

  private double distance;
  private SpatialReference inSR;
  private Point location;
  private int maxLocations;
  private List<String> outFields;
  private SpatialReference outSR;
  /**
   * Every public accessor goes through this object. When it is null, getters return 0, 0.0 or null
   * and setters silently do nothing.
   */
  protected d params;
  private Envelope searchExtent;
  private String sourceCountry;
  private String text;

  static {
    fixHelper.fixfunc(new int[]{19176, 19177, 19178, 19179, 19180, 19181, 19182, 19183, 19184, 19185, 19186, 19187,
        19188, 19189, 19190, 19191, 19192, 19193, 19194, 19195, 19196, 19197});
  }

  /**
   * params must exist before setText runs. setText only stores the text when params is non-null,
   * so swapping these two lines would drop the text.
   */
  public LocatorFindParameters(String text) {
    this.params = new d();
    setText(text);
  }

  /**
   * A find operation is equal if all of the properties (text, location,
   * distance, inSR, outSR, maxLocations, searchExtent, and outFields) of the
   * two find parameters are equal.
   */
  @Override
  public boolean equals(Object obj) {
    // Equality depends only on params, and so does hashCode. Two instances with null params count
    // as equal and both hash to 0.
    if (obj == null || (obj instanceof LocatorFindParameters == false)) {
      return false;
    }
    LocatorFindParameters findParams = (LocatorFindParameters) obj;
    if (this.params == null && findParams.params == null) {
      return true;
    }
    if (this.params.equals(findParams.params)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * The distance around the specified location within which candidates are
   * returned.
   */
  public double getDistance() {
    if (this.params != null) {
      return this.params.getDistance();
    } else {
      return 0.0;
    }
  }

  /**
   * The spatial reference of the input geometry.
   */
  public SpatialReference getInSR() {
    if (this.params != null) {
      return this.params.getInSR();
    } else {
      return null;
    }
  }

  /**
   * The point location used to focus the search.
   */
  public Point getLocation() {
    if (this.params != null) {
      Point retval = this.params.getLocation();
      return retval;
    } else {
      return null;
    }
  }

  /**
   * The maximum number of locations returned by the find operation.
   */
  public int getMaxLocations() {
    if (this.params != null) {
      return this.params.getMaxLocations();
    } else {
      return 0;
    }
  }

  /**
   * A list of feature attribute fields to return in the results.
   */
  public List<String> getOutFields() {
    if (this.params != null) {
      return this.params.getOutFields();
    } else {
      return null;
    }
  }

  /**
   * The spatial reference of the returned features.
   */
  public SpatialReference getOutSR() {
    if (this.params != null) {
      return this.params.getOutSR();
    } else {
      return null;
    }
  }

  d getParams() {
    return this.params;
  }

  /**
   * A bounding box used to limit the search. Only locations within the extent
   * are searched.
   */
  public Envelope getSearchExtent() {
    // The extent is held wrapped in a MapGeometry. This unwraps it and casts it to Envelope, so
    // the stored geometry must be an Envelope. The result is null when params or the stored extent
    // is null.
    Envelope retval = null;

    if (this.params != null) {
      MapGeometry searchGeom = this.params.getSearchExtent();

      if (searchGeom != null)
        retval = (Envelope) searchGeom.getGeometry();
    }

    return retval;
  }

  /**
   * The source within a locator service which will be used to determine the
   * location.
   */
  public String getSourceCountry() {
    if (this.params != null) {
      return this.params.getSourceCountry();
    } else {
      return null;
    }
  }

  /**
   * The text used to perform the search operation. For example, this can be an
   * address, county name, or ZIP code.
   */
  public String getText() {
    if (this.params != null) {
      return this.params.getText();
    } else {
      return null;
    }
  }

  /**
   * The hash code of the underlying parameters.
   */
  @Override
  public int hashCode() {
    if (this.params == null) {
      return 0;
    } else {
      return this.params.hashCode();
    }
  }

  /**
   * The distance around the specified location within which candidates are
   * returned.
   */
  public void setDistance(double distance) {
    if (this.params != null) {
      this.params.setDistance(distance);
    }
  }

  /**
   * The point location used to focus the search and the spatial reference of
   * the input geometry.
   */
  public void setLocation(Point location, SpatialReference inSR) {
    // The point and its input spatial reference are always passed on together, so the coordinates
    // are never stored without the reference they are expressed in.
    if (this.params != null) {
      this.params.setLocation(location, inSR);
    }
  }

  /**
   * The maximum number of locations returned by the find operation.
   */
  public void setMaxLocations(int maxLocations) {
    if (this.params != null) {
      this.params.setMaxLocations(maxLocations);
    }
  }

  /**
   * A list of feature attribute fields to return in the results.
   */
  public void setOutFields(List<String> fields) {
    if (this.params != null) {
      this.params.setOutFields(fields);
    }
  }

  /**
   * The spatial reference of the returned features.
   */
  public void setOutSR(SpatialReference spatialReference) {
    if (this.params != null) {
      this.params.setOutSR(spatialReference);
    }
  }

  /**
   * A bounding box used to limit the search and the spatial reference of the
   * input extent geometry.
   */
  public void setSearchExtent(Envelope searchExtent, SpatialReference inSR) {
    // Like setLocation, the extent and the spatial reference of its coordinates are stored in one
    // call.
    if (this.params != null) {
      this.params.setSearchExtent(searchExtent, inSR);
    }
  }

  /**
   * The source within a locator service that will be used to determine the
   * location.
   */
  public void setSourceCountry(String sourceCountry) {
    if (this.params != null) {
      this.params.setSourceCountry(sourceCountry);
    }
  }

  /**
   * The text used to perform the search operation, for example, this can be an
   * address, country name, or ZIP code.
   */
  public void setText(String text) {
    if (this.params != null) {
      this.params.setText(text);
    }
  }

  /**
   * The string representation of the underlying parameters.
   */
  @Override
  public String toString() {
    // The result is null, not the string "null", when params is null.
    if (this.params == null) {
      return null;
    } else {
      return this.params.toString();
    }
  }

}
