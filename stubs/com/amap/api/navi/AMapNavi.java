// Stand-in for the AMap navigation SDK's engine (com.amap.api.navi.AMapNavi): a small working
// replacement for route planning only. calculateDriveRoute asks the AMap web service
// (direction/driving: origin, destination, way points, strategy) on a worker thread, keeps the
// answer as the current AMapNaviPath and tells the listeners on the main thread. Turn-by-turn
// guidance is a device engine and is not stood in for.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AMapNavi {
	private static final String TAG = "AMapNavi";
	/** Fastest route. */
	public static final int DrivingDefault = 0;
	/** Cheapest route (fewest tolls). */
	public static final int DrivingSaveMoney = 1;

	/** Guidance from the device's position. */
	public static final int GPSNaviMode = 1;

	/** Failure codes handed to onCalculateRouteFailure. */
	private static final int ERROR_NETWORK = 2;
	private static final int ERROR_SERVICE = 3;

	private static AMapNavi instance;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
	private AMapNaviListener naviListener;
	private AMapNaviPath naviPath;
	private int request;
	private int naviMode;

	private AMapNavi(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized AMapNavi getInstance(Context context) {
		if (instance == null) {
			instance = new AMapNavi(context);
		}
		return instance;
	}

	public void addAMapNaviListener(AMapNaviListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/** The engine's own listener, replacing the one set before; null removes it. */
	public void setAMapNaviListener(AMapNaviListener listener) {
		this.naviListener = listener;
	}

	/** The last route planned, null before the first success. */
	public AMapNaviPath getNaviPath() {
		return naviPath;
	}

	/**
	 * Plans a drive from the first start point to the first end point, through the way points,
	 * with the strategy (DrivingDefault, DrivingSaveMoney). Returns false when a start or an end is
	 * missing; otherwise the result comes to the listeners.
	 */
	public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
			final int strategy) {
		if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
			return false;
		}
		final Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("origin", lonLat(from.get(0)));
		params.put("destination", lonLat(to.get(0)));
		if (wayPoints != null && !wayPoints.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			for (NaviLatLng p : wayPoints) {
				if (sb.length() > 0) {
					sb.append(';');
				}
				sb.append(lonLat(p));
			}
			params.put("waypoints", sb.toString());
		}
		params.put("strategy", String.valueOf(strategy));
		params.put("extensions", "base");
		params.put("output", "json");
		final int id;
		synchronized (this) {
			id = ++request;
		}
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				AMapNaviPath path = null;
				int error = 0;
				try {
					path = parse(WebService.get(context, "/v3/direction/driving", params));
				} catch (IOException e) {
					Log.w(TAG, "route failed: " + e);
					error = ERROR_NETWORK;
				} catch (JSONException | NumberFormatException e) {
					Log.w(TAG, "route failed: " + e);
					error = ERROR_SERVICE;
				}
				final AMapNaviPath result = path;
				final int code = result != null ? 0 : (error != 0 ? error : ERROR_SERVICE);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (id != request || instance != AMapNavi.this) {
							return; // a newer request or destroy() took over
						}
						if (result != null) {
							naviPath = result;
						}
						for (AMapNaviListener l : currentListeners()) {
							if (result != null) {
								l.onCalculateRouteSuccess();
							} else {
								l.onCalculateRouteFailure(code);
							}
						}
					}
				});
			}
		}, "AMapNavi");
		t.setDaemon(true);
		t.start();
		return true;
	}

	/**
	 * Starts guidance along the last planned route (false when there is none): the listeners get
	 * onStartNavi. Guidance itself is a device engine; the stand-in gives no further callbacks.
	 */
	public boolean startNavi(final int mode) {
		if (naviPath == null) {
			return false;
		}
		naviMode = mode;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (naviMode != mode) {
					return;
				}
				for (AMapNaviListener l : currentListeners()) {
					l.onStartNavi(mode);
				}
			}
		});
		return true;
	}

	public void stopNavi() {
		naviMode = 0;
	}

	public void destroy() {
		synchronized (AMapNavi.class) {
			if (instance == this) {
				instance = null;
			}
		}
		listeners.clear();
		naviListener = null;
		naviPath = null;
		naviMode = 0;
	}

	private List<AMapNaviListener> currentListeners() {
		List<AMapNaviListener> all = new ArrayList<AMapNaviListener>(listeners);
		if (naviListener != null && !all.contains(naviListener)) {
			all.add(naviListener);
		}
		return all;
	}

	private static String lonLat(NaviLatLng p) {
		return String.format(java.util.Locale.US, "%.6f,%.6f", p.getLongitude(), p.getLatitude());
	}

	/** The first path of the answer, null when the service found none. */
	private static AMapNaviPath parse(JSONObject answer) throws JSONException {
		if (!"1".equals(answer.optString("status"))) {
			return null;
		}
		JSONObject route = answer.optJSONObject("route");
		JSONArray paths = route != null ? route.optJSONArray("paths") : null;
		if (paths == null || paths.length() == 0) {
			return null;
		}
		JSONObject path = paths.getJSONObject(0);
		List<NaviLatLng> coords = new ArrayList<NaviLatLng>();
		JSONArray steps = path.optJSONArray("steps");
		for (int i = 0; steps != null && i < steps.length(); i++) {
			String polyline = steps.getJSONObject(i).optString("polyline");
			for (String pair : polyline.split(";")) {
				String[] lonLat = pair.split(",");
				if (lonLat.length != 2) {
					continue;
				}
				NaviLatLng p = new NaviLatLng(Double.parseDouble(lonLat[1]), Double.parseDouble(lonLat[0]));
				NaviLatLng last = coords.isEmpty() ? null : coords.get(coords.size() - 1);
				if (last == null || last.getLatitude() != p.getLatitude() || last.getLongitude() != p.getLongitude()) {
					coords.add(p);
				}
			}
		}
		return new AMapNaviPath(coords, number(path, "distance"), number(path, "duration"), number(path, "tolls"));
	}

	/** A numeric field (the service sends numbers as text); 0 when absent. */
	private static int number(JSONObject o, String name) {
		Object v = o.opt(name);
		if (v instanceof Number) {
			return (int) Math.round(((Number) v).doubleValue());
		}
		if (v instanceof String && ((String) v).length() > 0) {
			return (int) Math.round(Double.parseDouble((String) v));
		}
		return 0;
	}
}
