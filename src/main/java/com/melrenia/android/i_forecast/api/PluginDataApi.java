/*
 * Fetches plugin descriptions as JSON from a platform API and maps them to Plugin objects with
 * fastjson. Each method obtains a JsonDataApi from getInstance() and posts to a URL built from the
 * base address, the "app" group and an action name. Any exception is caught and printed, and the
 * method returns whatever was built before the failure.
 */
package com.melrenia.android.i_forecast.api;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melrenia.android.core.webapi.JsonDataApi;
import com.melrenia.android.main.domain.Plugin;

import java.util.ArrayList;
import java.util.List;

/** 使用java平台 与页面传值为json类型 */
public class PluginDataApi extends JsonDataApi {
	/** 应用接口地址 */
	private final static String JAVA_DATAPI = "http://agri.forecast-portal.example:8088/weather-web/api/";
	/** 获取全部手机应用 */
	public static List<Plugin> getAllPlugins(Context context,
			String arpuCode, String nickName, String phone) {
		// Stays null unless the reply holds a non-empty "list" array, so callers get null both for
		// a failed request and for an empty catalogue.
		List<Plugin> pluginList = null;
		JsonDataApi dataApi = getInstance();
		try {
			JSONObject jsonObject = dataApi.postForJsonResult(getUrl(
					JAVA_DATAPI, "app", "pluginList"));
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			if (jsonArray != null && !jsonArray.isEmpty()) {
				pluginList = new ArrayList<Plugin>();
				for (int i = 0; i < jsonArray.size(); i++) {
					pluginList.add(JSON.toJavaObject(
							jsonArray.getJSONObject(i), Plugin.class));
				}
			}
			Log.w("sysDate", jsonObject.getString("sysDate"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pluginList;
	}

	/** 获取应用 */
	public static Plugin getPluginByCode(String code) {
		JsonDataApi dataApi = getInstance();
		// The code is sent as a post parameter; a null reply or any exception leaves the result
		// null.
		dataApi.addParam("code", code);
		Plugin plugin = null;

		try {
			JSONObject jsonObject = dataApi.postForJsonResult(getUrl(
					JAVA_DATAPI, "app", "pluginInfo"));
			if(jsonObject != null){
				plugin = JSON.toJavaObject(jsonObject, Plugin.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return plugin;
	}

}
