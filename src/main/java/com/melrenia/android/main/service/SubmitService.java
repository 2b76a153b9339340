package com.melrenia.android.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 上传本地保存的使用统计（UseStatistics 表），上传成功并删除本地记录后停止
 */
public class SubmitService extends Service {
	private UserService.SubmitListener submitListener;

	@Deprecated
	public void onStart(Intent intent, int startId) {
	}

	/**
	 * Each start submits the stored records once. 0 equals START_STICKY_COMPATIBILITY: the system
	 * may restart the service, but a new onStartCommand call is not guaranteed.
	 */
	public int onStartCommand(Intent intent, int flags, int startId) {
		UserService.getUserInfoToSubmit(getApplicationContext(), submitListener);
		return 0;
	}

	public void onCreate() {
		super.onCreate();
		submitListener = new SubmitCallback(this);
	}

	public void onDestroy() {
		submitListener = null;
		super.onDestroy();
	}

	public IBinder onBind(Intent intent) {
		// A null binder means clients cannot bind to this service.
		return null;
	}

	public SubmitService() {
	}
}
