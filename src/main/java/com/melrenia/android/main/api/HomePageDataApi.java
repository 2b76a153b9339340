/*
 * Wraps the weather back end for the home page in static methods that each run one request and map
 * the reply into domain objects. Most methods take a fresh WebserviceBase, add longitude, latitude
 * and method-specific parameters, set the SOAP method name and call request. They then walk the
 * returned SoapObject tree either by index or by the property named after the method plus
 * "Result". The other methods post form parameters to the JSON API through the JsonDataApi
 * instance from getInstance and parse the text with fastjson or Gson. getAlarmBoundary instead
 * runs a plain OkHttp GET. Results come back directly to the calling thread, and null generally
 * means no reply, no data or a caught failure.
 */
package com.melrenia.android.main.api;

import android.location.Location;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrenia.android.core.common.Installation;
import com.melrenia.android.core.domain.ResultMsg;
import com.melrenia.android.core.webapi.JsonDataApi;
import com.melrenia.android.core.webapi.WebserviceBase;
import com.melrenia.android.main.activity.application.WeatherApplication;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.domain.AD;
import com.melrenia.android.main.domain.AlarmInfo;
import com.melrenia.android.main.domain.AqiItem;
import com.melrenia.android.main.domain.BottomMenu;
import com.melrenia.android.main.domain.Ciocf7DayData;
import com.melrenia.android.main.domain.CurrentWeatherInfo;
import com.melrenia.android.main.domain.ForcastDayData;
import com.melrenia.android.main.domain.ForcastOneHourDetail;
import com.melrenia.android.main.domain.ForcastTableData;
import com.melrenia.android.main.domain.FutureNHourTableData;
import com.melrenia.android.main.domain.MinuteRain;
import com.melrenia.android.main.domain.PlotItem;
import com.melrenia.android.main.domain.RainSnowCoordinate;
import com.melrenia.android.main.domain.Reminders;
import com.melrenia.android.main.domain.forecast15Info;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.ksoap2.serialization.SoapObject;

/**
 * @Description 首页获取数据接口
 */
public class HomePageDataApi extends JsonDataApi {
    /**
     * Base of the JSON API; getUrl combines it with the "app" module and a method name for
     * getBottomMenus, getAD, collect and postLocation.
     */
    private static final String JAVA_DATAPI = "http://weather-api.example/weather-web/api/";
    /**
     * SOAP endpoint and namespace used by every WebserviceBase this class creates, both through
     * getWebserviceBase and directly in requestCurrentAqi.
     */
    private static final String SERVICE_URL = "http://weather-service.example/dataservice.asmx";
    private static final String NAMESPACE = "http://weather-namespace.example/meteorology/wisdom/";
    /**
     * 预警边界文件列表（JSON 数组：filename、etag、key），文件本身用 key 从 oss/res 下载
     */
    private static final String ALARM_BOUNDARY_LIST_URL = "http://www.weather-service.example/oss/list?prefix=alarmboundary";


    /**
     * Each request gets its own new client, so the parameters and method name set by one method
     * stay on that instance.
     */
    public static WebserviceBase getWebserviceBase() {
        return new WebserviceBase(SERVICE_URL, NAMESPACE);
    }

    /**
     * @Description 通过地理位置查询位置信息
     * @param location  地理位置信息
     * @return java.lang.String
     */
    public static String requestAddressByLocation(Location location) {
        // Calls FindLocation and returns the first property's text, or "" when the reply is null
        // or has no properties, whereas most other methods here return null in that case.
        WebserviceBase webserviceBase = getWebserviceBase();

        webserviceBase.setMethodName("FindLocation");

        webserviceBase.addParams("longitude", String.valueOf(location
                .getLongitude()));
        webserviceBase.addParams("latitude",
                String.valueOf(location.getLatitude()));


        SoapObject rtnValue = webserviceBase.request();
        String address = "";
        if (rtnValue != null && rtnValue.getPropertyCount() > 0) {
            address = rtnValue.getProperty(0).toString();
        }
        return address;
    }

