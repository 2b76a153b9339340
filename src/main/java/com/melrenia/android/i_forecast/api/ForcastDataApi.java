/*
 * Wraps two forecast web methods and turns their SOAP replies into lists. GetFutureNHWT is
 * requested through requestFutureNHWT, which three public methods share with different arguments:
 * the precipitation hint sends a city string, the hourly table sends a forecast time, and the
 * 12-hour curve sends neither. Its Columns become table rows through toTableDatas, or curve
 * points, while GetFutureNDay feeds the 7-day table. A null location or a reply without the
 * expected result property gives null; a reply whose column or forecast list is missing gives an
 * empty list.
 */
package com.melrenia.android.i_forecast.api;

import android.location.Location;

import com.melrenia.android.core.webapi.WebserviceBase;
import com.melrenia.android.i_forecast.common.AppMothod;
import com.melrenia.android.i_forecast.domain.ForcastDayData;
import com.melrenia.android.i_forecast.domain.ForcastTableData;
import com.melrenia.android.i_forecast.domain.PlotItem;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * 预报数据：逐小时预报表（GetFutureNHWT）、逐日预报（GetFutureNDay）、预报曲线
 */
public class ForcastDataApi extends ParentWebserviceBase {

	/**
	 * 获取未来逐小时天气（降水提示用），每一项的msg为预报的提示标题
	 * 
	 * @param location
	 * @param cityInfo
	 * @return 无数据时为null
	 */
	public static List<ForcastTableData> forcastDataNHW(Location location,
			String cityInfo) {
		// Sends the city string with an empty date, then parses the reply exactly as forcastData
		// does.
		SoapObject forecastObject = requestFutureNHWT(location, cityInfo, "");
		return toTableDatas(forecastObject);
	}

	/**
	 * 获取逐小时预报表格
	 * 
	 * @param date
	 *            预报时间，空串为最新
	 * @return 无数据时为null
	 */
	public static List<ForcastTableData> forcastData(Location location,
			String date) {
		SoapObject forecastObject = requestFutureNHWT(location, "", date);
		return toTableDatas(forecastObject);
	}

	/**
	 * 获取未来7天预报表格
	 * 
	 * @return 无数据时为null
	 */
	public static List<ForcastTableData> getFuture7DForecastTable(
			Location location) {
		if (location == null) {
			return null;
		}
		WebserviceBase base = getWebserviceBase();
		// cityInfo is always sent empty here, so only the coordinates select the place.
		base.addParams("cityInfo", "");
		base.addParams("longitude", String.valueOf(location.getLongitude()));
		base.addParams("latitude", String.valueOf(location.getLatitude()));
		SoapObject rtnObj = base.requestMethod("GetFutureNDay");
		if (rtnObj == null || !rtnObj.hasProperty("GetFutureNDayResult")) {
			return null;
		}
		SoapObject forecastObject = (SoapObject) rtnObj
				.getProperty("GetFutureNDayResult");
		SoapObject forecasts = forecastObject.hasProperty("Forecasts") ? (SoapObject) forecastObject
				.getProperty("Forecasts") : null;
		List<ForcastTableData> result = new ArrayList<ForcastTableData>();
		if (forecasts != null) {
			// Stops at 7 entries even if the service returns more; fewer entries just give a
			// shorter list.
			for (int i = 0; i < forecasts.getPropertyCount() && i < 7; i++) {
				ForcastDayData dayData = new ForcastDayData(
						(SoapObject) forecasts.getProperty(i));
				// Each day is wrapped in the same row type that the hourly table uses.
				result.add(new ForcastTableData(dayData));
			}
		}
		return result;
	}

	/**
	 * 获取未来12小时预报曲线
	 * 
	 * @param type
	 *            PlotItem的雨量、风速、温度类型
	 * @return 无数据时为null
	 */
	public static List<PlotItem> getFuture12HForecastCurve(String type,
			Location location) {
		SoapObject forecastObject = requestFutureNHWT(location, "", "");
		if (forecastObject == null) {
			return null;
		}
		SoapObject columns = forecastObject.hasProperty("Columns") ? (SoapObject) forecastObject
				.getProperty("Columns") : null;
		List<PlotItem> result = new ArrayList<PlotItem>();
		if (columns != null) {
			// Only the first 12 columns become points, each read for the requested type.
			for (int i = 0; i < columns.getPropertyCount() && i < 12; i++) {
				result.add(new PlotItem((SoapObject) columns.getProperty(i),
						type));
			}
		}
		return result;
	}

	private static List<ForcastTableData> toTableDatas(SoapObject forecastObject) {
		if (forecastObject == null) {
			return null;
		}
		// The MainTitle is read once and attached to every row as its msg.
		String msg = AppMothod.getSoapObjectString(forecastObject, "MainTitle");
		SoapObject columns = forecastObject.hasProperty("Columns") ? (SoapObject) forecastObject
				.getProperty("Columns") : null;
		List<ForcastTableData> result = new ArrayList<ForcastTableData>();
		if (columns != null) {
			for (int i = 0; i < columns.getPropertyCount(); i++) {
				result.add(new ForcastTableData((SoapObject) columns
						.getProperty(i), msg));
			}
		}
		return result;
	}

	/**
	 * GetFutureNHWT的结果（MainTitle、SubTitle、Columns），无数据时为null
	 */
	private static SoapObject requestFutureNHWT(Location location,
			String cityInfo, String date) {
		if (location == null) {
			return null;
		}
		WebserviceBase base = getWebserviceBase();
		base.addParams("cityInfo", cityInfo == null ? "" : cityInfo);
		base.addParams("longitude", String.valueOf(location.getLongitude()));
		base.addParams("latitude", String.valueOf(location.getLatitude()));
		// The forecast time travels in the parameter named id; null is sent as an empty string.
		base.addParams("id", date == null ? "" : date);
		SoapObject rtnObj = base.requestMethod("GetFutureNHWT");
		if (rtnObj == null || !rtnObj.hasProperty("GetFutureNHWTResult")) {
			return null;
		}
		return (SoapObject) rtnObj.getProperty("GetFutureNHWTResult");
	}
}
