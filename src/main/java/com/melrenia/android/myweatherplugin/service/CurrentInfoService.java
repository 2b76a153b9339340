/*
 * Wraps weather-data requests for a location in background tasks and delivers each result through
 * a callback interface on the main thread. Each static method builds one AsyncTask, makes its
 * network call in doInBackground and hands the result, which may be null, to its listener in
 * onPostExecute. Every task runs on AsyncTask.THREAD_POOL_EXECUTOR, so several requests can run in
 * parallel. getMsgInfo and getMsgInfo2 share a step that finds the latest file time when none is
 * given.
 */
package com.melrenia.android.myweatherplugin.service;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.widget.Toast;

import com.melrenia.android.myweatherplugin.api.CurrentLocationMsgDataApi;
import com.melrenia.android.myweatherplugin.api.ForcastDataApi;
import com.melrenia.android.myweatherplugin.api.ObersoryDataService;
import com.melrenia.android.myweatherplugin.common.AppMothod;
import com.melrenia.android.myweatherplugin.domain.AqiItem;
import com.melrenia.android.myweatherplugin.domain.FileItem;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.myweatherplugin.domain.MepointValue;
import com.melrenia.android.myweatherplugin.domain.PlotItem;

import java.util.List;
import java.util.Map;

public class CurrentInfoService {

    public interface CurrentAqiPlotInfoListener {
        public void showAqiPlotData(List<AqiItem> items, String code);
    }

    public interface CurrentPlotInfoListener {
        public void showPlotData(List<PlotItem> items, String title);
    }

    public interface MsgInfoListener {
        public void showMsgInfo(Map<String, MepointValue> valueMap, String type);
    }


    public interface SearchMsgInfoListener {
        public void showSearchMsgInfo(List<MepointValue> valueMap);
    }

