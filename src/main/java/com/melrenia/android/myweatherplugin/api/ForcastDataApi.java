/*
 * Requests forecast data for a location from several SOAP methods and converts the replies into
 * table rows, curve points or a map of element values. Each public method builds a fresh
 * WebserviceBase, adds its own parameters plus longitude and latitude, and calls a fixed method
 * name. The two table queries share toTableDatas and the two curve queries share requestCurve.
 * Every method returns null for a null location or for a reply lacking its result node; tables
 * also need a Columns child, and getWeathmsg also needs at least one value.
 */
package com.melrenia.android.myweatherplugin.api;

import android.location.Location;

import com.melrenia.android.core.webapi.WebserviceBase;
import com.melrenia.android.main.api.ParentWebserviceBase;
import com.melrenia.android.myweatherplugin.common.AppMothod;
import com.melrenia.android.myweatherplugin.domain.ForcastTableData;
import com.melrenia.android.myweatherplugin.domain.ForcastTableDataNew;
import com.melrenia.android.myweatherplugin.domain.MepointValue;
import com.melrenia.android.myweatherplugin.domain.PlotItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

/**
 * 预报数据：逐小时预报表（GetFutureNHWT）、产品的逐日预报表（GetFuture7DTable）、
 * 预报曲线（GetFuture12HCurve、GetFuture15DCurve）和位置的预报要素（GetWeatherMsg）。
 * 表格的应答为 MainTitle 和 Columns，每列一个时次；曲线的每项为 DateTime 和 Value。
 */
public class ForcastDataApi extends ParentWebserviceBase {

	/**
	 * 逐小时预报表格，每行的msg为预报标题
	 *
	 * @param dateTime 预报时次（文件名），空为最新
	 * @param type     产品或城市信息
	 * @return 没有数据时为null
	 */
	public static List<ForcastTableData> forcastData(Location location, String dateTime, String type) {
		if (location == null) {
			return null;
		}
		WebserviceBase base = getWebserviceBase();
		base.addParams("cityInfo", type == null ? "" : type);
		base.addParams("longitude", String.valueOf(location.getLongitude()));
		base.addParams("latitude", String.valueOf(location.getLatitude()));
		// The forecast time is sent under the key id here, not datetime as in the daily table.
		base.addParams("id", dateTime == null ? "" : dateTime);
		return toTableDatas(base.requestMethod("GetFutureNHWT"), "GetFutureNHWTResult");
	}

	/**
	 * 产品的逐日预报表格
	 *
	 * @param type     产品类型
	 * @param dateTime 预报时次，空为最新
	 * @return 没有数据时为null
	 */
	public static List<ForcastTableData> getFuture7DForecastTableNew(Location location, String type, String dateTime) {
		if (location == null) {
			return null;
		}
		WebserviceBase base = getWebserviceBase();
		base.addParams("type", type == null ? "" : type);
		base.addParams("datetime", dateTime == null ? "" : dateTime);
		base.addParams("longitude", String.valueOf(location.getLongitude()));
		base.addParams("latitude", String.valueOf(location.getLatitude()));
		// Unpacking is the same as for the hourly table; only the method, the result name and the
		// parameter keys differ.
		return toTableDatas(base.requestMethod("GetFuture7DTable"), "GetFuture7DTableResult");
	}

	/**
	 * 未来12小时的预报曲线
	 *
	 * @param style PlotItem 的要素类型（t、rain、wind……）
	 * @return 没有数据时为null
	 */
	public static List<PlotItem> getFuture12HForecastCurve(String style, Location location) {
		// style is sent as the request type and also handed to every PlotItem built from the
		// reply.
		return requestCurve("GetFuture12HCurve", style, location);
	}

	/**
	 * 未来15天的预报曲线
	 *
	 * @param type PlotItem 的要素类型（OCF/T、ocf/pr24……）
	 * @return 没有数据时为null
	 */
	public static List<PlotItem> getFuture15DForecastCurve(String type, Location location) {
		return requestCurve("GetFuture15DCurve", type, location);
	}

