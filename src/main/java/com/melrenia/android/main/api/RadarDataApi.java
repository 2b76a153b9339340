/*
 * Requests the radar file list through the SOAP method GetItems, passing the given type with empty
 * datetime and subtype. Each child of the GetItemsResult element becomes a FileItem.
 */
package com.melrenia.android.main.api;

import com.melrenia.android.core.webapi.WebserviceBase;
import com.melrenia.android.myweatherplugin.domain.FileItem;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class RadarDataApi extends ParentWebserviceBase  {
	/**
	 * 获取雷达文件列表
	 */
	public static List<FileItem> getFileItems(String type) {
		WebserviceBase webserviceBase = RadarDataApi
				.getWebserviceBase();
		webserviceBase.addParams("type", type);
		webserviceBase.addParams("datetime", "");
		webserviceBase.addParams("subtype", "");
		webserviceBase.setMethodName("GetItems");
		List<FileItem> result = null;
		SoapObject json = webserviceBase.request();
		if (json != null) {
			SoapObject jsons = (SoapObject) json
					.getProperty("GetItemsResult");
			// A null response or a result with no children yields null, not an empty list. Each
			// child is cast to SoapObject before FileItem reads it.
			if (jsons != null && jsons.getPropertyCount() > 0) {
				result = new ArrayList<FileItem>();
				for (int i = 0; i < jsons.getPropertyCount(); i++) {
					SoapObject obj = (SoapObject) jsons.getProperty(i);
					FileItem item = new FileItem(obj);
					result.add(item);
				}
			}
		}
		return result;
	}
}
