/*
 * Fetches radar file listings for a URL through RadarService and relays both of its results, the
 * file items and the color batches, to one registered RadarViewListener. SetRadarViewListener
 * supplies that receiver, and the MapView is only stored.
 */
package com.melrenia.android.typhoon.view.map;

import com.esri.android.map.MapView;
import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.myweatherplugin.domain.FileItem;
import com.melrenia.android.typhoon.service.RadarService;

import java.util.List;

public class RadarView {

    private MapView mapView;
    private List<FileItem> fileItems;
    private RadarViewListener radarViewListener;

    public RadarView(MapView mapView) {
        this.mapView = mapView;
    }

    public void initData(String fileUrl) {
        // The listener field is read when each callback runs, not when initData is called, so
        // whichever listener is set at that moment receives the data; with none set, the results
        // are dropped.
        RadarService.getFileItems(fileUrl, new RadarService.RadarServiceListener() {
            @Override
            public void showFileItems(List<FileItem> fileItems) {
                if (radarViewListener != null) {
                    radarViewListener.onSuccess(fileItems);
                }
            }

            @Override
            public void showRadarColorBatch(List<ColorBatch> colorBatches) {
                if (radarViewListener != null) {
                    radarViewListener.showRadarColorBatch(colorBatches);
                }

            }
        });
    }


    public void SetRadarViewListener(RadarViewListener radarViewListener) {
        this.radarViewListener = radarViewListener;
    }


    public interface RadarViewListener {
        public void onSuccess(List<FileItem> fileItems);

        public void showRadarColorBatch(List<ColorBatch> colorBatches);
    }

}
