/*
 * Runs three typhoon lookups, each in its own AsyncTask: a typhoon forecast for a location, rain
 * and distance information, and a forecast table. doInBackground calls the data API off the main
 * thread, and onPostExecute hands the result to the matching TyphoonMsgInfoServiceListener method
 * on the main thread. The forecast and table lookups call the listener without a null check, so
 * they need a non-null listener.
 */
package com.melrenia.android.typhoon.service;

import android.location.Location;
import android.os.AsyncTask;

import com.melrenia.android.typhoon.api.ForcastDataApi;
import com.melrenia.android.typhoon.api.TyphoonDataApi;
import com.melrenia.android.typhoon.domain.ForcastTableData;
import com.melrenia.android.typhoon.domain.TyphoonForcastBean;
import com.melrenia.android.typhoon.domain.TyphoonRainDisInfo;

import java.util.List;

public class TyphoonMsgInfoService {

	/**
	 * 获取台风预报信息
	 * 
	 * @param location
	 * @param typhoonNum
	 * @param typhoonMsgInfoServiceListener
	 */
	public static void getTyphoonForcastInfo(final Location location,
			final String typhoonNum,
			final TyphoonMsgInfoServiceListener typhoonMsgInfoServiceListener) {
		new AsyncTask<Void, Integer, TyphoonForcastBean>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected TyphoonForcastBean doInBackground(Void... params) {

				TyphoonForcastBean typhoonForcastBean = null;

				typhoonForcastBean = TyphoonDataApi.getTyphoonForecastInfo(
						typhoonNum, location);

				return typhoonForcastBean;
			}

			@Override
			protected void onPostExecute(TyphoonForcastBean result) {
				super.onPostExecute(result);
				// A null result is delivered as is, and the listener is not null-checked here.
				typhoonMsgInfoServiceListener.showTyphoonFocast(result);
			}

		}.execute();

	}

	/**
	 * 获取台风信息,搜索条件为经纬度
	 * 
	 * @param location
	 * @param typhoonNum
	 * @param typhoonMsgInfoServiceListener
	 */
	public static void getTyphoonRainDisInfo(final Location location,
			final String typhoonNum,
			final TyphoonMsgInfoServiceListener typhoonMsgInfoServiceListener) {
		new AsyncTask<Void, Integer, TyphoonRainDisInfo>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected TyphoonRainDisInfo doInBackground(Void... params) {

				TyphoonRainDisInfo typhoonRainDisInfo = null;

				typhoonRainDisInfo = TyphoonDataApi.getTyphoonRainDisInfo(
						location, typhoonNum);

				return typhoonRainDisInfo;
			}

			@Override
			protected void onPostExecute(TyphoonRainDisInfo result) {
				super.onPostExecute(result);
				// A null result is dropped silently, so the listener only ever receives real data.
				if (typhoonMsgInfoServiceListener != null && result != null) {
					typhoonMsgInfoServiceListener.showTyphoonRainDisInfo(result);
				}
			}

		}.execute();
	}

	/**
	 * 获取预报表情况
	 * 
	 * @param location
	 * @param typhoonMsgInfoServiceListener
	 */
	public static void getFocastNHInfo(final Location location,
			final String tydNum,
			final TyphoonMsgInfoServiceListener typhoonMsgInfoServiceListener) {
		
			
		
			
			new AsyncTask<Void, Integer, List<ForcastTableData>>() {

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
				}

				@Override
				protected List<ForcastTableData> doInBackground(Void... params) {
					List<ForcastTableData> tableDatas = null;
					String code = "";
					tableDatas = ForcastDataApi.forcastData(location, code);
					return tableDatas;
				}

				@Override
				protected void onPostExecute(List<ForcastTableData> result) {
					super.onPostExecute(result);
					// Only a null table is skipped; an empty list is still delivered.
					if (result != null) {
						typhoonMsgInfoServiceListener.showFocastNHInfo(result);
					}

				}

			}.execute();

		
	}

	/**
	 * There is one method per lookup, and each is invoked from onPostExecute on the main thread.
	 */
	public interface TyphoonMsgInfoServiceListener {
		public void showTyphoonFocast(TyphoonForcastBean typhoonForcastBean);

		public void showTyphoonRainDisInfo(TyphoonRainDisInfo info);

		public void showFocastNHInfo(List<ForcastTableData> tableDatas);
	}

}