    /**
     * 这个是 QueryWeatherInfoByIdAsRaster 方法 返回的逐小时气象预报
     *
     * @param location
     * @param areaName 站点名称
     * @param id       站点ID 编号
     * @return 通过站点编号获取详细信息
     */
    public static List<CurrentWeatherInfo> reqestDetailCurrent(Location location, String areaName, String id, String openStatus) {
        // areaName is not sent; the station is chosen by coordinates, id and the location mode
        // derived from openStatus.
        List<CurrentWeatherInfo> result = null;
        WebserviceBase webserviceBase = getWebserviceBase();
        result = null;
        webserviceBase.setMethodName("QueryWeatherInfoByIdAsRaster");
        webserviceBase.addParams("longitude", String.valueOf(location
                .getLongitude()));
        webserviceBase.addParams("latitude",
                String.valueOf(location.getLatitude()));
        // Only openStatus "1" maps to locationMode "0"; any other value, null included, sends "1",
        // so openStatus "0" gives "1".
        webserviceBase.addParams("locationMode", "1".equals(openStatus) ? "0" : "1");
        webserviceBase.addParams("id", id);
        SoapObject rtnObject = webserviceBase.request();
        if (null != rtnObject && rtnObject.getPropertyCount() > 0) {
            // The reply's first property holds the list and each of its children becomes one
            // CurrentWeatherInfo in reply order.
            SoapObject weatherListObject = (SoapObject) rtnObject.getProperty(0);
            result = null;
            // An empty list property leaves result null rather than returning an empty ArrayList,
            // so callers see the same null as for a failed request.
            if (null != weatherListObject && weatherListObject.getPropertyCount() > 0) {
                result = new ArrayList<CurrentWeatherInfo>();
                for (int i = 0; i < weatherListObject.getPropertyCount(); i++) {
                    SoapObject itemObject = (SoapObject) weatherListObject.getProperty(i);
                    CurrentWeatherInfo item = new CurrentWeatherInfo(itemObject);
                    result.add(item);
                }
            }

        }
        return result;
    }


    /**
     * @Description 获取当前空气质量
     * @param location
     * @param cityInfo
     * @return com.melrenia.android.main.domain.AqiItem
     */
    public static AqiItem requestCurrentAqi(Location location, String cityInfo) {
        WebserviceBase base = new WebserviceBase(SERVICE_URL, NAMESPACE);

        base.addParams("longitude", String.valueOf(location
                .getLongitude()));
        base.addParams("latitude",
                String.valueOf(location.getLatitude()));
        base.addParams("cityInfo", cityInfo);
        base.setMethodName("GetCurrentAqi");
        SoapObject rtnObj = base.request();
        AqiItem result = null;
        // Only a null reply gives null; any non-null reply, even one with no properties, is handed
        // to AqiItem with index 0.
        if (rtnObj != null) {
            result = new AqiItem(rtnObj, 0);
        }
        return result;
    }


    /**
     * @Description 通过用户地理位置获取逐小时预报信息
     * @param location  地理位置
     * @param cityInfo
     * @return com.melrenia.android.main.domain.FutureNHourTableData
     */
    public static FutureNHourTableData requestDetailForecastHours(Location location, String cityInfo, String detailInfo) {
        WebserviceBase base = getWebserviceBase();
        // foreData is returned on every path; when the reply is null or empty its titles stay
        // unset and its table list is null.
        FutureNHourTableData foreData = new FutureNHourTableData();
        List<ForcastTableData> result = null;

        base.addParams("cityInfo", cityInfo);
        base.addParams("longitude", String.valueOf(location
                .getLongitude()));
        base.addParams("latitude", String.valueOf(location
                .getLatitude()));
        base.addParams("id", detailInfo);
        base.setMethodName("GetFutureNHWT");
        SoapObject rtnObj = base.request();
        result = null;
        // A non-empty reply yields a non-null list even when Columns is missing or empty, so an
        // empty list means "no columns" while null means "no reply".
        if (rtnObj != null && rtnObj.getPropertyCount() > 0) {
            result = new ArrayList<>();
            // The wrapper is looked up by the name GetFutureNHWTResult, so it has to match the
            // method name set above.
            SoapObject forecastObject = (SoapObject) rtnObj.getProperty("GetFutureNHWTResult");
            String mainTitle = AppMothod.getSoapObjectString(forecastObject, "MainTitle");
            String subTitle = AppMothod.getSoapObjectString(forecastObject, "SubTitle");
            // Columns is read only after hasProperty confirms it, so a reply without it leaves the
            // table list empty.
            SoapObject cloumnsSo = forecastObject.hasProperty("Columns") ? (SoapObject) forecastObject.getProperty("Columns") : null;

            foreData.setMainTitle(mainTitle);
            foreData.setSubTitle(subTitle);
            if (cloumnsSo != null && cloumnsSo.getPropertyCount() > 0) {
                for (int i = 0; i < (cloumnsSo.getPropertyCount()); i++) {
                    SoapObject itemNode = (SoapObject) cloumnsSo.getProperty(i);
                    // Each column child becomes one ForcastTableData, keeping the order the
                    // service sent.
                    ForcastTableData item = new ForcastTableData(itemNode);
                    result.add(item);
                }
            }
        }
        foreData.setTableDatas(result);

        return foreData;
    }

