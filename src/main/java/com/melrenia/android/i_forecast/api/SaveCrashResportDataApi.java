/*
 * Sends a JSON crash report as parameter jsonValue to the SaveCrashReport service method, using
 * the inherited web service client.
 */
package com.melrenia.android.i_forecast.api;

import com.melrenia.android.core.webapi.WebserviceBase;

/**
 * 保存崩溃日志到服务器
 */
public class SaveCrashResportDataApi extends ParentWebserviceBase{
	/**
	 * 提交JSON格式的崩溃报告
	 */
	public static void saveCrashResport(String jsonValue){
		WebserviceBase ws = getWebserviceBase();
		ws.addParams("jsonValue", jsonValue);
		ws.requestMethod("SaveCrashReport");
	}
}
