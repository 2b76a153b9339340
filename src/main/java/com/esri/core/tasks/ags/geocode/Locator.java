/*
 * Wraps a geocode service URL and optional credentials. It offers forward geocoding from free text
 * through find with LocatorFindParameters, and from named address fields through geocode. It also
 * offers reverse geocoding of a point within a distance, and reads service metadata as
 * LocatorServiceInfo. The shorter geocode and reverseGeocode overloads take no spatial references.
 * The private helpers turn the public arguments into the internal LocatorGeocodeParams and
 * LocatorReverseGeocodeParams request objects. Every operation is native, blocking and declares
 * Exception; results come back as a list of LocatorGeocodeResult or a single
 * LocatorReverseGeocodeResult.
 */
package com.esri.core.tasks.ags.geocode;

import com.ali.fixHelper;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ags.geocode.LocatorGeocodeParams;
import com.esri.core.internal.tasks.ags.geocode.LocatorReverseGeocodeParams;
import com.esri.core.io.UserCredentials;

import java.util.List;
import java.util.Map;

/**
 * A Locator connects to a GeocodeServer, performs geocoding and reverse
 * geocoding operations and provides details about the GeocodeServer.
 */
@Deprecated
public class Locator {

	private String url;
	/**
	 * Optional credentials for secured services; the two-argument constructor accepts them
	 * alongside the URL.
	 */
	private UserCredentials credential;

	/**
	 * A compile-time string constant shared by all instances, naming a default geocode service
	 * endpoint.
	 */
	private static final String ESRI_WORLD_LOCATOR_URL = "http://geocode.arcgis.com/arcgis/rest/services/World/GeocodeServer";

	static {
		fixHelper.fixfunc(new int[]{10745, 10746, 10747, 10748, 10749, 10750, 10751, 10752, 10753, 10754, 10755, 10756});
	}

	/**
	 * No-argument form; the other constructors take the service URL and, for secured services,
	 * credentials as well.
	 */
	public Locator() {

	}

	/**
	 * @param locatorUrl
	 *            The URL of a ArcGIS service.
	 */
	public Locator(String locatorUrl) {

	}

	/**
	 * @param locatorUrl
	 *            The URL of a ArcGIS service.
	 * @param credentials
	 *            Used when security is required.
	 */
	public Locator(String locatorUrl, UserCredentials credentials) {

	}

	/**
	 * This operation does forward geocoding using the specified parameters.
	 * Forward geocoding operation converts an address into a point location.
	 * 
	 * @param findParams
	 *            The LocatorFindParameters object. Required.
	 * @return The list of LocatorGeocodeResult objects that were found for the
	 *         specified LocatorFindParameters.
	 */
	public native List<LocatorGeocodeResult> find(LocatorFindParameters findParams) throws Exception;

	/**
	 * This operation does forward geocoding using the specified address fields.
	 * The geocoding operation converts a detailed address into a point
	 * location.
	 * 
	 * @param addressFields
	 *            The list of address fields to be passed as input to the
	 *            operation. Required
	 * @param outFields
	 *            The list of output fields to return as attributes in the
	 *            result.
	 * @return The list of matching addresses as LocatorGeocodeResult objects.
	 */
	public native List<LocatorGeocodeResult> geocode(Map<String, String> addressFields, List<String> outFields)
			throws Exception;

	/**
	 * This operation does forward geocoding using the specified address fields
	 * in the specified output spatial reference. The geocoding operation
	 * converts a detailed address into a point location.
	 * 
	 * @param addressFields
	 *            The list of address fields to be passed as input to the
	 *            operation. Required
	 * @param outFields
	 *            The list of output fields to return as attributes in the
	 *            result.
	 * @param outSR
	 *            Output spatial reference of the geocode results.
	 * @return The list of matching addresses as LocatorGeocodeResult objects.
	 */
	public native List<LocatorGeocodeResult> geocode(Map<String, String> addressFields, List<String> outFields,
			SpatialReference outSR) throws Exception;

	/**
	 * Finds the address at the given point.
	 * 
	 * @param location
	 *            The Point object. Required
	 * @param distance
	 *            The distance. Required
	 * @return The LocatorReverseGeocodeResult object containing an address at
	 *         the specified location.
	 */
	public native LocatorReverseGeocodeResult reverseGeocode(Point location, double distance) throws Exception;

	/**
	 * Finds the address at the given point.
	 * 
	 * @param location
	 *            The Point object. Required
	 * @param distance
	 *            The distance. Required
	 * @param inSR
	 *            SpatialReference of input point location.
	 * @param outSR
	 *            Output spatial reference of the geocode results.
	 * @return The LocatorReverseGeocodeResult object containing an address at
	 *         the specified location.
	 */
	public native LocatorReverseGeocodeResult reverseGeocode(Point location, double distance, SpatialReference inSR,
			SpatialReference outSR) throws Exception;

	/**
	 * Gets the URL of the geocode service.
	 * 
	 * @return Returns the url of this Locator.
	 */
	public native String getUrl();

	/**
	 * 
	 * Gets the LocatorServiceInfo object containing configuration metadata
	 * about the geocode service.
	 * 
	 * @return The LocatorServiceInfo object, containing configuration metadata
	 *         about the geocode service.
	 */
	public native LocatorServiceInfo getInfo() throws Exception;

	/**
	 * Gathers the three inputs of the longer geocode overload (address fields, output field names
	 * and output spatial reference) into one internal request object.
	 */
	private native LocatorGeocodeParams createGeocodeParams(Map<String, String> addressFields, List<String> outFields,
			SpatialReference outSR);

	/**
	 * Gathers the four inputs of the longer reverseGeocode overload (point, search distance, input
	 * and output spatial references) into one internal request object.
	 */
	private native LocatorReverseGeocodeParams generateReverseGeocodeParams(Point location, double distance,
			SpatialReference inSR, SpatialReference outSR);

}
