/*
 * Loads the installed and not installed plugins on a worker thread and posts both lists through
 * PluginListNotifier, filling the plugin table from the server first when it has no rows.
 */
package com.melrenia.android.main.service;

import android.content.Context;
import android.os.Handler;

import com.melrenia.android.main.dao.PluginDao;
import com.melrenia.android.main.domain.Plugin;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

class PluginListLoader implements Runnable {
	private Context context;

	private Handler handler;

	private PluginDataService.PluginDataServiceListener listener;

	private String mobleNum;

	private String uuidString;

	PluginListLoader(Context context, String uuidString, String mobleNum,
			Handler handler, PluginDataService.PluginDataServiceListener listener) {
		this.context = context;
		this.uuidString = uuidString;
		this.mobleNum = mobleNum;
		this.handler = handler;
		this.listener = listener;
	}

	public void run() {
		List<Plugin> installList = new ArrayList<Plugin>();
		List<Plugin> unistallList = new ArrayList<Plugin>();
		try {
			PluginDao pluginDao = BaseService.getDatabaseHelper(context).getPluginDao();
			// The local table is filled from the server the first time.
			if (pluginDao.queryForAll().isEmpty()) {
				PluginDataService.refreshLocalPlugins(context);
			}
			installList.addAll(pluginDao.queryInstallPlugin());
			unistallList.addAll(pluginDao.queryUninstallPlugin());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Posted outside the try, so the listener is called even after an SQLException, with lists
		// that are empty or, if only the second query failed, holding just the installed plugins.
		handler.post(new PluginListNotifier(this, listener, installList, unistallList));
	}
}
