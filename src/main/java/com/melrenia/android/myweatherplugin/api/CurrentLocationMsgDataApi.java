/*
 * Queries a SOAP service for element values at a device location and turns each child of the
 * reply's <method>Result node into a MepointValue. Both public queries add longitude and latitude
 * from the Location and send the request through a fresh WebserviceBase from getWebserviceBase.
 * They share getResult to unwrap the reply, so a missing, null or childless result node yields
 * null rather than an empty collection. getInfo keys the values by type in reply order, while
 * getMyWeatherSearch keeps them as a list, repeated types included.
 */
package com.melrenia.android.myweatherplugin.api;

import android.location.Location;

import com.melrenia.android.core.webapi.WebserviceBase;
import com.melrenia.android.main.api.ParentWebserviceBase;
import com.melrenia.android.myweatherplugin.domain.MepointValue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

/**
 * 指定位置的要素值：菜单产品的实况（GetLocationInfo）和历史气候查询（GetMyWeatherSearch）。
 * 每项为 Title、Type、Value。
 */
public class CurrentLocationMsgDataApi extends ParentWebserviceBase {

	/**
	 * 查询位置的要素值，以要素类型为键
	 *
	 * @param method   菜单的信息接口（infoUrl），为空时用GetLocationInfo
	 * @param dateTime 资料时次（文件名），空为最新
	 * @param dataType 要素类别
	 * @return 没有数据时为null
	 */
	public static Map<String, MepointValue> getInfo(String method, Location location, String dateTime,
			String dataType) {
		if (location == null) {
			return null;
		}
		// A null or empty method falls back to GetLocationInfo, and the chosen name is used both
		// to make the request and to find the <name>Result node in the reply.
		String methodName = (method == null || method.length() == 0) ? "GetLocationInfo" : method;
		WebserviceBase base = getWebserviceBase();
		base.addParams("longitude", String.valueOf(location.getLongitude()));
		base.addParams("latitude", String.valueOf(location.getLatitude()));
		// Null time and type are sent as empty strings rather than being left out, so the request
		// always carries all four parameters.
		base.addParams("datetime", dateTime == null ? "" : dateTime);
		base.addParams("datatype", dataType == null ? "" : dataType);
		SoapObject values = getResult(base.requestMethod(methodName), methodName);
		if (values == null) {
			return null;
		}
		Map<String, MepointValue> result = new LinkedHashMap<String, MepointValue>();
		for (int i = 0; i < values.getPropertyCount(); i++) {
			MepointValue value = new MepointValue((SoapObject) values.getProperty(i));
			// LinkedHashMap keeps reply order; if two items share a type, the later value replaces
			// the earlier one but the key keeps its first position.
			result.put(value.getType(), value);
		}
		return result;
	}

	/**
	 * 历史气候查询：位置在所选年、月或旬的要素值
	 *
	 * @param dateTime 查询的时段
	 * @return 没有数据时为null
	 */
	public static List<MepointValue> getMyWeatherSearch(Location location, String dateTime) {
		if (location == null) {
			return null;
		}
		WebserviceBase base = getWebserviceBase();
		base.addParams("longitude", String.valueOf(location.getLongitude()));
		base.addParams("latitude", String.valueOf(location.getLatitude()));
		base.addParams("datetime", dateTime == null ? "" : dateTime);
		SoapObject values = getResult(base.requestMethod("GetMyWeatherSearch"), "GetMyWeatherSearch");
		if (values == null) {
			return null;
		}
		List<MepointValue> result = new ArrayList<MepointValue>();
		for (int i = 0; i < values.getPropertyCount(); i++) {
			result.add(new MepointValue((SoapObject) values.getProperty(i)));
		}
		return result;
	}

	/**
	 * Unwraps the <methodName>Result child, e.g. GetMyWeatherSearch reads
	 * GetMyWeatherSearchResult. Returns null when the reply, that child or its children are
	 * missing, so neither caller ever builds an empty collection.
	 */
	private static SoapObject getResult(SoapObject rtnObj, String methodName) {
		if (rtnObj == null || !rtnObj.hasProperty(methodName + "Result")) {
			return null;
		}
		SoapObject values = (SoapObject) rtnObj.getProperty(methodName + "Result");
		if (values == null || values.getPropertyCount() == 0) {
			return null;
		}
		return values;
	}
}
