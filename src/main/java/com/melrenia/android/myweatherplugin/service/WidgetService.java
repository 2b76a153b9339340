/*
 * Fetches data for the home screen weather widgets off the UI thread and hands it to a
 * WidgetServiceListener on the caller's thread. The two layout methods wrap the map returned by
 * WidgetServiceDataApi in a LocationMep using an AsyncTask. getWeatherImg downloads a weather icon
 * into a local cache, decodes it, and routes the bitmap to one of four image callbacks chosen by a
 * slot index.
 */
package com.melrenia.android.myweatherplugin.service;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Handler;

import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.myweatherplugin.api.WidgetServiceDataApi;
import com.melrenia.android.myweatherplugin.common.PathManager;
import com.melrenia.android.myweatherplugin.domain.LocationMep;

import java.io.IOException;

public class WidgetService {

    /**
     * onSuccess receives widget data. The four image callbacks correspond to slot indexes 0 to 3
     * in getWeatherImg.
     */
    public interface WidgetServiceListener{
        void onSuccess(LocationMep locationMap);
        void onDownloadImg(Bitmap bmpR0);
        void onDownloadImg1(Bitmap bmpR0);
        void onDownloadImg2(Bitmap bmpR0);
        void onDownloadImg3(Bitmap bmpR0);

    }

    /**
     * Builds the 4x2 widget data for the given location in the background and delivers it to
     * onSuccess on the UI thread.
     */
    public static void getWidget4x2(Location location, final WidgetServiceListener widgetServiceListener){

        new AsyncTask<Location, Void, LocationMep>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected LocationMep doInBackground(Location... params) {
                LocationMep locationMep= new LocationMep();
                // params[0] is the location passed to execute below.
                locationMep.setMepMap(WidgetServiceDataApi.getWidget4x2(params[0]));
                return locationMep ;
            }

            @Override
            protected void onPostExecute(LocationMep locationMep) {
                super.onPostExecute(locationMep);
                if(widgetServiceListener!=null){
                    widgetServiceListener.onSuccess(locationMep);
                }
            }
        }.execute(location);
    }

    /**
     * Same flow as getWidget4x2, but filled from the 4x1 data call.
     */
    public static void getWidget4x1(Location location, final WidgetServiceListener widgetServiceListener){
        new AsyncTask<Location, Void, LocationMep>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected LocationMep doInBackground(Location... params) {
                LocationMep locationMep= new LocationMep();
                locationMep.setMepMap(WidgetServiceDataApi.getWidget4x1(params[0]));
                return locationMep ;
            }

            @Override
            protected void onPostExecute(LocationMep locationMep) {
                super.onPostExecute(locationMep);
                if(widgetServiceListener!=null){
                    widgetServiceListener.onSuccess(locationMep);
                }
            }
        }.execute(location);

    }

    /**
     * Downloads imgPath relative to the fixed static image base into the local cache path derived
     * from the full URL, then decodes it. The Handler created here posts the result back to the
     * calling thread, so the call needs a thread with a Looper.
     */
    public static void getWeatherImg(final String imgPath,final WidgetServiceListener widgetServiceListener,final int index) {
        final Handler handler = new Handler();

        new Thread() {
            @Override
            public void run() {
                String weatherImgPath = "http://weather-app.example/smart-app/static/" + imgPath;
                String localPath = PathManager.getLocalPathByUrl(weatherImgPath);
                try {
                    // Caching by URL-derived path lets repeated requests for the same icon reuse
                    // the file on disk.
                    FileUtil.downloadForCache(weatherImgPath, localPath);
                    final Bitmap bmpR0 = FileUtil.getBitmap(localPath);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(widgetServiceListener!=null){
                                // The index picks the callback, so index 2 goes to onDownloadImg2;
                                // any index outside 0 to 3 matches no case and the bitmap is
                                // dropped.
                                switch (index){
                                    case 0:
                                        widgetServiceListener.onDownloadImg(bmpR0);
                                        break;
                                    case 1:
                                        widgetServiceListener.onDownloadImg1(bmpR0);
                                        break;
                                    case 2:
                                        widgetServiceListener.onDownloadImg2(bmpR0);
                                        break;
                                    case 3:
                                        widgetServiceListener.onDownloadImg3(bmpR0);
                                        break;
                                }
                            }
                        }
                    });
                } catch (IOException e) {
                    // On a download or read failure no callback fires, so the widget keeps
                    // whatever image it had.
                    e.printStackTrace();
                }
            }
        }.start();
    }

}
