/*
 * Wraps one private SharedPreferences file with typed save and read helpers for strings, longs,
 * string lists, locations and JSON-serialized objects. The file is named by FILE_NAME, or by the
 * name given to the two-argument constructor. Each method reopens the store by that name, so
 * instances built with the same name share data. When the context is null, writes do nothing and
 * reads return null, or 0 for getLong. Every write ends with commit, which saves to disk before
 * the method returns.
 */
package com.melrenia.android.core.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.location.Location;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppConfig {

	/**
	 * Preference keys that callers pass to the save and get methods; no method of this class reads
	 * these constants itself.
	 */
	public final static String START_LOCATION = "startLocation";
	
	public final static String IS_HAVE_TYPHOON = "isHaveTyphoon";

	public final static String REFRESH_WIDGET_TIME = "refreshWidgetTime";
	public final static String REFRESH_WIDGET_NUM = "refreshWidgetNum";

	public final static String FORECAST_CODE_24_7 = "forecast_24_7_code";
	public final static String FORECAST_24_7 = "forecast_24_7";

	public final static String DESKTOP_PLUGIN4X2 = "4X2";
	public final static String DESKTOP_PLUGIN4X1 = "4X1";
	public final static String NOTICEBAR_PLUGIN4X1 = "N4X2";

	public final static String CITY = "city";
	public final static String DB_VERSION = "db_version";

	public final static String DOWNLOAD_URL = "downloadUrl";

	public final static String MENU_UPDATE_STRING = "menu_update";

	public final static String VERSION_COD = "versionCode";

	public final static String PROVINCE = "province";

	public final static String CURRENT_CITY = "current_address";

	public final static String PASS_WORD = "password";

	public final static String MOBILE_NUM = "mobileNum";

	public final static String ADDRESS = "address";

	public final static String IS_FIRST_READ = "isFirstRead";

	public final static String SUBMIT_ADDRESS = "submitAddress";

	public final static String REFRESH_TIME = "RefreshTime";

	public final static String LAST_REFRESH_TIME = "LastRefreshTime";

	public final static String ALERM_VOICE_TIP_SWITCH = "alerm_voice_tip_switch";

	public final static String TRAFFIC_VERSION = "trafficVersion";

	public final static String WEATHER_INFO = "weatherInfo";

	public final static String CURRENT_WEATHER_INFO = "currentWeatherInfo";

	public final static String NOTIFWEATHERSWITCH = "notifweather";

	public final static String PUSH_ADR = "pushAdr";

	public final static String UPDATE_SETTING = "updateSetting";

	public final static String PUSH_NIGHT_SWICH = "pushNightSwich";
	public final static String WIDGET_DATA="widgetData";
	/**
	 * 选中的系统菜单ID
	 */
	public final static String SELECT_MENU_COD = "selectMenuCode";

	/**
	 * Name of the preferences file that every method opens; instances with different names read
	 * and write separate stores.
	 */
	private String FILE_NAME = "WeatherForcast";

	private Context context;

	public AppConfig(Context ctx) {
		context = ctx;
	}

	public AppConfig(Context ctx, String file_name) {
		context = ctx;
		FILE_NAME = file_name;
	}

	/**
	 * ini config
	 * 
	 * @param ctx
	 * @return
	 */
	public static AppConfig getInistance(Context ctx) {
		// Builds a new instance on each call with no caching; this is harmless because all state
		// lives in the preferences file, not in the object.
		return new AppConfig(ctx);
	}

	public static AppConfig getInistance(Context ctx, String file_name) {
		return new AppConfig(ctx, file_name);
	}

	/**
	 * 保存位置信息
	 * 
	 * @param key
	 * @param loc
	 */
	public void saveLocation(String key, Location loc) {

		if (context == null)
			return;

		SharedPreferences store = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		Editor edit = store.edit();

		// Stored as "latitude,longitude" in Double's default text form, so 31.2 and 121.5 become
		// "31.2,121.5"; getLocation splits on that comma, and loc must not be null.
		StringBuffer sb = new StringBuffer();
		sb.append(loc.getLatitude());
		sb.append(",");
		sb.append(loc.getLongitude());

		edit.putString(key, sb.toString());

		Log.w("saveLocation", sb.toString());

		// commit writes synchronously and returns whether the write succeeded; that result is not
		// checked here or in the other save methods.
		edit.commit();
	}

	/**
	 * 获取地图位置信息
	 * 
	 * @param key
	 * @return
	 */
	public Location getLocation(String key) {

		if (context == null)
			return null;

		SharedPreferences store = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		String locstr = store.getString(key, null);

		// A missing or empty value gives null; otherwise the text must hold two comma-separated
		// numbers, as saveLocation writes, or parsing throws.
		if (locstr != null && !locstr.equals("")) {

			String[] lostrs = locstr.split(",");

			Location loc = new Location("");
			loc.setLatitude(Double.valueOf(lostrs[0]));
			loc.setLongitude(Double.valueOf(lostrs[1]));

			Log.w("etLocation", locstr.toString());

			return loc;
		}
		return null;
	}

	public void saveStoreObj(String key, Object value) {

		if (context == null)
			return;

		SharedPreferences store = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		Editor edit = store.edit();
		// The value is serialized to JSON text with fastjson so that getStoreObj can map it back
		// onto a class.
		edit.putString(key, JSON.toJSONString(value));
		edit.commit();
	}

	public <T> T getStoreObj(String key, Class<T> clazz) {
		if (context == null)
			return null;

		SharedPreferences store = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		String token = store.getString(key, null);
		if (token != null) {
			// The stored text is parsed into a JSONObject and then bound to clazz; a missing key
			// returns null.
			JSONObject jsonToken = JSON.parseObject(token);
			return JSON.toJavaObject(jsonToken, clazz);
		}
		return null;
	}

	public void saveStr(String key, String value) {

		if (context == null)
			return;

		SharedPreferences store = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		Editor edit = store.edit();
		edit.putString(key, value);
		edit.commit();
	}

	public String getStoreValue(String key) {

		if (context == null)
			return null;

		SharedPreferences store = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		return store.getString(key, null);
	}

	public void saveLong(String key, long value) {
		if (context == null)
			return;

		SharedPreferences store = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		Editor edit = store.edit();
		edit.putLong(key, value);
		edit.commit();
	}

	public long getLong(String key) {
		if (context == null)
			return 0;

		SharedPreferences store = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		// A missing key returns -1, but a null context returns 0, so callers cannot rely on one
		// sentinel for "no value".
		return store.getLong(key, -1);
	}

	public void saveArrayList(String key, List<String> list) {
		if (context == null)
			return;

		// Copying into a HashSet drops duplicates and order, so ["a","b","a"] reads back as two
		// entries in any order.
		Set<String> set = new HashSet<String>(list);
		SharedPreferences store = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		Editor edit = store.edit();
		edit.putStringSet(key, set);
		edit.commit();
	}

	public List<String> getArrayList(String key) {
		if (context == null)
			return null;

		SharedPreferences store = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		Set<String> defSet = new HashSet<String>();
		Set<String> valset = null;
		try {
			// Reading a key that holds a non-set value throws a ClassCastException, which becomes
			// null here; a missing key yields the empty default set and so an empty list.
			valset = store.getStringSet(key, defSet);
		} catch (Exception e) {
			return null;
		}
		// Copies into a new list because Android documents that the set returned by getStringSet
		// must not be modified.
		List<String> valList = new ArrayList<String>(valset);
		return valList;
	}

	public void removeStoreValue(String key) {

		if (context == null)
			return;

		SharedPreferences store = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		Editor edit = store.edit();
		edit.remove(key);
		edit.commit();
	}

	public void cleanCache() {

		if (context == null)
			return;
		SharedPreferences store = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		Editor edit = store.edit();
		// Removes every key in this named file, including keys written through other instances
		// that use the same file name.
		edit.clear();
		edit.commit();
	}
}
