/*
 * Decides whether a plugin about to start must be updated. It compares the plugin's dotted version
 * string with a standard version looked up by plugin code, and it always forces an update for the
 * TOWN_CODE plugin. Each nested listener class keeps a back reference to the manager plus
 * per-request data for dialog clicks, framework start and lookup-by-code callbacks. Their callback
 * methods are declared native, so their bodies are not written in Java.
 */
package com.melrenia.android.main.plugin;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.ali.fixHelper;
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.main.activity.application.WeatherApplication;
import com.melrenia.android.main.domain.Plugin;
import com.melrenia.android.main.service.PluginDataService;
import com.melrenia.android.main.view.DialogUtil;

import java.util.HashMap;
import java.util.Map;

public class PluginManager {
	public static final String MY_WEATHER_CODE = "myweather";
	public static final String TOWN_CODE="characteristictown";
	public static final String I_FORCAST_CODE="i_forecast";
	public static final String TYPHOON_CODE="typhoon";
	public static final String TRAFFIC_CODE="traffic";
	private static final String PATH_STRING = FileUtil.getAppRootPath() +"MyWeatherPlugin.apk";
	private Activity activity;
	private Dialog proDialog;
	/**
	 * Maps plugin codes to APK file names; TOWN_CODE and TRAFFIC_CODE have no entry.
	 */
	private Map<String, String> apkMap = new HashMap<String, String>();
	public PluginManager(Activity activity) {
		this.activity = activity;

		initCurrentMap();
	}

	// 初始化
	private void initCurrentMap() {

		apkMap.put(PluginManager.MY_WEATHER_CODE, "MyWeatherPlugin.apk");
		apkMap.put(PluginManager.I_FORCAST_CODE, "I_Forecast.apk");
		apkMap.put(PluginManager.TYPHOON_CODE, "Typhoon.apk");
		
		
	}

	public void startPluginByPlugin(Plugin plugin) {
		// A null plugin only shows a toast and returns.
		if (plugin == null) {
			Toast.makeText(activity, "获取插件失败,请稍后在试", Toast.LENGTH_LONG)
					.show();
			return;
		}
		String apkPath = plugin.getApkPath();
		if(apkPath==null){
			// When the plugin carries no APK path, the path stored under its code in AppConfig is
			// used instead.
			apkPath = AppConfig.getInistance(activity).getStoreValue(plugin.getCode());
		}
		
		if(plugin.getCode().equals(TOWN_CODE)){
			plugin.setForceUpdate(true);
			
		}
		
		int remoteVersion = PluginDataService.getStandardVersion(plugin
				.getCode());
		// Versions compare as integers with the dots stripped: '1.2.3' becomes 123, so a standard
		// version of 124 forces an update; a version with non-digit characters makes
		// Integer.valueOf throw NumberFormatException.
		int localVersion = Integer.valueOf(plugin.getVersion().replace(".", "")
				.trim());
		if (localVersion < remoteVersion) {
			plugin.setForceUpdate(true);
		}
		int currentVersion = Integer.parseInt(plugin.getVersion().replace(".",
				"").trim());

		if (currentVersion < PluginDataService.getStandardVersion(plugin
				.getCode())) {
			plugin.setForceUpdate(true);
		}
			
	}
	
	@Deprecated
	public void startPluginByCode(String code, int remoteVersion) {
	}
	
	public void showDialog(){
		// The progress dialog is created on the first call and reused by later calls.
		if(proDialog==null){
			proDialog= DialogUtil.progressDialog(activity, "正在获取插件....");
		}
		proDialog.show();
	}
	

	private boolean forceUpdate(Plugin plugin) {
		int code = plugin.getStatus();
		// Only status 3 counts as a forced update.
		return code == 3 ? true : false;
	}


	/**
	 * Holds the manager and the clicked plugin for its native onClick.
	 */
	static class PluginDialogClickListener implements DialogInterface.OnClickListener
	{
		private Plugin plugin;

		 PluginManager manager;

		static {
			fixHelper.fixfunc(new int[]{7955, 7956});
		}

		PluginDialogClickListener(
				PluginManager manager, Plugin plugin)
		{ 
			super();
			this.manager = manager;
			this.plugin = plugin;
	 
		}

		@Override
		public native void onClick(DialogInterface dialog, int which);

	}

	static class SecondPluginDialogClickListener implements DialogInterface.OnClickListener
	{
		private Plugin plugin;

		PluginManager manager;

		static {
			fixHelper.fixfunc(new int[]{7611, 7612});
		}

		SecondPluginDialogClickListener(
				PluginManager manager, Plugin plugin)
		{
			this.manager=manager;
			this.plugin = plugin;
		}

		 

		@Override
		public native void onClick(DialogInterface dialog, int which);

	}

	/**
	 * Carries the plugin code, update status and app string for its native startSuccess callback.
	 */
	static class FrameworkStartListener implements WeatherApplication.FrameworkListener
	{
		private String code;

		private int updateStatus;

		private String pluginAppString;

		PluginManager manager;

		static {
			fixHelper.fixfunc(new int[]{7707, 7708});
		}

		FrameworkStartListener(
				PluginManager manager, String code, int updateStatus, String appStr)
		{
			this.manager = manager;
			this.code = code;
				this.updateStatus = updateStatus;
				this.pluginAppString = appStr;
		}

		@Override
		public native void startSuccess();

	}

	static class PluginByCodeListener implements PluginDataService.PluginDataGetByCodeListener
	{
		PluginManager manager;

		static {
			fixHelper.fixfunc(new int[]{8165, 8166});
		}

		PluginByCodeListener(
				PluginManager manager)
		{
			 
			this.manager = manager;
		}

		@Override
		public native void onSuccress(Plugin ps);

	}
}
