/*
 * Loads site values for a location from the weather API in the background and hands the resulting
 * map to a MsgInfoListener on the UI thread. When no file name is given, the task first looks up
 * the newest file of the requested menu type and uses that file's date-time string as the name.
 */
package com.melrenia.android.typhoon.service;

import android.location.Location;
import android.os.AsyncTask;

import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.domain.FileItem;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.typhoon.api.CurrentLocationMsgDataApi;
import com.melrenia.android.main.api.ObersoryDataService;
import com.melrenia.android.typhoon.domain.MepointValue;

import java.util.List;
import java.util.Map;

public class CurrentInfoService {
    
    /**
     * 获取信息监听器
     *
     */
    public interface MsgInfoListener{
        /**
         * 展示信息
         * @param   map
         */
        void showMsgInfo(Map<String, MepointValue> map);
    }
    
    /**
     * 获取站点基础信息
     * @param methodName 接口名
     * @param type  菜单分类
     * @param fileName 文件名，即time 
     * @param location
     * @param msgInfoListener 返回信息监听
     */
    public static void getMsgInfo(final String methodName , final String type,final String fileName,final Location location,final MsgInfoListener msgInfoListener) {
        
        new AsyncTask<Void, Integer, Map<String, MepointValue>>(){

            @Override
            protected Map<String, MepointValue> doInBackground(Void... params) {
                String name = fileName;
                 //为空自动获取最新的
                 if(name==null){
                     // Builds a lookup for the given type with subtype "binary1". The first
                     // returned item is taken as the newest, and if none come back the name stays
                     // null.
                     MenuGroup group = new MenuGroup();
                     group.setType(type);
                     group.setSubtype("binary1");
                     List<FileItem> items = ObersoryDataService.getWebserviceBase().getFileItems(group, "");
                     if (items != null && items.size() > 0) {
                         name = items.get(0).getDateTime();
                     }
                 }
                 // For type "wt/nhf" only the part after the last slash is sent, so "dir/sub/item"
                 // becomes "item"; names without a slash pass unchanged.
                 if ("wt/nhf".equals(type)) {
                     if(name!=null&&name.contains("/")){
                         name = name.substring(name.lastIndexOf("/")+1);
                     }
                 }
                 AppMothod.Log(this.getClass(), name);
                 // Whatever map the API returns, null included, goes unchanged to the listener.
                 return CurrentLocationMsgDataApi.getMyWeatherWT(location, name, methodName, type);
             }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Map<String, MepointValue> result) {
                super.onPostExecute(result);
                if(msgInfoListener!=null) msgInfoListener.showMsgInfo(result);
            }
            
         }.execute();

    }

}
