/*
 * Base class whose static getWebserviceBase gives subclasses such as LocationDataApi a new
 * ObersoryDataService on the endpoint and namespace held here.
 */
package com.melrenia.android.main.api;

/**
 * @Description webservice 父类池
 */
public class ParentWebserviceBase {

    private static final String SERVICE_URL = "http://weather-service.example/dataservice.asmx";
    private static final String NAMESPACE = "http://weather-namespace.example/meteorology/wisdom/";


    public static ObersoryDataService getWebserviceBase() {
        return new ObersoryDataService(SERVICE_URL, NAMESPACE);
    }


}
