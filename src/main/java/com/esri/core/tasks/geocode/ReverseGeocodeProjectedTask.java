/*
 * Bundles a locator, a point, a search distance, input and output spatial references and a
 * callback into a Callable. The constructor only stores them, and the native call() produces a
 * LocatorReverseGeocodeResult.
 */
package com.esri.core.tasks.geocode;

import com.ali.fixHelper;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.CallbackListener;

import java.util.concurrent.Callable;

class ReverseGeocodeProjectedTask implements
		Callable<LocatorReverseGeocodeResult> {

	Locator locator;
	Point point;
	double distance;
	SpatialReference inSR;
	SpatialReference outSR;
	CallbackListener callback;

	static {
		fixHelper.fixfunc(new int[]{9566, 9567, 9568});
	}

	ReverseGeocodeProjectedTask(Locator locator,
			Point point, double distance, SpatialReference inSR,
			SpatialReference outSR,
			CallbackListener callback) {
		this.locator = locator;
		this.point = point;
		this.distance = distance;
		this.inSR = inSR;
		this.outSR = outSR;
		this.callback = callback;
	}

	@Override
	public native LocatorReverseGeocodeResult call() throws Exception;
}
