/*
 * Holds the service address and namespace for subclasses such as the radar API and hands out
 * ObersoryDataService instances. Both factories build identical configurations, and each call
 * returns a new object.
 */
package com.melrenia.android.i_forecast.api;

public class ParentWebserviceBase {
	/**查询气象要素信息*/
	private final static String SERVICE_URL = "http://www.forecast-portal.example/smart-app/static/dataservice.asmx";
																						
	private final static String NAMESPACE = "http://weather-vendor.example/meteorology/wisdom/";
	
	
	public static ObersoryDataService getWebserviceBase() {
		ObersoryDataService webserviceBase = new ObersoryDataService(SERVICE_URL,NAMESPACE);
		return webserviceBase;
	}
	
	public static ObersoryDataService getNewWebserviceBase() {
		ObersoryDataService webserviceBase = new ObersoryDataService(SERVICE_URL,NAMESPACE);
		return webserviceBase;
	}

  


}
