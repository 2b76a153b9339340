// Stand-in for the AMap location SDK's client (com.amap.api.location.AMapLocationClient). The position
// is a device reading, so this client answers from Android's LocationManager: the last known fix when
// it starts, then the provider updates it requests (every interval), each handed to the listener on
// the main thread as an AMapLocation in GCJ-02 with its city from Android's Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
	private static final String TAG = "AMapLocationClient";

	private final Context context;
	private final LocationManager locationManager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapLocationListener listener;
	private AMapLocationClientOption option = new AMapLocationClientOption();
	private boolean started;
	private boolean updating;

	private final LocationListener deviceListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			deliver(location);
		}
	};

	public AMapLocationClient(Context context) {
		this.context = context;
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void setLocationOption(AMapLocationClientOption option) {
		this.option = option != null ? option : new AMapLocationClientOption();
		if (started) {
			removeUpdates();
			requestUpdates();
		}
	}

	public void startLocation() {
		if (started) {
			return;
		}
		started = true;
		requestUpdates();
		final Location last = lastKnown();
		if (last != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					deliver(last);
				}
			});
		}
	}

	public void stopLocation() {
		started = false;
		removeUpdates();
	}

	public void onDestroy() {
		stopLocation();
		listener = null;
	}

	private List<String> providers() {
		List<String> result = new ArrayList<String>();
		if (locationManager == null) {
			return result;
		}
		List<String> all = locationManager.getAllProviders();
		// Battery_Saving asks only Android's network provider and Device_Sensors only GPS, whereas
		// the real SDK's network positioning runs through its own Wi-Fi and cell lookup service
		// rather than the platform's provider.
		AMapLocationClientOption.AMapLocationMode mode = option.locationMode;
		if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving
				&& all.contains(LocationManager.GPS_PROVIDER)) {
			result.add(LocationManager.GPS_PROVIDER);
		}
		if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors
				&& all.contains(LocationManager.NETWORK_PROVIDER)) {
			result.add(LocationManager.NETWORK_PROVIDER);
		}
		return result;
	}

	private void requestUpdates() {
		boolean denied = false;
		for (String provider : providers()) {
			try {
				locationManager.requestLocationUpdates(provider, Math.max(option.interval, 0), 0f, deviceListener,
						Looper.getMainLooper());
				updating = true;
			} catch (SecurityException e) {
				denied = true;
			} catch (RuntimeException e) {
				Log.w(TAG, "no updates from " + provider + ": " + e);
			}
		}
		if (!updating) {
			final AMapLocation error = denied
					? new AMapLocation("lbs", 12, "no location permission")
					: new AMapLocation("lbs", 13, "no location provider");
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (started && listener != null) {
						listener.onLocationChanged(error);
					}
				}
			});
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

	private void deliver(Location location) {
		if (!started || location == null) {
			return;
		}
		if (option.onceLocation) {
			stopLocation();
		}
		String city = option.needAddress ? city(location) : null;
		double[] c = CoordinateTransform.wgs84ToGcj02(location.getLatitude(), location.getLongitude());
		AMapLocation fix = new AMapLocation(location, city);
		fix.setLatitude(c[0]);
		fix.setLongitude(c[1]);
		if (listener != null) {
			listener.onLocationChanged(fix);
		}
	}

	private String city(Location location) {
		// Where the platform has no Geocoder, or the lookup fails, the city stays null even with
		// needAddress set, whereas the real SDK gets the address from its own service.
		if (!Geocoder.isPresent()) {
			return null;
		}
		try {
			List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(),
					location.getLongitude(), 1);
			if (found != null && !found.isEmpty()) {
				return found.get(0).getLocality();
			}
		} catch (Exception e) {
			Log.w(TAG, "no city for " + location + ": " + e);
		}
		return null;
	}
}
