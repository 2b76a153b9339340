/*
 * Builds the remote urls the app fetches and the local file paths they map to. Most builders start
 * from API_ROOT, or from a MenuGroup's own url when that is non-null and non-empty. They then join
 * type, subtype and a FileItem's date-time with File.separator, which is / on Android.
 * getLocalPathByUrl turns such a url into a path under the app root, and DiskBitmapCache and
 * ScreenShot use it to name their files.
 */
package com.melrenia.android.i_forecast.common;

import android.location.Location;
import android.util.Log;

import com.melrenia.android.core.common.BasePathManager;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.myweatherplugin.domain.FileItem;

import java.io.File;

public class PathManager extends BasePathManager {
	public final static String API_ROOT = "http://www.zj121.com/smart-app/static/";// 根目录

	public static String getWeatherPath(String path) {
		return API_ROOT+path;
	}

	/**
	 * @description 历史数据格式: data/History/&lt;f&gt;
	 * @param f
	 */
	public static String getBinaryUrlByForSearch(String f) {
		StringBuffer sb = new StringBuffer();
		sb.append(API_ROOT);
		sb.append("data");
		sb.append(File.separator);
		sb.append("History");
		sb.append(File.separator);
		sb.append(f);

		String url = sb.toString();
		Log.w("url", "url="+url);
		return url;
	}

	/**
	 * @description 格式: data/&lt;type&gt;/&lt;subtype&gt;/&lt;datetime&gt;
	 * @param f
	 */
	public static String getBinaryUrlByMenuGroup(MenuGroup group,
			FileItem f) {
		StringBuffer sb = new StringBuffer();
		// url
		sb.append((group.getUrl() != null && group.getUrl().length() > 0) ? group
				.getUrl() : API_ROOT);

		// 判断是否包含时间占位符
		if (!f.getDateTime().contains("[HOLDER]")) {
			// Without the placeholder, the date-time is a bare file name placed under data/type/
			// or data/type/subtype/. With the placeholder, the date-time is taken as the whole
			// remaining path, and no data or type segment is added.
			sb.append("data");
			sb.append(File.separator);
			// type
			sb.append(group.getType());
			sb.append(File.separator);
			if (null != group.getSubtype()) {
				// 二级目录非必须
				sb.append(group.getSubtype());
				sb.append(File.separator);
			}
			sb.append(f.getDateTime());
		} else {
			// A null subtype removes the placeholder.
			sb.append(f.getDateTime().replace("[HOLDER]",
					group.getSubtype() != null ? group.getSubtype() : ""));
		}

		String url = sb.toString();
		Log.w("url", "url="+url);
		return url;
	}

	/**
	 * @description 格式: data/sat/3d/&lt;f&gt;
	 * @param f
	 */
	public static String getSatelliteUrl(String f) {
		StringBuffer sb = new StringBuffer();
		sb.append(API_ROOT);
		sb.append("data/sat/3d/");
		sb.append(f);
		return sb.toString();
	}

	public static String getAQIUrlByMenuGroup(MenuGroup group, FileItem f) {
		StringBuffer sb = new StringBuffer();
		// url
		sb.append((group.getUrl() != null && group.getUrl().length() > 0) ? group
				.getUrl() : API_ROOT);
		sb.append("data");
		sb.append(File.separator);
		// type
		sb.append(group.getType());
		sb.append(File.separator);
		if (null != group.getSubtype()) {
			// 二级目录非必须
			sb.append(group.getSubtype());
			sb.append(File.separator);
		}
		// Stripping .zip turns the archive name into a directory, so a date-time X.zip under type
		// T gives data/T/X/VALUES.dat.
		sb.append(f.getDateTime().replace(".zip", ""));
		sb.append(File.separator);
		sb.append("VALUES.dat");
		return sb.toString();
	}

	/**
	 * @description 格式: data/&lt;type&gt;//&lt;datetime&gt;
	 * @param f
	 */
	public static String getGridPointUrlByMenuGroup(MenuGroup group,
			FileItem f) {
		StringBuffer sb = new StringBuffer();
		// url
		sb.append((group.getUrl() != null && group.getUrl().length() > 0) ? group
				.getUrl() : API_ROOT);
		// 判断是否包含时间占位符
		if (!f.getDateTime().contains("[HOLDER]")) {
			sb.append("data");
			sb.append(File.separator);
			// type
			sb.append(group.getType());
			sb.append(File.separator);
			// The two separators produce the empty segment of data/type//datetime. No subtype is
			// ever added here, and a placeholder is simply removed.
			sb.append(File.separator);
			sb.append(f.getDateTime());
		} else {
			sb.append(f.getDateTime().replace("[HOLDER]", ""));
		}

		String url = sb.toString();
		Log.w("url", "url="+url);
		return url;
	}

