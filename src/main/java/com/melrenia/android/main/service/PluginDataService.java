/*
 * Manages the plugin list: worker threads and AsyncTasks read and write the local plugin table
 * through the database helper, then report back on the calling thread through a Handler or
 * onPostExecute. refreshLocalPlugins is the shared step that merges the server list into the
 * table; PluginRefresher uses it on every refresh, and PluginListLoader only when the table is
 * empty. removePlugin uninstalls the matching OSGi bundle, while install and delePluginById only
 * change table rows. The public entry points return at once, and results arrive later through the
 * listener interfaces declared at the end.
 */
package com.melrenia.android.main.service;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.main.activity.application.WeatherApplication;
import com.melrenia.android.main.api.PluginDataApi;
import com.melrenia.android.main.dao.PluginDao;
import com.melrenia.android.main.domain.Plugin;

import java.sql.SQLException;
import java.util.List;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * getDatabaseHelper, used unqualified in the methods below, comes from BaseService.
 */
public class PluginDataService extends BaseService {

	public PluginDataService() {
		super();
	}

	/**
	 * 获取插件列表
	 * 
	 * @param context
	 * @param mobileNum
	 * @param uuidString
	 * @param success
	 */
	public static void getPluginList(Context context, String mobileNum,
			String uuidString, PluginDataServiceListener success) {

		// new Handler() binds to the calling thread's Looper, so this must be called from a thread
		// that has one, usually the main thread; PluginListLoader posts its result there.
		Handler handler = new Handler();
		Thread thread = new Thread(new PluginListLoader(context, uuidString,
				mobileNum, handler, success));
		thread.start();
	}

	public static void getPluginByCode(String pcode,
			final PluginDataGetByCodeListener weatherDataGetByCodeListener) {
		new AsyncTask<String, Void, Plugin>() {

			@Override
			protected void onPostExecute(Plugin result) {

			}

			@Override
			protected Plugin doInBackground(String... params) {

				return null;
			}
		}.execute();
	}

	/**
	 * 刷新可订阅插件列表
	 * 
	 * @param context
	 * @param success
	 */
	public static void refreshPluginList(Context context,
			PluginDataServiceListener success) {

		// As in getPluginList, the Handler ties the callback to the calling thread, which needs a
		// Looper.
		Handler handler = new Handler();
		Thread thread = new Thread(new PluginRefresher(context, handler,
				success));
		thread.start();
	}

	/**
	 * 获取已订阅插件列表
	 * 
	 * @param context
	 * @param pluginDataServiceListener
	 */
	public static void getAllInstallPluginList(Context context,
			final PluginDataServiceListener pluginDataServiceListener) {
		new AsyncTask<String, Void, List<Plugin>>() {

			@Override
			protected void onPostExecute(List<Plugin> result) {
				if (pluginDataServiceListener != null) {
					pluginDataServiceListener.onPluginListSuccess(result, null);
				}
			}

			@Override
			protected List<Plugin> doInBackground(String... params) {

				return null;
			}
		}.execute("");
	}

