/*
 * Returns the shared ORMLite DatabaseHelper for a context through OpenHelperManager, for use by
 * the service classes that extend this one.
 */
package com.melrenia.android.main.service;

import android.content.Context;

import com.melrenia.android.main.common.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;

public class BaseService
{
    public static DatabaseHelper getDatabaseHelper(Context context)
    {
        return OpenHelperManager.getHelper(context, DatabaseHelper.class);
    }
}
