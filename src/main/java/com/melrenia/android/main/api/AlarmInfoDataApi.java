/*
 * Fetches weather alarm records from a remote SOAP service, or from an XML feed in one deprecated
 * path, and turns them into AlarmInfo lists or a single HomeAlarm. Each SOAP method gets a
 * WebserviceBase, may add longitude and latitude parameters, calls a named remote method, then
 * walks the returned SoapObject tree by property name or index. Each child node goes to a domain
 * constructor that reads its fields. Most methods return null when there is no response.
 */
package com.melrenia.android.main.api;

import android.location.Location;
import android.util.Xml;

import com.ali.fixHelper;
import com.melrenia.android.core.webapi.WebDataApi;
import com.melrenia.android.core.webapi.WebserviceBase;
import com.melrenia.android.main.domain.AlarmInfo;
import com.melrenia.android.main.domain.HomeAlarm;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * All members are static, so the class is used only as a holder of request helpers built on the
 * parent's getWebserviceBase.
 */
public class AlarmInfoDataApi extends ParentWebserviceBase {
	/**
	 * Read only by getHomepageNewAlarmInfos, which decodes the reply as GB2312.
	 */
	private static final String API_PATH = "http://smart.zjmb.gov.cn/ftpdata/yjxh/yjxh.xml";

	/**
	 * Used with NAMESPACE only by the deprecated getAlarmInfos, which builds its own client
	 * instead of calling getWebserviceBase.
	 */
	private static final String SERVICE_URL = "http://smart.zjmb.gov.cn//Mis.Typhoon.Service/Typhoon.asmx";
	private static final String NAMESPACE = "http://tempuri.org/";
	private static final String ST_API_PATH = "http://smart.zjmb.gov.cn/ftpdata/yjxh/styj.xml";

	static {
		fixHelper.fixfunc(new int[]{20883, 1});
	}

	/**
	 * 获取预警信息，已弃用
	 */
	@Deprecated
	public static List<AlarmInfo> getAlarmInfos() {
		WebserviceBase wsb = new WebserviceBase(SERVICE_URL, NAMESPACE);
		wsb.setMethodName("GetAlarmInfo");
		SoapObject result = wsb.request();
		List<AlarmInfo> alarmInfos = null;
		// The list is created once the result has a child, even an empty one, so callers get an
		// empty list for "no alarms" and null for "no usable response".
		if (result != null && result.getPropertyCount() > 0) {
			SoapObject jsonString = (SoapObject) result.getProperty(0);
			alarmInfos = new ArrayList<AlarmInfo>();
			if (jsonString != null && jsonString.getPropertyCount() > 0) {
				for (int i = 0; i < jsonString.getPropertyCount(); i++) {
					// The two-argument constructor is handed the whole container plus the index,
					// so it reads the i-th child itself.
					AlarmInfo alarmInfo = new AlarmInfo(jsonString, i);
					alarmInfos.add(alarmInfo);
				}
			}
		}
		return alarmInfos;
	}

	/**
	 * 获取全部预警信息，跳过内容含“解除”的预警
	 */
	public static List<AlarmInfo> getNewAlarmInfos() throws Exception {
		WebserviceBase webserviceBase = getWebserviceBase();
		SoapObject result = webserviceBase.requestMethod("GetAllAlarm");
		List<AlarmInfo> alarmInfos = null;
		if (result != null) {
			// The cast assumes the named property is a SoapObject; a plain value there would throw
			// ClassCastException to the caller.
			SoapObject resultStr = (SoapObject) result
					.getProperty("GetAllAlarmResult");
			if (resultStr != null && resultStr.getPropertyCount() > 0) {
				alarmInfos = new ArrayList<AlarmInfo>();
				for (int i = 0; i < resultStr.getPropertyCount(); i++) {
					AlarmInfo alarmInfo = new AlarmInfo((SoapObject) resultStr
							.getProperty(i));
					// A record with null content is dropped as well, so the list can end up empty
					// but non-null when every record is filtered out.
					if (alarmInfo.getContent() != null
							&& !alarmInfo.getContent().contains("解除")) {
						alarmInfos.add(alarmInfo);
					}
				}
			}
		}
		return alarmInfos;
	}

	public static List<AlarmInfo> getStAlartInfos() {
		WebserviceBase wsb = getWebserviceBase();
		SoapObject result = wsb.requestMethod("GetNewestProviceAlarm");
		List<AlarmInfo> alarmInfos = null;
		if (result != null) {
			// Checked first so a response without this field yields null rather than reaching the
			// lookup and cast; at most one alarm is ever returned.
			if (result.hasProperty("GetNewestProviceAlarmResult")) {
				alarmInfos = new ArrayList<AlarmInfo>();
				AlarmInfo alarmInfo = new AlarmInfo(
						(SoapObject) result
								.getProperty("GetNewestProviceAlarmResult"));
				alarmInfos.add(alarmInfo);
			}
		}
		return alarmInfos;
	}

	/**
	 * Only delegates to getStAlartInfos; the wider throws clause is all it adds.
	 */
	public static List<AlarmInfo> getStAlarmInfos() throws Exception {
		return getStAlartInfos();
	}

	/**
	 * location must be non-null; each coordinate is sent as String.valueOf of a double, so 120.5
	 * becomes "120.5".
	 */
	public static HomeAlarm getAlarmInfoByLocation(Location location) {
		WebserviceBase webServiceBase = getWebserviceBase();
		webServiceBase.addParams("longitude",
				String.valueOf(location.getLongitude()));
		webServiceBase.addParams("latitude",
				String.valueOf(location.getLatitude()));
		SoapObject result = webServiceBase.requestMethod("GetAlarmByLocation");

		HomeAlarm alarmInfo = null;
		if (result != null) {
			SoapObject resultStr = (SoapObject) result
					.getProperty("GetAlarmByLocationResult");
			// HomeAlarm receives the whole result node, not one child, and is built only when that
			// node has children.
			if (resultStr != null && resultStr.getPropertyCount() > 0) {
				alarmInfo = new HomeAlarm(resultStr);
			}
		}
		return alarmInfo;
	}

