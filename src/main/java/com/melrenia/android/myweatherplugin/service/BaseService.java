/*
 * Gives services access to the shared ORMLite DatabaseHelper through OpenHelperManager.
 */
package com.melrenia.android.myweatherplugin.service;

import android.content.Context;

import com.melrenia.android.main.common.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;

public class BaseService {
	public static DatabaseHelper getDatabaseHelper(Context context) {
		return OpenHelperManager.getHelper(context, DatabaseHelper.class);
	}
}
