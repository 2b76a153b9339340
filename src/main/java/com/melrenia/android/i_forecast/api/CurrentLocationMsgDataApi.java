/*
 * Asks the GetLocationInfo web service for the element values at a location and returns them keyed
 * by element type, in the order the service lists them. Longitude and latitude come from the
 * Location, and a null time or type is sent as an empty string. A reply missing any expected
 * level, or a result with no entries, yields null rather than an empty map.
 */
package com.melrenia.android.i_forecast.api;

import android.location.Location;

import com.melrenia.android.core.webapi.WebserviceBase;
import com.melrenia.android.myweatherplugin.domain.MepointValue;

import java.util.LinkedHashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

/**
 * 指定位置的实况要素（雨量、温度、湿度、能见度、风、空气质量）
 */
public class CurrentLocationMsgDataApi extends ParentWebserviceBase {

	/**
	 * 查询位置的气象要素值
	 * 
	 * @param location
	 * @param dateTime
	 *            资料时间（文件名），null为最新
	 * @param dataType
	 *            要素类别，如weather
	 * @return 以要素类型为键，无数据时为null
	 */
	public static Map<String, MepointValue> getInfo(Location location,
			String dateTime, String dataType) {
		if (location == null) {
			return null;
		}
		WebserviceBase base = getWebserviceBase();
		base.addParams("longitude", String.valueOf(location.getLongitude()));
		base.addParams("latitude", String.valueOf(location.getLatitude()));
		base.addParams("datetime", dateTime == null ? "" : dateTime);
		base.addParams("datatype", dataType == null ? "" : dataType);
		SoapObject rtnObj = base.requestMethod("GetLocationInfo");
		if (rtnObj == null || !rtnObj.hasProperty("GetLocationInfoResult")) {
			return null;
		}
		SoapObject values = (SoapObject) rtnObj
				.getProperty("GetLocationInfoResult");
		if (values == null || values.getPropertyCount() <= 0) {
			return null;
		}
		Map<String, MepointValue> result = new LinkedHashMap<String, MepointValue>();
		for (int i = 0; i < values.getPropertyCount(); i++) {
			MepointValue value = new MepointValue((SoapObject) values
					.getProperty(i));
			// A repeated type replaces the earlier value but keeps the first one's position in the
			// LinkedHashMap.
			result.put(value.getType(), value);
		}
		return result;
	}
}
