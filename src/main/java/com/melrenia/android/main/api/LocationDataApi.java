/*
 * Converts between coordinates and addresses. getAddressByLocation and getLocationByAddress call
 * the Baidu geocoder over HTTP, filling the key and values into a format string through url.
 * requestAddressByLocation instead asks the SOAP service's AnalyseLocation method. getBaiduAddress
 * parses the JSON that getAddressByLocation returns, and getLocationByAddress converts the
 * returned coordinates from BD09 to GCJ02 through ConvertLocation. Caught failures surface as an
 * empty string or null.
 */
package com.melrenia.android.main.api;

import android.location.Location;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrenia.android.core.webapi.WebDataApi;
import com.melrenia.android.core.webapi.WebserviceBase;
import com.melrenia.android.gis.tools.ConvertLocation;
import com.melrenia.android.main.domain.BaiduAddress;

import org.ksoap2.serialization.SoapObject;

import java.net.URLEncoder;
import java.util.Locale;

/**
 * @Description 定位与地址解析接口
 */
public class LocationDataApi extends ParentWebserviceBase {
    public static final String BAIDU_KEY = "YOUR_BAIDU_AK";
    public static final String BAIDU_LOCATION_API = "";
    /***
     * @Description: 百度逆地理编码，根据坐标（gcj02）获取地址JSON
     * @param location
     * @return
     */
    public static String getAddressByLocation(Location location) {
        // Latitude comes before longitude, and %f writes six decimals, so 30.2741 becomes
        // 30.274100; coordtype declares the input as GCJ02.
        String way = "http://api.map.baidu.com/geocoder/v2/?ak=%s&location=%f,%f&output=json&pois=0&coordtype=gcj02ll";
        // Starts as "", which is what the caller gets if the request throws.
        String result = "";
        try {
            WebDataApi api = new WebDataApi();
            result = api.getRequest(url(way,BAIDU_KEY,location.getLatitude(),location.getLongitude()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Null or empty JSON gives null; otherwise only the result object is used, and a parse error
     * or a missing result also gives null.
     */
    public static BaiduAddress getBaiduAddress(Location location){
        BaiduAddress retAddress = null;

        String addressJson = getAddressByLocation(location);
        if(addressJson != null && addressJson.length() > 0){
            try {
                JSONObject resultJson = JSON.parseObject(addressJson).getJSONObject("result");
                if(resultJson != null){
                     retAddress = new BaiduAddress(resultJson);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return  retAddress;
    }

    /***
     *@Description: 百度地理编码，根据地址获取坐标并转换为 GCJ02
     * @param address
     * @return
     */
    public static Location getLocationByAddress(String address){
        String way = "http://api.map.baidu.com/geocoder/v2/?ak=%s&output=json&address=%s";

        try {
            WebDataApi api = new WebDataApi();
            // The address is URL-encoded as UTF-8 before formatting, so spaces and non-ASCII
            // characters survive in the query string.
            String url = url(way, BAIDU_KEY, URLEncoder.encode(address, "UTF-8"));
            String retString = api.getRequest(url);
            if(retString != null){
                JSONObject jsonObject = JSON.parseObject(retString);
                JSONObject resultJo = jsonObject.getJSONObject("result");
                JSONObject locationJo = resultJo.getJSONObject("location");

                Location location = new Location("");
                // The returned lat and lng are treated as BD09 and converted to GCJ02, the same
                // system getAddressByLocation declares for its input.
                return ConvertLocation.convert_BD09_To_GCJ02(locationJo.getDoubleValue("lat"), locationJo.getDoubleValue("lng"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @Description 通过用户坐标位置信息获取详细地址
     * @param location  地理位置信息
     * @param cityInfo  类型
     * @return java.lang.String
     */
    public static String requestAddressByLocation(Location location, String cityInfo) {
        // Sends cityInfo as the type parameter and returns the first property's text when the
        // reply is non-null, else null.
        WebserviceBase webserviceBase = getWebserviceBase();
        webserviceBase.setMethodName("AnalyseLocation");
        webserviceBase.addParams("longitude", String.valueOf(location
                .getLongitude()));
        webserviceBase.addParams("latitude",
                String.valueOf(location.getLatitude()));
        webserviceBase.addParams("type", cityInfo);

        SoapObject rtnValue = webserviceBase.request();
        if (rtnValue != null) {
            cityInfo = rtnValue.getProperty(0).toString();

            return cityInfo;
        }
        return null;
    }

    /**
     * Locale.US keeps a dot as the decimal separator for %f whatever the device locale; a German
     * locale would otherwise write 30,274100 and split the location value.
     */
    private static String url(String way, Object... args){
        return String.format(Locale.US, way, args);
    }
}
