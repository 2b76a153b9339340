/*
 * Fetches radar file items of a given type through RadarService. It forwards both the file list
 * and the colour batches to one RadarViewListener, with the file list paired with the requested
 * type.
 */
package com.melrenia.android.i_forecast.view.map;

import com.esri.android.map.MapView;
import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.i_forecast.service.RadarService;
import com.melrenia.android.myweatherplugin.domain.FileItem;

import java.util.List;

public class RadarView {

	private MapView mapView;
	private List<FileItem> fileItems;
	private RadarViewListener radarViewListener;

	public RadarView(MapView mapView) {
		this.mapView = mapView;
	}

	/**
	 * type is final so the callback can hand it back with the results. Results that arrive before
	 * a listener is set are dropped.
	 */
	public void initData(final String type) {
		RadarService.getFileItems(type, new RadarService.RadarServiceListener() {

			@Override
			public void showFileItems(List<FileItem> fileItems) {
				if (radarViewListener != null) {
					radarViewListener.onSuccess(fileItems,type);
				}
				if (fileItems != null) {
					int total = fileItems.size();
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
		void onSuccess(List<FileItem> fileItems,String type);

		void showRadarColorBatch(List<ColorBatch> colorBatches);
	}

}
