/*
 * App-wide constants: the app's folder names, storage and preference keys, and the isDebug switch
 * that the logging helpers in BaseAppMothod read before printing anything.
 */
package com.melrenia.android.core.common;

import com.ali.fixHelper;

/**
 * 应用程序所有用到的常量
 * 
 */

public class BaseAppConstant {


	/**
	 * A mutable static rather than final, so it can be changed at runtime; while it is false,
	 * BaseAppMothod.Log and LogTime print nothing.
	 */
	public static Boolean isDebug=false;
	//本应用所在SD卡根目录路径
	public final static String APP_SRC="melrenia/WeatherForcast";

	// 压缩包默认密码
	public static final String ZIP_PWD = "ZIP_PASSWORD_PLACEHOLDER";
	/* 采用插件展现天气的存储关键字 */
	public static final String SELECT_BINARY = "select_binary";
	
	
	public static final String SHARE_STRING ="WeatherForcast"; 
	
	public static final String OWN_DATAPATH="com.melrenia.android.main";//用于创建一个新的文件夹的名字
	public static final String LAST_NAME=".melrenia";//下载文章之后前面图文的格式
	public static final String STORE_AREA_KEY="store_area_key";
	public static final String DEFALUT_LOC="loc"; //存放定位的区域
	public static final String IS_LOC="isLoc";//是否进行加载

	// 方法实现由 fixHelper 在运行时绑定
	static {
		fixHelper.fixfunc(new int[]{8634, 1});
	}

}
