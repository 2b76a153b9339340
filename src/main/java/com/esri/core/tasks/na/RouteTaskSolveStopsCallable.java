/*
 * Bundles a route task, a raw list of stops, an input and output spatial reference and a callback
 * into a raw Callable. The constructor sets all four fields, and call and callRoute are native.
 */
package com.esri.core.tasks.na;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.CallbackListener;

import java.util.List;
import java.util.concurrent.Callable;

class RouteTaskSolveStopsCallable implements Callable {

	/**
	 * A raw List, so the element type is not checked here.
	 */
	List stops;
	SpatialReference inOutSr;
	CallbackListener callback;
	RouteTask routeTask;

	// binds this class's native methods
	static {
		fixHelper.fixfunc(new int[]{2877, 2878, 2879});
	}
	
	RouteTaskSolveStopsCallable(RouteTask routeTask, List stops, SpatialReference inOutSr, CallbackListener callback) {
		this.routeTask = routeTask;
		this.stops = stops;
		this.inOutSr = inOutSr;
		this.callback = callback;
	}
	
	/**
	 * Returns a single Route, unlike the RouteResult returned by the parameter-based callable.
	 */
	public native Route callRoute();

	@Override
	public native Object call() throws Exception;

}
