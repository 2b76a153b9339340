/*
 * Fetches the typhoon list for typhoonNum through TyphoonDataApi inside an AsyncTask and passes it
 * to a SelectTyphoonListener from onPostExecute, which runs on the main thread.
 */
package com.melrenia.android.typhoon.service;

import android.os.AsyncTask;

import com.melrenia.android.typhoon.api.TyphoonDataApi;
import com.melrenia.android.typhoon.domain.TyphoonBean;

import java.util.List;

public class SelectTyphoonService {
	/**
	 * 获取台风列表
	 * 
	 * @param typhoonNum
	 * @param typhoonListener
	 */
	public static void getTyhoonYears(final String typhoonNum,
			final SelectTyphoonListener typhoonListener) {
		new AsyncTask<Void, Integer, List<TyphoonBean>>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected List<TyphoonBean> doInBackground(Void... params) {

				List<TyphoonBean> beans = null;
				beans = TyphoonDataApi
						.getTyphoonBeansByYear(typhoonNum);
				return beans;
			}

			@Override
			protected void onPostExecute(List<TyphoonBean> result) {
				super.onPostExecute(result);
				// The result is passed on even when it is null; only a null listener is skipped.
				if (typhoonListener != null) {
					typhoonListener.selectTyphoons(result);
				}
			}

		}.execute();

	}

	public interface SelectTyphoonListener {
		public void selectTyphoons(List<TyphoonBean> typhoonBeans);
	}

}
