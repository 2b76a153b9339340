/*
 * Fetches the newest alarm records off the main thread and hands them to a caller-supplied
 * listener. The AsyncTask makes the call in doInBackground, then onPostExecute delivers the list
 * on the UI thread. A failed fetch reaches the listener as null rather than through an error
 * callback.
 */
package com.melrenia.android.typhoon.service;

import android.os.AsyncTask;

import com.melrenia.android.typhoon.api.AlarmInfoDataApi;
import com.melrenia.android.typhoon.domain.AlarmInfo;

import java.util.List;

/**
 * 预警服务
 *
 */
public class AlarmService {
    
    /**
     * 获取预警信息
     * @param           listener
     */
    public static void getAlarmService(final AlarmServiceListener listener) {
        
        new AsyncTask<String, Void, List<AlarmInfo>>(){

            @Override
            protected List<AlarmInfo> doInBackground(String... params) {
                // Any exception from the fetch is printed and swallowed, so the listener gets null
                // instead; callers must handle a null list.
                try {
                    return AlarmInfoDataApi.getNewAlarmInfos();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(List<AlarmInfo> result) {
                super.onPostExecute(result);
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }
            
        }.execute("");
        
        
        
    }
    
    public interface AlarmServiceListener{
        /**
         * 成功返回信息
         * @param   result
         */
        void onSuccess(List<AlarmInfo> result);
    }
}
