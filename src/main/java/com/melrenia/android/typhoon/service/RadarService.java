/*
 * Loads a radar product's file list and colour scale on one worker thread and posts each to a
 * RadarServiceListener through a Handler bound to the caller's looper. The file list is posted
 * first, then the colour scale, so getFileItems must be called from a thread with a Looper.
 */
package com.melrenia.android.typhoon.service;

import android.os.Handler;

import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.main.api.RainbowDataApi;
import com.melrenia.android.myweatherplugin.domain.FileItem;
import com.melrenia.android.main.api.RadarDataApi;

import java.util.List;

public class RadarService {

	public static void getFileItems(final String type,
			final RadarServiceListener satelliteServiceListener) {
		final Handler handler = new Handler();
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				final List<FileItem> fileItems = RadarDataApi.getFileItems(type);
				handler.post(new Runnable() {

					public void run() {
						if (satelliteServiceListener != null) {
							satelliteServiceListener.showFileItems(fileItems);
						}
					}
				});
				// Downloaded only after the file list has been posted, so the listener may show
				// items before the scale arrives. Unlike in MyWeatherService, the list order is
				// not reversed here.
				List<ColorBatch> batchs = RainbowDataApi
						.getRainbowByMenuGroup(FileUtil.downLoadRainbow(type,
								""));
				handler.post(new Runnable() {

					public void run() {
						if (satelliteServiceListener != null) {
							satelliteServiceListener.showRadarColorBatch(batchs);
						}
					}
				});
			}
		};
		new Thread(runnable).start();
	}

	public interface RadarServiceListener {

		public void showFileItems(List<FileItem> fileItems);

		public void showRadarColorBatch(List<ColorBatch> batchs);
	}
}
