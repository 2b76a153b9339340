/*
 * Fetches a time series for a location from the SOAP method named by the menu, falling back to
 * GetPlotItems, and maps each child of the <method>Result node to a PlotItem. Null is returned
 * only for a null location, a null reply or an absent result node; a result node that is present
 * but null gives an empty list.
 */
package com.melrenia.android.myweatherplugin.api;

import android.location.Location;

import com.melrenia.android.core.webapi.WebserviceBase;
import com.melrenia.android.main.api.ParentWebserviceBase;
import com.melrenia.android.myweatherplugin.domain.PlotItem;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * 位置的实况曲线（每项为 Time 和 Value）。
 */
public class CurrentPlotDataApi extends ParentWebserviceBase {

	/**
	 * @param method   菜单的曲线接口（charUrl），为空时用GetPlotItems
	 * @param dateTime 资料时次（文件名），空为最新
	 * @param dataType 要素类别
	 * @return 没有数据时为null
	 */
	public static List<PlotItem> getPlotItems(String method, Location location, String dateTime, String dataType) {
		if (location == null) {
			return null;
		}
		String methodName = (method == null || method.length() == 0) ? "GetPlotItems" : method;
		WebserviceBase base = getWebserviceBase();
		base.addParams("longitude", String.valueOf(location.getLongitude()));
		base.addParams("latitude", String.valueOf(location.getLatitude()));
		base.addParams("datetime", dateTime == null ? "" : dateTime);
		base.addParams("datatype", dataType == null ? "" : dataType);
		SoapObject rtnObj = base.requestMethod(methodName);
		// The result node name follows the method actually called, e.g. GetPlotItems gives
		// GetPlotItemsResult.
		if (rtnObj == null || !rtnObj.hasProperty(methodName + "Result")) {
			return null;
		}
		SoapObject items = (SoapObject) rtnObj.getProperty(methodName + "Result");
		List<PlotItem> result = new ArrayList<PlotItem>();
		if (items != null) {
			for (int i = 0; i < items.getPropertyCount(); i++) {
				result.add(new PlotItem((SoapObject) items.getProperty(i)));
			}
		}
		return result;
	}
}
