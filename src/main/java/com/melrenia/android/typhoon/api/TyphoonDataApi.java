/*
 * Reads typhoon data mostly through SOAP. The route methods call GetTyphoonLines or GetTyphoonLine
 * and share readTyphoonLines, which builds each typhoon from its live Items and its ForecastLines.
 * The other static methods each call one service method, pull the named node through getResult,
 * and wrap it in a domain object, with location-based calls sending longitude and latitude as
 * strings. getTyphoonCircle instead posts a form with OkHttp and parses JSON with Gson.
 */
package com.melrenia.android.typhoon.api;

import android.location.Location;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melrenia.android.core.webapi.WebserviceBase;
import com.melrenia.android.main.api.ParentWebserviceBase;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.domain.Forecasts;
import com.melrenia.android.main.domain.TyphoonMsgInfo;
import com.melrenia.android.main.domain.TyphoonResport;
import com.melrenia.android.typhoon.domain.TyphoonBean;
import com.melrenia.android.typhoon.domain.TyphoonFileItem;
import com.melrenia.android.typhoon.domain.TyphoonForcast;
import com.melrenia.android.typhoon.domain.TyphoonForcastBean;
import com.melrenia.android.typhoon.domain.TyphoonItem;
import com.melrenia.android.typhoon.domain.TyphoonKey;
import com.melrenia.android.typhoon.domain.TyphoonLineItem;
import com.melrenia.android.typhoon.domain.TyphoonRainDisInfo;
import com.melrenia.android.typhoon.domain.TyphoonWindLoop;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.ksoap2.serialization.SoapObject;

/**
 * 台风数据：台风路径（实况点Items，各发报台的预报ForecastLines）、按年份的台风列表、
 * 与指定位置相关的台风信息、预报信息、报告单、预报范围和风圈；
 * 与main的TyphoonDataApi用同一组服务方法
 */
public class TyphoonDataApi extends ParentWebserviceBase {

	/**
	 * 风圈接口（表单提交，返回json）
	 */
	private static final String CIRCLE_URL = "http://weather-data.example/dataservice.asmx/GetCircleJson";

	/**
	 * 获取当前活动台风的路径
	 * 
	 * @return 无数据时为null
	 */
	public static List<TyphoonLineItem> getTyphoonRoute() {
		// Takes no parameters and reads every typhoon in the result.
		WebserviceBase base = getWebserviceBase();
		SoapObject rtnObj = base.requestMethod("GetTyphoonLines");
		return readTyphoonLines(rtnObj, "GetTyphoonLinesResult");
	}

	/**
	 * 获取指定编号台风的路径
	 * 
	 * @return 无数据时为null
	 */
	public static List<TyphoonLineItem> getTyphoons(String typhoonNo) {
		WebserviceBase base = getWebserviceBase();
		// The number is sent as given, with no null substitution.
		base.addParams("typhoonNo", typhoonNo);
		SoapObject rtnObj = base.requestMethod("GetTyphoonLine");
		return readTyphoonLines(rtnObj, "GetTyphoonLineResult");
	}

	/**
	 * 获取某年的台风列表
	 * 
	 * @return 无数据时为null
	 */
	public static List<TyphoonBean> getTyphoonBeansByYear(String year) {
		WebserviceBase base = getWebserviceBase();
		base.addParams("year", year);
		SoapObject rtnObj = base.requestMethod("GetTyphoonsByYear");
		// getResult gives null both for a missing node and for one that is not a SoapObject.
		SoapObject list = getResult(rtnObj, "GetTyphoonsByYearResult");
		if (list == null) {
			return null;
		}
		List<TyphoonBean> beans = new ArrayList<TyphoonBean>();
		for (int i = 0; i < list.getPropertyCount(); i++) {
			SoapObject so = (SoapObject) list.getProperty(i);
			// Each child gives a TyphoonBean built from No, NameCn and NameEn, in that order.
			beans.add(new TyphoonBean(AppMothod.getSoapObjectString(so, "No"),
					AppMothod.getSoapObjectString(so, "NameCn"), AppMothod
							.getSoapObjectString(so, "NameEn")));
		}
		return beans;
	}

