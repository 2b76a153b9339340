/*
 * Searches ChinaCity records by a name string on a new thread and delivers the matches to a
 * SelectCityListener through a Handler, so the callback runs on the thread that called
 * getChinaCities. There are two failure paths, a missing package for the helper's context or an
 * SQLException from the search. Each prints the stack trace and returns without calling the
 * listener.
 */
package com.melrenia.android.trafficweather.service;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.melrenia.android.main.dao.ChinaCityDao;
import com.melrenia.android.main.common.DatabaseHelper;
import com.melrenia.android.main.domain.ChinaCity;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.List;

/**
 * 城市搜索
 * 
 */
public class SelectCityService {

	public interface SelectCityListener {
		void searchCitiesSuccess(List<ChinaCity> cityList);
	}

	/**
	 * @param context
	 *            Context
	 * @param cityName
	 *            String
	 * @param selectCityListener
	 *            SelectCityListener
	 */
	public static void getChinaCities(final Context context, final String cityName,
			final SelectCityListener selectCityListener) {
		// Built on the calling thread and bound to its Looper, so that thread must have one, as
		// the main thread does.
		final Handler handler = new Handler();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					ChinaCityDao chinaCityDao = null;
					try {
						// The helper is opened with a context for the package
						// com.melrenia.android.main. The city data is therefore read through that
						// package's context, not the caller's.
						chinaCityDao = OpenHelperManager.getHelper(context.createPackageContext("com.melrenia.android.main", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY), DatabaseHelper.class).getChinaCityDao();
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
						return;
					}
					final List<ChinaCity> chinaCities = chinaCityDao.getCitiesByString(cityName);
					handler.post(new Runnable() {
						@Override
						public void run() {
							// A null listener is allowed; the search still runs and its result is
							// dropped.
							if (selectCityListener != null) {
								selectCityListener.searchCitiesSuccess(chinaCities);
							}
						}
					});
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
