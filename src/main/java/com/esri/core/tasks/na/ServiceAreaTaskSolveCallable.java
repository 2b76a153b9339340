/*
 * Bundles a service area task, its parameters and a callback into a raw Callable. The constructor
 * sets all three fields, and call and callRoute are native.
 */
package com.esri.core.tasks.na;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;

import java.util.concurrent.Callable;

class ServiceAreaTaskSolveCallable implements Callable {

	ServiceAreaParameters parameters;
	CallbackListener callback;
	ServiceAreaTask serviceAreaTask;

	// binds this class's native methods
	static {
		fixHelper.fixfunc(new int[]{17644, 17645, 17646});
	}
	
	ServiceAreaTaskSolveCallable(ServiceAreaTask serviceAreaTask, ServiceAreaParameters parameters, CallbackListener callback) {
		this.serviceAreaTask = serviceAreaTask;
		this.parameters = parameters;
		this.callback = callback;
	}
	
	/**
	 * Keeps the name callRoute but returns a ServiceAreaResult, while call returns Object because
	 * the Callable is raw.
	 */
	public native ServiceAreaResult callRoute();

	@Override
	public native Object call() throws Exception;

}