	/**
	 * 获取台风与指定位置的关系（距离等）的提示
	 * 
	 * @return 无数据时为null
	 */
	public static TyphoonMsgInfo getCurrentTyphoonInfo(String typhoonNum,
			Location location) {
		if (typhoonNum == null || location == null) {
			return null;
		}
		WebserviceBase base = getWebserviceBase();
		// The number goes under the parameter name typhoonNum here, whereas
		// addTyphoonLocationParams sends it as typhoonNo.
		base.addParams("typhoonNum", typhoonNum);
		base.addParams("longitude", String.valueOf(location.getLongitude()));
		base.addParams("latitude", String.valueOf(location.getLatitude()));
		SoapObject rtnObj = base.requestMethod("GetCurrentTyphoonInfo");
		SoapObject info = getResult(rtnObj, "GetCurrentTyphoonInfoResult");
		if (info == null) {
			return null;
		}
		return new TyphoonMsgInfo(info);
	}

	/**
	 * 获取各发报台对指定位置的台风预报
	 * 
	 * @return 无数据时为null；预报按发报台分组
	 */
	public static TyphoonForcastBean getTyphoonForecastInfo(String typhoonNum,
			Location location) {
		if (typhoonNum == null || location == null) {
			return null;
		}
		WebserviceBase base = getWebserviceBase();
		addTyphoonLocationParams(base, typhoonNum, location);
		SoapObject rtnObj = base.requestMethod("GetTyphoonForecastInfo");
		SoapObject info = getResult(rtnObj, "GetTyphoonForecastInfoResult");
		if (info == null) {
			return null;
		}
		// The bean is built from the whole node first; its forecasts and publisher map are then
		// set from the list parsed below.
		TyphoonForcastBean bean = new TyphoonForcastBean(info);
		List<TyphoonForcast> forcasts = new ArrayList<TyphoonForcast>();
		Map<String, List<TyphoonForcast>> tyMap = new LinkedHashMap<String, List<TyphoonForcast>>();
		SoapObject forecastsSo = info.hasProperty("Forecasts") ? (SoapObject) info
				.getProperty("Forecasts") : null;
		if (forecastsSo != null) {
			for (int i = 0; i < forecastsSo.getPropertyCount(); i++) {
				TyphoonForcast forcast = new TyphoonForcast(
						(SoapObject) forecastsSo.getProperty(i));
				forcasts.add(forcast);
				// Grouping keeps the order in which publishers first appear; for example,
				// forecasts from publishers A, B, A give a map of A with the first and third and B
				// with the second, while forcasts keeps all three in order and both hold the same
				// objects.
				List<TyphoonForcast> list = tyMap.get(forcast.getPublisher());
				if (list == null) {
					list = new ArrayList<TyphoonForcast>();
					tyMap.put(forcast.getPublisher(), list);
				}
				list.add(forcast);
			}
		}
		// The wrapper is set even when no Forecasts node exists, in which case it holds an empty
		// list.
		Forecasts f = new Forecasts();
		f.setTyphoonForecast(forcasts);
		bean.setForecasts(f);
		bean.setTyMap(tyMap);
		return bean;
	}

	/**
	 * 获取台风离指定位置的距离、过程雨量和阵风
	 * 
	 * @return 无数据时为null
	 */
	public static TyphoonRainDisInfo getTyphoonRainDisInfo(Location location,
			String typhoonNum) {
		if (typhoonNum == null || location == null) {
			return null;
		}
		WebserviceBase base = getWebserviceBase();
		addTyphoonLocationParams(base, typhoonNum, location);
		SoapObject rtnObj = base.requestMethod("GetTyphoonRainDisInfo");
		SoapObject info = getResult(rtnObj, "GetTyphoonRainDisInfoResult");
		if (info == null) {
			return null;
		}
		return new TyphoonRainDisInfo(info);
	}

