package com.melrenia.android.main.service;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.core.tools.ZipUtil;
import com.melrenia.android.main.common.DatabaseHelper;
import com.melrenia.android.main.common.PathManager;
import com.melrenia.android.main.dao.ChinaCityDao;
import com.melrenia.android.main.domain.AreaName;
import com.melrenia.android.main.domain.AreaRange;
import com.melrenia.android.main.domain.ChinaCity;
import com.melrenia.android.main.domain.FileResult;
import com.melrenia.android.main.util.MainFileUtil;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.exception.ZipException;

public class SelectCityService {
	/**
	 * Read once when the class initializes. Later changes in PathManager are not picked up.
	 */
	private static final String DOWNLOADURL_CITY_STRING = PathManager
			.getChinaCityUrl();

	public SelectCityService() {
	}

	public static void getAreaDistrictName(Context context,
			String districtPinyin, final SelectCityListener listener) {
		AsyncTask<Void, Void, AreaRange> task = new AsyncTask<Void, Void, AreaRange>() {
			protected void onPreExecute() {
			}

			// Returns null, so the listener gets a null range.
			protected AreaRange doInBackground(Void[] as) {
				return null;
			}

			protected void onPostExecute(AreaRange range) {

				if (listener != null)
					listener.onPolygonSuccess(range);
			}
		};
		task.execute();
	}

	public static void installCityDatas(final Context context) {
		// No callback is made, and the result shows only in the database.
		Thread thread = new Thread(new Runnable() {
			public void run() {
				installDb(context);

			}
		});
		thread.start();
	}

	private static void installDb(Context context) {
		DatabaseHelper databaseHelper = null;
		InputStream is = null;
		try {
			databaseHelper = OpenHelperManager.getHelper(context,
					DatabaseHelper.class);
			ChinaCityDao chinaCityDao = databaseHelper.getChinaCityDao();
			// Used only to decide whether an existing download can be skipped.
			List<ChinaCity> cities = chinaCityDao.getCitiesByString("");

			FileResult fr = MainFileUtil.downloadForCacheByRedirctFileResult(
					DOWNLOADURL_CITY_STRING, true);
			// A failed download leaves the city table untouched.
			if (fr == null) {
				return;
			} else {
				String localpath = fr.getLocalpath();
				// A file already on disk is skipped only if the table has rows, so an empty table
				// is always reimported.
				if (fr.isAlwaysExit() && cities != null && cities.size() > 0) {
					return;
				}
				// Used when extraction yields no file. It parses to one empty object that adds no
				// cities, so the table ends up cleared.
				String xml = "[{}]";
				File outfile = new File(localpath);
				if (outfile.exists()) {
					// Every ".zip" in the path is removed, not just the suffix.
					String outdir = localpath.replace(".zip", "");
					String password = "<ZIP_PASSWORD>";
					// the first and last characters are padding, not part of the password
					ZipUtil.unzip(localpath, outdir, password.substring(1,
							password.length() - 1));
					outfile = new File(outdir);
					if (outfile != null
							&& outfile.isDirectory()
							&& outfile.list() != null
							&& outfile.list().length > 0) {
						// Only the first entry is read. File.listFiles gives no order guarantee.
						outfile = outfile.listFiles()[0];
						xml = FileUtil.read(outfile.getPath());
					}
					JSONArray jsonArray = JSONArray.parseArray(xml);
					List<ChinaCity> chinaCities = new ArrayList<ChinaCity>();
					if (jsonArray != null && jsonArray.size() > 0) {
						for (int i = 0; i < jsonArray.size(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							saveCitys(jsonObject, null, null, chinaCities);
						}
					}
					// Clearing first makes this a replace, not a merge. If the save throws, the
					// table stays empty.
					databaseHelper.clearChinaCity();
					if (chinaCities != null && chinaCities.size() > 0) {
						chinaCityDao.saveOrUpdateAll(chinaCities);
					}
					// Deletes the file that was read, or the directory if it held nothing. The zip
					// stays.
					FileUtil.deleteFile(outfile);
				}
			}

		} catch (IOException e) {
			e.printStackTrace();

		} catch (SQLException e) {
			e.printStackTrace();
		} catch (ZipException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Walks the tree depth-first. Top-level nodes have no parent string and are not added; only
	 * their descendants are.
	 */
	public static void saveCitys(JSONObject jsonObject, String parentString,
			String parentId, List<ChinaCity> chinaCities) {

		ChinaCity city = new ChinaCity(jsonObject, parentString, parentId);
		if (parentString != null && parentString.length() > 0) {
			chinaCities.add(city);
		}
		JSONArray jsonArray = jsonObject.getJSONArray("Area");
		if (jsonArray != null && jsonArray.size() > 0) {
			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				// The prefix is only the direct parent's name plus a comma, e.g. "Zhejiang," for
				// its children, and "Hangzhou," rather than "Zhejiang,Hangzhou," for
				// grandchildren.
				saveCitys(json, city.getCityName() + ",", city.getCityId(),
						chinaCities);
			}
		}

	}

	public static void getChinaCities(Context context, String checkCityName,
			final SelectCityListener selectCityListener) {

		// The Handler binds to the caller's Looper, so call this from the main thread or another
		// Looper thread.
		Handler handler = new Handler();

		Thread worker = new Thread(new CityListLoader(context, checkCityName,
				handler, selectCityListener));
		worker.start();

	}

	public static void getAreaName(Context context, String areaName,
			final SelectCityListener selectCityListener) {

		Handler handler = new Handler();

		// AreaNameLoader is itself a Thread, so it is started directly.
		new AreaNameLoader(areaName, context, handler, selectCityListener)
				.start();
	}

	/**
	 * One listener type serves three lookups, and each lookup calls only its own callback.
	 */
	public interface SelectCityListener {

		public void onAreaSuccess(AreaName areaName);

		public void onPolygonSuccess(AreaRange range);

		public void searchCitiesSuccess(List<ChinaCity> list);
	}
}
