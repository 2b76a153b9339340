/*
 * Bundles a route task, its parameters and a callback into a raw Callable. All three fields are
 * set only by the constructor, and call and callRoute are native.
 */
package com.esri.core.tasks.na;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;

import java.util.concurrent.Callable;

class RouteTaskSolveCallable implements Callable {
	
	RouteParameters parameters;
	CallbackListener callback;
	RouteTask routeTask;

	// binds this class's native methods
	static {
		fixHelper.fixfunc(new int[]{2649, 2650, 2651});
	}
	
	RouteTaskSolveCallable(RouteTask routeTask, RouteParameters parameters, CallbackListener callback) {
		this.routeTask = routeTask;
		this.parameters = parameters;
		this.callback = callback;
	}
	
	/**
	 * Typed as RouteResult, while call returns Object because the Callable is raw.
	 */
	public native RouteResult callRoute();

	@Override
	public native Object call() throws Exception;

}
