/*
 * Converts between coordinates and addresses on AsyncTasks, handing each result to a listener on
 * the UI thread. The current reverse lookup parses a JSON reply into a BaiduAddress and falls back
 * to a second lookup when that yields nothing usable. The deprecated variant posts coordinates to
 * a web service and cuts the address out of its XML-like reply. Forward lookup from address to
 * Location is a single delegated call.
 */
package com.melrenia.android.typhoon.service;

import android.location.Location;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrenia.android.core.webapi.WebDataApi;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.api.LocationDataApi;
import com.melrenia.android.main.domain.BaiduAddress;

public class LocationService {

    /**
     * 请求获取地址信息，返回字符串的
     * @param location
     * @param listener
     */
    @Deprecated
    public static void requestLocationAddress(final Location location,final AddressListener listener){
        // Coordinates travel as task parameters in latitude, longitude order and are read back as
        // ll[0] and ll[1].
        new AsyncTask<Double, Integer, String>() {
            protected String doInBackground(Double... ll) {
                WebDataApi server = new WebDataApi();
                server.addParam("latitude", String.valueOf(ll[0]));
                server.addParam("longitude", String.valueOf(ll[1]));
                try {
                    String result = server.postRequest("http://www.weather-portal.example/smart-app/static//datacenter/geoservice.asmx/FindLocation");
                    // The address is the text between the first "\">" and the last "<", so a reply
                    // like <string xmlns="x">Harbour Road</string> yields "Harbour Road". A reply
                    // without that marker, or with it at position 0, gives null.
                    if (result != null && result.indexOf("\">") > 0) {
                        String address = result.substring(result.indexOf("\">") + 2, result.lastIndexOf("<"));
                        return address;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            
            protected void onPostExecute(String result) {
                // The listener is called before the superclass hook, and gets null when the
                // request or the parsing failed.
                if(listener!=null)
                    listener.onSuccess(result);                    
                super.onPostExecute(result);
            }
            
            protected void onPreExecute() {
                super.onPreExecute();
            }
        }.execute(new Double[] { location.getLatitude(), location.getLongitude() });
    }
    
    /**
     * 通过位置信息查询地址
     * @param   location
     * @param   listener
     */
    public static void requestLocationAddress(final Location location,final BaiduAddressListener listener) {
        new AsyncTask<Location, Integer, BaiduAddress>() {

            @Override
            protected BaiduAddress doInBackground(Location... params) {
                BaiduAddress baiduAddress = null;
                // baidu地址获取
                String address = null;
                String result = LocationDataApi.getAddressByLocation(params[0]);
                if (result != null && result.length() > 0) {
                    try {
                        // Only the "result" object of the reply is used. A parse error resets both
                        // values so that the fallback below runs.
                        JSONObject jsonObj = JSON.parseObject(result);
                        JSONObject resultObj = jsonObj.getJSONObject("result");
                        if (resultObj != null) {
                            baiduAddress = new BaiduAddress(resultObj);
                            address = baiduAddress.getFullAddress();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        baiduAddress = null;
                        address = null;
                    }
                }
                // 如果baidu获取不到地址，用备用接口获取的地址
                if (baiduAddress == null || AppMothod.isEmpty(address)) {
                    String address2 = LocationDataApi.requestAddressByLocation(params[0], "melrenia");
                    if (baiduAddress == null) {
                        baiduAddress = new BaiduAddress();
                    }
                    if (address2 != null) {
                        // Commas are stripped and the coordinates are appended to two decimals, so
                        // "North, Bay" at 22.3456, 114.1789 becomes "North Bay(22.35,114.18)".
                        address2 = address2.replace(",", "");
                    }
                    if (address2 != null) {
                        baiduAddress.setFullAddress(String.format("%s(%.2f,%.2f)", address2, params[0].getLatitude(), params[0].getLongitude()));
                    }
                }
                return baiduAddress;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(BaiduAddress result) {
                super.onPostExecute(result);
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

        }.execute(location);
    }
    
    /**
     * 根据地址信息查询位置信息
     * @param   address
     * @param   listener
     */
    public static void requestLocationByAddress(final String address,final AddressLocationListener listener){
        new AsyncTask<Void, Integer, Location>(){

            @Override
            protected Location doInBackground(Void... params) {
                // Whatever LocationDataApi returns, null included, reaches onSelection unchanged.
                return LocationDataApi.getLocationByAddress(address);
            }
            
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
            
            @Override
            protected void onPostExecute(Location result) {
                super.onPostExecute(result);
                if(listener!=null)
                    listener.onSelection(result);
            }
            
        }.execute();
    }
    
    public static void requestFuturecastTable(){
    }
    
    /**
     * Used only by the deprecated request; it receives the extracted address string, or null.
     */
    public interface AddressListener{
        public void onSuccess(String simpleAddress);
    }
    
    public interface BaiduAddressListener{
        /**
         * 成功返回信息
         * @param   baiduAddress
         */
        public void onSuccess(BaiduAddress baiduAddress);
    }
    
    public interface AddressLocationListener{
        /**
         * 选择位置信息后
         * @param   location
         */
        void onSelection(Location location);
    }
    
}
