/*
 * Loads hourly rain forecast rows for a location on a background thread and returns them through
 * RangingRainServiceListener. The rows travel as a Handler message with what set to 0. The Handler
 * is built on the calling thread, so requestData must be called from a Looper thread.
 */
package com.melrenia.android.i_forecast.service;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.melrenia.android.i_forecast.api.ForcastDataApi;
import com.melrenia.android.i_forecast.domain.ForcastTableData;

import java.util.List;

public class I_RankingRainService {

    /**
     * 请求服务器获取展示到的数据加载进内存
     * @param location 当前位置
     * @param rangingRainServiceListener  将展示的数据对象通过接口返回
     */
    public static void requestData(final Location location, final RangingRainServiceListener rangingRainServiceListener) {
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only what 0 is ever sent; obj is cast unchecked to the list type the worker put
                // in.
                if (msg.what == 0 && rangingRainServiceListener != null) {
                    rangingRainServiceListener.onForcastHours((List<ForcastTableData>) msg.obj);
                }
            }
        };

        new Thread() {

            @Override
            public void run() {
                // With no location the thread ends without sending a message, so the listener
                // never hears back.
                if (location == null) {
                    return;
                }
                List<ForcastTableData> data = ForcastDataApi.forcastDataNHW(location, "");
                handler.sendMessage(handler.obtainMessage(0, data));
            }

        }.start();
    }

    public interface RangingRainServiceListener {
        public void onForcastHours(List<ForcastTableData> forcastTableDatas3H);
    }

}
