/*
 * Requests the list of radar image files of a given type through the SOAP GetItems method, sending
 * empty strings for datetime and subtype. Each record under the GetItemsResult property becomes a
 * FileItem.
 */
package com.melrenia.android.i_forecast.api;

import com.melrenia.android.i_forecast.domain.FileItem;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class RadarDataApi extends ParentWebserviceBase{
	/**
	 * 雷达云图列表
	 * 
	 * */
	public static List<FileItem> getFileItems(String type) {
		// Inherited static factory from ParentWebserviceBase; each call returns a new instance.
		ObersoryDataService dataService = getNewWebserviceBase();
		dataService.addParams("type", type);
		dataService.addParams("datetime", "");
		dataService.addParams("subtype", "");
		dataService.setMethodName("GetItems");
		SoapObject requestResult = dataService.request();
		List<FileItem> outList = null;
		// Unlike ObersoryDataService, the records are looked up by the property name
		// GetItemsResult rather than by index. Null is returned unless that property exists and
		// has at least one child.
		if (requestResult != null && requestResult.hasProperty("GetItemsResult") && ((SoapObject)requestResult.getProperty("GetItemsResult")) != null && ((SoapObject)requestResult.getProperty("GetItemsResult")).getPropertyCount() > 0) {
			SoapObject objects = (SoapObject) requestResult.getProperty("GetItemsResult");
			outList = new ArrayList<FileItem>();
			for (int i = 0; i < objects.getPropertyCount(); i++) {
				SoapObject pro=(SoapObject) objects.getProperty(i);
				outList.add(new FileItem(pro));
			}
		}
		return outList;
	}
}
