/*
 * A WebserviceBase subclass for the SOAP service. Its data methods for hourly AQI, rain and
 * temperature symbols and menu-group images are declared native, so the JVM binds them through
 * JNI. Calling one before a matching native implementation is loaded throws UnsatisfiedLinkError.
 * The two static factories and the constructors only pass a URL and namespace to WebserviceBase,
 * optionally presetting a method name. SERVICE_URL and SERVICE_COMMON_URL hold the same value, so
 * both factories build equivalent clients.
 */
package com.melrenia.android.main.api;

import android.location.Location;

import com.melrenia.android.core.webapi.WebserviceBase;
import com.melrenia.android.main.domain.AqiItem;
import com.melrenia.android.main.domain.FileItem;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.main.domain.PlotItem;

import java.util.List;

/**
 * @Description 获取和监测站相关的数据服务
 */
public class ObersoryDataService extends WebserviceBase {
    private static final String NAMESPACE = "http://weather-namespace.example/meteorology/wisdom/";
    private static final String SERVICE_COMMON_URL = "http://weather-service.example/dataservice.asmx";
    private static final String SERVICE_URL = "http://weather-service.example/dataservice.asmx";

    /**
     * Returns a new instance per call, so parameters set on one client never reach another.
     */
    public static ObersoryDataService getWebserviceBase() {
        return new ObersoryDataService(SERVICE_URL, NAMESPACE);
    }

    public static ObersoryDataService getCommonWebDataService() {
        return new ObersoryDataService(SERVICE_COMMON_URL, NAMESPACE);
    }

    /**
     * @param serviceUrl
     * @param nameSpace
     * @Description 构造函数
     */
    public ObersoryDataService(String serviceUrl, String nameSpace) {
        super(serviceUrl, nameSpace);
    }

    /**
     * Presets the SOAP method name, saving the separate setMethodName call.
     */
    public ObersoryDataService(String serviceUrl, String nameSpace,
                               String methodName) {
        super(serviceUrl, nameSpace);
        setMethodName(methodName);
    }


    /**
     * @Description 获取附近24小时内每个小时的 PM2.5
     * @param lonLat
     * @return array[AqiItem]
     */
    public native List<AqiItem> get24Hour(Location lonLat);

    /**
     * @param location
     * @param way      8X或15X
     * @Description 通过坐标与方向获取降水符号
     * @return java.util.List<com.melrenia.android.main.domain.PlotItem>
     */
    public native List<PlotItem> get15Rain(Location location, String way);

    /**
     * @param location
     * @param way      8X或15X
     * @Description 通过坐标与方向获取温度符号
     * @return java.util.List<com.melrenia.android.main.domain.PlotItem>
     */
    public native List<PlotItem> get15Temp(Location location, String way);

    /**
     * @Description 获取菜单组在指定时间的图片
     * @param group
     * @param time
     * @return array[FileItem]
     */
    public native List<FileItem> getFileItems(MenuGroup group, String time);

}
