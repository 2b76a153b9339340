/*
 * Adds a marker-string constant to the base app constants.
 */
package com.melrenia.android.myweatherplugin.common;

import com.melrenia.android.core.common.BaseAppConstant;

public class MyWeatherContants extends BaseAppConstant {
	public static final String MOBLE_NOW = "[MOBILE_NOW]";

}
