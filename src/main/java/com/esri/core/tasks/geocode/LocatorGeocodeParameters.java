package com.esri.core.tasks.geocode;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.geocode.d;

import java.util.List;
import java.util.Map;

/**
 *
 * The LocatorGeocodeParameters is an object that specifies the parameters
 * needed for a geocode request: the address fields to send to the locator
 * service, the output fields, the output spatial reference and the search
 * extent.
 */
public class LocatorGeocodeParameters {

  /**
   * Every method delegates here without a null check. The constructor always assigns it, and it
   * must stay non-null for any accessor to work.
   */
  d internalParams;

  static {
    fixHelper.fixfunc(new int[]{13957, 13958, 13959, 13960, 13961, 13962, 13963, 13964, 13965, 13966});
  }

  public LocatorGeocodeParameters() {
    internalParams = new d();
  }

  /**
   * Gets the address field names in the request.
   * 
   * @return A map of the set attribute and field names.
   */
  public Map<String, String> getAddressFields() {
    return internalParams.getAddressFields();
  }

  /**
   * Gets the spatial reference of the input geometry.
   * 
   * @return The spatial reference of the input geometry.
   */
  public SpatialReference getInSR() {
    return internalParams.getInSR();
  }

  /**
   * Gets the list of output field names to be returned in the response.
   * 
   * @return The list of output field names to be returned in the response.
   */
  public List<String> getOutFields() {
    return internalParams.getOutFields();
  }

  /**
   * Gets the output spatial reference of the geocoded geometries in the
   * response.
   * 
   * @return The output spatial reference of the geocoded geometries in the
   *         response.
   */
  public SpatialReference getOutSR() {
    return internalParams.getOutSR();
  }

  /**
   * Gets the bounding box that is used to limit the search. Only locations
   * within the extent are searched.
   * 
   * @return The bounding box as an Envelope.
   */
  public Envelope getSearchExtent() {
    // Returns null when no search extent has been set; otherwise the stored extent is cast to
    // Envelope directly.
    if (internalParams.getSearchExtent() == null) {
      return null;
    }
    Envelope geomerty = (Envelope) internalParams.getSearchExtent()
        .getGeometry();
    return geomerty;
  }

  /**
   * Sets the address attribute and field names to be sent in a request.
   * 
   * @param fields
   *          A map of the address attribute and field names to be sent in a
   *          request.
   */
  public void setAddressFields(Map<String, String> fields) {
    internalParams.setAddressFields(fields);
  }

  /**
   * Sets the list of output field names to be returned in the response.
   */
  public void setOutFields(List<String> outFields) {
    internalParams.setOutFields(outFields);
  }

  /**
   * Sets the output spatial reference of the geocoded geometries.
   */
  public void setOutSR(SpatialReference outSR) {
    internalParams.setOutSR(outSR);
  }

  /**
   * Sets a bounding box that defines the search extent in the input spatial
   * reference.
   * 
   * @param searchExtent
   *          A bounding box that defines the search extent.
   * @param inSR
   *          Input Spatial Reference
   */
  public void setSearchExtent(Envelope searchExtent, SpatialReference inSR) {
    // inSR names the coordinate system of searchExtent's coordinates, so both are passed on in the
    // same call.
    internalParams.setSearchExtent(searchExtent, inSR);
  }

}
