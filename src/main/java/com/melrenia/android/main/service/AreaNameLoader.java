package com.melrenia.android.main.service;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.melrenia.android.main.common.MainZipUtil;
import com.melrenia.android.main.domain.AreaName;
import com.melrenia.android.main.domain.AreaRange;

import java.io.IOException;
import java.io.InputStream;

/**
 * Extends Thread instead of Runnable. A Thread can be started only once, so use a new instance per
 * lookup.
 */
class AreaNameLoader extends Thread {
	private String areaName;

	private Context context;

	private Handler handler;

	private SelectCityService.SelectCityListener listener;

	AreaNameLoader(String areaName, Context context, Handler handler,
			SelectCityService.SelectCityListener listener) {
		this.areaName = areaName;
		this.context = context;
		this.handler = handler;
		this.listener = listener;
	}

	/**
	 * Reads areaName from the bundled area.zip asset. Names containing "json" are parsed as the
	 * area tree (root "Area") and go to onAreaSuccess; any other name is read as binary range data
	 * and goes to onPolygonSuccess. A null areaName or a read error produces no callback.
	 */
	public void run() {
		if (areaName == null) {
			return;
		}
		InputStream input = null;
		try {
			input = context.getAssets().open("area.zip");
			if (areaName.contains("json")) {
				String json = MainZipUtil.loadZipFile(input, areaName);
				JSONObject areaJSON = JSONObject.parseObject(json);
				AreaName name = new AreaName(areaJSON.getJSONObject("Area"));
				handler.post(new AreaNameNotifier(this, listener, name));
			} else {
				AreaRange areaRange = MainZipUtil.loadZipBinaryFile(input, areaName);
				handler.post(new AreaRangeNotifier(this, listener, areaRange));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (input != null) {
					input.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
