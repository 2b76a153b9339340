/*
 * Fetches plugin descriptions from a JSON HTTP API. Each method gets a JsonDataApi through
 * getInstance and builds the endpoint URL from the base address plus a controller and action pair.
 * It then posts and maps the reply onto Plugin objects with fastjson. Any exception is printed and
 * gives null.
 */
package com.melrenia.android.trafficweather.api;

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

    private static final String JAVA_DATAPI = "http://agri.weather-service.example:8088/weather-web/api/";


    public static List<Plugin> getAllPlugins(Context context, String p1, String p2, String p3) {
        JsonDataApi ds = getInstance();
        String resultUrl = getUrl(JAVA_DATAPI, "app", "pluginList");
        List<Plugin> lstPlugin = null;

        try {
            JSONObject jsonResult = ds.postForJsonResult(resultUrl);
            if(jsonResult != null) {
                JSONArray jsonPlugins = jsonResult.getJSONArray("list");
                // A missing or empty list array leaves the result null rather than an empty list.
                if (jsonPlugins != null && !jsonPlugins.isEmpty() && !jsonPlugins.equals("{}")) {
                    lstPlugin = new ArrayList<Plugin>();
                    for (int i = 0; i < jsonPlugins.size(); i++) {
                        // Each array element is bound to a Plugin by fastjson, which matches JSON
                        // keys to properties.
                        Plugin p = JSON.toJavaObject(jsonPlugins.getJSONObject(i), Plugin.class);
                        lstPlugin.add(p);

                    }
                }
                // The server date in the reply is only logged and has no effect on the returned
                // list.
                Log.w("sysDate",jsonResult.getString("sysDate"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lstPlugin;
    }

    /**
     * 根据插件编码获取单个插件
     * @param code
     * @return
     */
    public static Plugin getPluginByCode(String code) {

        JsonDataApi ds = getInstance();
        // The code is added to the instance before the post so that the request carries it as a
        // parameter.
        ds.addParam("code", code);
        String resultUrl = getUrl(JAVA_DATAPI, "app", "pluginInfo");

        Plugin plugin = null;

        try {
            JSONObject jsonResult = ds.postForJsonResult(resultUrl);
            if(jsonResult != null) {
                // The whole reply object is mapped onto Plugin, not a nested field such as the
                // list used by getAllPlugins.
                plugin = JSON.toJavaObject(jsonResult, Plugin.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return plugin;
    }

}