	public static List<AlarmInfo> getGetAlarmsByLocation(Location location) {
		WebserviceBase webServiceBase = getWebserviceBase();
		webServiceBase.addParams("longitude",
				String.valueOf(location.getLongitude()));
		webServiceBase.addParams("latitude",
				String.valueOf(location.getLatitude()));
		SoapObject result = webServiceBase.requestMethod("GetAlarmsByLocation");
		// Unlike the other methods, this one returns an empty list, never null.
		List<AlarmInfo> alarmInfos = new ArrayList<AlarmInfo>();
 		if (result != null) {
 			SoapObject resultStr = (SoapObject) result
 					.getProperty("GetAlarmsByLocationResult");
 			if (resultStr != null && resultStr.getPropertyCount() > 0) {
 				int propertyCount = resultStr.getPropertyCount();
 				for (int j = 0; j < propertyCount; j++){
 					SoapObject alarmsByLocationInfo = (SoapObject)resultStr.getProperty(j);
 					// Children without a CurrentLocation entry are skipped, so the result can be
 					// shorter than propertyCount.
 					if (alarmsByLocationInfo.hasProperty("CurrentLocation")) {
 						SoapObject curentLocationSoapObject = (SoapObject)alarmsByLocationInfo.getProperty("CurrentLocation");
 						if (curentLocationSoapObject != null) {
 							AlarmInfo alarmInfo = new AlarmInfo(curentLocationSoapObject);
 							alarmInfos.add(alarmInfo);
						}
					}
 				}
 			} 			
 		}
 		return alarmInfos;
	}

	/**
	 * 处理首页最后一次预警信息
	 */
	@Deprecated
	public static List<AlarmInfo> getHomepageNewAlarmInfos(String cityName,
			String countyName) throws Exception {
		InputStream inputStream = null;
		WebDataApi webDataApi = new WebDataApi();
		webDataApi.setCharset("GB2312");
		// trim() removes leading whitespace, which the XML parser would reject before the
		// declaration.
		String response = webDataApi.getRequest(API_PATH).trim();

		List<AlarmInfo> alarmInfos = null;

		try {
			inputStream = new ByteArrayInputStream(response.getBytes());

			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(inputStream, "UTF-8");

			int event = parser.getEventType();

			AlarmInfo alarmInfo = null;

			alarmInfos = new ArrayList<AlarmInfo>();

			// A Yjxhs start tag opens a new record, its child tags fill fields through nextText,
			// and the Yjxhs end tag decides whether to keep the record.
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if ("Yjxhs".equals(parser.getName())) {
						alarmInfo = new AlarmInfo();
					} else if ("unit_name".equals(parser.getName())) {
						alarmInfo.setUnitName(parser.nextText());
					} else if ("unit_lat".equals(parser.getName())) {
						// Double.valueOf and Integer.valueOf throw on malformed text, and the
						// exception propagates out of the method.
						alarmInfo.setUnitLat(Double.valueOf(parser.nextText()));
					} else if ("unit_long".equals(parser.getName())) {
						alarmInfo
								.setUnitLong(Double.valueOf(parser.nextText()));
					} else if ("unit_code".equals(parser.getName())) {
						alarmInfo.setUnitCode(parser.nextText());
					} else if ("yj_smallpic".equals(parser.getName())) { // 小图
						alarmInfo.setSmallImageName(parser.nextText());
					} else if ("yj_pic".equals(parser.getName())) { // 大图
						alarmInfo.setImgName(parser.nextText());
					} else if ("yj_smallpic".equals(parser.getName())) {
						alarmInfo.setSmallImageName(parser.nextText());
					} else if ("yj_grade".equals(parser.getName())) {
						alarmInfo.setGrade(Integer.valueOf(parser.nextText()));
					} else if ("yj_ch".equals(parser.getName())) {
						alarmInfo.setChType(parser.nextText());
					} else if ("yj_ptime".equals(parser.getName())) {
						alarmInfo.setpTime(parser.nextText());
					} else if ("yj_content".equals(parser.getName())) {
						alarmInfo.setContent(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					// If cityName or countyName is null, nothing is ever added, so the method
					// returns an empty list.
					if ("Yjxhs".equals(parser.getName()) && cityName != null
							&& countyName != null && alarmInfo.getUnitName() != null) {
						// 按单位名称前两字匹配市或县
						String prov = alarmInfo.getUnitName().substring(0, 2);
						// The first two characters are compared, so a unit named "ABxyz" is kept
						// for cityName "ABcity" or countyName "ABtown".
						if ((prov.equals(cityName.substring(0, 2)))
								|| (prov.equals(countyName.substring(0, 2)))) {
							alarmInfos.add(alarmInfo);
						}
					}
					break;
				case XmlPullParser.TEXT:
					break;
				}
				// Advance to the next event; without this step the loop would never reach
				// END_DOCUMENT.
				event = parser.next();
			}
		} catch (Exception e) {
			throw e;
		} finally {
			// The stream is closed on both the success and the exception path.
			try {
				if (null != inputStream) {
					inputStream.close();
					inputStream = null;
				}
			} catch (IOException e) {
				throw e;
			}
		}
		return alarmInfos;
	}
}
