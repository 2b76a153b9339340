package com.melrenia.android.main.domain;

import android.app.Application;

import com.melrenia.android.main.activity.application.WeatherApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 省市边界
 * <p>
 * Maps a region name to its boundary, a comma-separated list of lng,lat pairs. The boundaries
 * are read from the asset {@link #ASSET_NAME}, one region a line: {@code name=lng,lat,lng,lat,...};
 * blank lines and lines starting with # are skipped. Without the asset the map is empty.
 */
public class Citysboundary {
	public static final String ASSET_NAME = "citysboundary.txt";

	private Map<String, String> map = new LinkedHashMap<String, String>();

	public Citysboundary() {
		Application app = WeatherApplication.getInstance();
		if (app == null) {
			return;
		}
		InputStream in = null;
		try {
			in = app.getAssets().open(ASSET_NAME);
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				int index = line.indexOf('=');
				if (line.length() == 0 || line.startsWith("#") || index <= 0) {
					continue;
				}
				map.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public Map<String, String> getMap() {
		return map;
	}

}
