/*
 * Requests forecast tables and curves on plain background threads and posts the results back
 * through a Handler. Each method creates its Handler on the calling thread, so the listener runs
 * on that thread, which must have a Looper. Table results share one listener type and carry a flag
 * string that tells the 6-hour request from the 7-day one.
 */
package com.melrenia.android.typhoon.service;

import android.location.Location;
import android.os.Handler;

import com.melrenia.android.typhoon.api.ForcastDataApi;
import com.melrenia.android.typhoon.domain.ForcastTableData;
import com.melrenia.android.typhoon.domain.PlotItem;

import java.util.List;

public class ForcastService {
    
    /**
     * 获取天气预报表格
     *
     */
    public interface ForcastServiceListener{
        /**
         * 返回天气预报表格数据
         * @param tableDatas
         * @param flag
         */
        public void onSuccessData(List<ForcastTableData> tableDatas,String flag);
    }
    
    /**
     * 获取天气预报曲线
     *
     */
    public interface ForcastCurveListener{
        public void onForcastSuccessCurve(List<PlotItem> result);
    }
    
    
    /**
     * 请求未来6小时的表格数据
     * @param   location
     * @param   date
     * @param   forcastServiceListener
     */
    public static void getFuture6H(final Location location, final String date, final ForcastServiceListener forcastServiceListener){
        // Created before the worker thread starts so that it binds to the caller's Looper rather
        // than the worker's.
        final Handler handler = new Handler();
        Thread requestListData = new Thread() {
            @Override
            public void run() {
                // Runs on the worker thread. The list is posted as returned, tagged "syb" so a
                // shared listener knows it answers the 6-hour request.
                final List<ForcastTableData> forcastDatas = ForcastDataApi.forcastData(location, date);
                if(forcastServiceListener!=null){
                    handler.post(new Runnable() {
                        public void run() {
                            forcastServiceListener.onSuccessData(forcastDatas,"syb");
                        }
                    });
                }
            }
        };
        requestListData.start();
    }
    
    /**
     * 获取未来7天的数据
     * @param   location
     * @param   date
     * @param   forcastServiceListener
     */
    public static void getFuture7D(final Location location,String date,final ForcastServiceListener forcastServiceListener) {
        final Handler handler = new Handler();
        Thread requestListData = new Thread() {
            @Override
            public void run() {
                // Results are tagged "ryb" so a listener shared with getFuture6H can tell the
                // 7-day table from the 6-hour one.
                final List<ForcastTableData> forcastDatas = ForcastDataApi.getFuture7DForecastTable(location);
                if(forcastServiceListener!=null){
                    handler.post(new Runnable() {
                        public void run() {
                            forcastServiceListener.onSuccessData(forcastDatas,"ryb");
                        }
                    });
                }
            }
        };
        requestListData.start();
    }
    
    /**
     * 获取未来6小时的曲线数据
     * @param   location
     * @param   type
     * @param   forcastCurveListener
     */
    public static void getFuture6HForecastCurve(final Location location,final String type,final ForcastCurveListener forcastCurveListener){
        final Handler handler = new Handler();
        Thread requestListData = new Thread() {
            @Override
            public void run() {
                final List<PlotItem> plotItems = ForcastDataApi.getFuture12HForecastCurve(type, location);
                // Here the post always happens, and the listener null check runs on the Handler's
                // thread instead of before posting.
                handler.post(new Runnable() {
                    public void run() {
                        if(forcastCurveListener!=null)
                            forcastCurveListener.onForcastSuccessCurve(plotItems);
                    }
                });
            }
        };
        requestListData.start();
    }

}
