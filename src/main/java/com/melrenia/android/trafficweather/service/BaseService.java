/*
 * Supplies one static way to get the ORMLite DatabaseHelper for a Context through
 * OpenHelperManager, which subclasses share.
 */
package com.melrenia.android.trafficweather.service;

import android.content.Context;

import com.melrenia.android.main.common.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;

public class BaseService {

	public static DatabaseHelper getDatabaseHelper(Context context) {
		return OpenHelperManager.getHelper(context, DatabaseHelper.class);
	}
}
