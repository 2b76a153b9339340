/*
 * Builds download URLs for binary, AQI, grid-point, rainbow, satellite, radar and point-message
 * requests, plus local cache paths, by joining a base address with menu-group fields and file-item
 * names. File.separator is used as the URL path separator. Most builders start from the menu
 * group's own URL when it is non-empty and fall back to the fixed static base otherwise.
 * getLocalPathByUrl maps a remote URL onto a file path under FileUtil.getAppRootPath(). Every
 * method is static and only builds strings; none makes a request or touches the file system.
 */
package com.melrenia.android.main.common;

import android.location.Location;
import android.util.Log;

import com.melrenia.android.core.common.BasePathManager;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.myweatherplugin.domain.FileItem;

import java.io.File;

public class PathManager extends BasePathManager {

	public final static String WEATHER_PACKAGENAME = "com.melrenia.android.myweatherplugin";
	public final static String IFORECAST_PACKAGENAME = "com.melrenia.android.i_forecast";
	public final static String TYPHOON_PACKAGENAME = "com.melrenia.android.typhoonPlugin";


    public static String getWeatherPath(String path){
		return "http://www.weather-service.example/smart-app/static/"+path;
	}
	public static String getBinaryUrlByMenuGroup(MenuGroup menuGroup, FileItem fileItem) {
		StringBuffer sb = new StringBuffer();
		sb.append(menuGroup.getUrl() != null && menuGroup.getUrl().length()>0?menuGroup.getUrl(): "http://www.weather-service.example/smart-app/static/");
		// Builds one of two forms. Normally it is base + "data/type/[subtype/]datetime", e.g. type
		// "radar", no subtype, "x.zip" gives base + "data/radar/x.zip". When the datetime holds
		// "[HOLDER]" it is the whole path, with the marker replaced by the subtype or by "".
		if (!fileItem.getDateTime().contains("[HOLDER]")) {
			sb.append("data" + File.separator);
			sb.append(menuGroup.getType() + File.separator);
			if (menuGroup.getSubtype() != null) {
				sb.append(menuGroup.getSubtype() + File.separator);
			}
			sb.append(fileItem.getDateTime());
		} else {
			sb.append(fileItem.getDateTime().replace("[HOLDER]",
					menuGroup.getSubtype() != null ? menuGroup.getSubtype() : ""));
		}
		return sb.toString();
	}

	public static String getSatelliteUrl(String type) {
		StringBuffer sb = new StringBuffer();
		sb.append("http://www.weather-service.example/smart-app/static/");
		sb.append(File.separator);
		sb.append("data/sat/3d/");
		sb.append(type);
		return sb.toString();
	}

	public static String getAQIUrlByMenuGroup(MenuGroup menuGroup,
			FileItem fileItem) {
		StringBuffer sb = new StringBuffer();
		sb.append(menuGroup.getUrl() != null && menuGroup.getUrl().length()>0?menuGroup.getUrl():  "http://www.weather-service.example/smart-app/static/");
		sb.append("data" + File.separator);
		sb.append(menuGroup.getType() + File.separator);
		if (menuGroup.getSubtype() != null) {
			sb.append(menuGroup.getSubtype() + File.separator);
		}
		// Turns the zip name into a folder holding VALUES.dat: "abc.zip" gives
		// ".../abc/VALUES.dat".
		sb.append(fileItem.getDateTime().replace(".zip", ""));
		sb.append(File.separator);
		sb.append("VALUES.dat");
		return sb.toString();
	}

