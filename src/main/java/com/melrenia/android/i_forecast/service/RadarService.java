/*
 * Loads the file list for a product type on a worker thread and reports it. Then, only if the list
 * is non-empty, it loads the color scale and reports that too. Both callbacks are posted to a
 * Handler created in getFileItems, so they run on the Looper of the calling thread, which must
 * have one.
 */
package com.melrenia.android.i_forecast.service;

import android.os.Handler;

import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.main.api.RainbowDataApi;
import com.melrenia.android.myweatherplugin.domain.FileItem;

import java.util.List;

public class RadarService {

    public static void getFileItems(final String type, final  RadarServiceListener satelliteServiceListener) {
        final  Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                final List<FileItem> fileItems = FileUtil.getFileItem(type);
                // showFileItems is posted even for a null or empty list, and always before
                // showRadarColorBatch.
                handler.post(new Runnable() {
                    public void run() {
                        if (satelliteServiceListener != null) {
                            satelliteServiceListener.showFileItems(fileItems);
                        }

                    }
                });


                if (fileItems != null && fileItems.size()>0) {
                    // The color-scale download runs on the worker thread and is skipped entirely
                    // for an empty list.
                    final List<ColorBatch> colorBatchs = RainbowDataApi.getRainbowByMenuGroup(FileUtil.downLoadRainbow(type,""));
                    handler.post(new Runnable() {
                        public void run() {
                            if (satelliteServiceListener != null) {
                                satelliteServiceListener.showRadarColorBatch(colorBatchs);
                            }
                        }
                    });

                }
            }
        };
        new Thread(runnable).start();
    }

    public interface RadarServiceListener{
        void showFileItems(List<FileItem> fileItems);

        void showRadarColorBatch(List<ColorBatch> colorBatchs);
    }
}
