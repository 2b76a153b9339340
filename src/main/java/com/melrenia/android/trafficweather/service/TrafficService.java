/*
 * Runs each TrafficDataApi request inside a new AsyncTask so the network call happens off the main
 * thread, then hands the result to the caller's listener in onPostExecute on the main thread.
 * AsyncTask.execute must be called from the main thread, so these methods must be too. Navigation
 * is a two-step chain: getNevigation fetches point indices and, when they arrive, starts
 * getNevigationInfo with them. Results are passed on unchecked, so listeners must cope with null.
 */
package com.melrenia.android.trafficweather.service;

import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.amap.api.navi.model.NaviLatLng;
import com.melrenia.android.core.tools.LocationDistance;
import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.trafficweather.api.TrafficDataApi;
import com.melrenia.android.trafficweather.domain.CLatLng;
import com.melrenia.android.trafficweather.domain.Expressway;
import com.melrenia.android.trafficweather.domain.FileItem;
import com.melrenia.android.trafficweather.domain.FutureRoadInfo;
import com.melrenia.android.trafficweather.domain.NavigationInfo;
import com.melrenia.android.trafficweather.domain.RoadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 路况Service实现类
 * 
 */
public class TrafficService {

	public interface ColorBatchListener {
		public void onSuccess(List<ColorBatch> result);

	}

	public interface TrafficFileItemListener {
		public void onSuccess(List<FileItem> result);

	}

	public interface TrafficLineListener {
		public void onSuccess(List<Expressway> result);

	}

	public interface NevigationInfoListener {
		public void onSuccess(List<NavigationInfo> result);

	}

	public interface RoadInfoLineListener {
		public void onSuccess(List<RoadInfo> result);

	}

	public interface FutureRoadLineListener {
		public void onFutureRoadLineSuccess(List<FutureRoadInfo> result);

	}

