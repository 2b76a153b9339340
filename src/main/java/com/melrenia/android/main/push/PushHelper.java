/*
 * Stores and looks up the push SDK's client ID, and initialises the SDK with the app's push
 * service classes.
 */
package com.melrenia.android.main.push;

import android.util.Log;

import com.melrenia.android.main.activity.application.WeatherApplication;
import com.melrenia.android.main.common.ConfigHelper;
import com.igexin.sdk.PushManager;

//个推相关信息保存

public class PushHelper {

	/**
	 * 个推的clientID配置键
	 */
	private static final String KEY_GETUI_PUSH_CLIENT_ID = "getuiPushClientId";

	/**
	 * 设置个推提供的clientID
	 * @param clientID
	 */
	public static void setClientId(String clientID) {
		ConfigHelper.putStringByKey(KEY_GETUI_PUSH_CLIENT_ID,clientID);
	}

	/**
	 * 获取个推提供的clientID
	 */
	public static String getClientId() {
		// The SDK's live ID is preferred; a null or empty one falls back to the ID saved by
		// setClientId, or to null if none was saved.
		String clientId = PushManager.getInstance().getClientid(WeatherApplication.getInstance());
		if(clientId!= null && !clientId.equals("")) {
			return clientId;
		}
		return ConfigHelper.getStringByKey(KEY_GETUI_PUSH_CLIENT_ID,null);
	}

	/**
	 * 初始化并注册推送信息
	 */
	public static void init() {
		PushManager.getInstance().initialize(WeatherApplication.getInstance(),PushService.class);
		PushManager.getInstance().registerPushIntentService(WeatherApplication.getInstance(),
				PushIntentService.class);
		// Logs whatever getClientId finds at this point, which may be the stored ID or null.
		Log.e("MyInfos","clientId = " + getClientId());
	}
}
