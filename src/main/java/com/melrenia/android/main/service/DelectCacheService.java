package com.melrenia.android.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ali.fixHelper;

public class DelectCacheService extends Service {

	static {
		// 由 fixHelper 绑定 native 方法
		fixHelper.fixfunc(new int[]{576, 577, 578, 579, 580, 581});
	}

	public native IBinder onBind(Intent intent);
	public native void onCreate();
	/**
	 * The int returned tells Android whether and how to restart the service if its process is
	 * killed.
	 */
	public native int onStartCommand(Intent intent, int flags, int startId);
	public native void onDestroy();
	public native boolean stopService(Intent name);
	
}