	/**
	 * 获取路况色标信息
	 * 
	 * @param listener
	 */
	public static void getColorBatch(final ColorBatchListener listener) {
		// Fetches the traffic colour legend; whatever getCorlorBatch returns, null included, goes
		// straight to listener.onSuccess.
		AsyncTask<Void, Void, List<ColorBatch>> task = new AsyncTask<Void, Void, List<ColorBatch>>() {

			@Override
			protected List<ColorBatch> doInBackground(Void... params) {
				return TrafficDataApi.getCorlorBatch();
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(List<ColorBatch> result) {
				super.onPostExecute(result);
				if (listener != null) {
					listener.onSuccess(result);
				}
			}

		};
		task.execute();
	}

	/**
	 * 获取高速干道数据
	 * 
	 * @param listener
	 */
	public static void getExpressway(final TrafficLineListener listener) {
		// Same pattern as getColorBatch, for the expressway line data.
		AsyncTask<Void, Void, List<Expressway>> task = new AsyncTask<Void, Void, List<Expressway>>() {

			@Override
			protected List<Expressway> doInBackground(Void... params) {
				return TrafficDataApi.getExpressway();
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(List<Expressway> result) {
				super.onPostExecute(result);
				if (listener != null) {
					listener.onSuccess(result);
				}
			}

		};
		task.execute();
	}

	/**
	 * 获取实时路况信息
	 * 
	 * @param usedFileName
	 * @param listener
	 */
	public static void getCurrentTrafficInfo(final String usedFileName, final RoadInfoLineListener listener) {
		AsyncTask<Void, Void, List<RoadInfo>> task = new AsyncTask<Void, Void, List<RoadInfo>>() {

			@Override
			protected List<RoadInfo> doInBackground(Void... params) {
				// usedFileName is handed to the API unchanged; this class neither checks nor
				// builds it.
				return TrafficDataApi.getCurrentTrafficInfo(usedFileName);
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(List<RoadInfo> result) {
				super.onPostExecute(result);
				if (listener != null) {
					listener.onSuccess(result);
				}
			}

		};
		task.execute();
	}

	/**
	 * 获取导航信息任务
	 * 
	 * @param latLngs
	 * @param naNevigationInfoListener
	 */
	public static void getNevigation(final List<NaviLatLng> latLngs, final int time,
			final NevigationInfoListener naNevigationInfoListener) {
		AsyncTask<Void, Void, List<Integer>> task = new AsyncTask<Void, Void, List<Integer>>() {

			@Override
			protected List<Integer> doInBackground(Void... params) {
				// Only the route's point count and the time go to the server, both as decimal
				// strings; the returned integers are later used as positions in latLngs.
				return TrafficDataApi.getCalculatePointIndex(String.valueOf(latLngs.size()), String.valueOf(time));
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(List<Integer> result) {
				super.onPostExecute(result);
				// A null index list ends the chain here, and the listener receives null.
				if (result != null) {
					// A non-null index list starts the second task, and only that task's result
					// reaches the listener.
					getNevigationInfo(latLngs, time, result, naNevigationInfoListener);
				} else if (naNevigationInfoListener != null) {
					naNevigationInfoListener.onSuccess(null);
				}
			}

		};
		task.execute();
	}

	/**
	 * 从服务器获取计算点号成功后调用
	 * 
	 * @param latLngs
	 * @param time
	 * @param list
	 * @param naNevigationInfoListener
	 */
	public static void getNevigationInfo(final List<NaviLatLng> latLngs, final int time, final List<Integer> list,
			final NevigationInfoListener naNevigationInfoListener) {
		// Second step of the navigation chain, normally started by getNevigation; a direct caller
		// must supply indices valid for latLngs.
		AsyncTask<Void, Void, List<NavigationInfo>> task = new AsyncTask<Void, Void, List<NavigationInfo>>() {

			@Override
			protected List<NavigationInfo> doInBackground(Void... params) {
				List<CLatLng> mLatLngs = new ArrayList<CLatLng>();
				for (int i = 0; i < list.size(); i++) {
					Integer index = list.get(i);
					// Each index selects one route point, stored longitude first. For example,
					// with 10 points and indices [0, 4, 9], CLatLng objects are built from points
					// 0, 4 and 9; every index must lie in 0..latLngs.size()-1.
					mLatLngs.add(new CLatLng(false, latLngs.get(index).getLongitude(), latLngs.get(index).getLatitude()));
				}
				// The picked points go as one JSON array, but the count sent is the full route
				// size, not the number picked.
				return TrafficDataApi.getNevigationInfo(JSON.toJSONString(mLatLngs), latLngs.size() + "", time + "");
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(List<NavigationInfo> result) {
				super.onPostExecute(result);
				if (naNevigationInfoListener != null) {
					naNevigationInfoListener.onSuccess(result);
				}
			}

		};
		task.execute();

	}

	/**
	 * 获取文件卡片
	 * 
	 * @param DateTime
	 * @param Minutes
	 * @param listener
	 */
	public static void getFileItems(final String DateTime, final String Minutes,
			final TrafficFileItemListener listener) {
		AsyncTask<String, Integer, List<FileItem>> task = new AsyncTask<String, Integer, List<FileItem>>() {

			@Override
			protected List<FileItem> doInBackground(String... params) {
				// params[0] is DateTime and params[1] is Minutes, matching the order given to
				// execute below.
				List<FileItem> fileItems = TrafficDataApi.getFileItems(params[0], params[1]);
				return fileItems;
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(List<FileItem> result) {
				super.onPostExecute(result);

				if (listener != null) {
					listener.onSuccess(result);
				}
			}

		};
		task.execute(DateTime, Minutes);
	}

	/**
	 * 获取预测路况
	 * 
	 * @param latLngs
	 * @param listener
	 */
	public static void getFutrueRoadInfo(final List<NaviLatLng> latLngs, final FutureRoadLineListener listener) {
		AsyncTask<Void, Integer, List<FutureRoadInfo>> task = new AsyncTask<Void, Integer, List<FutureRoadInfo>>() {

			@Override
			protected List<FutureRoadInfo> doInBackground(Void... params) {
				List<CLatLng> temps = new ArrayList<CLatLng>();
				// For a null or empty route no request is made, and the listener receives null
				// from the return below.
				if (latLngs != null && latLngs.size() > 0) {
					NaviLatLng currentNaviLatLng = latLngs.get(0);
					// index numbers the next target, so the wanted distance from the first point
					// is 10 * index: 10, 20, 30, then 40.
					int index = 1;
					// 取距起点约10、20、30、40处的点
					for (NaviLatLng naviLatLng : latLngs) {
						double distance = LocationDistance.getDistance(naviLatLng.getLatitude(), naviLatLng.getLongitude(),
								currentNaviLatLng.getLatitude(), currentNaviLatLng.getLongitude());
						double offset = Math.abs(distance - (10 * index));
						// A point is taken when it lies within 1.0 of the target. For distances 0,
						// 9.5, 15, 20.8 and 30.2, the points at 9.5, 20.8 and 30.2 are taken,
						// moving the target to 20, 30 and 40; the first point, at 0, never
						// matches.
						if (offset <= 1.0) {
							temps.add(new CLatLng(naviLatLng.getLongitude(), naviLatLng.getLatitude()));
							index++;
						}

						// The loop stops after the fourth match, so at most four points are sent.
						// index advances only on a match, so a target with no point within 1.0
						// blocks all later targets and fewer points are sent.
						if (index >= 5) {
							break;
						}

					}
					String jsonPoint = JSON.toJSONString(temps);
					Log.w("语音播报", "经纬度---" + jsonPoint);
					return TrafficDataApi.getFutureRoadInfo(jsonPoint);
				}
				return null;
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(List<FutureRoadInfo> result) {
				super.onPostExecute(result);
				if (listener != null) {
					listener.onFutureRoadLineSuccess(result);
				}
			}
		};
		task.execute();
	}

}
