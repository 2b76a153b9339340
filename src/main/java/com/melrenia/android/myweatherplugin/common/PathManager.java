/*
 * Builds remote URLs for weather data, colour-scale ("rainbow") text files, satellite and radar
 * images, and maps a URL to a file path under the app root. Most builders start from the fixed
 * static base. Those that take a MenuGroup use the group's own URL instead when it is non-empty.
 * Segments are joined with File.separator, which is "/" on Android, so the results are valid URLs.
 * None of the methods keep state.
 */
package com.melrenia.android.myweatherplugin.common;

import android.location.Location;
import android.util.Log;

import com.melrenia.android.core.common.BaseAppMothod;
import com.melrenia.android.core.common.BasePathManager;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.myweatherplugin.domain.FileItem;
import com.melrenia.android.main.domain.MenuGroup;

import java.io.File;

public class PathManager extends BasePathManager {

	public static String getWeatherPath(String name) {
		return "http://www.weather-host.example/smart-app/static/" + name;
	}

	public static String getBinaryUrlByForSearch(String PostStr) {
		StringBuffer url = new StringBuffer();
		url.append("http://www.weather-host.example/smart-app/static/");
		url.append("data");
		url.append(File.separator);
		url.append("historysearch");
		url.append(File.separator);
		url.append(PostStr);
		BaseAppMothod.Log(PathManager.class, "url=" + url.toString());
		return url.toString();
	}

	/**
	 * Every ".zip" in the name becomes ".txt"; for example, "a.zip" gives the base plus
	 * "FutureWTRainbows/a.txt".
	 */
	public static String getFutureWt(String url) {
		StringBuffer surl = new StringBuffer();
		surl.append("http://www.weather-host.example/smart-app/static/");
		surl.append("FutureWTRainbows");
		surl.append("/");
		url = url.replace(".zip", ".txt");
		surl.append(url);
		BaseAppMothod.Log(PathManager.class, "url=" + surl.toString());
		return surl.toString();
	}

	/**
	 * Same mapping as getFutureWt, but under the OCFWTRainbows folder.
	 */
	public static String getOcfFutureWt(String url) {
		StringBuffer surl = new StringBuffer();
		surl.append("http://www.weather-host.example/smart-app/static/");
		surl.append("OCFWTRainbows");
		surl.append("/");
		url = url.replace(".zip", ".txt");
		surl.append(url);
		BaseAppMothod.Log(PathManager.class, "url=" + surl.toString());
		return surl.toString();
	}
	
	/**
	 * Same mapping as getFutureWt, but under the WW12Rainbows folder.
	 */
	public static String getWW12Wt(String url) {
		StringBuffer surl = new StringBuffer();
		surl.append("http://www.weather-host.example/smart-app/static/");
		surl.append("WW12Rainbows");
		surl.append("/");
		url = url.replace(".zip", ".txt");
		surl.append(url);
		BaseAppMothod.Log(PathManager.class, "url=" + surl.toString());
		return surl.toString();
	}

	public static String getBinaryUrlByMenuGroup(MenuGroup menuGroup, FileItem fileItem) {
		StringBuffer url = new StringBuffer();
		// A group URL is appended as-is, so it must end with a separator for the next segment to
		// join correctly.
		url.append(menuGroup.getUrl() != null && menuGroup.getUrl().length() > 0 ? menuGroup.getUrl()
				: "http://www.weather-host.example/smart-app/static/");
		// A dateTime containing [HOLDER] is a full relative template. The placeholder is swapped
		// for the subtype, or removed when the subtype is null, and no data/type prefix is added.
		// Otherwise the path is data/type/[subtype/]dateTime; for example, type "radar" with no
		// subtype and "x.zip" gives the base plus "data/radar/x.zip".
		if (fileItem.getDateTime().contains("[HOLDER]")) {
			url.append(fileItem.getDateTime().replace("[HOLDER]",
					menuGroup.getSubtype() != null ? menuGroup.getSubtype() : ""));
		} else {
			url.append("data");
			url.append(File.separator);
			url.append(menuGroup.getType());
			url.append(File.separator);
			if (menuGroup.getSubtype() != null) {
				url.append(menuGroup.getSubtype());
				url.append(File.separator);
			}
			url.append(fileItem.getDateTime());
		}
		return url.toString();
	}

	public static String getSatelliteUrl(String datetime) {
		StringBuffer url = new StringBuffer();
		url.append("http://www.weather-host.example/smart-app/static/");
		url.append("data/sat/3d/");
		url.append(datetime);
		return url.toString();
	}

