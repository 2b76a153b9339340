/*
 * Fetches plugin records from a remote JSON API. getAllPlugins posts to the pluginList endpoint
 * and maps each element of the response's list array to a Plugin. getPluginByCode posts a code
 * parameter to pluginInfo and maps the whole response. Both take the request object from
 * getInstance and build the URL from the same base address. Both return null when the response is
 * missing or unusable, or when the call throws.
 */
package com.melrenia.android.main.api;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melrenia.android.core.webapi.JsonDataApi;
import com.melrenia.android.main.domain.Plugin;

import java.util.ArrayList;
import java.util.List;

public class PluginDataApi extends JsonDataApi {
	private static final String JAVA_DATAPI = "http://api.example/weather-web/api/";
	public static List<Plugin> getAllPlugins(Context context, String newestDate, String areaCode,
			String updateDateString) {
		List<Plugin> result = null;
		JsonDataApi jsonDataApi = PluginDataApi.getInstance();
		JSONObject json;
		try {
			json = jsonDataApi.postForJsonResult(PluginDataApi
					.getUrl(JAVA_DATAPI, "app", "pluginList"));
			if (json != null) {
				JSONArray jsonArray = json.getJSONArray("list");
				// A missing or empty list leaves result null rather than an empty list, so callers
				// must check for null.
				if (jsonArray != null && !jsonArray.isEmpty()
						&& !jsonArray.equals("{}")) {
					result = new ArrayList<Plugin>();
					for (int i = 0; i < jsonArray.size(); i++) {
						JSONObject item = jsonArray.getJSONObject(i);
						Plugin plugin = JSON.toJavaObject(item, Plugin.class);
						result.add(plugin);
					}
				}
				String updateTime = json.getString("sysDate");
				Log.w("sysDate", updateTime);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 根据code查询Plugin
	public static Plugin getPluginByCode(String Code) {
		Plugin result = null;
		JsonDataApi jsonDataApi = PluginDataApi.getInstance();
		// The code travels as a request parameter, and the entire response object, not a nested
		// field, is mapped onto Plugin.
		jsonDataApi.addParam("code", Code);
		JSONObject json;
		try {
			json = jsonDataApi.postForJsonResult(PluginDataApi
					.getUrl(JAVA_DATAPI, "app", "pluginInfo"));
			if (json != null) {
				result = JSON.toJavaObject(json, Plugin.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
