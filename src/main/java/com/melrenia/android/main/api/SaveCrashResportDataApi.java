/*
 * Sends a crash report string to the web service as the jsonValue parameter of the SaveCrashReport
 * method, returning nothing to the caller.
 */
package com.melrenia.android.main.api;

import com.melrenia.android.core.webapi.WebserviceBase;

public class SaveCrashResportDataApi extends ParentWebserviceBase {

	public static void saveCrashResport(String crashResult) {
		WebserviceBase webserviceBase = SaveCrashResportDataApi
				.getWebserviceBase();
		webserviceBase.addParams("jsonValue", crashResult);
		webserviceBase.requestMethod("SaveCrashReport");
	}
}
