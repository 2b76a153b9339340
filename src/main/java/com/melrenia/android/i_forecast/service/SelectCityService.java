/*
 * Loads area data from the area.zip asset off the main thread and reports it to a
 * SelectCityListener. getAreaDistrictName merges every range that MainZipUtil.loadZipAreaRange
 * returns for a name into one AreaRange. getAreaName reads a single entry either as JSON, giving
 * an AreaName, or as binary, giving an AreaRange. Both methods return at once and deliver results
 * only through the listener.
 */
package com.melrenia.android.i_forecast.service;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.esri.core.geometry.Polygon;
import com.melrenia.android.i_forecast.common.MainZipUtil;
import com.melrenia.android.i_forecast.domain.AreaName;
import com.melrenia.android.i_forecast.domain.AreaRange;
import com.melrenia.android.main.domain.ChinaCity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 查询城市服务
 */
public class SelectCityService {

    /**
     * Callbacks from this class run on the main thread (AsyncTask) or through the caller's
     * Handler, never on the worker.
     */
    public interface SelectCityListener {
        void onPolygonSuccess(AreaRange areaRange);

        void onAreaSuccess(AreaName areaName);

        void searchCitiesSuccess(List<ChinaCity> chinaCities);
    }


    /**
     * Runs as an AsyncTask, so it must be started from the main thread. onPolygonSuccess receives
     * null when nothing matches or the asset cannot be read.
     */
    public static void getAreaDistrictName(final Context context, final String areaName, final SelectCityListener listener) {
        new AsyncTask<Void, Integer, AreaRange>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected AreaRange doInBackground(Void... voids) {
                AreaRange areaRangePolygon = null;
                try {
                    InputStream inputStream = context.getAssets().open("area.zip");
                    List<AreaRange> areaRanges = MainZipUtil.loadZipAreaRange(inputStream, areaName);
                    List<Polygon> polygons = new ArrayList<Polygon>();
                    for (AreaRange area : areaRanges) {
                        polygons.add(area.getPolygon());
                    }
                    // Only the first match is returned, but it carries the polygons of all
                    // matches, itself included, in the order loadZipAreaRange gave them.
                    if (areaRanges != null && areaRanges.size() > 0) {
                        areaRangePolygon = areaRanges.get(0);
                        areaRangePolygon.setPolygons(polygons);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return areaRangePolygon;
            }

            @Override
            protected void onPostExecute(AreaRange areaRange) {
                super.onPostExecute(areaRange);
                // A null listener simply discards the result.
                if (listener != null) {
                    listener.onPolygonSuccess(areaRange);
                }
            }
        }.execute();
    }


    /**
     * Must be called on a thread with a Looper, because new Handler() binds to it. A null
     * areaName, or an IOException while reading, ends the worker without any callback.
     */
    public static void getAreaName(final Context context, final String areaName, final SelectCityListener listener) {
        final Handler handler = new Handler();
        new Thread() {
            @Override
            public void run() {
                if (null != areaName) {
                    InputStream inputStream = null;
                    try {
                        inputStream = context.getAssets().open("area.zip");
                        // The choice rests only on whether the entry name contains "json"
                        // anywhere; e.g. "a.json" goes to the JSON branch and any other name to
                        // the binary loader.
                        if (areaName.contains("json")) {
                            String jsonString = MainZipUtil.loadZipFile(inputStream, areaName);
                            //生成json对象
                            JSONObject dataJson = JSONObject.parseObject(jsonString).getJSONObject("Area");
                            final AreaName areaNameObject = new AreaName(dataJson);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onAreaSuccess(areaNameObject);
                                    }
                                }
                            });
                        } else {
                            final AreaRange areaRange = MainZipUtil.loadZipBinaryFile(inputStream, areaName);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onPolygonSuccess(areaRange);
                                    }
                                }
                            });
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Closes the asset stream whether loading succeeded or failed, after any
                        // callback has been posted.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }.start();
    }

}
