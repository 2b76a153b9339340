/*
 * Merges the server plugin list into the local table on every run, whether or not it already has
 * rows, then reads back both lists and posts them through PluginRefreshNotifier.
 */
package com.melrenia.android.main.service;

import android.content.Context;
import android.os.Handler;

import com.melrenia.android.main.dao.PluginDao;
import com.melrenia.android.main.domain.Plugin;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

class PluginRefresher implements Runnable {
	private Context context;

	private Handler handler;

	private PluginDataService.PluginDataServiceListener listener;

	PluginRefresher(Context context, Handler handler,
			PluginDataService.PluginDataServiceListener listener) {
		this.context = context;
		this.handler = handler;
		this.listener = listener;
	}

	/**
	 * Updates the local plugin table from the server, then posts the installed and not installed
	 * plugins to the listener through the handler.
	 */
	public void run() {
		List<Plugin> installList = new ArrayList<Plugin>();
		List<Plugin> unistallList = new ArrayList<Plugin>();
		try {
			// When the server returns nothing, refreshLocalPlugins leaves the table as it was and
			// the lists below show the existing rows; an SQLException skips the reads, and empty
			// lists are still posted.
			PluginDataService.refreshLocalPlugins(context);
			PluginDao pluginDao = BaseService.getDatabaseHelper(context).getPluginDao();
			installList.addAll(pluginDao.queryInstallPlugin());
			unistallList.addAll(pluginDao.queryUninstallPlugin());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		handler.post(new PluginRefreshNotifier(this, listener, installList, unistallList));
	}
}
