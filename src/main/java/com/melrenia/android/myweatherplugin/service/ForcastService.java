/*
 * Runs forecast table and forecast curve requests off the calling thread and hands each result
 * back to that thread. Every public method creates a Handler on the caller's thread, starts a new
 * Thread that calls ForcastDataApi, and posts a Runnable carrying the result to that Handler.
 * Listeners therefore run on the caller's thread, and because new Handler() binds to the caller's
 * Looper, the caller must have one, usually the main thread. No state is shared between calls, and
 * a started request cannot be stopped from outside.
 */
package com.melrenia.android.myweatherplugin.service;

import android.location.Location;
import android.os.Handler;
import android.util.Log;

import com.melrenia.android.myweatherplugin.api.ForcastDataApi;
import com.melrenia.android.myweatherplugin.domain.ForcastTableData;
import com.melrenia.android.myweatherplugin.domain.PlotItem;

import java.util.List;

public class ForcastService {
    /**
     * Receives the forecast table, a fixed tag for the request ("syb" from getFuture6H, "ryb" from
     * getFuture7D), the type that was requested and the show flag passed through unchanged.
     */
    public interface ForcastServiceListener{
        public void onSuccessData(List<ForcastTableData> datas,String name,String style,boolean isShow);
    }

    public static void getFuture6H(final Location location,final String dateTime,final String type,final boolean isShow,final ForcastServiceListener forcastServiceListener) {
        final Handler handler = new Handler();
        Thread t = new Thread() {
            @Override
            public void run() {
                Log.e("getinfo",dateTime+"@@@"+type);
                final List<ForcastTableData> forcastDatas = ForcastDataApi
                        .forcastData(location,dateTime,type);

                // The callback is skipped for a null listener and also for a null table, so the
                // caller hears nothing when the 6-hour request returns null.
                if (forcastServiceListener != null&&forcastDatas!=null) {
                    handler.post(new Runnable() {

                        @Override
                        public void run() {

                            forcastServiceListener.onSuccessData(forcastDatas,"syb",type,isShow);
                        }
                    });
                }
            }

        };
        t.start();

    }
    /*
     * 获取短期预测曲线数据
     */
    public interface ForcastCurveListener{
        public void onForcastSuccessCurve(List<PlotItem> plotItems);
    }
    /**
     * Fetches through ForcastDataApi.getFuture12HForecastCurve, which takes the style before the
     * location; the result, null included, is always posted, and the listener null check runs on
     * the caller's thread.
     */
    public static void getFuture6HForecastCurve(final Location location, final String style, final ForcastCurveListener forcastCurveListener){
        final Handler handler = new Handler();
        Thread thread = new Thread(){
            @Override
            public void run() {
                final List<PlotItem> plotItems = ForcastDataApi.getFuture12HForecastCurve(style,location);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(forcastCurveListener!=null){
                            forcastCurveListener.onForcastSuccessCurve(plotItems);
                        }
                    }
                });

            }
        };
        thread.start();
    }

    /**
     * 获取长期预测15天曲线
     */
    public static void getFuture15DForecastCurve(final Location location, final String type, final ForcastCurveListener forcastCurveListener){
        final Handler handler = new Handler();
        Thread thread = new Thread(){
            @Override
            public void run() {
                // location is dereferenced here on the worker thread, so a null location ends that
                // thread with an exception and the listener is never called.
                Log.e("parmas",location.getLatitude()+"!"+location.getLongitude()+"@"+type);
                final List<PlotItem> plotItems = ForcastDataApi.getFuture15DForecastCurve(type,location);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(forcastCurveListener!=null){
                            forcastCurveListener.onForcastSuccessCurve(plotItems);
                        }
                    }
                });

            }
        };
        thread.start();
    }

    public static void getFuture7D(final Location location, final String dateTime, final String type, final boolean canShow,final ForcastServiceListener forcastServiceListener){
        final Handler handler = new Handler();
        Thread t = new Thread() {
            @Override
            public void run() {
                final List<ForcastTableData> forcastDatas = ForcastDataApi
                        .getFuture7DForecastTableNew(location, type,dateTime);
                // Unlike getFuture6H, only the listener is checked, so a null table is still
                // delivered to onSuccessData.
                if (forcastServiceListener != null) {
                    handler.post(new Runnable() {

                        @Override
                        public void run() {

                            forcastServiceListener.onSuccessData(forcastDatas,"ryb",type,canShow);
                        }
                    });
                }
            }

        };
        t.start();
    }

}
