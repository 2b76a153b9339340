/*
 * Fetches radar file items from a URL through RadarService and passes the items and the radar
 * colour batches on to an optional listener. Results that arrive before SetRadarViewListener is
 * called are dropped, and the map view is only stored.
 */
package com.melrenia.android.myweatherplugin.view.map;

import com.esri.android.map.MapView;
import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.myweatherplugin.domain.FileItem;
import com.melrenia.android.myweatherplugin.service.RadarService;

import java.util.List;

public class RadarView {
	private MapView mapView;
	private List<FileItem> fileItems;
	private RadarViewListener radarViewListener;

	public RadarView(MapView mapView) {
		this.mapView = mapView;
	}

	/**
	 * Both service callbacks forward their results only while a listener is registered.
	 */
	public void initData(String URL) {
		RadarService.getFileItems(URL,
				new RadarService.RadarServiceListener() {

					@Override
					public void showFileItems(List<FileItem> items) {
						if (radarViewListener != null)
							radarViewListener.onSuccess(items);
						if (items != null) {
							items.size();
						}
					}

					@Override
					public void showRadarColorBatch(List<ColorBatch> colorBatches) {
						if (radarViewListener != null)
						radarViewListener.showRadarColorBatch(colorBatches);
					}
				});
	};

	public void SetRadarViewListener(RadarViewListener radarViewListener) {
		this.radarViewListener = radarViewListener;
	};

	public interface RadarViewListener {
		public void onSuccess(List<FileItem> items);
		
		public void showRadarColorBatch(List<ColorBatch> colorBatches);
	}
}
