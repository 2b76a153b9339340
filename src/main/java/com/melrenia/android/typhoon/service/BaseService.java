/*
 * Returns the app's ORMLite DatabaseHelper for a given context through OpenHelperManager, the same
 * lookup CityListService repeats inline.
 */
package com.melrenia.android.typhoon.service;

import android.content.Context;

import com.melrenia.android.main.common.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;

public class BaseService {
    
    public static DatabaseHelper getDatabaseHelper(Context context){
        return OpenHelperManager.getHelper(context, DatabaseHelper.class);
    }
}
