/*
 * Calls the typhoon web methods and converts their SOAP replies into domain objects. Path requests
 * for all typhoons or for one number share toTyphoonLineItems, which builds each line's observed
 * points and a map of forecast point lists keyed by time, publisher and typhoon number;
 * toTyphoonItems turns any Items list into points. The current-impact and report calls parse their
 * own results. A reply without its result property gives null, while path results that hold
 * nothing give an empty list.
 */
package com.melrenia.android.main.api;

import android.location.Location;

import com.melrenia.android.core.webapi.WebserviceBase;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.domain.TyphoonItem;
import com.melrenia.android.main.domain.TyphoonKey;
import com.melrenia.android.main.domain.TyphoonLineItem;
import com.melrenia.android.main.domain.TyphoonMsgInfo;
import com.melrenia.android.main.domain.TyphoonResport;
import com.melrenia.android.typhoon.domain.TyphoonFileItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

/**
 * @Description 台风数据接口：当前台风信息、台风路径、台风报告单
 */
public class TyphoonDataApi extends ParentWebserviceBase {

	/**
	 * 获取台风对指定位置的影响信息，没有回复时返回 null
	 */
	public static TyphoonMsgInfo getCurrentTyphoonInfo(String typhoonNum,
			Location location) {
		WebserviceBase webserviceBase = getWebserviceBase();
		webserviceBase.addParams("typhoonNum", typhoonNum);
		webserviceBase.addParams("longitude",
				String.valueOf(location.getLongitude()));
		webserviceBase.addParams("latitude",
				String.valueOf(location.getLatitude()));
		SoapObject soapObject = webserviceBase
				.requestMethod("GetCurrentTyphoonInfo");
		if (soapObject != null
				&& soapObject.hasProperty("GetCurrentTyphoonInfoResult")) {
			SoapObject obj = (SoapObject) soapObject
					.getProperty("GetCurrentTyphoonInfoResult");
			// A result property that is present but null also gives null.
			if (obj != null) {
				return new TyphoonMsgInfo(obj);
			}
		}
		return null;
	}

	/**
	 * 获取当前所有台风的路径
	 */
	public static List<TyphoonLineItem> getTyphoonLineItem() {
		WebserviceBase webserviceBase = getWebserviceBase();
		SoapObject soapObject = webserviceBase.requestMethod("GetTyphoonLines");
		return toTyphoonLineItems(soapObject, "GetTyphoonLinesResult");
	}

	/**
	 * 获取指定编号台风的路径
	 */
	public static List<TyphoonLineItem> getTyphoons(String typhoonNo) {
		WebserviceBase webserviceBase = getWebserviceBase();
		webserviceBase.addParams("typhoonNo", typhoonNo);
		SoapObject soapObject = webserviceBase.requestMethod("GetTyphoonLine");
		return toTyphoonLineItems(soapObject, "GetTyphoonLineResult");
	}

	/**
	 * 获取指定编号台风的报告单，没有回复时返回 null
	 */
	public static TyphoonResport getTyphoonReport(String typhoonNo) {
		WebserviceBase webserviceBase = getWebserviceBase();
		webserviceBase.addParams("typhoonNo", typhoonNo);
		SoapObject soapObject = webserviceBase
				.requestMethod("GetTyphoonReport");
		// Stays null unless the reply carries the result property.
		TyphoonResport resport = null;
		if (soapObject != null
				&& soapObject.hasProperty("GetTyphoonReportResult")) {
			SoapObject obj = (SoapObject) soapObject
					.getProperty("GetTyphoonReportResult");
			// Created as soon as the result property exists, so a null result object still returns
			// a report, with hasToday unset and an empty reports list.
			resport = new TyphoonResport();
			List<TyphoonFileItem> reports = new ArrayList<TyphoonFileItem>();
			if (obj != null) {
				resport.setHasToday(AppMothod.getSoapObjectString(obj, "HasToday"));
				SoapObject reportsObj = obj.hasProperty("Reports") ? (SoapObject) obj
						.getProperty("Reports") : null;
				if (reportsObj != null) {
					for (int i = 0; i < reportsObj.getPropertyCount(); i++) {
						reports.add(new TyphoonFileItem((SoapObject) reportsObj
								.getProperty(i)));
					}
				}
			}
			resport.setReports(reports);
		}
		return resport;
	}

	/**
	 * 解析台风路径列表：每条路径的 Items 为实况点，ForecastLines 为各发布单位的预报点
	 */
	private static List<TyphoonLineItem> toTyphoonLineItems(
			SoapObject soapObject, String resultName) {
		// null marks a reply without the result property; an empty list marks a reply whose result
		// held no lines.
		List<TyphoonLineItem> result = null;
		if (soapObject != null && soapObject.hasProperty(resultName)) {
			SoapObject lines = (SoapObject) soapObject.getProperty(resultName);
			result = new ArrayList<TyphoonLineItem>();
			if (lines == null) {
				return result;
			}
			for (int i = 0; i < lines.getPropertyCount(); i++) {
				SoapObject lineObj = (SoapObject) lines.getProperty(i);
				TyphoonLineItem line = new TyphoonLineItem(lineObj);
				// Each point is tagged with this line's number so it can be tied back to its
				// typhoon.
				line.setTyphoonItems(toTyphoonItems(lineObj, line.getNo()));
				Map<TyphoonKey, List<TyphoonItem>> forcasts = new HashMap<TyphoonKey, List<TyphoonItem>>();
				if (lineObj.hasProperty("ForecastLines")) {
					SoapObject forcastLines = (SoapObject) lineObj
							.getProperty("ForecastLines");
					for (int j = 0; j < forcastLines.getPropertyCount(); j++) {
						SoapObject forcastObj = (SoapObject) forcastLines
								.getProperty(j);
						// The key combines the forecast's DateTime and Publisher with the typhoon
						// number; if two forecast lines yield equal keys, the later put replaces
						// the earlier one in the HashMap.
						TyphoonKey key = new TyphoonKey(
								AppMothod.getSoapObjectString(forcastObj, "DateTime"),
								AppMothod.getSoapObjectString(forcastObj, "Publisher"),
								line.getNo());
						forcasts.put(key, toTyphoonItems(forcastObj, line.getNo()));
					}
				}
				// The map is set even when ForecastLines is absent, so callers get an empty map
				// rather than null.
				line.setForcastTyphoonItems(forcasts);
				result.add(line);
			}
		}
		return result;
	}

	/**
	 * Reads the Items child of parent; when there is none, the returned list is empty but never
	 * null.
	 */
	private static List<TyphoonItem> toTyphoonItems(SoapObject parent,
			String typhoonNum) {
		List<TyphoonItem> items = new ArrayList<TyphoonItem>();
		if (parent.hasProperty("Items")) {
			SoapObject itemsObj = (SoapObject) parent.getProperty("Items");
			for (int i = 0; i < itemsObj.getPropertyCount(); i++) {
				items.add(new TyphoonItem((SoapObject) itemsObj.getProperty(i),
						typhoonNum));
			}
		}
		return items;
	}
}
