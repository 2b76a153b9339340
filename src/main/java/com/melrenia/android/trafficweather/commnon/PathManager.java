package com.melrenia.android.trafficweather.commnon;

import com.melrenia.android.core.common.BasePathManager;

/**
 * 交通气象的远程地址；本地缓存路径用 BasePathManager.getLocalPathByUrl。
 */
public class PathManager extends BasePathManager {

	/** 高速路况等级色板（相对 smart-app/static/） */
	public static final String RAFFIC_COLOR = "rainbows/grid_SynthesisNew_Traffic.txt";

	/**
	 * 路况瓦片地址模板，x、y、z 三处为 %d，由调用方 String.format 填入。
	 *
	 * @param dateTime 路况文件名
	 * @param name     瓦片样式
	 * @param type     数据目录，如 grid/SynthesisNew
	 */
	public static String getTrafficTile(String dateTime, String name, String type) {
		StringBuffer url = new StringBuffer();
		url.append("http://www.weather-service.example/tile-service/img?Type=");
		url.append(name);
		url.append("&File=");
		url.append(type);
		url.append("/");
		url.append(dateTime);
		url.append("&x=%d&y=%d&z=%d");
		return url.toString();
	}
}
