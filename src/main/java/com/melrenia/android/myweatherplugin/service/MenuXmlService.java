/*
 * Refreshes the cached menu.xml on a background thread when the server's menu timestamp differs
 * from the one stored in AppConfig under "MenuTimeAxis". A null or unchanged server timestamp does
 * nothing. Otherwise the old local copy is deleted, and the file is downloaded to the path
 * PathManager derives from its URL. That path is then stored under "MenuTimeAxisLocation".
 */
package com.melrenia.android.myweatherplugin.service;

import android.content.Context;
import android.util.Log;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.main.api.MenuTimeAxisApi;
import com.melrenia.android.myweatherplugin.common.PathManager;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class MenuXmlService extends BaseService {

    private static  final String JAVA_DATAPI = "http://agri.weather-portal.example:8088/weather-web/";
    public static void requestMenuXml(final Context context){

        Thread requestMenuXmlThread = new Thread(){
            @Override
            public void run() {
                //1.请求时间轴
                String timeAxis = MenuTimeAxisApi.getMenuXmlTime();
                Log.i("Menuxmlservice","获取本地时间戳:"+new Date().getTime());
                //如果时间轴跟保存的不一致开始下载
                if(timeAxis!=null){
                    AppConfig appConfig = AppConfig.getInistance(context);
                    String savedTimeAxis = appConfig.getStoreValue("MenuTimeAxis");
                    if(!timeAxis.equals(savedTimeAxis)){
                        appConfig.saveStr("MenuTimeAxis",timeAxis);
                        //下载menu.xml
                        String localPath = PathManager.getLocalPathByUrl(JAVA_DATAPI+"menu/menu.xml");
                        File file = new File(localPath);
                        if(file.exists()) file.delete();
                        try {
                            FileUtil.downloadForCacheBySerect(JAVA_DATAPI+"menu/menu.xml", localPath, false);
                            Log.i("Menuxmlservice","下载成功时间轴:"+new Date().getTime());
                            appConfig.saveStr("MenuTimeAxis",timeAxis);
                            appConfig.saveStr("MenuTimeAxisLocation",localPath);
                        } catch (IOException e) {
                            // The new timestamp was already stored before the download. On failure
                            // the previous value, or an empty string when there was none, is put
                            // back, so the next call sees a mismatch and tries the download again.
                            appConfig.saveStr("MenuTimeAxis", savedTimeAxis != null ? savedTimeAxis : "");
                            e.printStackTrace();
                        }

                    }
                }

            }
        };
        requestMenuXmlThread.start();

    }

}
