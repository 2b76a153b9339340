/*
 * Service that hosts the push SDK's process; it refuses binding and asks to be restarted after
 * being killed.
 */
package com.melrenia.android.main.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务，由 PushManager.initialize 指定，推送 SDK 在此服务所在进程中运行
 */
public class PushService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// 被系统回收后由系统重新拉起，保持推送连接
		return START_STICKY;
	}
}