	/**
	 * Finds the bundle whose activity name equals the one stored in AppConfig under the plugin's
	 * code, uninstalls it, drops that stored value and stops; with no match nothing changes. An
	 * exception from one bundle is printed and the search goes on with the next.
	 */
	public static void removePlugin(WeatherApplication app, Plugin plugin) {
		BundleContext bundleContext = app.getFrame().getSystemBundleContext();
		AppConfig config = AppConfig
				.getInistance(app.getApplicationContext());
		String shareActivityName = config.getStoreValue(plugin.getCode());
		for (Bundle bundle : bundleContext.getBundles()) {
			try {
				if (bundle.getBundleActivity() != null
						&& bundle.getBundleActivity().equals(shareActivityName)) {
					bundle.uninstall();
					config.removeStoreValue(plugin.getCode());
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 删除插件
	 * 
	 * @param context
	 * @param plugin
	 */
	public static void delePluginById(final Context context, final Plugin plugin,
			final PluginDataUninstallListener pluginDataUninstallListener) {
		new AsyncTask<Plugin, Void, Void>() {

			private boolean deleted;

			@Override
			protected void onPostExecute(Void result) {
				// deleted is set only after deleteById returns, so the listener hears only of a
				// delete that ran without SQLException.
				if (pluginDataUninstallListener != null && deleted)
					pluginDataUninstallListener.onSuccess(plugin);

			}

			// Removes the plugin's row from the local plugin table.
			@Override
			protected Void doInBackground(Plugin... params) {
				try {
					getDatabaseHelper(context).getPluginDao().deleteById(params[0].getId());
					deleted = true;
				} catch (SQLException e) {
					e.printStackTrace();
				}
				return null;
			}
		}.execute(plugin);

	}

	/**
	 * 安装插件
	 * 
	 * @param context
	 * @param plugin
	 *            插件
	 */
	public static void install(final Context context, Plugin plugin,
			final PluginDataInstallListener pluginDataInstallListener) {

		new AsyncTask<Plugin, Void, Plugin>() {

			// Saves the plugin (its version and status) in the local plugin table, under the id of
			// its row there when it has one.
			@Override
			protected Plugin doInBackground(Plugin... params) {
				try {
					PluginDao pluginDao = getDatabaseHelper(context).getPluginDao();
					Plugin localPlugin = pluginDao.getPluginByCode(params[0].getCode());
					if (localPlugin != null) {
						params[0].setId(localPlugin.getId());
					}
					pluginDao.installPlugin(params[0]);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				return params[0];
			}

			@Override
			protected void onPostExecute(Plugin result) {
				// Called even when the row could not be saved: the bundle is installed by then, and
				// the download screen closes only from here (DownloadPluginActivity$2).
				if (pluginDataInstallListener != null)
					pluginDataInstallListener.onSuccess(result);
			}

		}.execute(plugin);

	}

	/**
	 * 比较网络插件与内置插件版本大小
	 * 
	 * @param netVersion
	 *            网络插件版本
	 * @param nativeVersion
	 *            内置插件版本
	 * @return
	 */
	public static boolean compareVersion(String netVersion, String nativeVersion) {
		// Drops every dot and compares the rest as integers: "1.5.8" against "1.1.8" becomes 158 >
		// 118, so true. Text with characters other than digits and dots makes Integer.valueOf
		// throw NumberFormatException.
		return Integer.valueOf(netVersion.replace(".", "")) > Integer
				.valueOf(nativeVersion.replace(".", ""));
	}

	/**
	 * Returns a fixed number per plugin code; only "typhoon" depends on isOfficalVersion (118 or
	 * 117), the other three codes give the same number either way, and any other code gives 0.
	 */
	public final static int getStandardVersion(String code) {
		boolean ofreleasd = isOfficalVersion();
		if ("myweather".equals(code))
			return ofreleasd ? 158 : 158;
		else if ("i_forecast".equals(code))
			return ofreleasd ? 110 : 110;
		else if ("typhoon".equals(code))
			return ofreleasd ? 118 : 117;
		else if ("traffic".equals(code)) {
			return ofreleasd ? 112 : 112;
		}
		return 0;
	}

	/**
	 * 从服务器获取插件列表并写入本地插件表。本地已有的插件保留其 id、安装状态和已安装版本；
	 * 获取失败时本地表不变。须在工作线程中调用
	 */
	static void refreshLocalPlugins(Context context) throws SQLException {
		List<Plugin> remotePlugins = PluginDataApi.getAllPlugins(context, "", "", "");
		if (remotePlugins == null) {
			return;
		}
		PluginDao pluginDao = getDatabaseHelper(context).getPluginDao();
		for (Plugin plugin : remotePlugins) {
			Plugin localPlugin = pluginDao.getPluginByCode(plugin.getCode());
			if (localPlugin != null) {
				// The local id goes onto the server's copy, so saveOrUpdateAll is given each
				// already stored plugin with its existing row id.
				plugin.setId(localPlugin.getId());
				plugin.setStatus(localPlugin.getStatus());
				plugin.setVersion(localPlugin.getVersion());
			}
		}
		pluginDao.saveOrUpdateAll(remotePlugins);
	}

	/**
	 * Checks a fixed address string for "8088", so the answer is the same on every call;
	 * getStandardVersion uses it.
	 */
	private static boolean isOfficalVersion() {
		return "http://smart.weather.example/weather-web/".contains("8088");
	}

	/**
	 * PluginListLoader and PluginRefresher call it on the handler's thread with two lists that are
	 * never null, though they may be empty when the database fails.
	 */
	public interface PluginDataServiceListener {
		/**
		 * 
		 * @param pluginList
		 *            已订阅插件列表
		 * @param unPluginList
		 *            未订阅插件列表
		 */
		public void onPluginListSuccess(List<Plugin> pluginList,
				List<Plugin> unPluginList);
	}

	public interface PluginDataInstallListener {
		public void onSuccess(Plugin plugin);
	}

	public interface PluginDataUninstallListener {
		public void onSuccess(Plugin plugin);
	}

	public interface PluginDataGetByCodeListener {
		public void onSuccress(Plugin plugin);
	}
}
