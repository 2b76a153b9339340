package com.melrenia.android.main.service;

import android.content.Context;
import android.os.Handler;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.melrenia.android.main.common.DatabaseHelper;
import com.melrenia.android.main.dao.ChinaCityDao;
import com.melrenia.android.main.domain.ChinaCity;

import java.sql.SQLException;
import java.util.List;

/**
 * The Runnable getChinaCities runs on its own thread. Its handler belongs to the calling thread.
 */
class CityListLoader implements Runnable {
	private String cityName;

	private Context context;

	private Handler handler;

	private SelectCityService.SelectCityListener listener;

	CityListLoader(Context context, String cityName, Handler handler,
			SelectCityService.SelectCityListener listener) {
		this.context = context;
		this.cityName = cityName;
		this.handler = handler;
		this.listener = listener;
	}

	/**
	 * Searches the stored cities whose name contains cityName and posts them to the listener
	 * through the handler. On a database error the listener is not called.
	 */
	public void run() {
		try {
			ChinaCityDao chinaCityDao = OpenHelperManager.getHelper(context,
					DatabaseHelper.class).getChinaCityDao();
			List<ChinaCity> chinaCities = chinaCityDao.getCitiesByString(cityName);
			handler.post(new CityListNotifier(this, listener, chinaCities));
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
