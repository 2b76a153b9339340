/*
 * Starts MenuXmlService$1 to fetch the menu XML in the background and returns at once; each call
 * starts a separate thread.
 */
package com.melrenia.android.main.service;

import android.content.Context;

public class MenuXmlService extends BaseService {
	
	private static final String JAVA_DATAPI = "http://api.weather.example/weather-web/";
	
	public static void requestMenuXml(final Context context){
		new MenuXmlService$1(context).start();
	}
}
