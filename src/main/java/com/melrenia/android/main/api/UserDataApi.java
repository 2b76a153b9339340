/*
 * Each public method obtains a WebserviceBase from getWebserviceBase, adds its parameters in order
 * and passes the reply to a parser. The account calls (code, register, login, password,
 * statistics) set a cache time of zero and share toResultMap; poiSearch keeps the default cache
 * time and builds ChinaCity entries itself. submitUserInfo alone replaces a null result with an
 * empty map.
 */
package com.melrenia.android.main.api;

import com.melrenia.android.core.webapi.WebserviceBase;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.domain.ChinaCity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

/**
 * 用户数据接口：验证码、注册、登录、修改密码、使用统计上传、地点搜索。
 * 结果 Map 含 "Result"（"1" 为成功）和 "Message"（提示信息）；没有回复时返回 null。
 */
public class UserDataApi extends ParentWebserviceBase {

	/**
	 * 获取短信验证码
	 */
	public static Map<String, String> getSignCode(String mobileNum) {
		WebserviceBase webserviceBase = getWebserviceBase();
		webserviceBase.setCacheTime(0);
		webserviceBase.addParams("mobileNum", mobileNum);
		// The result property is named after the method plus Result, which toResultMap looks up by
		// name.
		return toResultMap(webserviceBase.requestMethod("GetSignCode"),
				"GetSignCodeResult");
	}

	/**
	 * 注册，password 为 MD5 后的密码
	 */
	public static Map<String, String> register(String mobileNum,
			String password, String signCode) {
		WebserviceBase webserviceBase = getWebserviceBase();
		webserviceBase.setCacheTime(0);
		webserviceBase.addParams("mobileNum", mobileNum);
		webserviceBase.addParams("password", password);
		webserviceBase.addParams("signCode", signCode);
		return toResultMap(webserviceBase.requestMethod("Register"),
				"RegisterResult");
	}

	/**
	 * 登录，password 为两次 MD5 后的密码，clientId 为推送的 clientID，address 为当前地址
	 */
	public static Map<String, String> login(String mobileNum, String password,
			String clientId, double longitude, double latitude, String address) {
		WebserviceBase webserviceBase = getWebserviceBase();
		webserviceBase.setCacheTime(0);
		webserviceBase.addParams("mobileNum", mobileNum);
		webserviceBase.addParams("password", password);
		webserviceBase.addParams("clientId", clientId);
		webserviceBase.addParams("longitude", String.valueOf(longitude));
		webserviceBase.addParams("latitude", String.valueOf(latitude));
		webserviceBase.addParams("address", address);
		return toResultMap(webserviceBase.requestMethod("Login"), "LoginResult");
	}

	/**
	 * 用短信验证码重设密码，password 为 MD5 后的新密码
	 */
	public static Map<String, String> modify(String mobileNum, String password,
			String signCode) {
		WebserviceBase webserviceBase = getWebserviceBase();
		webserviceBase.setCacheTime(0);
		webserviceBase.addParams("mobileNum", mobileNum);
		webserviceBase.addParams("password", password);
		webserviceBase.addParams("signCode", signCode);
		return toResultMap(webserviceBase.requestMethod("ModifyPassword"),
				"ModifyPasswordResult");
	}

	/**
	 * 上传使用统计（UseStatistics 列表的 JSON）。没有回复时返回空 Map（不含 "Result"），
	 * 本地记录保留到下次上传
	 */
	public static Map<String, String> submitUserInfo(String jsonValue) {
		WebserviceBase webserviceBase = getWebserviceBase();
		webserviceBase.setCacheTime(0);
		webserviceBase.addParams("jsonValue", jsonValue);
		Map<String, String> result = toResultMap(webserviceBase.requestMethod("SubmitUserInfo"),
				"SubmitUserInfoResult");
		// Returning an empty map lets callers test for "Result" without a null check; a null from
		// toResultMap means there was no reply.
		return result != null ? result : new HashMap<String, String>();
	}

	/**
	 * 按关键字搜索地点，没有回复时返回 null
	 */
	public static List<ChinaCity> poiSearch(String keyword) {
		WebserviceBase webserviceBase = getWebserviceBase();
		webserviceBase.addParams("keyword", keyword);
		SoapObject soapObject = webserviceBase.requestMethod("PoiSearch");
		List<ChinaCity> result = null;
		// Any property in the reply counts as a result and creates the list, so a reply whose
		// PoiSearchResult is null gives an empty list, not null.
		if (soapObject != null && soapObject.getPropertyCount() > 0) {
			result = new ArrayList<ChinaCity>();
			SoapObject obj = (SoapObject) soapObject.getProperty("PoiSearchResult");
			if (obj != null) {
				for (int i = 0; i < obj.getPropertyCount(); i++) {
					SoapObject item = (SoapObject) obj.getProperty(i);
					ChinaCity city = new ChinaCity();
					city.setAreaName(AppMothod.getSoapObjectString(item, "AreaName"));
					city.setCityName(AppMothod.getSoapObjectString(item, "CityName"));
					city.setCityId(AppMothod.getSoapObjectString(item, "CityId"));
					city.setStationNum(AppMothod.getSoapObjectString(item, "StationNum"));
					String latitude = AppMothod.getSoapObjectString(item, "Latitude");
					String longitude = AppMothod.getSoapObjectString(item, "Longitude");
					// Coordinates are set only when both strings are non-empty; otherwise the city
					// keeps its default latitude and longitude.
					if (!AppMothod.isEmpty(latitude) && !AppMothod.isEmpty(longitude)) {
						city.setLatitude(Double.valueOf(latitude));
						city.setLongitude(Double.valueOf(longitude));
					}
					// Every item is added, with or without coordinates, in the order the service
					// returns them.
					result.add(city);
				}
			}
		}
		return result;
	}

	/**
	 * 把 xxxResult 对象的 Result、Message 放入 Map
	 */
	private static Map<String, String> toResultMap(SoapObject soapObject,
			String resultName) {
		Map<String, String> result = null;
		// Same test as poiSearch: a reply with no properties gives null. Otherwise a map is
		// returned even if the named result is null or empty, in which case it holds no keys.
		if (soapObject != null && soapObject.getPropertyCount() > 0) {
			result = new HashMap<String, String>();
			SoapObject obj = (SoapObject) soapObject.getProperty(resultName);
			if (obj != null && obj.getPropertyCount() > 0) {
				// Both keys are filled together from the result object, so a map that has Result
				// also has Message.
				result.put("Result", AppMothod.getSoapObjectString(obj, "Result"));
				result.put("Message", AppMothod.getSoapObjectString(obj, "Message"));
			}
		}
		return result;
	}
}
