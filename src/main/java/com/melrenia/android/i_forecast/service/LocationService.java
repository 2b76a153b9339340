/*
 * Converts coordinates to address text and address text to a Location. Each conversion runs as an
 * AsyncTask that does the network call in the background and calls a listener on the UI thread.
 * The Baidu path parses the JSON "result" object into a BaiduAddress; if that fails or gives an
 * empty full address, it asks a second address service and appends the coordinates. The deprecated
 * overload posts latitude and longitude to a web service and cuts the address out of its reply.
 * requestFuturecastTable has an empty body.
 */
package com.melrenia.android.i_forecast.service;

import android.location.Location;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrenia.android.core.webapi.WebDataApi;
import com.melrenia.android.main.api.LocationDataApi;
import com.melrenia.android.i_forecast.common.AppMothod;
import com.melrenia.android.main.domain.BaiduAddress;

public class LocationService {

    /**
     * 用百度服务根据经纬度转换成地址
     * @param location 当前位置
     * @param addressListener 转换的地址返回
     */
    public static void requestLocationAddress(Location location, final BaiduAddressListener addressListener){
        new AsyncTask<Location,Integer,BaiduAddress>(){

            protected BaiduAddress doInBackground(Location... params) {
                // params[0] is the location passed to execute below.
                String jsonText = LocationDataApi.getAddressByLocation(params[0]);
                BaiduAddress baiduAddress = null;
                String fullText = null ;

                if (jsonText!= null && jsonText.length()>0){
                    try {
                        // Any parse failure is caught below and leaves both values null, which
                        // forces the fallback.
                        JSONObject obj = JSON.parseObject(jsonText);
                        JSONObject result = obj.getJSONObject("result");
                        if (result!=null){
                            baiduAddress = new BaiduAddress(result);
                            fullText = baiduAddress.getFullAddress();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        baiduAddress = null;
                        fullText = null;
                    }
                }
                //没有取到地址时，改用备用接口并附上经纬度
                if (baiduAddress == null|| AppMothod.isEmpty(fullText)){
                    fullText = LocationDataApi.requestAddressByLocation(params[0],"weather_user");
                    if (baiduAddress==null){
                        baiduAddress = new BaiduAddress();
                    }
                    // Commas are stripped from the fallback text and the coordinates are added
                    // with two decimals, e.g. "A,B" at 39.9042,116.4074 becomes
                    // "AB(39.90,116.41)"; a null text gives just "(39.90,116.41)".
                    baiduAddress.setFullAddress(String.format("%s(%.2f,%.2f)",fullText!=null?fullText.replace(",",""):"",params[0].getLatitude(),params[0].getLongitude()));
                }
                return baiduAddress;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            protected void onPostExecute(BaiduAddress result) {
                super.onPostExecute(result);
                if (addressListener!=null){
                    addressListener.onSuccess(result);
                }
            }


        }.execute(location);

    }

    /**
     * 异步方式根据文本请求服务器获取位置对象
     * @param address 文本
     * @param addressLocationListener 接口回调位置对象
     */
    public static void requestLocationByAddress(final String address,final AddressLocationListener addressLocationListener){
        AsyncTask<Void,Integer,Location> locationAsync = new AsyncTask<Void, Integer, Location>() {

            @Override
            protected Location doInBackground(Void... params) {
                // The result is passed to the listener as returned, including null.
                return LocationDataApi.getLocationByAddress(address);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Location location) {
                super.onPostExecute(location);
                if (addressLocationListener!=null){
                    addressLocationListener.onSelection(location);
                }
            }
        };
        locationAsync.execute();
    }

    /**
     * 根据坐标换成文本信息
     * @param location 坐标对象
     * @param addressListener 接口实现,返回文本地址
     */
    @Deprecated
    public static void requestLocationAddress(Location location, final AddressListener addressListener){
        // The two Double params are latitude then longitude, taken from the execute arguments;
        // location is read on the calling thread, so it must be non-null.
        new AsyncTask<Double, Integer, String>() {

            @Override
            protected String doInBackground(Double... params) {
                WebDataApi web = new WebDataApi();
                web.addParam("latitude", String.valueOf(params[0]));
                web.addParam("longitude", String.valueOf(params[1]));
                try {
                    String resultText = web.postRequest("http://weather-service.example/smart-app/static//datacenter/geoservice.asmx/FindLocation");
                    if (resultText != null) {
                        // Takes the text between the first "\">" and the last "<", e.g. "<string
                        // x=\"y\">Town</string>" gives "Town"; a marker at position 0 or no marker
                        // gives null.
                        if (resultText.indexOf("\">") > 0) {
                            return resultText.substring(resultText.indexOf("\">") + 2, resultText.lastIndexOf("<"));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Request errors and replies without the marker both reach the listener as
                    // null.
                    return null;
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String result) {
                if (addressListener != null) {
                    addressListener.onSuccess(result);
                }
                super.onPostExecute(result);
            }

        }.execute(location.getLatitude(), location.getLongitude());
    }

    public static void requestFuturecastTable(){

    }

    /**
     * 返回文本地址
     */
    public interface AddressListener {
        /**
         * 任务完成后返回地址
         * @param address
         */
        void onSuccess(String address);
    }

    /**
     * 返回城市位置对象
     */
    public interface AddressLocationListener{
        /**
         * 任务完成后返回城市位置对象
         * @param location
         */
        void onSelection(Location location);
    }

    /**
     * 同样功能,这里返回百度位置对象
     */
    public interface BaiduAddressListener{
        /**
         * Called on the UI thread with an address object, which the Baidu lookup above creates
         * even when both services fail.
         */
        void onSuccess(BaiduAddress baiduAddress);
    }

}