    /**
     * @Description 通过用户地理位置获取逐小时预报信息（GetFutureNHWTHZ）
     * @param location  地理位置
     * @param cityInfo
     * @return com.melrenia.android.main.domain.FutureNHourTableData
     */
    public static FutureNHourTableData requestDetailForecastHoursHZ(Location location, String cityInfo, String detailInfo) {
        // Same flow as requestDetailForecastHours but calls GetFutureNHWTHZ and reads
        // GetFutureNHWTHZResult; a parsing change in one method needs the same change in the
        // other.
        WebserviceBase base = getWebserviceBase();
        FutureNHourTableData foreData = new FutureNHourTableData();
        List<ForcastTableData> result = null;

        base.addParams("cityInfo", cityInfo);
        base.addParams("longitude", String.valueOf(location
                .getLongitude()));
        base.addParams("latitude", String.valueOf(location
                .getLatitude()));
        base.addParams("id", detailInfo);
        base.setMethodName("GetFutureNHWTHZ");
        SoapObject rtnObj = base.request();
        result = null;
        if (rtnObj != null && rtnObj.getPropertyCount() > 0) {
            result = new ArrayList<>();
            SoapObject forecastObject = (SoapObject) rtnObj.getProperty("GetFutureNHWTHZResult");
            String mainTitle = AppMothod.getSoapObjectString(forecastObject, "MainTitle");
            String subTitle = AppMothod.getSoapObjectString(forecastObject, "SubTitle");
            SoapObject cloumnsSo = forecastObject.hasProperty("Columns") ? (SoapObject) forecastObject.getProperty("Columns") : null;

            foreData.setMainTitle(mainTitle);
            foreData.setSubTitle(subTitle);
            if (cloumnsSo != null && cloumnsSo.getPropertyCount() > 0) {
                for (int i = 0; i < (cloumnsSo.getPropertyCount()); i++) {
                    SoapObject itemNode = (SoapObject) cloumnsSo.getProperty(i);
                    ForcastTableData item = new ForcastTableData(itemNode);
                    result.add(item);
                }
            }
        }
        foreData.setTableDatas(result);

        return foreData;
    }

    /**
     * @Description 通过地理位置获取逐日预报信息
     * @param location 地理位置
     * @param cityInfo
     * @return java.util.List<com.melrenia.android.main.domain.ForcastDayData>
     */
    public static List<ForcastDayData> requestDetailForcastDay(Location location, String cityInfo) {
        // Returns one ForcastDayData per child of Forecasts inside GetFutureNDayResult, or null
        // when the reply is null or has no properties.
        WebserviceBase base = getWebserviceBase();
        List<ForcastDayData> result = null;

        base.addParams("cityInfo", cityInfo);
        base.addParams("longitude", String.valueOf(location
                .getLongitude()));
        base.addParams("latitude", String.valueOf(location.getLatitude()));
        base.setMethodName("GetFutureNDay");
        SoapObject rtnObj = base.request();
        result = null;
        if (rtnObj != null && rtnObj.getPropertyCount() > 0) {
            SoapObject forecastObject = (SoapObject) rtnObj.getProperty("GetFutureNDayResult");
            SoapObject forecastListSo = (SoapObject) forecastObject.getProperty("Forecasts");
            result = new ArrayList<ForcastDayData>();
            for (int i = 0; i < (forecastListSo.getPropertyCount()); i++) {
                SoapObject itemNode = (SoapObject) forecastListSo.getProperty(i);
                ForcastDayData dayData = new ForcastDayData(itemNode);
                result.add(dayData);
            }
        }

        return result;
    }