	/**
	 * 获取台风报告单
	 * 
	 * @return 无数据时为null
	 */
	public static TyphoonResport getTyphoonReport(String typhoonNo) {
		WebserviceBase base = getWebserviceBase();
		// A null number is sent as an empty string.
		base.addParams("typhoonNo", typhoonNo == null ? "" : typhoonNo);
		SoapObject rtnObj = base.requestMethod("GetTyphoonReport");
		SoapObject info = getResult(rtnObj, "GetTyphoonReportResult");
		if (info == null) {
			return null;
		}
		TyphoonResport resport = new TyphoonResport();
		// HasToday is kept as the raw text from the service.
		resport.setHasToday(AppMothod.getSoapObjectString(info, "HasToday"));
		List<TyphoonFileItem> reports = new ArrayList<TyphoonFileItem>();
		SoapObject reportsSo = info.hasProperty("Reports") ? (SoapObject) info
				.getProperty("Reports") : null;
		if (reportsSo != null) {
			for (int i = 0; i < reportsSo.getPropertyCount(); i++) {
				reports.add(new TyphoonFileItem((SoapObject) reportsSo
						.getProperty(i)));
			}
		}
		// A missing Reports node leaves an empty list.
		resport.setReports(reports);
		return resport;
	}

	/**
	 * 获取台风预报范围的多边形顶点
	 * 
	 * @return 无数据时为空集合
	 */
	public static List<Location> getForecastPolygonNew(String typhoonNo) {
		WebserviceBase base = getWebserviceBase();
		base.addParams("typhoonNo", typhoonNo);
		SoapObject rtnObj = base.requestMethod("GetForecastPolygon");
		SoapObject points = getResult(rtnObj, "GetForecastPolygonResult");
		// This method returns an empty list instead of null when there is no data.
		List<Location> locations = new ArrayList<Location>();
		if (points != null) {
			for (int i = 0; i < points.getPropertyCount(); i++) {
				SoapObject so = (SoapObject) points.getProperty(i);
				Location location = new Location("");
				// Text that is not a number makes Double.valueOf throw NumberFormatException,
				// which propagates out of this method.
				location.setLongitude(Double.valueOf(AppMothod
						.getSoapObjectString(so, "Longitude")));
				location.setLatitude(Double.valueOf(AppMothod
						.getSoapObjectString(so, "Latitude")));
				locations.add(location);
			}
		}
		return locations;
	}

	/**
	 * 获取台风点的七级、十级、十二级风圈
	 * 
	 * @param bianhao
	 *            台风编号
	 * @return 请求失败或返回的不是json时为null
	 */
	public TyphoonWindLoop getTyphoonCircle(String bianhao, String lon,
			String lat) {
		// A new client is made for each call, and execute blocks until the response arrives, so
		// Android requires this method to run off the main thread.
		OkHttpClient client = new OkHttpClient();
		FormBody formBody = new FormBody.Builder().add("longitude", lon)
				.add("latitude", lat).add("bianhao", bianhao).build();
		Request request = new Request.Builder().url(CIRCLE_URL).post(formBody)
				.build();
		Response response = null;
		try {
			response = client.newCall(request).execute();
			// A non-2xx status or a missing body gives null without parsing.
			if (!response.isSuccessful() || response.body() == null) {
				return null;
			}
			// The body is read once as a string, and Gson maps its JSON fields onto
			// TyphoonWindLoop.
			return new Gson().fromJson(response.body().string(),
					TyphoonWindLoop.class);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, the early returns included, so the response is always closed
			// once it exists.
			if (response != null) {
				response.close();
			}
		}
		// Reached only after an IOException or JsonSyntaxException; other runtime exceptions
		// propagate.
		return null;
	}

