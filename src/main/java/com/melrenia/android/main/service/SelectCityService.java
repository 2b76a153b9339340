/*
 * Supplies the city-selection screen: searches and area lookups run on background threads and
 * answer on the calling thread through a Handler or AsyncTask's onPostExecute. installCityDatas
 * downloads a zipped city list, unpacks it, flattens its nested JSON with saveCitys and replaces
 * the city table, which getChinaCities later searches. Area names and boundary polygons come from
 * the bundled area.zip asset, while getHotcity and getAreadata fetch from an API gateway client
 * and call the activity directly instead of a listener.
 */
package com.melrenia.android.main.service;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.alibaba.cloudapi.sdk.model.ApiResponse;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.core.tools.ZipUtil;
import com.melrenia.android.main.activity.SelectCityActivity;
import com.melrenia.android.main.api.HttpApiClient_zhqx2;
import com.esri.core.geometry.Polygon;
import com.melrenia.android.main.common.DatabaseHelper;
import com.melrenia.android.main.common.MainZipUtil;
import com.melrenia.android.main.common.PathManager;
import com.melrenia.android.main.dao.ChinaCityDao;
import com.melrenia.android.main.domain.AreaName;
import com.melrenia.android.main.domain.AreaRange;
import com.melrenia.android.main.domain.ChinaCity;
import com.melrenia.android.myweatherplugin.domain.FileResult;
import com.melrenia.android.main.domain.HotCity;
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
	 * Read once when the class is initialised; installDb downloads from it.
	 */
	private static final String DOWNLOADURL_CITY_STRING = PathManager
			.getChinaCityUrl();

	public SelectCityService() {
	}

	public static void getAreaDistrictName(final Context context,
			final String districtPinyin, final SelectCityListener listener) {
		AsyncTask<Void, Void, AreaRange> task = new AsyncTask<Void, Void, AreaRange>() {
			protected void onPreExecute() {
			}

			// Reads the ranges named by districtPinyin from the bundled area.zip asset. The first
			// range is returned carrying the polygons of every matching range; null when nothing
			// matches or the asset cannot be read.
			protected AreaRange doInBackground(Void[] as) {
				AreaRange range = null;
				try {
					List<AreaRange> ranges = MainZipUtil.loadZipAreaRange(context
							.getAssets().open("area.zip"), districtPinyin);
					// With three matching ranges the first one is returned holding all three
					// polygons, its own included; the other two ranges are dropped.
					if (ranges != null && ranges.size() > 0) {
						List<Polygon> polygons = new ArrayList<Polygon>();
						for (AreaRange areaRange : ranges) {
							polygons.add(areaRange.getPolygon());
						}
						range = ranges.get(0);
						range.setPolygons(polygons);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				return range;
			}

			protected void onPostExecute(AreaRange range) {

				// Called with null as well, when no range matched or the read failed.
				if (listener != null)
					listener.onPolygonSuccess(range);
			}
		};
		task.execute();
	}

	public static void installCityDatas(final Context context) {
		// installDb runs on a plain thread with no result or callback, so the caller learns
		// nothing of its outcome.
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
			// The current rows only decide below whether the download can be skipped.
			List<ChinaCity> cities = chinaCityDao.getCitiesByString("");

			FileResult fr = MainFileUtil.downloadForCacheByRedirctFileResult(
					DOWNLOADURL_CITY_STRING, true);
			// A null result leaves the table untouched.
			if (fr == null) {
				return;
			} else {
				String localpath = fr.getLocalpath();
				// Skips the rewrite only when isAlwaysExit is true and the table already has rows;
				// an empty table is always refilled from the file.
				if (fr.isAlwaysExit() && cities != null && cities.size() > 0) {
					return;
				}
				String xml = "[{}]";
				File outfile = new File(localpath);
				if (outfile.exists()) {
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
						// Only the first entry of the unzipped directory is read; any further
						// files are ignored.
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
					// Clearing comes only after the whole tree is parsed and flattened, so an
					// exception in either step is caught below and keeps the previous cities.
					databaseHelper.clearChinaCity();
					if (chinaCities != null && chinaCities.size() > 0) {
						chinaCityDao.saveOrUpdateAll(chinaCities);
					}
					// Removes the JSON file that was read, or the directory itself when it had no
					// entries; the downloaded zip is not deleted here.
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
			// Pairs the getHelper call above; skipped when getHelper threw before the helper was
			// assigned.
			if (databaseHelper != null) {
				OpenHelperManager.releaseHelper();
			}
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
	 * Walks the nested JSON depth-first, appending one ChinaCity per node to chinaCities; each
	 * child receives its parent's full name plus a comma as prefix, and its parent's id.
	 */
	public static void saveCitys(JSONObject jsonObject, String parentString,
			String parentId, List<ChinaCity> chinaCities) {

		// The area name is the prefix and the node's own name, e.g. "Hangzhou,Xiaoshan": what the
		// search matches and the lists show.
		ChinaCity city = new ChinaCity(jsonObject, (parentString == null ? "" : parentString) + jsonObject.getString("CityName"), parentId);
		// The top node, reached with a null prefix, is not stored: for a root R with child P and
		// grandchild Q, the list gets "R,P" and then "R,P,Q".
		if (parentString != null && parentString.length() > 0) {
			chinaCities.add(city);
		}
		// A node without an "Area" array, or with an empty one, is a leaf and ends the recursion.
		JSONArray jsonArray = jsonObject.getJSONArray("Area");
		if (jsonArray != null && jsonArray.size() > 0) {
			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				saveCitys(json, city.getCityName() + ",", city.getCityId(),
						chinaCities);
			}
		}

	}

	public static void getChinaCities(Context context, String checkCityName,
			final SelectCityListener selectCityListener) {

		// The Handler binds to the calling thread's Looper, where CityListLoader's results are
		// delivered, so the caller needs a Looper.
		Handler handler = new Handler();

		Thread worker = new Thread(new CityListLoader(context, checkCityName,
				handler, selectCityListener));
		worker.start();

	}

	public static void getAreaName(Context context, String areaName,
			final SelectCityListener selectCityListener) {

		Handler handler = new Handler();

		// AreaNameLoader is a Thread itself, so start runs its lookup directly.
		new AreaNameLoader(areaName, context, handler, selectCityListener)
				.start();
	}

	/**
	 * 获取热门城市（API 网关），在主线程回调 activity.getHotCity；请求失败时不回调
	 */
	public static void getHotcity(final SelectCityActivity activity) {
		final Handler handler = new Handler();
		new Thread() {
			@Override
			public void run() {
				ApiResponse response = HttpApiClient_zhqx2.getInstance()
						.getHotCity();
				String json = MainFileUtil.getResponseString(response);
				HotCity hotCity = null;
				// Only a 200 response with a non-empty body is parsed; a parse error leaves
				// hotCity null.
				if (response != null && response.getCode() == 200
						&& json != null && json.length() > 0) {
					try {
						hotCity = new Gson().fromJson(json, HotCity.class);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (hotCity == null || hotCity.getPopularCities() == null) {
					return;
				}
				// A final copy so the anonymous Runnable can capture it.
				final HotCity result = hotCity;
				handler.post(new Runnable() {
					@Override
					public void run() {
						activity.getHotCity(result);
					}
				});
			}
		}.start();
	}

	/**
	 * 获取省、市、区县数据（API 网关，根节点 Area），在主线程回调 activity.onAreaSuccess；
	 * 请求失败时回调 null，以便界面关闭进度条
	 */
	public static void getAreadata(final SelectCityActivity activity) {
		final Handler handler = new Handler();
		new Thread() {
			@Override
			public void run() {
				ApiResponse response = HttpApiClient_zhqx2.getInstance()
						.getAreaData();
				String json = MainFileUtil.getResponseString(response);
				AreaName areaName = null;
				if (response != null && response.getCode() == 200
						&& json != null && json.length() > 0) {
					try {
						JSONObject areaJSON = JSONObject.parseObject(json);
						JSONObject area = areaJSON.getJSONObject("Area");
						// A body without an "Area" object leaves areaName null rather than
						// throwing.
						if (area != null) {
							areaName = new AreaName(area);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				final AreaName result = areaName;
				handler.post(new Runnable() {
					@Override
					public void run() {
						activity.onAreaSuccess(result);
					}
				});
			}
		}.start();
	}

	/**
	 * One listener type serves four lookups, and each lookup calls only its own callback.
	 */
	public interface SelectCityListener {

		/**
		 * Reached through AreaNameLoader; getAreadata calls the activity's own onAreaSuccess
		 * instead.
		 */
		public void onAreaSuccess(AreaName areaName);

		/**
		 * May receive null from getAreaDistrictName.
		 */
		public void onPolygonSuccess(AreaRange range);

		/**
		 * Receives CityListLoader's search result on the handler's thread.
		 */
		public void searchCitiesSuccess(List<ChinaCity> list);

		/**
		 * getHotcity calls activity.getHotCity directly, not through this listener.
		 */
		public void getHotCity(HotCity hotCity);
	}
}
