/*
 * A WebserviceBase subclass that adds only constructors and two factories. Each factory returns a
 * new instance bound to the fixed service address and namespace below.
 */
package com.melrenia.android.trafficweather.api;

import com.melrenia.android.core.webapi.WebserviceBase;

public class ObersoryDataService extends WebserviceBase {
    /**
     * Both factory addresses hold the same string, so getWebserviceBase and
     * getCommonWebDataService build equivalent services.
     */
    private static final String SERVICE_URL = "http://www.weather-service.example/smart-app/static/dataservice.asmx";
    private static final String SERVICE_COMMON_URL = "http://www.weather-service.example/smart-app/static/dataservice.asmx";
    private static final  String NAMESPACE = "http://meteo-ns.example/meteorology/wisdom/";
    public ObersoryDataService(String url, String nameSpace, String methodName) {
        super(url, nameSpace, methodName);
    }

    public ObersoryDataService(String url, String nameSpace) {
        super(url, nameSpace);
    }

    public static ObersoryDataService getWebserviceBase() {
        return new ObersoryDataService(SERVICE_URL, NAMESPACE);
    }


    public static ObersoryDataService getCommonWebDataService() {
        return new ObersoryDataService(SERVICE_COMMON_URL, NAMESPACE);
    }
}
