/*
 * Describes a locator service reached by URL, optionally with user credentials. The no-argument
 * constructor sets the fixed world locator service address held in ESRI_WORLD_LOCATOR_URL. The
 * other two constructors take the URL from the caller, and only the three-argument form also
 * stores credentials. getUrl reports whichever URL was set at construction.
 */
package com.esri.core.tasks.geocode;

import com.ali.fixHelper;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.geocode.a;
import com.esri.core.internal.tasks.geocode.f;
import com.esri.core.io.UserCredentials;

import java.util.List;
import java.util.Map;

/**
 * This represents a specialized Locator, representing a locator service
 * hosted by ArcGIS Online.
 */
class OnlineLocator extends Locator {
  /**
   * The address the no-argument constructor uses for url.
   */
  private final static String ESRI_WORLD_LOCATOR_URL = "http://geocode.arcgis.com/arcgis/rest/services/World/GeocodeServer";

  private String url;
  /**
   * Stays null unless the three-argument constructor is used.
   */
  private UserCredentials credential;

  static {
    fixHelper.fixfunc(new int[]{19548, 19549, 19550, 19551, 19552, 19553, 19554, 19555, 19556, 19557, 19558, 19559,
        19560, 19561, 19562});
  }

  public OnlineLocator() {
    this.url = ESRI_WORLD_LOCATOR_URL;
  }

  public OnlineLocator(String url) {
    // The URL is stored as given, with no check for null or format.
    this.url = url;
  }

  public OnlineLocator(String url, UserCredentials userCredentials) {
    // The credentials object is kept as passed; it is not copied.
    this.url = url;
    credential = userCredentials;
  }

  private a createBatchGeocodeParams(
      List<Map<String, String>> list, SpatialReference out) {
    return null;
  }

  private LocatorGeocodeParameters createGeocodeParams(
      Map<String, String> attributes, List<String> outFields,
      SpatialReference outSR) {
    return null;
  }

  private f generateReverseGeocodeParams(Point location,
      double distance, SpatialReference rawSR, SpatialReference outSR) {
    return null;
  }

  @Override
  public BatchGeocodeResult batchGeocode(List<Map<String, String>> addresses,
      SpatialReference outSR) throws Exception {
    return null;
  }

  @Override
  public List<LocatorGeocodeResult> find(LocatorFindParameters find)
      throws Exception {
    return null;
  }

  @Override
  public List<LocatorGeocodeResult> geocode(LocatorGeocodeParameters params)
      throws Exception {
    return null;
  }

  @Override
  public List<LocatorGeocodeResult> geocode(Map<String, String> attributes,
      List<String> outFields) throws Exception {
    return null;
  }

  @Override
  public List<LocatorGeocodeResult> geocode(Map<String, String> attributes,
      List<String> outFields, SpatialReference outSR) throws Exception {
    return null;
  }

  @Override
  public LocatorServiceInfo getInfo() throws Exception {
    return null;
  }

  @Override
  public String getUrl() {
    // Returns the URL chosen at construction; nothing in this class changes it afterwards.
    return url;
  }

  @Override
  public LocatorReverseGeocodeResult reverseGeocode(Point location,
      double distance) throws Exception {
    return null;
  }

  @Override
  public LocatorReverseGeocodeResult reverseGeocode(Point location,
      double maxDistance, SpatialReference inSR, SpatialReference outSR)
      throws Exception {
    return null;
  }

}
