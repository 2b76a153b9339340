/*
 * Background loader for web map layers, run as an Android AsyncTask and also serving as the
 * WebMapLayerLoader for service info. The constructor takes only the map view, base map and load
 * listener. webMap, handler, extent and pendingLayers stay null until other code sets them. Its
 * loading and layer-building methods are native.
 */
package com.esri.android.map;

import android.os.AsyncTask;

import com.ali.fixHelper;
import com.esri.android.map.event.MapLoadAction;
import com.esri.android.map.event.OnWebMapLoadListener;
import com.esri.core.ags.LayerServiceInfo;
import com.esri.core.ags.MapServiceInfo;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.io.handler.d;
import com.esri.core.internal.tasks.d_2;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.popup.PopupInfo;
import com.esri.core.portal.BaseMap;
import com.esri.core.portal.WebMap;
import com.esri.core.portal.WebMapLayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Loads the layers of a web map in the background.
 */
class WebMapLoader extends AsyncTask implements WebMapLayerLoader {

	WebMap webMap;
	MapView mapView;
	d handler;
	Envelope extent;
	OnWebMapLoadListener listener;
	BaseMap baseMap;
	private Set<WebMapLayer> pendingLayers;

	static {
		// binds the native method implementations
		fixHelper.fixfunc(new int[]{16179, 16180, 16181, 16182, 16183, 16184, 16185, 16186, 16187, 16188, 16189, 16190,
				16191, 16192, 16193, 16194, 16195, 16196, 16197, 16198, 16199, 16200, 16201, 16202});
	}

	public WebMapLoader(MapView mapView, BaseMap baseMap,
			OnWebMapLoadListener listener) {
		this.mapView = mapView;
		this.baseMap = baseMap;
		this.listener = listener;
	}

	/**
	 * AsyncTask runs this on a worker thread with the arguments passed to execute, and hands its
	 * return value to onPostExecute.
	 */
	@Override
	protected native Object doInBackground(Object[] params);

	native Layer a(WebMapLayer layer);

	@Override
	public native <T> WebMapLoadTask.ServiceInfoResult<T> loadServiceInfo(d_2<T> task,
			Layer layer, WebMapLayer webLayer) throws Exception;

	/**
	 * AsyncTask calls this on the main thread with the result of doInBackground, unless the task
	 * was cancelled, in which case it calls onCancelled instead.
	 */
	@Override
	protected native void onPostExecute(Object result);

	protected native Map<WebMapLayer, Layer> a(WebMap... webMaps);

	protected native void a(Map<WebMapLayer, Layer> layers);

	native Layer a(WebMapLayer webLayer, Layer layer,
			boolean addToMapImmediately);

	native GroupLayer h(WebMapLayer source);

	native Layer b(WebMapLayer source);

	native Layer e(WebMapLayer source);

	native Layer f(WebMapLayer source);

	native Layer g(WebMapLayer source);

	native WebMapLayer a(ArrayList<WebMapLayer> nested,
			List<WebMapLayer> list);

	private native Map<WebMapLayer, Object> a(
			ArrayList<WebMapLayer> nestedLayers);

	native Layer a(WebMapLayer source,
			LayerServiceInfo serviceInfo) throws Exception;

	native Layer a(WebMapLayer source,
			WebMapLoadTask.ServiceInfoResult<MapServiceInfo> result,
			SpatialReference localSpatialReference) throws Exception;

	native Layer c(WebMapLayer source) throws Exception;

	native Layer d(WebMapLayer source) throws Exception;

	native void a(WebMapLayer webLayer, Layer layer,
			UserCredentials userCredentials);

	native void a(PopupInfo popupInfo, WebMapLayer webLayer);

	private native String a(String url);

	private native boolean a(String url1, String url2);

	native String a(int id, String name);

	/**
	 * An inner listener, so it holds a reference to its loader. Its own loader, credentials and
	 * ignoreErrors fields are not set by the constructor and stay null or false until assigned.
	 */
	class WebMapLoadListener implements OnWebMapLoadListener {
		boolean ignoreErrors;
		UserCredentials credentials;
		WebMapLoader loader;

		static {
			// binds the native method implementations
			fixHelper.fixfunc(new int[]{15322, 15323, 15324});
		}

		WebMapLoadListener() {
		}

		@Override
		public native MapLoadAction<UserCredentials> onWebMapLoadError(
				MapView mapView, WebMap webMap, WebMapLayer webLayer,
				Layer layer, Throwable error, UserCredentials credentials);

		@Override
		public native void onWebMapLayerAdd(MapView mapView, WebMap webMap,
				WebMapLayer webLayer, Layer layer, UserCredentials credentials);

	}

}
