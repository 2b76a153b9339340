/*
 * Bundles a ClosestFacilityTask, its parameters and a callback into a Callable whose native call()
 * returns a ClosestFacilityResult; the constructor only stores the three references.
 */
package com.esri.core.tasks.na;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;

import java.util.concurrent.Callable;

class ClosestFacilityTaskCallable implements Callable {

	ClosestFacilityTask task;
	CallbackListener callback;

	ClosestFacilityParameters parameters;

	static {
		fixHelper.fixfunc(new int[]{17173, 17174, 17175});
	}

	ClosestFacilityTaskCallable(ClosestFacilityTask task,
			ClosestFacilityParameters parameters,
			CallbackListener callback) {
		this.task = task;
		this.parameters = parameters;
		this.callback = callback;
	}

	@Override
	public native ClosestFacilityResult call();

}
