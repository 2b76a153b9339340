/*
 * Fetches plot items for a location in the background through CurrentPlotDataApi and hands the
 * list, which may be null, to a CurrentPlotServiceListener on the main thread. The task runs on
 * the shared thread pool, so it can overlap other requests.
 */
package com.melrenia.android.myweatherplugin.service;

import android.location.Location;
import android.os.AsyncTask;

import com.melrenia.android.myweatherplugin.api.CurrentPlotDataApi;
import com.melrenia.android.myweatherplugin.domain.PlotItem;

import java.util.List;

public class CurrentPlotService {

    public interface CurrentPlotServiceListener {
        public void showPlotItem(List<PlotItem> result);
    }


    /**
     * All arguments pass straight through to getPlotItems; with a null listener the fetch still
     * runs and its result is discarded.
     */
    public static void showPlotCurve(final Location location, final String type, final CurrentPlotServiceListener plotSetListener,
                                     final String datetime, final String datatype) {
        AsyncTask<Void, Void, List<PlotItem>> task_plot = new AsyncTask<Void, Void, List<PlotItem>>() {

            @Override
            protected List<PlotItem> doInBackground(Void... params) {
                return CurrentPlotDataApi.getPlotItems(type, location, datetime, datatype);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(List<PlotItem> result) {
                super.onPostExecute(result);
                if (plotSetListener != null) {
                    plotSetListener.showPlotItem(result);
                }
            }
        };
        task_plot.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


}
