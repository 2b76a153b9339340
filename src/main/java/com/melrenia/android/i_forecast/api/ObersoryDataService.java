/*
 * Wraps calls to a SOAP web service and turns the replies into lists of forecast domain items.
 * Static factories build instances bound to a service address and the shared namespace. Each query
 * method builds its own fresh instance from a factory, sets the remote method name, adds
 * parameters and calls request(). It then reads the first property of the reply as the collection
 * of records. The query methods use nothing from the instance they are called on.
 */
package com.melrenia.android.i_forecast.api;

import android.location.Location;
import android.util.Log;

import com.melrenia.android.core.webapi.WebserviceBase;
import com.melrenia.android.i_forecast.domain.AqiItem;
import com.melrenia.android.i_forecast.domain.FileItem;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.i_forecast.domain.PlotItem;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class ObersoryDataService extends WebserviceBase {

	/**查询气象要素信息*/
	private final static String SERVICE_URL = "http://www.forecast-portal.example/smart-app/static/dataservice.asmx";//线上
	
	/**各地市的常用字典和公共的信息*/
	private final static String SERVICE_COMMON_URL = "http://www.forecast-portal.example/smart-app/static/dataservice.asmx";	//线上
	
	private final static String NAMESPACE = "http://weather-vendor.example/meteorology/wisdom/";
	
	public ObersoryDataService(String url, String namespace, String methodName) {
		super(url, namespace, methodName);
	}

	public ObersoryDataService(String url, String namespace) {
		super(url, namespace);
	}
  	
	/**
	 * Each call builds a new instance, so the query methods below start from an object that no
	 * other call has added parameters to.
	 */
	public static ObersoryDataService getWebserviceBase() {
		ObersoryDataService webserviceBase = new ObersoryDataService(SERVICE_URL,NAMESPACE);
		return webserviceBase;
	}
	
	public static ObersoryDataService getCommonWebDataService() {
		ObersoryDataService webserviceBase = new ObersoryDataService(SERVICE_COMMON_URL,NAMESPACE);
		return webserviceBase;
	}
	
	/**农业数据服务*/
	public static ObersoryDataService getNewWebDataService() {
		ObersoryDataService webserviceBase = new ObersoryDataService("http://agri.forecast-portal.example/dataservice.asmx",NAMESPACE);
		return webserviceBase;
	}
	
	/**
	 * 按指定方法查询当前位置的逐点雨量信息
	 *
	 * */
	public List<PlotItem> get15Rain(Location aLocation, String functionName) {
		ObersoryDataService dataService = ObersoryDataService.getWebserviceBase();
		dataService.setMethodName(functionName);
		dataService.addParams("longitude", String.valueOf(aLocation.getLongitude()));
		dataService.addParams("latitude", String.valueOf(aLocation.getLatitude()));
		SoapObject requestResult = dataService.request();
		List<PlotItem> outList = null;
		if (requestResult != null && requestResult.getPropertyCount() > 0) {
			SoapObject objects = (SoapObject) requestResult.getProperty(0);
			outList = new ArrayList<PlotItem>();
			if (objects != null && objects.getPropertyCount() > 0) {
				for (int i = 0; i < objects.getPropertyCount(); i++) {
					outList.add(new PlotItem((SoapObject) objects, i));
				}
			}
		}
		return outList;
	}
	/**
	 * Works like get15Rain with the fixed method Get24Aqi and produces AqiItem records. A first
	 * property with zero children also yields an empty list here, because the loop runs zero
	 * times.
	 */
	public List<AqiItem> get24Hour(Location aLocation) {
		ObersoryDataService dataService = ObersoryDataService.getWebserviceBase();
		dataService.setMethodName("Get24Aqi");
		dataService.addParams("longitude", String.valueOf(aLocation.getLongitude()));
		dataService.addParams("latitude", String.valueOf(aLocation.getLatitude()));
		SoapObject requestResult = dataService.request();
		List<AqiItem> outList = null;
		if (requestResult != null && requestResult.getPropertyCount() > 0) {
			SoapObject objects = (SoapObject) requestResult.getProperty(0);
			outList = new ArrayList<AqiItem>();
			if (objects != null ) {
				for (int i = 0; i < objects.getPropertyCount(); i++) {
					outList.add(new AqiItem((SoapObject) objects, i));
				}
			}
		}
		return outList;
	}
	
	/**
	 * Parsing is identical to rain; only the remote function name passed in decides which element
	 * the service returns.
	 */
	public List<PlotItem> get15Temp(Location aLocation, String functionName) {
		return get15Rain(aLocation, functionName);
	}
	
	/**
	 * The method name comes from menuGroup and falls back to GetItems when menuGroup has no
	 * method. Type and subtype come from menuGroup, and datetime comes from time.
	 */
	public List<FileItem> getFileItems(MenuGroup menuGroup, String time){
		ObersoryDataService dataService = ObersoryDataService.getCommonWebDataService();
		if(menuGroup!=null&&menuGroup.getMethod() == null){
			dataService.setMethodName("GetItems");
		}else{
			dataService.setMethodName(menuGroup.getMethod());
		}
		Log.e("method",dataService.getMethodName());
		dataService.addParams("type", menuGroup.getType());
		dataService.addParams("datetime", time);
		dataService.addParams("subtype", menuGroup.getSubtype());
		Log.e("ssss",menuGroup.getType()+"~~~~~"+time+"~~~~"+menuGroup.getSubtype());
		SoapObject requestResult = dataService.request();
		List<FileItem> outList = null;
		if (requestResult != null && requestResult.getPropertyCount() > 0) {
			SoapObject objects = (SoapObject) requestResult.getProperty(0);
			outList = new ArrayList<FileItem>();
			// Unlike the point queries, each child is itself cast to SoapObject and handed to
			// FileItem on its own, so every child of the first property must be a complex object.
			for (int i = 0; i < objects.getPropertyCount(); i++) {
				SoapObject pro=(SoapObject) objects.getProperty(i);
				outList.add(new FileItem(pro));
			}
		}
		return outList;
	}
}
