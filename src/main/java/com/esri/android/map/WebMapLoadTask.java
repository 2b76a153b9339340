/*
 * A Callable that holds what is needed to load one web map layer's service info: the task, the web
 * map, the map view, the layer and a load listener, all set once by the constructor. Its call
 * method and both helpers are native. ServiceInfoResult pairs a loaded value with user
 * credentials.
 */
package com.esri.android.map;

import com.ali.fixHelper;
import com.esri.android.map.event.OnWebMapLoadListener;
import com.esri.core.internal.tasks.d_2;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.WebMap;
import com.esri.core.portal.WebMapLayer;

import java.util.concurrent.Callable;

/**
 * Loads the service info of a web map layer as a {@link Callable}.
 */
class WebMapLoadTask<V> implements Callable {

	MapView mapView;
	WebMap webMap;
	d_2<V> task;
	WebMapLayer webMapLayer;
	OnWebMapLoadListener listener;

	static {
		// binds the native method implementations
		fixHelper.fixfunc(new int[]{15814, 15815, 15816, 15817});
	}

	public WebMapLoadTask(d_2<V> task, WebMap webMap, MapView mapView,
			WebMapLayer layer, OnWebMapLoadListener listener) {
		this.task = task;
		this.webMap = webMap;
		this.mapView = mapView;
		this.webMapLayer = layer;
		this.listener = listener;
	}

	public native ServiceInfoResult<V> a();

	native ServiceInfoResult<V> a(Exception e);

	@Override
	public native Object call() throws Exception;

	/**
	 * Its fields are package-visible and are set only by the constructor.
	 */
	static class ServiceInfoResult<V> {
		V result;
		UserCredentials credentials;

		static {
			// binds the native method implementations
			fixHelper.fixfunc(new int[]{3173, 1});
		}

		ServiceInfoResult(V result, UserCredentials credentials) {
			this.result = result;
			this.credentials = credentials;
		}
	}
}
