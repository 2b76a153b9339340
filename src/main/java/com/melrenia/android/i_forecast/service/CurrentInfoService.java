/*
 * Runs three background lookups for observed weather data and hands each result to a listener on
 * the UI thread. Each method starts an AsyncTask whose doInBackground calls a data API and whose
 * onPostExecute calls the matching listener interface, if one was given. No state is shared
 * between calls. The rain curve lookup needs a non-null location and shows a toast otherwise; the
 * other two pass their location on unchecked.
 */
package com.melrenia.android.i_forecast.service;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.widget.Toast;

import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.i_forecast.api.CurrentLocationMsgDataApi;
import com.melrenia.android.i_forecast.api.ObersoryDataService;
import com.melrenia.android.i_forecast.common.AppMothod;
import com.melrenia.android.i_forecast.domain.AqiItem;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.i_forecast.domain.PlotItem;
import com.melrenia.android.myweatherplugin.domain.FileItem;
import com.melrenia.android.myweatherplugin.domain.MepointValue;

import java.util.List;
import java.util.Map;

public class CurrentInfoService {

    /**
     * 查询实况降水的曲线数据
     *
     * @param location           城市位置
     * @param menu               菜单btn
     * @param context            当前活动
     * @param plotInfoListener   返回曲线数据与标题
     */
    public static void initRainDataPlot(final Location location, final MenuGroup menu, final Context context, final CurrentPlotInfoListener plotInfoListener) {
        // Returns before any task starts, so the listener is never called when there is no
        // location; context is used only for this toast.
        if (location == null) {//当前位置未定位到
            Toast.makeText(context, "暂无当前位置", Toast.LENGTH_LONG).show();
            return;
        }
        new AsyncTask<String, Integer, List<PlotItem>>() {

            @Override
            protected List<PlotItem> doInBackground(String... arg0) {
                // The menu's line method picks which curve the service returns; menu must be
                // non-null or this background call throws.
                return ObersoryDataService.getWebserviceBase().get15Rain(location, menu.getLineMethod());
            }

            @Override
            protected void onPostExecute(List<PlotItem> result) {
                if (plotInfoListener != null) {
                    // The chart title is derived from the menu code, and result is passed on even
                    // when it is null.
                    plotInfoListener.showPlotData(result, AppMothod.getLineTitleByCode(menu.getCode()));
                }
                super.onPostExecute(result);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
        }.execute("");
    }

    /**
     * 查询24小时的实况数据
     * @param location 当前位置
     * @param code 指定哪个要素
     */
    public static void initApiPlotData(final Location location,final String code,final CurrentAqiPlotInfoListener infoListener){
        new AsyncTask<String, Integer, List<AqiItem>>() {

            @Override
            protected List<AqiItem> doInBackground(String... arg0) {
                // Only location reaches the service; code is not sent and is just echoed to the
                // listener so the caller knows which element the 24-hour list belongs to.
                return ObersoryDataService.getWebserviceBase().get24Hour(location);
            }

            @Override
            protected void onPostExecute(List<AqiItem> result) {
                super.onPostExecute(result);
                if (infoListener != null) {
                    infoListener.showAqiPlotData(result,code);
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
        }.execute("");
    }

    /**
     * 查询图片的实况要素数据信息
     * @param dataType 指定要素
     * @param dateTime 指定图片
     * @param location 指定位置
     * @param infoListener 监听
     */
    public static void getMsgInfo(final String dataType,final String dateTime,final Location location,final MsgInfoListener infoListener){
        new AsyncTask<Void,Integer,Map<String,MepointValue>>(){

            @Override
            protected Map<String, MepointValue> doInBackground(Void... params) {
                // Copied into a local so it can be replaced, because the captured parameter is
                // final.
                String dateTimes = dateTime;
                if (dateTimes==null){
                    MenuGroup menu = new MenuGroup();
                    menu.setType(dataType);
                    menu.setSubtype("binary1");
                    // When no time was given, the date time of the first local file item for this
                    // data type is used instead; with no items dateTimes stays null and is passed
                    // on as null.
                    List<FileItem> fileItems = FileUtil.getFileItem(dataType);
                    if (fileItems!=null&&fileItems.size()>0){
                        dateTimes = fileItems.get(0).getDateTime();
                    }
                }
                // Only for the "wt/nhf" type, the part after the last slash is kept, e.g. "a/b/c"
                // becomes "c".
                if ("wt/nhf".equals(dataType)&&dateTimes!=null&&dateTimes.contains("/")){
                    dateTimes = dateTimes.substring(dateTimes.lastIndexOf("/")+1);
                }
                return CurrentLocationMsgDataApi.getInfo(location, dateTimes, dataType);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Map<String, MepointValue> result) {
                super.onPostExecute(result);
                if (infoListener != null) {
                    // Runs on the UI thread, so the listener may update views directly.
                    infoListener.showMsgInfo(result);
                }
            }
        }.execute();
    }

    public interface CurrentPlotInfoListener {
        /**
         * 返回图表数据
         * @param result 数据值结果
         * @param title 图表标题
         */
        public void showPlotData(List<PlotItem> result, String title);
    }

    public interface CurrentAqiPlotInfoListener {
        /**
         * 返回图表数据
         * @param result 数据值结果
         * @param code code
         */
        public void showAqiPlotData(List<AqiItem> result, String code);
    }

    /**
     * Receives the point values keyed as CurrentLocationMsgDataApi.getInfo returns them.
     */
    public interface MsgInfoListener {
        public void showMsgInfo(Map<String, MepointValue> itemMsg);
    }

}
