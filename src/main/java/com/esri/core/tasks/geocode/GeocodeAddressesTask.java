/*
 * Bundles a locator, a map of address fields, a list of output fields and a callback into a
 * Callable whose native call() yields geocode results. The raw Map and List types accept any
 * element types.
 */
package com.esri.core.tasks.geocode;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

class GeocodeAddressesTask implements
		Callable<List<LocatorGeocodeResult>> {

	Locator locator;
	Map addressFields;
	List outFields;
	CallbackListener callback;

	static {
		fixHelper.fixfunc(new int[]{9873, 9874, 9875});
	}

	GeocodeAddressesTask(Locator locator,
			Map addressFields, List outFields,
			CallbackListener callback) {
		this.locator = locator;
		this.addressFields = addressFields;
		this.outFields = outFields;
		this.callback = callback;
	}

	@Override
	public native List<LocatorGeocodeResult> call() throws Exception;
}
