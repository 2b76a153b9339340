/*
 * Static wrapper over the app's default SharedPreferences, opened once from WeatherApplication's
 * instance when the class loads. Named methods cover a notification-weather flag, its refresh
 * interval and two statistics-sent flags. The ByKey methods read and write any key, and objects
 * are stored as fastjson strings. Every write uses commit(), which writes to disk before
 * returning, so each setter blocks its caller.
 */
package com.melrenia.android.main.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.melrenia.android.main.activity.application.WeatherApplication;

public class ConfigHelper {

    /**
     * Initialized at class load, so WeatherApplication.getInstance() has to return the application
     * before any member here is first used.
     */
    private static final SharedPreferences PREFS = PreferenceManager
            .getDefaultSharedPreferences(WeatherApplication.getInstance());

    private static final String KEY_PREF_USING_NOTIFICATION_WEATHER = "isUsingNotificationWeather";

    private static final String KEY_PREF_NOTIFICATION_WEATHER_REFRESH_INTERVAL = "notificationWeatherRefreshInterval";

    private static final String KEY_CONFIG_HAS_SEND_ANONYMOUS_USER_STASTISTICS = "hasSendAnonymousUserStastistics";

    private static final String KEY_CONFIG_HAS_SEND_REGISTED_USER_STASTISTICS = "hasSendRegistedUserStastistics";

    public static boolean isUsingNotificationWeather() {
        // Defaults to true when the key was never written.
        return PREFS.getBoolean(KEY_PREF_USING_NOTIFICATION_WEATHER, true);
    }

    public static void setUsingNotificationWeather(boolean isUsingNotCaCity) {
        PREFS.edit().putBoolean(KEY_PREF_USING_NOTIFICATION_WEATHER, isUsingNotCaCity)
                .commit();
    }

    public static int getNotificationWeatherRefreshInterval() {
        // Defaults to 5 when never set.
        return PREFS.getInt(KEY_PREF_NOTIFICATION_WEATHER_REFRESH_INTERVAL, 5);
    }

    public static void setNotificationWeatherRefreshInterval(int refreshInterval) {
        PREFS.edit().putInt(KEY_PREF_NOTIFICATION_WEATHER_REFRESH_INTERVAL, refreshInterval)
                .commit();
    }

    public static boolean hasSendAnonymousUserStastistics() {
        // False until the matching setter stores true; the registered-user flag below works the
        // same way.
        return PREFS.getBoolean(KEY_CONFIG_HAS_SEND_ANONYMOUS_USER_STASTISTICS, false);
    }

    public static void setHasSendAnonymousUserStastistics(boolean isSend) {
        PREFS.edit().putBoolean(KEY_CONFIG_HAS_SEND_ANONYMOUS_USER_STASTISTICS, isSend).commit();
    }

    public static boolean hasSendRegistedUserStastistics() {
        return PREFS.getBoolean(KEY_CONFIG_HAS_SEND_REGISTED_USER_STASTISTICS, false);
    }

    public static void setHasSendRegistedUserStastistics(boolean isSend) {
        PREFS.edit().putBoolean(KEY_CONFIG_HAS_SEND_REGISTED_USER_STASTISTICS, isSend).commit();
    }

    public static void putStringByKey(String key, String str) {
        // The ByKey methods share one key space with the named ones, so a key written as one type
        // and read as another makes SharedPreferences throw ClassCastException.
        PREFS.edit().putString(key, str).commit();
    }

    public static String getStringByKey(String key, String defValue) {
        return PREFS.getString(key, defValue);
    }

    public static void putBooleanByKey(String key, boolean bo) {
        PREFS.edit().putBoolean(key, bo).commit();
    }

    public static boolean getBooleanByKey(String key, boolean defValue) {
        return PREFS.getBoolean(key, defValue);
    }

    public static void putIntByKey(String key, int i) {
        PREFS.edit().putInt(key, i).commit();
    }

    public static int getIntByKey(String key, int defValue) {
        return PREFS.getInt(key, defValue);
    }

    public static void putLongByKey(String key, long time) {
        PREFS.edit().putLong(key, time).commit();
    }

    public static long getLongByKey(String key, long defValue) {
        return PREFS.getLong(key, defValue);
    }

    public static void putFloatByKey(String key, float f) {
        PREFS.edit().putFloat(key, f).commit();
    }

    public static float getFloatByKey(String key, float defValue) {
        return PREFS.getFloat(key, defValue);
    }

    public static void putObjectByKey(String key, Object bo) {
        // Serializes with fastjson; getObjectByKey reverses this using the class passed in.
        PREFS.edit().putString(key, JSON.toJSONString(bo)).commit();
    }

    public static <T> T getObjectByKey(String key, Class<T> clazz) {
        // An absent key returns null without parsing; a stored string that is not JSON for clazz
        // fails inside parseObject.
        String objStr = PREFS.getString(key, null);
        if (objStr != null) {
            return JSON.parseObject(objStr, clazz);
        }
        return null;
    }

}