    /**
     * @Description 通过时间与用户位置获取逐小时预报详细
     * @param location 地理位置
     * @param dateTime 时间串
     * @return ForcastOneHourDetail
     */
    public static ForcastOneHourDetail requestDetailForcastOneHour(Location location, String dateTime) {
        // dateTime is sent unchanged under "datetime"; nothing here parses or checks its format.
        WebserviceBase base = getWebserviceBase();
        ForcastOneHourDetail oneHourDetail = null;
        base.addParams("datetime", dateTime);
        base.addParams("longitude", String.valueOf(location
                .getLongitude()));
        base.addParams("latitude", String.valueOf(location.getLatitude()));
        base.setMethodName("GetFutureNHWTDetail");

        SoapObject resultSoapObject = base.request();
        oneHourDetail = null;
        // A null reply gives null; otherwise the GetFutureNHWTDetailResult child is passed whole
        // to ForcastOneHourDetail.
        if (null != resultSoapObject) {
            SoapObject rtnObject = (SoapObject) resultSoapObject.getProperty("GetFutureNHWTDetailResult");
            oneHourDetail = new ForcastOneHourDetail(rtnObject);
        }

        return oneHourDetail;
    }


    /**
     * @Description WSA 的24小时逐小时天气表格
     * @param location
     * @param dateTime
     * @return ForcastOneHourDetail
     */
    public static ForcastOneHourDetail getFuture24HTableInfoForWsa(Location location, String dateTime) {
        // Same parameters as requestDetailForcastOneHour but a different SOAP method, and the
        // result is parsed into the same ForcastOneHourDetail type.
        WebserviceBase base = getWebserviceBase();
        ForcastOneHourDetail entity = null;
        base.addParams("datetime", dateTime);
        base.addParams("longitude", String.valueOf(location.getLongitude()));
        base.addParams("latitude", String.valueOf(location.getLatitude()));
        base.setMethodName("GetFuture24HTableInfoForWsa");

        SoapObject resultObj = base.request();
        entity = null;
        if (null != resultObj) {
            SoapObject resultListSo = (SoapObject) resultObj.getProperty("GetFuture24HTableInfoForWsaResult");
            entity = new ForcastOneHourDetail(resultListSo);
        }
        return entity;
    }

    /**
     * @Description 获取第一个详细界面数据显示    GetFuture24HTableInfo 的详细接口
     * @param location
     * @param dateTime
     * @return ForcastOneHourDetail
     */
    public static ForcastOneHourDetail getFuture24HTableInfoForLeft(Location location, String dateTime) {
        // Same parameters and result type as getFuture24HTableInfoForWsa; only the SOAP method and
        // result property names differ.
        WebserviceBase base = getWebserviceBase();
        ForcastOneHourDetail entity = null;
        base.addParams("datetime", dateTime);
        base.addParams("longitude", String.valueOf(location.getLongitude()));
        base.addParams("latitude", String.valueOf(location.getLatitude()));
        base.setMethodName("GetFuture24HTableInfoForLeft");

        SoapObject resultObj = base.request();
        entity = null;
        if (null != resultObj) {
            SoapObject resultListSo = (SoapObject) resultObj.getProperty("GetFuture24HTableInfoForLeftResult");
            entity = new ForcastOneHourDetail(resultListSo);
        }
        return entity;
    }

    /**
     * @Description 获取CIOC的七天天气信息
     * @param location4D
     * @param cityInfo 查询类型
     * @param id
     * @return array[Ciocf7DayData]
     */
    public static List<Ciocf7DayData> requestCIOCF7DayWeather(Location location4D, String cityInfo, String id) {
        List<Ciocf7DayData> ciocReslist = null;
        WebserviceBase base = getWebserviceBase();
        // The cityInfo argument is sent under the parameter name selectType.
        base.addParams("selectType", cityInfo);
        base.addParams("longitude", String.valueOf(location4D
                .getLongitude()));
        base.addParams("latitude", String.valueOf(location4D.getLatitude()));
        base.addParams("id", id);
        base.setMethodName("QueryCIOCF7DayById");
        SoapObject resultSoapObject = base.request();
        ciocReslist = null;
        if (resultSoapObject != null && resultSoapObject.getPropertyCount() > 0) {
            // Each child of QueryCIOCF7DayByIdResult becomes one Ciocf7DayData; the list is null
            // when the reply is null or has no properties.
            SoapObject resultListSo = (SoapObject) resultSoapObject.getProperty("QueryCIOCF7DayByIdResult");
            ciocReslist = new ArrayList<Ciocf7DayData>();
            for (int i = 0; i < (resultListSo.getPropertyCount()); i++) {
                SoapObject item = (SoapObject) resultListSo.getProperty(i);
                Ciocf7DayData dayData = new Ciocf7DayData(item);
                ciocReslist.add(dayData);
            }
        }

        return ciocReslist;
    }

