/*
 * Sends the signed-in user's position to the UpCurrentLocation web method from a new thread per
 * call and ignores the reply.
 */
package com.melrenia.android.main.api;

import com.melrenia.android.core.webapi.WebserviceBase;

/**
 * 上报用户当前位置
 */
public class UpLocationApi extends ParentWebserviceBase {

	/**
	 * 在后台线程上报已登录用户的当前位置，不读取回复
	 * 
	 * @param mobileNum 登录的手机号
	 * @param clientId 推送的 clientID
	 */
	public static void upCurrentLocation(final String mobileNum,
			final String clientId, final double longitude, final double latitude) {
		// Each call starts its own thread and returns at once; nothing reports success or failure
		// back to the caller, and nothing retries.
		new Thread() {
			@Override
			public void run() {
				WebserviceBase webserviceBase = getWebserviceBase();
				webserviceBase.setCacheTime(0);
				webserviceBase.addParams("mobileNum", mobileNum);
				webserviceBase.addParams("clientId", clientId);
				webserviceBase.addParams("longitude", String.valueOf(longitude));
				webserviceBase.addParams("latitude", String.valueOf(latitude));
				webserviceBase.requestMethod("UpCurrentLocation");
			}
		}.start();
	}
}