	public static String getGridPointUrlByMenuGroup(MenuGroup menuGroup,
			FileItem fileItem) {
		StringBuffer sb = new StringBuffer();
		sb.append(menuGroup.getUrl() != null && menuGroup.getUrl().length()>0?menuGroup.getUrl(): "http://www.weather-service.example/smart-app/static/");
		if (!fileItem.getDateTime().contains("[HOLDER]")) {
			sb.append("data" + File.separator);
			sb.append(menuGroup.getType() + File.separator);
			sb.append(File.separator);
			sb.append(fileItem.getDateTime());
		} else {
			// In placeholder form the subtype is never used here; the marker is simply removed.
			sb.append(fileItem.getDateTime().replace("[HOLDER]", ""));
		}
		Log.w("url", "url=" + sb.toString());
		return sb.toString();
	}
	/**
	 * 获取区域文件所指定的路径
	 */
	public static String getLocalPathByUrl(String path){
		// Keeps everything after the dot of the last ".cn", drops "?" and "=", and prefixes the
		// app root. A path ending ".cn/a?b=1" gives root + "cn/ab1". Without ".cn", start is -1
		// and the whole path is kept.
		int start=path.lastIndexOf(".cn");
		String strpath=path.substring(start+1).replace("?", "") .replace("=", "");
		strpath=FileUtil.getAppRootPath()+strpath;
		AppMothod.Log( PathManager.class,strpath);
		return strpath;
	}
	/**
	 * 
	 * @return 获取图片存放的路径
	 */
	public static String getCacheImg(){
		return FileUtil.getAppRootPath()+"img";
	}

	public static String getRainbowPathBy(MenuGroup menuGroup) {
		StringBuffer sb = new StringBuffer();
		sb.append("http://www.weather-service.example/smart-app/static/");
		sb.append("rainbows" + File.separator);
		// Flattens slashes in the type, e.g. "rain/1h" gives "rainbows/rain_1h.txt"; a null type
		// gives "rainbows/.txt".
		if (menuGroup.getType() != null) {
			sb.append(menuGroup.getType().replace("/", "_"));
		}
		sb.append(".txt");
		return sb.toString();
	}

	/**
	 * Takes the type already in file-name form, so no slash replacement is done.
	 */
	public static String getRainbowPathBy(String type) {
		StringBuffer sb = new StringBuffer();
		sb.append("http://www.weather-service.example/smart-app/static/");
		sb.append("rainbows" + File.separator);
		sb.append(type);
		sb.append(".txt");
		return sb.toString();
	}

	public static String getRequestLocationMessage(Location location,
			MenuGroup menuGroup, String datatime) {
		StringBuffer sb = new StringBuffer();
		 // Point messages come from a different host than the static base used elsewhere.
		 sb.append("http://www.weather-bureau.example");
		sb.append("/jiance_jsonnew/");
		sb.append(menuGroup.getMsgMethod());
		sb.append(".jsp?jd=");
		sb.append(location.getLongitude());
		sb.append("&wd=");
		sb.append(location.getLatitude());
		sb.append("&ctime=");

		// Strips either zip suffix to leave the time value, e.g. "abc_000.zip" gives "abc"; the
		// message type is appended right after it with no separator.
		sb.append(datatime.replace("_000.zip", "").replace("_rain_dat.zip", ""));
		sb.append(menuGroup.getMsgType());
		Log.w("url", sb.toString());
		return sb.toString();
	}

	public static String getRadarUrl(Location start,Location end,int width,int height,String fileName) {
		StringBuffer sb = new StringBuffer();
		sb.append("http://www.weather-service.example/smart-app/static/");
		sb.append(File.separator);
		sb.append("GetTiledImage/GetTiledImage.ashx?Type=Radar&File=");
		// The radar file name swaps "_latlon.zip" for ".latlon"; start supplies the north and west
		// bounds, end the south and east.
		sb.append(fileName.replace("_latlon.zip", ".latlon"));
		sb.append("&Nlat=");
		sb.append(start.getLatitude());
		sb.append("&Wlon=");
		sb.append(start.getLongitude());
		sb.append("&Slat=");
		sb.append(end.getLatitude());
		sb.append("&Elon=");
		sb.append(end.getLongitude());
		sb.append("&Width=");
		sb.append(width);
		sb.append("&Height=");
		sb.append(height);
		sb.append("&opacity=0.6");
		Log.w("url", sb.toString());
		return sb.toString();
	}
	public static String getChinaCityUrl(){
		return "http://www.weather-service.example/smart-app/static/ChinaStationInfo/ChinaStationInfo20150129.zip";
	}

}