	/**
	 * 位置的预报要素值，以要素类型为键
	 *
	 * @param type     产品类型
	 * @param filename 资料时次（文件名）
	 * @return 没有数据时为null
	 */
	public static Map<String, MepointValue> getWeathmsg(Location location, String type, String filename) {
		if (location == null) {
			return null;
		}
		WebserviceBase base = getWebserviceBase();
		base.addParams("type", type == null ? "" : type);
		base.addParams("filename", filename == null ? "" : filename);
		base.addParams("longitude", String.valueOf(location.getLongitude()));
		base.addParams("latitude", String.valueOf(location.getLatitude()));
		SoapObject rtnObj = base.requestMethod("GetWeatherMsg");
		// A missing GetWeatherMsgResult node, like an empty one checked below, yields null rather
		// than an empty map.
		if (rtnObj == null || !rtnObj.hasProperty("GetWeatherMsgResult")) {
			return null;
		}
		SoapObject values = (SoapObject) rtnObj.getProperty("GetWeatherMsgResult");
		if (values == null || values.getPropertyCount() == 0) {
			return null;
		}
		Map<String, MepointValue> result = new LinkedHashMap<String, MepointValue>();
		for (int i = 0; i < values.getPropertyCount(); i++) {
			MepointValue value = new MepointValue((SoapObject) values.getProperty(i));
			// Keyed by type in reply order; a repeated type keeps its first position but holds the
			// later value.
			result.put(value.getType(), value);
		}
		return result;
	}

	/**
	 * Shared by both curve queries. It sends type plus coordinates to method and reads method +
	 * "Result", e.g. GetFuture15DCurve reads GetFuture15DCurveResult. A result node that is
	 * present but null gives an empty list, not null.
	 */
	private static List<PlotItem> requestCurve(String method, String type, Location location) {
		if (location == null) {
			return null;
		}
		WebserviceBase base = getWebserviceBase();
		base.addParams("type", type == null ? "" : type);
		base.addParams("longitude", String.valueOf(location.getLongitude()));
		base.addParams("latitude", String.valueOf(location.getLatitude()));
		SoapObject rtnObj = base.requestMethod(method);
		if (rtnObj == null || !rtnObj.hasProperty(method + "Result")) {
			return null;
		}
		SoapObject items = (SoapObject) rtnObj.getProperty(method + "Result");
		List<PlotItem> result = new ArrayList<PlotItem>();
		if (items != null) {
			for (int i = 0; i < items.getPropertyCount(); i++) {
				// Each PlotItem is built from its SOAP node together with the requested type.
				result.add(new PlotItem((SoapObject) items.getProperty(i), type));
			}
		}
		return result;
	}

	/**
	 * MainTitle 作为每行的msg，Columns 每项一行
	 */
	private static List<ForcastTableData> toTableDatas(SoapObject rtnObj, String resultName) {
		if (rtnObj == null || !rtnObj.hasProperty(resultName)) {
			return null;
		}
		SoapObject forecastObject = (SoapObject) rtnObj.getProperty(resultName);
		if (forecastObject == null || !forecastObject.hasProperty("Columns")) {
			return null;
		}
		// MainTitle is read once and shared by every row, so all rows from one reply carry the
		// same msg.
		String msg = AppMothod.getSoapObjectString(forecastObject, "MainTitle");
		SoapObject columns = (SoapObject) forecastObject.getProperty("Columns");
		List<ForcastTableData> result = new ArrayList<ForcastTableData>();
		for (int i = 0; i < columns.getPropertyCount(); i++) {
			// One row per child of Columns, in reply order; the rows are ForcastTableDataNew
			// instances exposed as ForcastTableData.
			result.add(new ForcastTableDataNew((SoapObject) columns.getProperty(i), msg));
		}
		return result;
	}
}
