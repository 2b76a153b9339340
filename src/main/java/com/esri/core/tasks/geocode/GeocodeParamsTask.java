/*
 * Bundles a locator, geocode parameters and a callback into a Callable whose native call() yields
 * a list of geocode results. The constructor only stores the references.
 */
package com.esri.core.tasks.geocode;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;

import java.util.List;
import java.util.concurrent.Callable;

class GeocodeParamsTask implements Callable<List<LocatorGeocodeResult>> {

	Locator locator;
	LocatorGeocodeParameters geocodeParams;
	CallbackListener callback;

	static {
		fixHelper.fixfunc(new int[]{9680, 9681, 9682});
	}

	GeocodeParamsTask(Locator locator,
			LocatorGeocodeParameters geocodeParams,
			CallbackListener callback) {
		this.locator = locator;
		this.geocodeParams = geocodeParams;
		this.callback = callback;
	}

	@Override
	public native List<LocatorGeocodeResult> call() throws Exception;
}