    /**
     * 获取当前位置的数据信息
     *
     * @param location
     * @param item
     * @param context
     */
    public static void initRainDataPlot(final Location location, final MenuGroup item, final Context context, final CurrentPlotInfoListener currentPlotInfoListener) {
        // Without a location it only shows a toast and the listener is never called. Otherwise it
        // fetches plot items through get15Rain, using the menu item's line method, and passes a
        // title looked up from the item's code.
        if (location == null) {
            Toast.makeText(context, "暂无当前位置", Toast.LENGTH_LONG).show();
        } else {
            AsyncTask<String, Integer, List<PlotItem>> task = new AsyncTask<String, Integer, List<PlotItem>>() {

                @Override
                protected List<PlotItem> doInBackground(String... params) {
                    return ObersoryDataService.getWebserviceBase().get15Rain(location, item.getLineMethod());
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected void onPostExecute(List<PlotItem> result) {
                    if (currentPlotInfoListener != null) {
                        currentPlotInfoListener.showPlotData(result, AppMothod.getLineTitleByCode(item.getCode()));
                    }
                    super.onPostExecute(result);
                }

            };
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        }
    }


    /**
     * 获取服务器数据图标
     *
     * @param location
     * @param code
     * @param currentAqiPlotInfoListener
     */
    public static void initApiPlotData(final Location location, final String code,
                                       final CurrentAqiPlotInfoListener currentAqiPlotInfoListener) {
        // Unlike initRainDataPlot, location is passed on without a null check; code is handed back
        // to the listener unchanged with the result.
        AsyncTask<String, Integer, List<AqiItem>> task = new AsyncTask<String, Integer, List<AqiItem>>() {

            @Override
            protected List<AqiItem> doInBackground(String... params) {
                return ObersoryDataService.getWebserviceBase().get24Hour(location);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(List<AqiItem> result) {
                super.onPostExecute(result);
                if (currentAqiPlotInfoListener != null) {
                    currentAqiPlotInfoListener.showAqiPlotData(result, code);
                }

            }

        };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    public static void getMsgInfo(final String title, final String type, final String datetime,
                                  final Location location, final MsgInfoListener infoListener) {
        AsyncTask<Void, Integer, Map<String, MepointValue>> task = new AsyncTask<Void, Integer, Map<String, MepointValue>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Map<String, MepointValue> doInBackground(Void... params) {
                // When datetime is null, the method asks for the file items of this type with
                // subtype "binary1" and uses the date time of the first one. If none come back,
                // filename stays null and is passed on as null.
                String filename = datetime;
                if (filename == null) {
                    MenuGroup item = new MenuGroup();
                    item.setType(type);
                    item.setSubtype("binary1");
                    List<FileItem> items = ObersoryDataService.getWebserviceBase().getFileItems(item, "");
                    if (items != null && items.size() > 0) {
                        FileItem fileItem = items.get(0);
                        filename = fileItem.getDateTime();
                    }
                }
                // Only for type "wt/nhfmobile" is the name cut to the part after the last slash,
                // e.g. "a/b/c" becomes "c"; other types keep the full value.
                if ("wt/nhfmobile".equals(type))
                    if (filename != null) {
                        if (filename.contains("/")) {
                            filename = filename.substring(filename.lastIndexOf("/") + 1);
                        }

                    }
                return ForcastDataApi.getWeathmsg(location, type, filename);
            }

            @Override
            protected void onPostExecute(Map<String, MepointValue> result) {
                super.onPostExecute(result);
                // The result goes to the listener even when it is null, unlike getMsgInfo2, which
                // drops a null result.
                if (infoListener != null) {
                    infoListener.showMsgInfo(result, type);
                }
            }
        };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Same file lookup as getMsgInfo, but the request goes to CurrentLocationMsgDataApi.getInfo
     * with address, the resulting file time and datatype.
     */
    public static void getMsgInfo2(final String title, final String type, final String datetime,
                                  final Location location, final MsgInfoListener infoListener,final String address,final String datatype) {
        AsyncTask<Void, Integer, Map<String, MepointValue>> task = new AsyncTask<Void, Integer, Map<String, MepointValue>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Map<String, MepointValue> doInBackground(Void... params) {
                String filename = datetime;
                if (filename == null) {
                    MenuGroup item = new MenuGroup();
                    item.setType(type);
                    item.setSubtype("binary1");
                    List<FileItem> items = ObersoryDataService.getWebserviceBase().getFileItems(item, "");
                    if (items != null && items.size() > 0) {
                        FileItem fileItem = items.get(0);
                        filename = fileItem.getDateTime();
                    }
                }
                if ("wt/nhfmobile".equals(type))
                    if (filename != null) {
                        if (filename.contains("/")) {
                            filename = filename.substring(filename.lastIndexOf("/") + 1);
                        }

                    }
                return CurrentLocationMsgDataApi.getInfo(address, location, filename,datatype);
            }

            @Override
            protected void onPostExecute(Map<String, MepointValue> result) {
                super.onPostExecute(result);
                // A null result is dropped, so the listener is not called when the request fails.
                if (infoListener != null && result!=null) {
                    infoListener.showMsgInfo(result, type);
                }
            }
        };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 获取查询的信息
     *
     * @param dateTime
     * @param location
     * @param searchMsgInfoListener
     */
    public static void getSearchMsgInfo(final String dateTime, final Location location, final SearchMsgInfoListener searchMsgInfoListener) {
        AsyncTask<Void, Integer, List<MepointValue>> task = new AsyncTask<Void, Integer, List<MepointValue>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected List<MepointValue> doInBackground(Void... params) {
                return CurrentLocationMsgDataApi.getMyWeatherSearch(location, dateTime);
            }

            @Override
            protected void onPostExecute(List<MepointValue> result) {
                super.onPostExecute(result);
                // The result list is passed on as is, including null.
                if (searchMsgInfoListener != null) {
                    searchMsgInfoListener.showSearchMsgInfo(result);
                }
            }
        };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


}