	/**
	 * 获取文件在本地目录位置
	 * 
	 * @param url
	 */
	public static String getLocalPathByUrl(String url) {
		// Keeps only what follows the last colon, drops every ? and =, and appends the rest to the
		// app root. A url ending in :8080/a.png?v=2 maps to root + 8080/a.pngv2, while a url
		// without a port keeps the // after its scheme. A string with no colon, such as a plain
		// file name, is used whole, since lastIndexOf gives -1 and the substring starts at 0. Urls
		// that differ only in ? or = map to the same path.
		String path = FileUtil.getAppRootPath()
				+ url.substring(url.lastIndexOf(":") + 1).replace("?", "")
						.replace("=", "");
		AppMothod.Log(PathManager.class, path);
		return path;
	}

	/**
	 * 格式：rainbows/&lt;type&gt;.txt
	 * 
	 * @param group
	 */
	public static String getRainbowPathBy(MenuGroup group) {
		StringBuffer sb = new StringBuffer();
		sb.append(API_ROOT);
		sb.append("rainbows");
		sb.append(File.separator);
		
		// Slashes in the type become underscores so it stays one file name; rain/1h gives
		// rainbows/rain_1h.txt. A null type leaves the name as just .txt.
		if (null != group.getType()) {
			sb.append(group.getType().replace("/", "_"));
		}
		sb.append(".txt");
		return sb.toString();
	}

	public static String getRainbowPathBy(String f) {
		StringBuffer sb = new StringBuffer();
		sb.append(API_ROOT);
		sb.append("rainbows");
		sb.append(File.separator);
		sb.append(f);
		sb.append(".txt");
		return sb.toString();
	}
	
	/**
	 * 格式：
	 * http://www.zjmb.gov.cn/jiance_jsonnew/&lt;msgMethod&gt;.jsp?jd=&lt;经度&gt;&amp;wd=&lt;纬度&gt;&amp;ctime=&lt;时间&gt;&lt;msgType&gt;
	 * jd(longitude),wd(latitude)
	 *
	 */
		public static String getRequestLocationMessage(Location location,MenuGroup group,String currentTime2) {
			StringBuffer sb = new StringBuffer();
			sb.append("http://www.zjmb.gov.cn");
			sb.append("/jiance_jsonnew/");
			sb.append(group.getMsgMethod());
			sb.append(".jsp?jd=");
			sb.append(location.getLongitude());
			sb.append("&wd=");
			sb.append(location.getLatitude());
			sb.append("&ctime=");
			// ctime is the given file name minus either archive suffix. msgType is appended
			// directly after it with no separator added.
			sb.append(currentTime2.replace("_000.zip", "").replace("_rain_dat.zip", ""));
			sb.append(group.getMsgType());
			Log.w("url", sb.toString());
			return sb.toString();
		}

		
		/**
		 * 格式：
		 * http://www.zj121.com/tile-service/img?Type=Radar&amp;File=&lt;文件名&gt;.latlon&amp;Nlat=&amp;Wlon=&amp;Slat=&amp;Elon=&amp;Width=&amp;Height=&amp;opacity=0.6
		 *
		 */
			public static String getRadarUrl(Location du, Location dl,int mapWidth,int mapHeight,String fileName) {
				StringBuffer sb = new StringBuffer();
				// url
				sb.append("http://www.zj121.com/tile-service/img?Type=Radar&File=");
				// filename
				sb.append(fileName.replace("_latlon.zip", ".latlon"));
				sb.append("&Nlat=");
				// du supplies the north latitude and west longitude, and dl the south latitude and
				// east longitude. This matches the top-left and bottom-right corners that
				// getMapViewLayer passes in.
				sb.append(du.getLatitude());
				sb.append("&Wlon=");
				sb.append(du.getLongitude());
				// 右下角
				sb.append("&Slat=");
				sb.append(dl.getLatitude());
				sb.append("&Elon=");
				sb.append(dl.getLongitude());
				// 图片大小
				sb.append("&Width=");
				sb.append(mapWidth);
				sb.append("&Height=");
				sb.append(mapHeight);
				// 透明度
				sb.append("&opacity=0.6") ;
				
				Log.w("url", sb.toString());
				return sb.toString();
			}


}
