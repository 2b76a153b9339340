package com.melrenia.android.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SubmitService extends Service {
	private UserService.SubmitListener submitListener;

	@Deprecated
	public void onStart(Intent paramIntent, int paramInt) {
	}

	/**
	 * 0 equals START_STICKY_COMPATIBILITY: the system may restart the service, but a new
	 * onStartCommand call is not guaranteed.
	 */
	public int onStartCommand(Intent intent, int flags, int startId) {
		return 0;
	}

	public void onCreate() {
	}

	public void onDestroy() {
	}

	public IBinder onBind(Intent paramIntent) {
		// A null binder means clients cannot bind to this service.
		return null;
	}

	public SubmitService() {
	}
}
