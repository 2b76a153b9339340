/*
 * Bundles a locator, find parameters and a callback into a Callable whose native call() yields a
 * list of geocode results. The constructor only stores the three references.
 */
package com.esri.core.tasks.geocode;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;

import java.util.List;
import java.util.concurrent.Callable;

class FindTask implements Callable<List<LocatorGeocodeResult>> {

	Locator locator;
	LocatorFindParameters findParams;
	CallbackListener callback;

	static {
		fixHelper.fixfunc(new int[]{9730, 9731, 9732});
	}

	FindTask(Locator locator,
			LocatorFindParameters findParams, CallbackListener callback) {
		this.locator = locator;
		this.findParams = findParams;
		this.callback = callback;
	}

	@Override
	public native List<LocatorGeocodeResult> call() throws Exception;
}