	public static String getAQIUrlByMenuGroup(MenuGroup menuGroup, FileItem fileItem) {
		StringBuffer url = new StringBuffer();
		url.append(menuGroup.getUrl() != null && menuGroup.getUrl().length() > 0 ? menuGroup.getUrl()
				: "http://www.weather-host.example/smart-app/static/");
		url.append("data");
		url.append(File.separator);
		url.append(menuGroup.getType());
		url.append(File.separator);
		if (menuGroup.getSubtype() != null) {
			url.append(menuGroup.getSubtype());
			url.append(File.separator);
		}
		// The zip name, without ".zip", becomes a folder holding VALUES.dat; for example, "t1.zip"
		// with type "aqi" gives data/aqi/t1/VALUES.dat.
		url.append(fileItem.getDateTime().replace(".zip", ""));
		url.append(File.separator);
		url.append("VALUES.dat");
		return url.toString();
	}

	public static String getGridPointUrlByMenuGroup(MenuGroup menuGroup, FileItem fileItem) {
		StringBuffer url = new StringBuffer();
		url.append(menuGroup.getUrl() != null && menuGroup.getUrl().length() > 0 ? menuGroup.getUrl()
				: "http://www.weather-host.example/smart-app/static/");
		if (fileItem.getDateTime().contains("[HOLDER]")) {
			// Here the placeholder is always removed, never filled with the subtype.
			url.append(fileItem.getDateTime().replace("[HOLDER]", ""));
		} else {
			url.append("data");
			url.append(File.separator);
			url.append(menuGroup.getType());
			url.append(File.separator);
			url.append(File.separator);
			url.append(fileItem.getDateTime());
		}
		Log.w("url", "url=" + url.toString());
		return url.toString();
	}

	public static String getLocalPathByUrl(String zipUrl) {
		String temp = zipUrl.substring(zipUrl.lastIndexOf(":") + 1).replace("?", "").replace("=", "");
		StringBuffer url = new StringBuffer();
		url.append(FileUtil.getAppRootPath());
		url.append(temp);
		AppMothod.Log(PathManager.class, url.toString());
		return url.toString();
	}

	public static String getRainbowPathBy(MenuGroup group) {
		StringBuffer url = new StringBuffer();
		url.append("http://www.weather-host.example/smart-app/static/");
		url.append("rainbows");
		url.append(File.separator);
		// Slashes in the type become underscores, and the AQI code adds "_new"; for example, type
		// "a/b" with code AQI gives rainbows/a_b_new.txt. A null type gives rainbows/.txt.
		if (group.getType() != null) {
			url.append(group.getType().replace("/", "_"));
			if ("AQI".equals(group.getCode())) {
				url.append("_new");
			}
		}
		url.append(".txt");
		return url.toString();
	}

	public static String getRainbowPathBy(String json) {
		StringBuffer url = new StringBuffer();
		url.append("http://www.weather-host.example/smart-app/static/");
		url.append("rainbows");
		url.append(File.separator);
		url.append(json);
		url.append(".txt");
		return url.toString();
	}

	public static String getRadarUrl(Location ne, Location sw, int width, int height, String filename) {
		StringBuffer url = new StringBuffer();
		url.append("http://www.weather-host.example/smart-app/static/");
		url.append(File.separator);
		url.append("GetTiledImage/GetTiledImage.ashx?Type=Radar&File=");
		// The radar file name has "_latlon.zip" swapped for ".latlon". The ne location supplies
		// the Nlat and Wlon values, and sw supplies Slat and Elon. Width and height are passed
		// through as given, and opacity is always 0.6.
		url.append(filename.replace("_latlon.zip", ".latlon"));
		url.append("&Nlat=");
		url.append(ne.getLatitude());
		url.append("&Wlon=");
		url.append(ne.getLongitude());

		url.append("&Slat=");
		url.append(sw.getLatitude());
		url.append("&Elon=");
		url.append(sw.getLongitude());

		url.append("&Width=");
		url.append(width);
		url.append("&Height=");
		url.append(height);
		url.append("&opacity=0.6");

		Log.w("url", url.toString());

		return url.toString();
	}

	public static String getChinaCityUrl() {
		return "http://www.weather-host.example/smart-app/static/RedirectFile.ashx?file=Files/ChinaStationInfo20150129.zip";
	}
}
