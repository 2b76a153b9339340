/*
 * Bundles a locator, a point, a search distance and a callback into a Callable whose native call()
 * yields a LocatorReverseGeocodeResult. No spatial references are given.
 */
package com.esri.core.tasks.geocode;

import com.ali.fixHelper;
import com.esri.core.geometry.Point;
import com.esri.core.map.CallbackListener;

import java.util.concurrent.Callable;

class ReverseGeocodeTask implements
		Callable<LocatorReverseGeocodeResult> {

	Locator locator;
	Point point;
	double distance;
	CallbackListener callback;

	static {
		fixHelper.fixfunc(new int[]{9418, 9419, 9420});
	}

	ReverseGeocodeTask(Locator locator, Point point,
			double distance, CallbackListener callback) {
		this.locator = locator;
		this.point = point;
		this.distance = distance;
		this.callback = callback;
	}

	@Override
	public native LocatorReverseGeocodeResult call() throws Exception;
}
