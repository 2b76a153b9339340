/*
 * Fetches a curve of time and value points for a location from the SOAP method named by typeCode.
 * It reads the node typeCode plus "Result" and converts each child to a PlotItem, in the server's
 * order.
 */
package com.melrenia.android.typhoon.api;

import android.location.Location;

import com.melrenia.android.core.webapi.WebserviceBase;
import com.melrenia.android.main.api.ParentWebserviceBase;
import com.melrenia.android.typhoon.domain.PlotItem;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * 指定位置的要素曲线（时间、数值）
 */
public class CurrentPlotDataApi extends ParentWebserviceBase {

	/**
	 * @param typeCode
	 *            曲线的接口名
	 * @return 无数据时为null
	 */
	public static List<PlotItem> getPlotItems(String typeCode, Location location) {
		// Missing input returns null before any request is built.
		if (location == null || typeCode == null) {
			return null;
		}
		WebserviceBase base = getWebserviceBase();
		base.addParams("longitude", String.valueOf(location.getLongitude()));
		base.addParams("latitude", String.valueOf(location.getLatitude()));
		SoapObject rtnObj = base.requestMethod(typeCode);
		String resultName = typeCode + "Result";
		if (rtnObj == null || !rtnObj.hasProperty(resultName)) {
			return null;
		}
		SoapObject values = (SoapObject) rtnObj.getProperty(resultName);
		// An empty result also gives null, so this method never returns an empty list.
		if (values == null || values.getPropertyCount() <= 0) {
			return null;
		}
		List<PlotItem> result = new ArrayList<PlotItem>();
		for (int i = 0; i < values.getPropertyCount(); i++) {
			result.add(new PlotItem((SoapObject) values.getProperty(i)));
		}
		return result;
	}
}
