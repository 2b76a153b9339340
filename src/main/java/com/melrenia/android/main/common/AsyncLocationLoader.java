/*
 * Obtains a single device location through the Baidu location client and hands it to a
 * LocationCallback. loadLocation starts the client and returns at once. LocationReceiver accepts
 * only GPS or network fixes: it packs latitude, longitude and accuracy into a Message, posts it to
 * CallbackHandler and stops the client. CallbackHandler rebuilds an android.location.Location from
 * that bundle and calls the callback on the thread the handler belongs to.
 */
package com.melrenia.android.main.common;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class AsyncLocationLoader {
	private Handler handler;

	public interface LocationCallback {
		void locationLoaded(Location location);
	}

	public AsyncLocationLoader() {
	}

	AMapLocation location;
	LocationManagerProxy locationManager;

	static class LocationReceiver implements BDLocationListener {
		AsyncLocationLoader outer;

		LocationReceiver(AsyncLocationLoader outer) {
			this.outer = outer;
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				Message locMsg = new Message();
				if (location.getLocType() == BDLocation.TypeGpsLocation) {
					// GPS定位结果
					Bundle locData = new Bundle();
					locData.putDouble("latitude", location.getLatitude()); // 纬度
					locData.putDouble("longitude", location.getLongitude());// 经度
					locData.putFloat("accuracy", location.getRadius());// 精度
					// Both puts use the key "direction", so the float written next replaces this
					// boolean, and CallbackHandler reads neither.
					locData.putBoolean("direction", false);
					locData.putFloat("direction", location.getDirection());// 方向
					locMsg.setData(locData);
				} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
					// 网络定位结果
					Bundle locData = new Bundle();
					locData.putDouble("latitude", location.getLatitude());
					locData.putDouble("longitude", location.getLongitude());
					locData.putFloat("accuracy", location.getRadius());
					locData.putBoolean("direction", false);
					locData.putFloat("direction", location.getDirection());
					locMsg.setData(locData);
				} else {
					// Other fix types are dropped without stopping the client, so it keeps
					// scanning until a GPS or network fix arrives.
					return;
				}
				Handler handler = outer.handler;
				if (handler != null) {
					handler.sendMessage(locMsg);
				}
				// One fix per load: the client stops after the first one it reports.
				if (outer.mLocationClient != null) {
					outer.mLocationClient.stop();
				}
			}
		}
	}

	static class CallbackHandler extends Handler {
		AsyncLocationLoader outer;
		private LocationCallback locationCallback;

		CallbackHandler(AsyncLocationLoader outer,
				LocationCallback locationCallback) {
			this.outer = outer;
			this.locationCallback = locationCallback;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg != null && msg.getData() != null && locationCallback != null) {
				double lat = msg.getData().getDouble("latitude");
				double lon = msg.getData().getDouble("longitude");
				float accuracy = msg.getData().getFloat("accuracy");
				// The provider is labelled GPS even for network fixes, and the time is when the
				// message is handled, not when the fix was taken.
				Location location = new Location(LocationManager.GPS_PROVIDER);
				location.setAccuracy(accuracy);
				location.setLatitude(lat);
				location.setLongitude(lon);
				location.setTime(System.currentTimeMillis());
				locationCallback.locationLoaded(location);
			}
		}
	}

	private BDLocationListener bdLocationListener;
	private LocationClient mLocationClient;

	public Location loadLocation(final Context context,
			final LocationCallback locationCallback) {

		// Without a callback nothing is started.
		if (locationCallback != null) {
			// The implicit no-argument Handler constructor binds to the calling thread's Looper,
			// so loadLocation has to run on a Looper thread, and the callback runs there too.
			handler = new CallbackHandler(this, locationCallback);
			mLocationClient = new LocationClient(context); // 声明LocationClient类
			bdLocationListener = new LocationReceiver(this);
			mLocationClient.registerLocationListener(bdLocationListener); // 注册监听函数
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);// 打开gps
			// GCJ-02, the system callers pass on as is (LocationDataApi sends it as coordtype=gcj02ll)
			option.setCoorType("gcj02"); // 设置坐标类型
			// A 1000 ms scan span asks for a fix every second until the first one arrives; the
			// listener then stops the client, so the callback fires once.
			option.setScanSpan(1000);
			option.setAddrType("all");
			mLocationClient.setLocOption(option);
			mLocationClient.start();
		}

		// The result only arrives through the callback, and this return value is always null.
		return null;
	}

}
