/*
 * Queries station-related SOAP methods: a per-point curve whose method name comes from the caller,
 * 24-hour air quality for a location, and the file list of a menu product. Each instance method
 * creates a fresh service object through a static factory, sets the method name and parameters on
 * it, and reads the reply's first child as the item collection. A null reply or one without
 * children yields null, while a null first child yields an empty list. Both factories pass the
 * same namespace, and the two address constants hold identical strings.
 */
package com.melrenia.android.myweatherplugin.api;

import android.location.Location;

import com.melrenia.android.core.webapi.WebserviceBase;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.myweatherplugin.domain.AqiItem;
import com.melrenia.android.myweatherplugin.domain.FileItem;
import com.melrenia.android.myweatherplugin.domain.PlotItem;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * 监测站相关的数据服务：逐点曲线、24小时空气质量、产品的文件（时次）列表。
 * Each query builds its own request object, so one instance can be used for several queries.
 */
public class ObersoryDataService extends WebserviceBase {
	private static final String SERVICE_URL = "http://www.weather-host.example/smart-app/static/dataservice.asmx";
	private static final String SERVICE_COMMON_URL = "http://www.weather-host.example/smart-app/static/dataservice.asmx";
	private static final String NAMESPACE = "http://meteo-ns.example/meteorology/wisdom/";

	public ObersoryDataService(String url, String nameSpace, String methodName) {
		super(url, nameSpace, methodName);
	}

	public ObersoryDataService(String url, String nameSpace) {
		super(url, nameSpace);
	}

	/**
	 * Returns a new object on every call, so parameters added for one query never carry into
	 * another.
	 */
	public static ObersoryDataService getWebserviceBase() {
		return new ObersoryDataService(SERVICE_URL, NAMESPACE);
	}

	public static ObersoryDataService getCommonWebDataService() {
		return new ObersoryDataService(SERVICE_COMMON_URL, NAMESPACE);
	}

	/**
	 * 按菜单指定的方法（如8X、15X）查询位置的逐时曲线
	 *
	 * @return 没有应答时为null
	 */
	public List<PlotItem> get15Rain(Location location, String way) {
		// A new object is built instead of using this, so the receiver's own method name and
		// parameters stay untouched.
		ObersoryDataService dataService = getWebserviceBase();
		// way is used verbatim as the SOAP method name.
		dataService.setMethodName(way);
		dataService.addParams("longitude", String.valueOf(location.getLongitude()));
		dataService.addParams("latitude", String.valueOf(location.getLatitude()));
		SoapObject requestResult = dataService.request();
		List<PlotItem> outList = null;
		if (requestResult != null && requestResult.getPropertyCount() > 0) {
			// Only the reply's first child is read; its children are the points.
			SoapObject objects = (SoapObject) requestResult.getProperty(0);
			outList = new ArrayList<PlotItem>();
			if (objects != null) {
				for (int i = 0; i < objects.getPropertyCount(); i++) {
					// The whole list node and the index i are passed, rather than the i-th child.
					outList.add(new PlotItem(objects, i));
				}
			}
		}
		return outList;
	}

	/**
	 * 附近24小时逐时的空气质量
	 *
	 * @return 没有应答时为null
	 */
	public List<AqiItem> get24Hour(Location location) {
		ObersoryDataService dataService = getWebserviceBase();
		dataService.setMethodName("Get24Aqi");
		dataService.addParams("longitude", String.valueOf(location.getLongitude()));
		dataService.addParams("latitude", String.valueOf(location.getLatitude()));
		SoapObject requestResult = dataService.request();
		List<AqiItem> outList = null;
		if (requestResult != null && requestResult.getPropertyCount() > 0) {
			SoapObject objects = (SoapObject) requestResult.getProperty(0);
			outList = new ArrayList<AqiItem>();
			if (objects != null) {
				for (int i = 0; i < objects.getPropertyCount(); i++) {
					outList.add(new AqiItem(objects, i));
				}
			}
		}
		return outList;
	}

	/**
	 * 菜单产品在指定时间的文件列表，菜单没有指定方法时用GetItems
	 *
	 * @param time 空串为最新
	 * @return 没有应答时为null
	 */
	public List<FileItem> getFileItems(MenuGroup group, String time) {
		ObersoryDataService dataService = getCommonWebDataService();
		// A null or empty menu method falls back to GetItems.
		if (group.getMethod() == null || group.getMethod().length() == 0) {
			dataService.setMethodName("GetItems");
		} else {
			dataService.setMethodName(group.getMethod());
		}
		// type is sent as given, while a null time or subtype becomes an empty string.
		dataService.addParams("type", group.getType());
		dataService.addParams("datetime", time == null ? "" : time);
		dataService.addParams("subtype", group.getSubtype() == null ? "" : group.getSubtype());
		SoapObject requestResult = dataService.request();
		List<FileItem> outList = null;
		if (requestResult != null && requestResult.getPropertyCount() > 0) {
			SoapObject objects = (SoapObject) requestResult.getProperty(0);
			outList = new ArrayList<FileItem>();
			if (objects != null) {
				for (int i = 0; i < objects.getPropertyCount(); i++) {
					outList.add(new FileItem((SoapObject) objects.getProperty(i)));
				}
			}
		}
		return outList;
	}
}
