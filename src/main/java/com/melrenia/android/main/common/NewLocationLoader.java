/*
 * Gets one position fix from the location client and passes it to a callback as an android
 * Location that carries only longitude and latitude. loadLocation restarts the client on each
 * call. The listener stops the client at the first non-null fix, caches the fix in the location
 * field and fires the pending callback once. If an earlier fix is cached, the callback runs at
 * once with it and the method returns it; otherwise it returns null and the callback waits.
 */
package com.melrenia.android.main.common;

import android.content.Context;
import android.location.Location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class NewLocationLoader {
	private LocationClient mLocationClient;
	private Location location;
	private LocationCallback mCallback;
	public Location loadLocation(Context context, final LocationCallback callback) {
		
		// Detaches and stops the previous client before replacing it, so only the new client
		// delivers fixes to the shared listener.
		if(mLocationClient!=null){
			mLocationClient.unRegisterLocationListener(bdLocationListener);
			mLocationClient.stop();
		}
		mLocationClient = new LocationClient(context); //声明LocationClient类
		LocationClientOption option = new LocationClientOption();
		
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
		option.setCoorType("bd09ll");//设置返回的定位结果坐标系
		option.setScanSpan(1500);//设置发起定位请求的间隔
		option.setIsNeedAddress(false);//设置不需要地址信息
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(bdLocationListener);
		mLocationClient.start();
		
		// With a cached fix the client is still started but mCallback is not set, so the new fix
		// only refreshes the cache.
		if(location!=null){
			callback.locationLoaded(location);
		} else {
			mCallback = callback;
		}
		
		return location;
	}
	
	private BDLocationListener bdLocationListener=new BDLocationListener() {
		
		@Override
		public void onReceiveLocation(BDLocation bdLocation) {
			if(bdLocation!=null){
				location=new Location("");
				location.setLongitude(bdLocation.getLongitude());
				location.setLatitude(bdLocation.getLatitude());
				if(mLocationClient!=null){
					mLocationClient.stop();
				}
				if(mCallback!=null){
					// Clears the pending callback before calling it, so each stored callback fires
					// at most once.
					LocationCallback cb=mCallback;
					mCallback=null;
					cb.locationLoaded(location);
				}
			}
		}
	};
	
	public interface LocationCallback {
		void locationLoaded(Location mLocation);
	}
}
