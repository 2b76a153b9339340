// Stand-in for the AMap search SDK's place search (com.amap.api.services.poisearch.PoiSearch): a small
// working replacement that asks the AMap web service (place/text: keyword, type, city, page) on a
// worker thread and hands the page of places to the listener on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PoiSearch {
	private static final String TAG = "PoiSearch";
	/** Result codes handed to the listener. */
	private static final int CODE_SUCCESS = 1000;
	private static final int CODE_SERVICE_ERROR = 1100;
	private static final int CODE_NETWORK_ERROR = 1800;

	private final Context context;
	private final Query query;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnPoiSearchListener listener;

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemSearched(PoiItem item, int rCode);
	}

	public static class Query {
		private final String query;
		private final String ctgr;
		private final String city;
		private int pageNum;
		private int pageSize = 20;

		/** query: the keyword; ctgr: place types ("" for all); city: city name or code ("" for all). */
		public Query(String query, String ctgr, String city) {
			this.query = query;
			this.ctgr = ctgr;
			this.city = city;
		}

		/** The page to fetch, 0 for the first. */
		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}
	}

	public PoiSearch(Context context, Query query) {
		this.context = context;
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void searchPOIAsyn() {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				PoiResult result = null;
				int code;
				try {
					result = search();
					code = CODE_SUCCESS;
				} catch (IOException e) {
					Log.w(TAG, "search failed: " + e);
					code = CODE_NETWORK_ERROR;
				} catch (JSONException | SearchException | NumberFormatException e) {
					Log.w(TAG, "search failed: " + e);
					code = CODE_SERVICE_ERROR;
				}
				final PoiResult r = result;
				final int c = code;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onPoiSearched(r, c);
						}
					}
				});
			}
		}, "PoiSearch");
		t.setDaemon(true);
		t.start();
	}

	private PoiResult search() throws IOException, JSONException, SearchException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("keywords", query.query);
		params.put("types", query.ctgr);
		params.put("city", query.city);
		params.put("offset", String.valueOf(query.pageSize));
		params.put("page", String.valueOf(query.pageNum + 1));
		params.put("extensions", "base");
		params.put("output", "json");
		JSONObject answer = WebService.get(context, "/v3/place/text", params);
		if (!"1".equals(answer.optString("status"))) {
			throw new SearchException(answer.optString("info"));
		}
		ArrayList<PoiItem> pois = new ArrayList<PoiItem>();
		JSONArray list = answer.optJSONArray("pois");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject p = list.getJSONObject(i);
			String[] lonLat = p.optString("location").split(",");
			LatLonPoint point = lonLat.length == 2
					? new LatLonPoint(Double.parseDouble(lonLat[1]), Double.parseDouble(lonLat[0]))
					: null;
			PoiItem item = new PoiItem(p.optString("id"), point, p.optString("name"), text(p, "address"));
			item.setCityName(text(p, "cityname"));
			item.setTypeDes(text(p, "type"));
			pois.add(item);
		}
		return new PoiResult(pois);
	}

	/** The field as text; the service gives an empty array for a missing value. */
	private static String text(JSONObject o, String name) {
		Object v = o.opt(name);
		return v instanceof String ? (String) v : "";
	}

	private static class SearchException extends Exception {
		private static final long serialVersionUID = 1L;

		SearchException(String info) {
			super(info);
		}
	}
}