    /**
     * @Description 获取提醒信息
     * @param location4D
     * @param id 站点编号
     * @return Reminders
     */
    public static Reminders getReminders(Location location4D, String id) {
        WebserviceBase base = getWebserviceBase();
        base.setMethodName("GetReminders");
        base.addParams("longitude", String.valueOf(location4D
                .getLongitude()));
        base.addParams("latitude", String.valueOf(location4D.getLatitude()));
        // The id argument is sent as stationNum.
        base.addParams("stationNum", id);
        SoapObject resultSoapObject = base.request();

        // Null comes back both for a null or empty reply and for a GetRemindersResult without
        // properties; Reminders is only built from a non-empty list.
        if (resultSoapObject != null && resultSoapObject.getPropertyCount() > 0) {
            SoapObject listSo = (SoapObject) resultSoapObject.getProperty("GetRemindersResult");
            Reminders reminders = null;
            if (listSo != null && listSo.getPropertyCount() > 0) {
                reminders = new Reminders(listSo);
            }

            return reminders;
        }

        return null;
    }


    /**
     * @Description 获取业务界面下方切换菜单
     * @return java.util.List<com.melrenia.android.main.domain.BottomMenu>
     */
    public static List<BottomMenu> getBottomMenus() {
        // getUrl and the post sit inside the try, so any exception they throw is printed and the
        // method falls through to return null.
        JsonDataApi api = getInstance();
        String url;
        try {
            url = api.getUrl(JAVA_DATAPI, "app",
                    "bottomMenueList");
            JSONArray jsonArray = api.postForJsonArrayResult(url);
            // An empty array also returns null, never an empty list.
            if (null != jsonArray && !jsonArray.isEmpty()
                    && !jsonArray.equals("{}")) {
                List<BottomMenu> result = new ArrayList<BottomMenu>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    // fastjson maps each array element onto BottomMenu by field name.
                    BottomMenu menu = JSON.toJavaObject(
                            jsonArray.getJSONObject(i), BottomMenu.class);
                    result.add(menu);
                }
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @Description 获取降水点
     * @return ResultMsg，结果为 java.util.List<com.melrenia.android.main.domain.RainSnowCoordinate>
     */

    public static ResultMsg getRainType2RainFall() {
        // Null on a null reply or on a first property without children; otherwise the ResultMsg
        // result is a List<RainSnowCoordinate> with one entry per child.
        ResultMsg resultMsg = null;
        WebserviceBase webserviceBase = getWebserviceBase();
        webserviceBase.setMethodName("RainType2RainFall");

        SoapObject rtnValue = webserviceBase.request();

        if (rtnValue == null) {
            resultMsg = null;
        } else {
            SoapObject rtnProperty = (SoapObject) rtnValue.getProperty(0);
            if (rtnProperty == null || !(rtnProperty.getPropertyCount() > 0)) {
                resultMsg = null;
            } else {
                resultMsg = new ResultMsg();
                //降水点坐标列表
                List<RainSnowCoordinate> coordinateList = new ArrayList<RainSnowCoordinate>();
                //遍历rtnProperty对象
                for (int i = 0; i < rtnProperty.getPropertyCount(); i++) {
                    // Each child is passed to RainSnowCoordinate as the raw property object,
                    // without a cast to SoapObject here.
                    RainSnowCoordinate rainSnowCoordinate = new RainSnowCoordinate(rtnProperty.getProperty(i));
                    coordinateList.add(rainSnowCoordinate);
                }
                //保存到resultMsg对象
                resultMsg.setResult(coordinateList);
            }
        }
        return resultMsg;
    }

    /**
     * 获取指定坐标的分钟级降水预报
     */
    public static MinuteRain getMinuteRain(double lat, double lon) {
        // lat comes first in the signature but longitude is added first; a call site that swaps
        // the two arguments queries a different point without any error.
        MinuteRain minuteRain = null;
        WebserviceBase base = getWebserviceBase();
        base.addParams("longitude", String.valueOf(lon));
        base.addParams("latitude", String.valueOf(lat));
        //注意首字母大写
        base.setMethodName("GetCytq3H");

        SoapObject soapObject = base.request();
        // Any non-null reply yields a MinuteRain, and its fields are filled from GetCytq3HResult
        // by name.
        if (soapObject != null) {
            minuteRain = new MinuteRain();
            //获取GetCytq3HResult对象
            SoapObject getCytq3HResultSoapObject = (SoapObject) soapObject.getProperty("GetCytq3HResult");
            //get 对应的属性值
            minuteRain.setTip(AppMothod.getSoapObjectString(getCytq3HResultSoapObject, "Tip"));
            minuteRain.setTip2(AppMothod.getSoapObjectString(getCytq3HResultSoapObject, "Tip2"));
            minuteRain.setTip3(AppMothod.getSoapObjectString(getCytq3HResultSoapObject, "Tip3"));
            minuteRain.setType(AppMothod.getSoapObjectString(getCytq3HResultSoapObject, "Type"));

            String visibe = AppMothod.getSoapObjectString(getCytq3HResultSoapObject, "IsVisiable");
            // Boolean.valueOf is true only for "true" in any letter case; "1", "yes", "" or null
            // all give false.
            minuteRain.setVisiable(Boolean.valueOf(visibe));
            String forecastTime = AppMothod.getSoapObjectString(getCytq3HResultSoapObject, "ForecastTime");
            minuteRain.setForecastTime(forecastTime);

            // Plot items are set only when Values is non-null; otherwise setPlotItems is never
            // called on this MinuteRain.
            SoapObject Values = (SoapObject) getCytq3HResultSoapObject.getProperty("Values");
            if (Values != null) {
                List<PlotItem> plotItems = new ArrayList<PlotItem>();
                for (int i = 0; i < Values.getPropertyCount(); i++) {
                    PlotItem plotItem = new PlotItem(Values.getProperty(i));
                    plotItems.add(plotItem);
                }
                minuteRain.setPlotItems(plotItems);
            }
        }

        return minuteRain;
    }

    /**
     * @Description 通过地区名称查询当前天气（QueryWeatherInfoByNameAsRaster），结果同 reqestDetailCurrent
     * @param areaName 省（或省内的市）
     * @param areaView 市（或省内的区县）
     * @return java.util.List<com.melrenia.android.main.domain.CurrentWeatherInfo>
     */
    public static List<CurrentWeatherInfo> reqestDetailCurrentOut(String areaName, String areaView) {
        // Parses like reqestDetailCurrent, with null for a null or empty reply and one
        // CurrentWeatherInfo per child of the first property, but picks the place by area names
        // instead of coordinates.
        List<CurrentWeatherInfo> result = null;
        WebserviceBase webserviceBase = getWebserviceBase();
        webserviceBase.setMethodName("QueryWeatherInfoByNameAsRaster");
        webserviceBase.addParams("areaName", areaName);
        webserviceBase.addParams("areaView", areaView);
        SoapObject rtnObject = webserviceBase.request();
        if (null != rtnObject && rtnObject.getPropertyCount() > 0) {
            SoapObject weatherListObject = (SoapObject) rtnObject.getProperty(0);
            if (null != weatherListObject && weatherListObject.getPropertyCount() > 0) {
                result = new ArrayList<CurrentWeatherInfo>();
                for (int i = 0; i < weatherListObject.getPropertyCount(); i++) {
                    SoapObject itemObject = (SoapObject) weatherListObject.getProperty(i);
                    result.add(new CurrentWeatherInfo(itemObject));
                }
            }
        }
        return result;
    }

    /**
     * @Description 获取启动页广告，data 中第一项为图片地址；请求失败时返回 null
     * @param lat 纬度
     * @param lon 经度
     * @return com.melrenia.android.main.domain.AD
     */
    public static AD getAD(double lat, double lon) {
        // lat and lon are added to the JsonDataApi from getInstance before the post.
        JsonDataApi api = getInstance();
        api.addParam("lat", String.valueOf(lat));
        api.addParam("lon", String.valueOf(lon));
        try {
            String value = api.postForStringResult(api.getUrl(JAVA_DATAPI, "app", "ad"));
            // Empty text returns null without parsing; malformed JSON makes fromJson throw, which
            // is caught and also gives null.
            if (!AppMothod.isEmpty(value)) {
                return new Gson().fromJson(value, AD.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @Description 在后台线程上报一次用户操作（如“打开APP”），不读取回复
     * @param event 操作名称
     */
    public static void collect(final String event) {
        // The post runs on its own thread so the caller returns at once; the reply is discarded
        // and failures only print a stack trace, so no caller learns whether the event was
        // recorded.
        new Thread() {
            @Override
            public void run() {
                JsonDataApi api = getInstance();
                api.addParam("event", event);
                api.addParam("uuid", Installation.id(WeatherApplication.getInstance()));
                api.addParam("sys", "1");
                // time is the device clock in its default time zone, formatted with the pattern
                // yyyy-MM-dd HH:mm:ss.
                api.addParam("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                try {
                    api.postForStringResult(api.getUrl(JAVA_DATAPI, "app", "collect"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * @Description 获取指定位置的预警列表；请求失败时返回 null
     * @param location 地理位置
     * @return java.util.List<com.melrenia.android.main.domain.AlarmInfo>
     */
    public static List<AlarmInfo> getAlarm(Location location) {
        // An empty body returns null before Gson is reached.
        String value = postLocation("alarmList", location.getLatitude(), location.getLongitude());
        if (AppMothod.isEmpty(value)) {
            return null;
        }
        try {
            // The anonymous TypeToken subclass keeps the generic List<AlarmInfo> type at run time,
            // so Gson builds AlarmInfo elements instead of generic maps.
            return new Gson().fromJson(value, new TypeToken<List<AlarmInfo>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @Description 获取指定位置的15天逐日预报；请求失败时返回 null
     * @param location 地理位置
     * @return java.util.List<com.melrenia.android.main.domain.forecast15Info>
     */
    public static List<forecast15Info> get15DayForecast(Location location) {
        // Same flow as getAlarm with the forecast15Day method and forecast15Info elements.
        String value = postLocation("forecast15Day", location.getLatitude(), location.getLongitude());
        if (AppMothod.isEmpty(value)) {
            return null;
        }
        try {
            return new Gson().fromJson(value, new TypeToken<List<forecast15Info>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @Description 获取指定坐标未来3小时的分钟级降水预报；请求失败时返回 null
     * @param lat 纬度
     * @param lon 经度
     * @return com.melrenia.android.main.domain.MinuteRain
     */
    public static MinuteRain getMinuteRainnew(Double lat, Double lon) {
        // The Double arguments are unboxed into postLocation's double parameters, so a null lat or
        // lon throws NullPointerException here, outside the try.
        String value = postLocation("minuteRain", lat, lon);
        if (AppMothod.isEmpty(value)) {
            return null;
        }
        try {
            // Gson fills the same MinuteRain type that getMinuteRain builds from SOAP.
            return new Gson().fromJson(value, MinuteRain.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @Description 获取预警边界文件列表（JSON 数组）；请求失败时返回 null
     * @return java.lang.String
     */
    public static String getAlarmBoundary() {
        // A plain GET with no parameters on a new OkHttpClient built for each call.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(ALARM_BOUNDARY_LIST_URL).build();
        Response response = null;
        try {
            response = client.newCall(request).execute();
            // Non-successful responses, those outside the 2xx range, return null; body().string()
            // reads the whole list into memory.
            if (response.isSuccessful() && response.body() != null) {
                return response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the response on every path, including after the body has
            // been returned; only IOException is caught, so other exceptions still propagate.
            if (response != null) {
                response.close();
            }
        }
        return null;
    }

    /**
     * 以经纬度为参数请求 JSON 接口 app!method.action，返回原始字符串，失败时返回 null
     */
    private static String postLocation(String method, double lat, double lon) {
        // String.valueOf writes the coordinates in plain decimal form, so 30.25 is sent as
        // "30.25"; getAlarm, get15DayForecast and getMinuteRainnew all go through here.
        JsonDataApi api = getInstance();
        api.addParam("lat", String.valueOf(lat));
        api.addParam("lon", String.valueOf(lon));
        try {
            return api.postForStringResult(api.getUrl(JAVA_DATAPI, "app", method));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