	/**
	 * Shared by the forecast and rain-distance requests, and sends typhoonNo, longitude and
	 * latitude in that order.
	 */
	private static void addTyphoonLocationParams(WebserviceBase base,
			String typhoonNum, Location location) {
		base.addParams("typhoonNo", typhoonNum);
		base.addParams("longitude", String.valueOf(location.getLongitude()));
		base.addParams("latitude", String.valueOf(location.getLatitude()));
	}

	/**
	 * 取出名为resultName的子节点（方法结果或其下的节点），没有时为null
	 */
	private static SoapObject getResult(SoapObject rtnObj, String resultName) {
		// Used both on whole method responses and on nested nodes such as ForecastLines and Items.
		if (rtnObj == null || !rtnObj.hasProperty(resultName)) {
			return null;
		}
		Object result = rtnObj.getProperty(resultName);
		// Non-SoapObject values are turned into null, so callers need only one null check before
		// casting children.
		if (result instanceof SoapObject) {
			return (SoapObject) result;
		}
		return null;
	}

	/**
	 * 读取台风列表：每个台风为标题信息加实况点Items和预报线ForecastLines，
	 * 每条预报线（发布时间DateTime、发报台Publisher、预报点Items）按发布时间、发报台、台风编号存放
	 */
	private static List<TyphoonLineItem> readTyphoonLines(SoapObject rtnObj,
			String resultName) {
		// Null when the result node is absent; otherwise a list, which may be empty.
		SoapObject typhoons = getResult(rtnObj, resultName);
		if (typhoons == null) {
			return null;
		}
		List<TyphoonLineItem> items = new ArrayList<TyphoonLineItem>();
		for (int i = 0; i < typhoons.getPropertyCount(); i++) {
			SoapObject so = (SoapObject) typhoons.getProperty(i);
			TyphoonLineItem lineItem = new TyphoonLineItem(so);
			String typhoonNo = lineItem.getNo();
			List<TyphoonItem> livePaths = readTyphoonItems(so, typhoonNo);
			lineItem.setLivePaths(livePaths);
			// The same list object is set as both live paths and typhoon items, so a change
			// through one is seen through the other.
			lineItem.setTyphoonItems(livePaths);

			List<TyphoonItem> forecastPaths = new ArrayList<TyphoonItem>();
			Map<TyphoonKey, List<TyphoonItem>> forcastMap = new LinkedHashMap<TyphoonKey, List<TyphoonItem>>();
			SoapObject forecastLines = getResult(so, "ForecastLines");
			if (forecastLines != null) {
				for (int j = 0; j < forecastLines.getPropertyCount(); j++) {
					SoapObject line = (SoapObject) forecastLines.getProperty(j);
					// Each line's key combines its DateTime, its Publisher and the parent
					// typhoon's number.
					TyphoonKey key = new TyphoonKey(
							AppMothod.getSoapObjectString(line, "DateTime"),
							AppMothod.getSoapObjectString(line, "Publisher"),
							typhoonNo);
					List<TyphoonItem> lineItems = readTyphoonItems(line,
							typhoonNo);
					// forecastPaths joins the points of every line in line order, while forcastMap
					// keeps them separate per key.
					forecastPaths.addAll(lineItems);
					forcastMap.put(key, lineItems);
				}
			}
			lineItem.setForecastPaths(forecastPaths);
			lineItem.setForcastTyphoonItems(forcastMap);
			items.add(lineItem);
		}
		return items;
	}

	private static List<TyphoonItem> readTyphoonItems(SoapObject parent,
			String typhoonNo) {
		// A missing Items node gives an empty list, never null, so callers can store the result
		// directly.
		List<TyphoonItem> items = new ArrayList<TyphoonItem>();
		SoapObject itemsSo = getResult(parent, "Items");
		if (itemsSo != null) {
			for (int i = 0; i < itemsSo.getPropertyCount(); i++) {
				items.add(new TyphoonItem((SoapObject) itemsSo.getProperty(i),
						typhoonNo));
			}
		}
		return items;
	}
}
