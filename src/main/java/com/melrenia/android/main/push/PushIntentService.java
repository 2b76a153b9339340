package com.melrenia.android.main.push;

import android.app.IntentService;
import android.content.Intent;

/**
 * 接收推送 SDK 投递的事件（透传消息、clientID、回执），转交 MyPushMessageReceiver 处理。
 * 事件放在 Intent 的 extras 中："action"（10001 透传消息、10002 clientID、10006 回执）以及
 * "payload"、"clientid" 等数据。
 */
public class PushIntentService extends IntentService {

	public PushIntentService() {
		super("PushIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null || intent.getExtras() == null) {
			return;
		}
		Intent receiverIntent = new Intent(this, MyPushMessageReceiver.class);
		receiverIntent.putExtras(intent.getExtras());
		sendBroadcast(receiverIntent);
	}
}
