/*
 * Holds the server base URLs as constants and builds endpoint URLs from them. It also maps a URL
 * to a local file path under the app root directory.
 */
package com.melrenia.android.core.common;

import com.ali.fixHelper;
import com.melrenia.android.core.tools.FileUtil;

public class BasePathManager {
	/**
	 * 基础访问地址
	 */
	public static final String API_ROOT = "http://app.weather.example/";

	/**
	 * java基础访问地址
	 */

	public static final String JAVA_API_ROOT_STRING = "http://app1.weather.example/weather-web/";

	/**
	 * java请求地址
	 */
	public final static String JAVA_WEBAPI_ROOT = JAVA_API_ROOT_STRING + "api/";

	/**
	 * 插件地址
	 */
	public static final String PLUGIN_URL = API_ROOT + "apkupdate/plugin/";
	
	public static final String ZJMB_GOV_ROOT = "http://www.weather.example";

	/**
	 * APK升级地址
	 */
	public static final String UPDATE_APK_URL = API_ROOT + "APKupdate/update.txt";

	public static final String PLUGIN_DOWNLOAD_URL_STRING = JAVA_API_ROOT_STRING + "upload/";

	static {
		fixHelper.fixfunc(new int[]{22791, 1});
	}

	public static String getMyWeatherMenu() {
		return JAVA_API_ROOT_STRING + "menu/menu20160828.xml";
	}
	/**
	 * 根据URL获取本地路径的方法
	 *
	 * @param url
	 * @return
	 */
	public static String getLocalPathByUrl(String url) {
		String fileLocalPath = FileUtil.getAppRootPath()
				+ url.substring(url.lastIndexOf(":") + 1).replace("?", "").replace("=", "");
		return fileLocalPath;
	}
}
