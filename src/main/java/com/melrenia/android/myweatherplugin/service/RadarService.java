/*
 * Loads radar file items and the radar color legend on a new thread, posting each to the listener
 * on the thread that called getFileItems; that thread needs a Looper for the Handler. Both results
 * are posted to the same Handler in order, so showFileItems always runs before
 * showRadarColorBatch.
 */
package com.melrenia.android.myweatherplugin.service;

import android.os.Handler;

import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.main.api.RadarDataApi;
import com.melrenia.android.main.api.RainbowDataApi;
import com.melrenia.android.myweatherplugin.domain.FileItem;

import java.util.List;

/**
 * 雷达数据服务接口
 */
public class RadarService {


    public interface  RadarServiceListener{
        public void showFileItems(List<FileItem> fileItems);
        public void showRadarColorBatch(List<ColorBatch> batches);
    }
    public static void getFileItems(final String type,final RadarServiceListener satelliteServiceListener){

        final Handler handler = new Handler();
        Runnable runnable = new Runnable(){
            @Override
            public void run() {
                final List<FileItem> fileItems =RadarDataApi.getFileItems(type);
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if(satelliteServiceListener!=null){
                            satelliteServiceListener.showFileItems(fileItems);
                        }
                    }
                });
                // The color table for the same type is downloaded through FileUtil.downLoadRainbow
                // and parsed by RainbowDataApi only after the file items are posted, so a slow
                // legend download does not hold back the file list.
                final List<ColorBatch>batchs = RainbowDataApi.getRainbowByMenuGroup(FileUtil.downLoadRainbow(type, ""));
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if(satelliteServiceListener!=null){
                            satelliteServiceListener.showRadarColorBatch(batchs);
                        }
                    }
                });
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
    }
}
