/*
 * Gets a single device location from a location client and hands it to a caller's callback on the
 * thread that started the request. loadLocation builds a Handler and configures the client (high
 * accuracy, bd09ll coordinates, a 1500 ms scan interval). It then registers the listener and
 * starts the client. When the first non-null fix arrives, the listener converts it from bd09 to
 * gcj02 and posts it to the handler. It then stops the client, so only one fix is delivered per
 * call.
 */
package com.melrenia.android.myweatherplugin.common;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.melrenia.android.gis.tools.ConvertLocation;

public class AsyncLocationLoader {

	public interface LocationCallback {
		public void locationLoaded(Location location);
	}

	private int distance = 0;
	private int time = 0;
	private boolean isRemove = true;// 是否及时移除定位点的缓存

	public AsyncLocationLoader() {

	}

	public AsyncLocationLoader(int distance, int time, boolean isRemove) {
		super();
		this.distance = distance;
		this.time = time;
		this.isRemove = isRemove;
	}

	public Location loadLocation(Context context, final LocationCallback locationCallback) {

		// new Handler() binds to the calling thread's Looper, so this must be called on a thread
		// that has one (such as the main thread). The callback then runs on that thread. A later
		// call replaces this field, so a pending fix goes to the newest callback.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				Location location = (Location) msg.obj;
				// The handler expects msg.obj to be a Location; a null result is dropped and the
				// callback is not invoked.
				if (location == null)
					return;
				locationCallback.locationLoaded(location);
			}
		};
		// Stopping any client from an earlier call keeps two clients from running and delivering
		// fixes at the same time.
		if (mLocationClient != null)
			mLocationClient.stop();
		mLocationClient = new LocationClient(context);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		option.setScanSpan(1500);// 设置发起定位请求的间隔时间为1500ms
		option.setIsNeedAddress(false);// 不需要地址信息
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(bdLocationListener);
		mLocationClient.start();
		Log.w("location", "-" + mLocationClient.requestLocation());
		return location;
	}

	AMapLocation location;
	private Handler handler;
	private LocationClient mLocationClient;

	private BDLocationListener bdLocationListener = new BDLocationListener() {

		@Override
		public void onReceiveLocation(BDLocation bdLocation) {
			if (bdLocation != null) {
				Location location = new Location("");
				location.setLongitude(bdLocation.getLongitude());
				location.setLatitude(bdLocation.getLatitude());
				// 百度坐标转换为国测局坐标后交给回调
				handler.sendMessage(handler.obtainMessage(0,
						ConvertLocation.bd09_To_Gcj02(bdLocation.getLongitude(), bdLocation.getLatitude())));
				// Stopping after the first fix turns the periodic 1500 ms scanning into a one-shot
				// lookup.
				if (mLocationClient != null)
					mLocationClient.stop();
			}
		}
	};
}
