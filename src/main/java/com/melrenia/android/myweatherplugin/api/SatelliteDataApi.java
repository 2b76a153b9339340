package com.melrenia.android.myweatherplugin.api;

import android.util.Log;

import com.google.gson.Gson;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.main.api.ParentWebserviceBase;
import com.melrenia.android.myweatherplugin.domain.FileItem;

import java.util.List;

/*
 * 卫星数据Api
 */
public class SatelliteDataApi extends ParentWebserviceBase{
	/**
	 * 取目录下前五个文件
	 * */
	public static List<FileItem> getSatelliteDataApi(String contextPath)
	{
		List<FileItem> fileItemList = FileUtil.getFileItem(contextPath);
		Gson gf=new Gson();
		// At most the first five entries are taken; the returned sublist is a view backed by
		// it.
		List<FileItem> newdata=fileItemList.subList(0, Math.min(5, fileItemList.size()));
		Log.e("fileitem1",gf.toJson(newdata));
		return newdata;
	}
}
