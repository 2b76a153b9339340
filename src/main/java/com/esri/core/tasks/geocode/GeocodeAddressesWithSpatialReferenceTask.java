/*
 * Bundles a locator, a raw map of address fields, a raw list of output fields, an output spatial
 * reference and a callback into a Callable. The constructor only stores them, and the native
 * call() produces the list of geocode results.
 */
package com.esri.core.tasks.geocode;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.CallbackListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

class GeocodeAddressesWithSpatialReferenceTask implements
		Callable<List<LocatorGeocodeResult>> {

	Locator locator;
	Map addressFields;
	List outFields;
	SpatialReference outSR;
	CallbackListener callback;

	static {
		fixHelper.fixfunc(new int[]{9958, 9959, 9960});
	}

	GeocodeAddressesWithSpatialReferenceTask(
			Locator locator, Map addressFields,
			List outFields, SpatialReference outSR,
			CallbackListener callback) {
		this.locator = locator;
		this.addressFields = addressFields;
		this.outFields = outFields;
		this.outSR = outSR;
		this.callback = callback;
	}

	@Override
	public native List<LocatorGeocodeResult> call() throws Exception;
}
