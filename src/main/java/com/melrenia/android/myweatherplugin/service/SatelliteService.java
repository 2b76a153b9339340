/*
 * Fetches satellite image file items for a style through SatelliteDataApi in an AsyncTask's
 * background step. The list, null included, goes to the listener on the main thread; a null
 * listener drops the result.
 */
package com.melrenia.android.myweatherplugin.service;

import android.os.AsyncTask;

import com.melrenia.android.myweatherplugin.api.SatelliteDataApi;
import com.melrenia.android.myweatherplugin.domain.FileItem;

import java.util.List;

public class SatelliteService {
    public interface SatelliteServiceListener{
        public void onShowSatelliteSuccess(List<FileItem> fileItems);
    }
    public static void getSatelliteData(final SatelliteServiceListener satelliteServiceListener,final String style){
        AsyncTask<Void,Void,List<FileItem>> asyncTask = new AsyncTask<Void, Void, List<FileItem>>() {
            @Override
            protected List<FileItem> doInBackground(Void... params) {
                return SatelliteDataApi.getSatelliteDataApi(style);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(List<FileItem> fileItems) {
                super.onPostExecute(fileItems);
                if(satelliteServiceListener!=null) satelliteServiceListener.onShowSatelliteSuccess(fileItems);
            }
        };
        // AsyncTask requires execute() to be called on the main thread, so getSatelliteData must
        // be called there as well.
        asyncTask.execute();
    }
}
