/*
 * Loads widget data and weather icons in the background and delivers them through
 * WidgetServiceListener on the main thread. For the 4x2 widget, the last map cached under
 * "widgetData" in the "temp" store is shown first through onCacheSuccess, then a fresh fetch
 * replaces the cache and arrives through onSuccess, or onFailure if it fails. The 4x1 widget has
 * no cache, and getWeatherImg downloads one icon and picks its callback by index.
 */
package com.melrenia.android.main.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.main.api.WidgetServiceDataApi;
import com.melrenia.android.main.common.PathManager;
import com.melrenia.android.main.domain.LocationMep;
import com.melrenia.android.main.domain.MepointValue;

import java.io.IOException;
import java.util.Map;

public class WidgetService {
	public static void getWidget4x2(final Context context,final Location location,
			final WidgetServiceListener widgetServiceListener) {
		new AsyncTask<Location, Void, LocationMep>() {
			@Override
			protected LocationMep doInBackground(Location... params) {
				//从缓存中读取数据
				String widgetData=AppConfig.getInistance(context,"temp").getStoreValue("widgetData");
				// A cache hit is delivered at once and the network fetch runs anyway, so the
				// listener can get onCacheSuccess and then onSuccess or onFailure.
				if(widgetData!=null){
					Map<String, MepointValue> mep=
							JSON.parseObject(
									widgetData,
									new TypeReference<Map<String, MepointValue>>() {
									});
					final LocationMep locationMep=new LocationMep();
					locationMep.setMepMap(mep);
					if(widgetServiceListener!=null){
						// doInBackground runs on a worker thread, so this callback is posted to
						// the main looper. It is queued before the fetch starts, so it arrives
						// before the onPostExecute result.
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								widgetServiceListener.onCacheSuccess(locationMep);
							}
						});
					}
				}
				Map<String, MepointValue> mep = WidgetServiceDataApi
						.getWidget4x2(params[0]);
                 if(mep!=null){
                	 LocationMep locationMep=new LocationMep();
                	 locationMep.setMepMap(mep);
                	 //写入缓存用于调用
                	 AppConfig.getInistance(context,"temp").saveStoreObj("widgetData", mep);
                	 return locationMep;
                 }else{
                	 return null;
                 }
			
			}

			@Override
			protected void onPostExecute(LocationMep result) {
				super.onPostExecute(result);
				if (widgetServiceListener != null) {
					if (result != null) {
						widgetServiceListener.onSuccess(result);
					} else {
						widgetServiceListener.onFailure();
					}
				}
			}

		}.execute(location);
	}
    
	public static void getWidget4x1(final Location location,
			final WidgetServiceListener widgetServiceListener) {
		new AsyncTask<Location, Void, LocationMep>() {
			@Override
			protected LocationMep doInBackground(Location... params) {
				// Returns null when the fetched map is null, so onFailure is called.
				Map<String, MepointValue> mep = WidgetServiceDataApi
						.getWidget4x1(params[0]);
				if (mep == null) {
					return null;
				}
				LocationMep locationMep = new LocationMep();
				locationMep.setMepMap(mep);
				return locationMep;
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(LocationMep result) {
				super.onPostExecute(result);
				if (widgetServiceListener != null) {
					if (result != null) {
						widgetServiceListener.onSuccess(result);
					} else {
						widgetServiceListener.onFailure();
					}
				}
			}
		}.execute(location);
	}

	public static void getWeatherImg(final String imgPath,
			final WidgetServiceListener widgetServiceListener, final int index) {
		// Bound to the calling thread's Looper, so this method must be called from a thread that
		// has one, such as the UI thread; the bitmap callbacks run there.
		final Handler handler = new Handler();
		new Thread() {
			public void run() {
				// imgPath is appended to a fixed base URL, and that URL is mapped to the local
				// cache path the file is downloaded to.
				String imgUrl = "http://img.example/smart-app/static/"
						+ imgPath;
				String path = PathManager.getLocalPathByUrl(imgUrl);
				try {
					FileUtil.downloadForCache(imgUrl, path);
					final Bitmap bitmap=FileUtil.getBitmap(path);
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							if(widgetServiceListener!=null){
								// index picks the callback, from 0 for onDownloadImg to 3 for
								// onDownloadImg3; any other value delivers nothing.
								switch (index) {
								case 0:
									widgetServiceListener.onDownloadImg(bitmap);
									break;
								case 1:
									widgetServiceListener.onDownloadImg1(bitmap);
									break;
								case 2:
									widgetServiceListener.onDownloadImg2(bitmap);
									break;
								case 3:
									widgetServiceListener.onDownloadImg3(bitmap);
									break;
							}
							}
						}
					});
				} catch (IOException e) {
					// When the download fails, no callback is made, so the listener only hears
					// about images that loaded.
					e.printStackTrace();
				}
			}
		}.start();
	}

	public interface WidgetServiceListener {
		public void onSuccess(LocationMep locationMep);

		public void onFailure();

		public void onDownloadImg(Bitmap bitmap);

		public void onDownloadImg1(Bitmap bitmap);

		public void onDownloadImg2(Bitmap bitmap);

		public void onDownloadImg3(Bitmap bitmap);
		
		public void onCacheSuccess(LocationMep locationMep);
	}

	/**
	 * Has an empty body for every callback, so callers can subclass it and override only the ones
	 * they need.
	 */
	public static class WidgetServiceListenerImpl implements
			WidgetServiceListener {
		@Override
		public void onSuccess(LocationMep locationMep) {

		}

		@Override
		public void onFailure() {

		}

		@Override
		public void onDownloadImg(Bitmap bitmap) {

		}

		@Override
		public void onDownloadImg1(Bitmap bitmap) {

		}

		@Override
		public void onDownloadImg2(Bitmap bitmap) {

		}

		@Override
		public void onDownloadImg3(Bitmap bitmap) {

		}

		@Override
		public void onCacheSuccess(LocationMep locationMep) {
			
		}
	}
}
