/*
 * Calls a SOAP method chosen by the caller with a location, a data time and a menu type. It reads
 * the node named after the method plus "Result" and turns each child into a MepointValue keyed by
 * its type.
 */
package com.melrenia.android.typhoon.api;

import android.location.Location;

import com.melrenia.android.core.webapi.WebserviceBase;
import com.melrenia.android.main.api.ParentWebserviceBase;
import com.melrenia.android.typhoon.domain.MepointValue;

import java.util.LinkedHashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

/**
 * 指定位置的气象要素信息
 */
public class CurrentLocationMsgDataApi extends ParentWebserviceBase {

	/**
	 * 按菜单的接口名查询位置的要素值
	 * 
	 * @param fileName
	 *            资料时间（文件名），null为最新
	 * @param methodName
	 *            接口名
	 * @param type
	 *            菜单分类
	 * @return 以要素类型为键，无数据时为null
	 */
	public static Map<String, MepointValue> getMyWeatherWT(Location location,
			String fileName, String methodName, String type) {
		// No request is made without a location or a method name.
		if (location == null || methodName == null) {
			return null;
		}
		WebserviceBase base = getWebserviceBase();
		base.addParams("longitude", String.valueOf(location.getLongitude()));
		base.addParams("latitude", String.valueOf(location.getLatitude()));
		// A null file name or type is sent as an empty string, which the method's own comment says
		// means the latest data.
		base.addParams("datetime", fileName == null ? "" : fileName);
		base.addParams("type", type == null ? "" : type);
		SoapObject rtnObj = base.requestMethod(methodName);
		// For example, methodName "GetX" is read back from the node "GetXResult".
		String resultName = methodName + "Result";
		if (rtnObj == null || !rtnObj.hasProperty(resultName)) {
			return null;
		}
		SoapObject values = (SoapObject) rtnObj.getProperty(resultName);
		if (values == null || values.getPropertyCount() <= 0) {
			return null;
		}
		// A LinkedHashMap keeps the server's order; a repeated type replaces the earlier value but
		// keeps its first position.
		Map<String, MepointValue> result = new LinkedHashMap<String, MepointValue>();
		for (int i = 0; i < values.getPropertyCount(); i++) {
			MepointValue value = new MepointValue((SoapObject) values
					.getProperty(i));
			result.put(value.getType(), value);
		}
		return result;
	}
}
