/*
 * Fetches curve data points for one location and type code off the main thread, then passes the
 * list to a CurrentPlotServiceListener from onPostExecute on the UI thread.
 */
package com.melrenia.android.typhoon.service;

import android.location.Location;
import android.os.AsyncTask;

import com.melrenia.android.typhoon.api.CurrentPlotDataApi;
import com.melrenia.android.typhoon.domain.PlotItem;

import java.util.List;

/**
 * 图形曲线数据服务
 *
 */
public class CurrentPlotService {
    
    /**
     * 点击列表得到图形数据listener
     *
     */
    public interface CurrentPlotServiceListener{
        /**
         * 展示图形数据
         * @param   plotItems
         */
        void showPlotItem(List<PlotItem> plotItems);
    }

    /**
     * 点击显示图形
     * @param location
     * @param typeCode 方法接口
     * @param listener
     */
    public static void showPlotCurve(final Location location,final String typeCode,final CurrentPlotServiceListener listener) {

        new AsyncTask<Void, Void, List<PlotItem>>() {
            
             @Override  
             protected List<PlotItem> doInBackground(Void... params) {  
                // Nothing is caught here. The list from CurrentPlotDataApi, null included, goes
                // straight to the listener, and the listener call is skipped when the listener is
                // null.
                return CurrentPlotDataApi.getPlotItems(typeCode, location);  
             }  
             @Override  
             protected void onPreExecute() {  
                super.onPreExecute();  
             }

            @Override
            protected void onPostExecute(List<PlotItem> result) {

                super.onPostExecute(result);
                if(listener!=null) listener.showPlotItem(result);
            }  

         }.execute();

    }
}
