/*
 * Android Service whose lifecycle methods onBind, onCreate, onStartCommand and onDestroy, plus its
 * stopService override, are all native. Two nested Thread classes each keep a reference to the
 * service, and one also keeps an AppError. Their run methods are native too.
 */
package com.melrenia.android.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.AppError;

public class DelectCacheService extends Service {

	static {
		// 由 fixHelper 绑定 native 方法
		fixHelper.fixfunc(new int[]{576, 577, 578, 579, 580, 581});
	}

	public native IBinder onBind(Intent intent);
	public native void onCreate();
	public native int onStartCommand(Intent intent, int flags, int startId);
	public native void onDestroy();
	public native boolean stopService(Intent name);
	

	/**
	 * Static nested, so it captures no outer instance and gets the service through its
	 * constructor.
	 */
	static class DeleteCacheThread extends Thread {
		static {
			// 由 fixHelper 绑定 native 方法
			fixHelper.fixfunc(new int[]{557, 558});
		}

		public native void run();
		DelectCacheService service;

		DeleteCacheThread(DelectCacheService service) {
			this.service = service;
		}
	}

	/**
	 * Carries one AppError alongside the service, and both are set in the constructor before the
	 * thread can be started.
	 */
	static class AppErrorThread extends Thread {
		static {
			// 由 fixHelper 绑定 native 方法
			fixHelper.fixfunc(new int[]{2363, 2364});
		}

		public native void run();
		private AppError appError;

		AppErrorThread(DelectCacheService service, AppError appError) {
			this.service = service;
			this.appError = appError;
		}

		DelectCacheService service;
	}
}
