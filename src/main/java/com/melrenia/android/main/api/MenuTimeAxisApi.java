/*
 * Fetches the modification time of the menu configuration from the JSON API as raw text.
 * getMenuXmlTime posts with no parameters and returns the text unchanged, with null when the post
 * throws or yields null.
 */
package com.melrenia.android.main.api;

import com.melrenia.android.core.webapi.JsonDataApi;

/**
 * @Description 获取 时间轴 配置文件更新时间
 */
public class MenuTimeAxisApi extends JsonDataApi {
    private static final String JAVA_DATAPI = "http://weather-api.example/weather-web/api/";


    /**
     * @Description 获取菜单配置文件的修改时间
     * @return java.lang.String
     */
    public static String getMenuXmlTime() {
        JsonDataApi api = getInstance();
        String url;
        try {
            url = api.getUrl(JAVA_DATAPI, "app",
                    "getMenueXmlModifyTime");
            String result = api.postForStringResult(url);
            if (null != result) {
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
