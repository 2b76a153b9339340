/*
 * Bundles an IdentifyTask, its IdentifyParameters and a callback into a Callable that yields
 * IdentifyResult[]; the constructor only stores the three references, and call() is native.
 */
package com.esri.core.tasks.identify;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;

import java.util.concurrent.Callable;

class IdentifyTaskCallable implements Callable<IdentifyResult[]> {

	IdentifyTask task;
	CallbackListener callback;
	IdentifyParameters identifyInput;

	static {
		fixHelper.fixfunc(new int[]{5285, 5286, 5287});
	}

	IdentifyTaskCallable(IdentifyTask task, IdentifyParameters identifyInput,
			CallbackListener callback) {
		this.task = task;
		this.identifyInput = identifyInput;
		this.callback = callback;
	}

	@Override
	public native IdentifyResult[] call() throws Exception;
}
