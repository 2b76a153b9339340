/*
 * Returns the device's Android ID string, read through the application-wide content resolver from
 * WeatherApplication using the ANDROID_ID settings key.
 */
package com.melrenia.android.main.util;

import android.provider.Settings;

import com.melrenia.android.main.activity.application.WeatherApplication;

public class AndroidIDUtil {
    public static String getAndroidId(){
        String androidId = Settings.System.getString(
                WeatherApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return androidId;
    }
}
