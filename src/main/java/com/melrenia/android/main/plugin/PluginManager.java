package com.melrenia.android.main.plugin;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.tools.FileUtil;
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
	/**
	 * Built once, when the class loads, from the app root path.
	 */
	private static final String PATH_STRING = FileUtil.getAppRootPath() +"MyWeatherPlugin.apk";
	private Activity activity;
	private Dialog proDialog;
	private Map<String, String> apkMap = new HashMap<String, String>();
	public PluginManager(Activity activity) {
		this.activity = activity;

		initCurrentMap();
	}

	// 初始化
	private void initCurrentMap() {

		// Only these three codes map to an APK file name; other codes have no entry.
		apkMap.put(PluginManager.MY_WEATHER_CODE, "MyWeatherPlugin.apk");
		apkMap.put(PluginManager.I_FORCAST_CODE, "I_Forecast.apk");
		apkMap.put(PluginManager.TYPHOON_CODE, "Typhoon.apk");
		
		
	}

	public void startPluginByPlugin(Plugin plugin) {
		if (plugin == null) {
			Toast.makeText(activity, "获取插件失败,请稍后在试", Toast.LENGTH_LONG)
					.show();
			return;
		}
		String apkPath = plugin.getApkPath();
		if(apkPath==null){
			apkPath = AppConfig.getInistance(activity).getStoreValue(plugin.getCode());
		}
		
		// The town plugin is always marked for forced update, whatever its version.
		if(plugin.getCode().equals(TOWN_CODE)){
			plugin.setForceUpdate(true);
			
		}
		
		int remoteVersion = PluginDataService.getStandardVersion(plugin
				.getCode());
		// Dots are removed before parsing, so "2.1.0" becomes 210. A version containing other
		// non-digits throws NumberFormatException.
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
		// The dialog is created once and reused on later calls.
		if(proDialog==null){
			proDialog= DialogUtil.progressDialog(activity, "正在获取插件....");
		}
		proDialog.show();
	}
	

	/**
	 * True only when the status equals 3.
	 */
	private boolean forceUpdate(Plugin plugin) {
		int code = plugin.getStatus();
		return code == 3 ? true : false;
	}


}
