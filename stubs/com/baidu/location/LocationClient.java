// Stand-in for the Baidu location SDK's client (com.baidu.location.LocationClient). The position is a
// device reading, so this client answers from Android's LocationManager: the last known fix when it
// starts or is asked, then the provider updates it requests, each handed to the registered listeners
// on the main thread as a BDLocation in the coordinate type the option names.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private static final String TAG = "LocationClient";

	private final LocationManager locationManager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private boolean updating;

	private final LocationListener deviceListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			deliver(location);
		}
	};

	public LocationClient(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option != null ? option : new LocationClientOption();
		if (started) {
			removeUpdates();
			requestUpdates();
		}
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		requestUpdates();
		postLastKnown();
	}

	public void stop() {
		started = false;
		removeUpdates();
	}

	/**
	 * Asks for a fix now. Returns 0 when the request was taken, 1 when the client is not started,
	 * 2 when no listener is registered.
	 */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		if (listeners.isEmpty()) {
			return 2;
		}
		if (!updating) {
			requestUpdates();
		}
		postLastKnown();
		return 0;
	}

	private boolean locateOnce() {
		return option.scanSpan < 1000;
	}

	private List<String> providers() {
		List<String> result = new ArrayList<String>();
		if (locationManager == null) {
			return result;
		}
		List<String> all = locationManager.getAllProviders();
		LocationClientOption.LocationMode mode = option.locationMode;
		boolean gps = option.openGps || mode == LocationClientOption.LocationMode.Hight_Accuracy
				|| mode == LocationClientOption.LocationMode.Device_Sensors;
		boolean network = mode != LocationClientOption.LocationMode.Device_Sensors;
		if (gps && all.contains(LocationManager.GPS_PROVIDER)) {
			result.add(LocationManager.GPS_PROVIDER);
		}
		if (network && all.contains(LocationManager.NETWORK_PROVIDER)) {
			result.add(LocationManager.NETWORK_PROVIDER);
		}
		return result;
	}

	private void requestUpdates() {
		for (String provider : providers()) {
			try {
				locationManager.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0f,
						deviceListener, Looper.getMainLooper());
				updating = true;
			} catch (RuntimeException e) {
				// no permission or provider gone: no fix from this provider
				Log.w(TAG, "no updates from " + provider + ": " + e);
			}
		}
	}

	private void removeUpdates() {
		if (locationManager != null && updating) {
			locationManager.removeUpdates(deviceListener);
		}
		updating = false;
	}

	private Location lastKnown() {
		Location best = null;
		for (String provider : providers()) {
			try {
				Location l = locationManager.getLastKnownLocation(provider);
				if (l != null && (best == null || l.getTime() > best.getTime())) {
					best = l;
				}
			} catch (RuntimeException e) {
				Log.w(TAG, "no last fix from " + provider + ": " + e);
			}
		}
		return best;
	}

	private void postLastKnown() {
		final Location last = lastKnown();
		// When no provider has a last fix, nothing reaches the listeners. The Baidu SDK instead
		// calls them with a BDLocation whose location type reports the failure.
		if (last != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					deliver(last);
				}
			});
		}
	}

	private void deliver(Location location) {
		if (!started || location == null) {
			return;
		}
		if (locateOnce()) {
			removeUpdates();
		}
		// isNeedAddress and addrType are never read, so the fix carries no address. The Baidu SDK
		// fills in the address when the option asks for one.
		BDLocation bdLocation = toBDLocation(location);
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(bdLocation);
		}
	}

	private BDLocation toBDLocation(Location location) {
		double[] c = CoordinateTransform.wgs84ToGcj02(location.getLatitude(), location.getLongitude());
		if ("bd09ll".equals(option.coorType)) {
			c = CoordinateTransform.gcj02ToBd09(c[0], c[1]);
		}
		int type = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? BDLocation.TypeGpsLocation
				: BDLocation.TypeNetWorkLocation;
		return new BDLocation(c[0], c[1], location.hasAccuracy() ? location.getAccuracy() : 0f,
				location.hasBearing() ? location.getBearing() : 0f, type);
	}
}
