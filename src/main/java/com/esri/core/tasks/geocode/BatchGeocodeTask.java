/*
 * Captures a locator, a list of addresses, an output spatial reference and a callback, so that a
 * batch geocode can run later through the native call(), as a Callable that produces a
 * BatchGeocodeResult.
 */
package com.esri.core.tasks.geocode;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.CallbackListener;

import java.util.List;
import java.util.concurrent.Callable;

class BatchGeocodeTask implements Callable<BatchGeocodeResult> {

	Locator locator;
	List addresses;
	SpatialReference outSR;
	CallbackListener callback;

	static {
		fixHelper.fixfunc(new int[]{9079, 9080, 9081});
	}

	BatchGeocodeTask(Locator locator, List addresses,
			SpatialReference outSR,
			CallbackListener callback) {
		this.locator = locator;
		this.addresses = addresses;
		this.outSR = outSR;
		this.callback = callback;
	}

	@Override
	public native BatchGeocodeResult call() throws Exception;
}
