package com.esri.core.tasks.geocode;

import com.ali.fixHelper;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Represents a geocode service, either online or backed by a local locator
 * file. {@link #findAddress} reverse geocodes with a tolerance of 100.
 * 
 */
public abstract class Locator {

	/**
	 * Search distance that findAddress passes to reverseGeocode.
	 */
	private static final int TOLERANCE = 100;

	static {
		fixHelper.fixfunc(new int[]{2675, 2676, 2677, 2678, 2679, 2680, 2681, 2682, 2683});
	}

	/**
	 * Each abstract synchronous method pairs with a native overload that takes a callback and
	 * returns a Future.
	 */
	public native void dispose();

	public abstract List<LocatorGeocodeResult> find(
			LocatorFindParameters findParams) throws Exception;

	public native Future<List<LocatorGeocodeResult>> find(
			LocatorFindParameters findParams,
			final CallbackListener<List<LocatorGeocodeResult>> callback);

	public abstract List<LocatorGeocodeResult> geocode(
			LocatorGeocodeParameters geocodeParams) throws Exception;

	public native Future<List<LocatorGeocodeResult>> geocode(
			LocatorGeocodeParameters geocodeParams,
			final CallbackListener<List<LocatorGeocodeResult>> callback);

	public abstract List<LocatorGeocodeResult> geocode(
			Map<String, String> attributes, List<String> required_fields,
			com.esri.core.geometry.SpatialReference spatialRef)
			throws Exception;

	public native Future<List<LocatorGeocodeResult>> geocode(
			Map<String, String> attributes, List<String> required_fields,
			com.esri.core.geometry.SpatialReference spatialRef,
			CallbackListener<List<LocatorGeocodeResult>> callback);

	public abstract List<LocatorGeocodeResult> geocode(
			Map<String, String> attributes, List<String> required_fields)
			throws Exception;

	public native Future<List<LocatorGeocodeResult>> geocode(
			Map<String, String> attributes, List<String> required_fields,
			CallbackListener<List<LocatorGeocodeResult>> callback);

	public abstract LocatorServiceInfo getInfo() throws Exception;

	public abstract LocatorReverseGeocodeResult reverseGeocode(
			Point location, double distance) throws Exception;

	public abstract LocatorReverseGeocodeResult reverseGeocode(
			Point location, double distance, SpatialReference locationSR,
			SpatialReference outSR) throws Exception;

	public native Future<LocatorReverseGeocodeResult> reverseGeocode(
			Point location, double distance, SpatialReference locationSR,
			SpatialReference outSR,
			CallbackListener<LocatorReverseGeocodeResult> callback);

	public native Future<LocatorReverseGeocodeResult> reverseGeocode(
			Point location, double distance,
			CallbackListener<LocatorReverseGeocodeResult> callback);

	public abstract BatchGeocodeResult batchGeocode(
			List<Map<String, String>> op_addresses, SpatialReference outSR)
			throws Exception;

	public native Future<BatchGeocodeResult> batchGeocode(
			List<Map<String, String>> op_addresses, SpatialReference outSR,
			CallbackListener<BatchGeocodeResult> callback);

	public abstract String getUrl();

	/**
	 * Package-private constructor, so only classes in this package can subclass Locator.
	 */
	Locator() {

	}

	/**
	 * Online variants create an OnlineLocator. The no-argument form uses its default URL.
	 */
	public static Locator createOnlineLocator() {
		return new OnlineLocator();
	}

	public static Locator createOnlineLocator(String url) {
		return new OnlineLocator(url);
	}

	public static Locator createOnlineLocator(String url,
			UserCredentials credentials) {
		return new OnlineLocator(url, credentials);
	}

	/**
	 * For local locators, url is the locator file path passed to LocalLocator.
	 */
	public static Locator createLocalLocator(String url) {
		return new LocalLocator(url);
	}

	public static Locator createLocalLocator(String url,
			LocatorSettings settings) {
		return new LocalLocator(url, settings);
	}

	/**
	 * Executes a geocoding request.
	 * 
	 * @param name : The single line address, place name, or POI.
	 * @param locator : The instance of the Locator to use for geocoding.
	 * @param callback : The callback object to run when the results are
	 *        obtained or an exception is thrown.
	 * @return Future instance.
	 */
	public static Future<List<LocatorGeocodeResult>> findLocation(
			final String name, final Locator locator,
			final CallbackListener<List<LocatorGeocodeResult>> callback) {
		// Runs on the shared fixed pool, so the caller's thread is not blocked.
		return TaskExecutors.fixedPool.<List<LocatorGeocodeResult>> submit(
				new Callable<List<LocatorGeocodeResult>>() {

					@Override
					public List<LocatorGeocodeResult> call() throws Exception {
						Map<String, String> address = new HashMap<String, String>();
						// The whole name goes in one "SingleLine" field. No other address fields
						// are sent.
						address.put("SingleLine", name);
						List<LocatorGeocodeResult> result = null;

						try {
							// Passing null requests no specific output fields.
							result = locator.geocode(address, null);
						} catch (Exception e) {
							// The callback sees the error first. The rethrow then fails the Future
							// as well.
							if (callback != null)
								callback.onError(e);
							throw e;
						}

						// The callback runs on the pool thread. If it throws, the Future fails
						// even though geocoding succeeded.
						if (callback != null)
							callback.onCallback(result);
						return result;
					}

				});

	}

	/**
	 * Performs a reverse geocode task and returns the result, an instance of
	 * {@link com.esri.core.tasks.geocode.LocatorReverseGeocodeResult} in the
	 * callback, using the input latitude and longitude value.
	 * 
	 * @param lat : The latitude value.
	 * @param lon : The longitude value.
	 * @param locator : The instance of the Locator to use for geocoding.
	 * @param callback : The callback object to run when the results are
	 *        obtained or an exception is thrown.
	 * @return Future task which wraps the result.
	 */
	public static Future<LocatorReverseGeocodeResult> findAddress(
			final double lat, final double lon, final Locator locator,
			final CallbackListener<LocatorReverseGeocodeResult> callback) {
		// Same pattern as findLocation: error to the callback, then rethrow, and success to the
		// callback before returning.
		ExecutorService pool = TaskExecutors.fixedPool;
		return pool.<LocatorReverseGeocodeResult> submit(new Callable<LocatorReverseGeocodeResult>() {

			@Override
			public LocatorReverseGeocodeResult call() throws Exception {
				Point location = new Point(lon, lat);
				LocatorReverseGeocodeResult result = null;
				try {
					// Uses the two-argument overload, so no location or output spatial reference
					// is given.
					result = locator.reverseGeocode(location, TOLERANCE);
				} catch (Exception e) {
					if (callback != null) {
						callback.onError(e);
					}
					throw e;
				}
				if (callback != null) {
					callback.onCallback(result);
				}
				return result;
			}

		});

	}
}
