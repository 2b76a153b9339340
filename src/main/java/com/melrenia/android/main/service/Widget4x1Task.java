/*
 * Background task whose execute arguments are Location objects, passed to doInBackground as a
 * varargs array. Its LocationMep result reaches onPostExecute on the UI thread, and onPreExecute
 * runs there before the work starts.
 */
package com.melrenia.android.main.service;

import android.location.Location;
import android.os.AsyncTask;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.LocationMep;

class Widget4x1Task extends AsyncTask<Location, Void, LocationMep> {
    static {
        fixHelper.fixfunc(new int[]{347, 348, 349, 350, 351, 352});
    }


    private WidgetService.WidgetServiceListener widgetServiceListener;


    Widget4x1Task(WidgetService.WidgetServiceListener widgetServiceListener) {
        this.widgetServiceListener = widgetServiceListener;

    }

    @Override
    protected native void onPreExecute() ;

    @Override
    protected native LocationMep doInBackground(Location... params) ;



    @Override
    protected native void onPostExecute(LocationMep locationMep) ;

}
