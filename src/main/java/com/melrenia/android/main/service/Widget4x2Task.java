/*
 * Background task with the same Location inputs and LocationMep result as Widget4x1Task, but it
 * also holds a Context. It has no onPreExecute, so doInBackground runs first on a worker thread
 * and onPostExecute then gets the result on the UI thread.
 */
package com.melrenia.android.main.service;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.LocationMep;

class Widget4x2Task extends AsyncTask<Location, Void, LocationMep> {
    static {
        fixHelper.fixfunc(new int[]{514, 515, 516, 517, 518});
    }

    private WidgetService.WidgetServiceListener widgetServiceListener;
    private Context context;

    Widget4x2Task(Context context, WidgetService.WidgetServiceListener widgetServiceListener) {
        this.context = context;
        this.widgetServiceListener = widgetServiceListener;
    }

    @Override
    protected native LocationMep doInBackground(Location... params) ;


    @Override
    protected native void onPostExecute(LocationMep locationMep) ;
}
