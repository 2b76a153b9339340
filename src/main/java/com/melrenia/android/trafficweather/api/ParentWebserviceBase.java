/*
 * Holds one service address and namespace and hands out a WebserviceBase for them. TrafficDataApi
 * inherits this factory.
 */
package com.melrenia.android.trafficweather.api;

import com.melrenia.android.core.webapi.WebserviceBase;

public class ParentWebserviceBase {
    private static final String SERVICE_URL = "http://www.weather-service.example/smart-app/static/dataservice.asmx";
    private static final  String NAMESPACE = "http://meteo-ns.example/meteorology/wisdom/";
    /**
     * Each call builds a new instance, so every caller adds its parameters to its own object.
     */
    public static WebserviceBase getWebserviceBase() {
        return new WebserviceBase(SERVICE_URL, NAMESPACE);
    }

}
