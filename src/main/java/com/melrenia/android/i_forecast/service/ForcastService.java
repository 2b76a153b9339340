/*
 * Fetches forecast tables and a forecast curve on plain background threads and delivers the
 * results through listeners. The results are posted to a Handler created when each method is
 * called. Because that Handler uses the no-argument constructor, these methods must be called from
 * a thread with a Looper, normally the main thread. The two table methods tag their results with a
 * grid name, "syb" for the 6-hour table and "ryb" for the 7-day table, so one
 * ForcastServiceListener can tell them apart.
 */
package com.melrenia.android.i_forecast.service;

import android.location.Location;
import android.os.Handler;

import com.melrenia.android.i_forecast.api.ForcastDataApi;
import com.melrenia.android.i_forecast.domain.ForcastTableData;
import com.melrenia.android.i_forecast.domain.PlotItem;

import java.util.List;

public class ForcastService {

    public static void getFuture6H(final Location location, final String dateTimes, final ForcastServiceListener forcastServiceListener){
        // Created before the thread starts so it binds to the caller's Looper and the callback
        // runs on that thread.
        final Handler handler = new Handler();
        new Thread(){
            @Override
            public void run() {
                final List<ForcastTableData> forcastDatas = ForcastDataApi.forcastData(location, dateTimes);
                // The listener is checked on the worker thread, so nothing is posted when it is
                // null.
                if (forcastServiceListener!=null){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            forcastServiceListener.onSuccessData(forcastDatas, "syb");
                        }
                    });
                }
            }
        }.start();
    }

    public static void getFuture6HForecastCurve(final Location location, final String type, final ForcastCurveListener forcastCurveListener){
        final Handler handler = new Handler();
        new Thread(){
            @Override
            public void run() {
                // The type argument selects the element whose curve is fetched for the location.
                final List<PlotItem> forcastCurveDatas = ForcastDataApi.getFuture12HForecastCurve(type, location);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the table methods, the result is always posted and the listener
                        // is checked only on the Handler's thread.
                        if (forcastCurveListener!=null){
                            forcastCurveListener.onForcastSuccessCurve(forcastCurveDatas);
                        }
                    }
                });
            }
        }.start();
    }


    public static void getFuture7D(final Location location, final String dateTimes, final ForcastServiceListener forcastServiceListener){
        final Handler handler = new Handler();
        new Thread(){
            @Override
            public void run() {

                // Only location is sent; the dateTimes argument is not used here.
                final List<ForcastTableData> forcastDatas = ForcastDataApi.getFuture7DForecastTable(location);
                if (forcastServiceListener!=null){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            forcastServiceListener.onSuccessData(forcastDatas, "ryb");
                        }
                    });
                }
            }
        }.start();
    }


    public interface ForcastServiceListener{
        public void onSuccessData(List<ForcastTableData> forcastDatas, String gridName);
    }

    public interface ForcastCurveListener{
        public void onForcastSuccessCurve(List<PlotItem> plotItems);
    }

}
