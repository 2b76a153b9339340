/*
 * Turns coordinates into a readable address, and address text into coordinates. Each lookup is an
 * AsyncTask: its background step calls LocationDataApi or a web service, and its onPostExecute
 * hands the result to a listener on the main thread. The BaiduAddress lookup falls back to a
 * second lookup when the first gives no usable address, and appends the coordinates to that
 * fallback text. A null listener means the result is computed and then dropped.
 */
package com.melrenia.android.myweatherplugin.service;

import android.location.Location;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrenia.android.core.webapi.WebDataApi;
import com.melrenia.android.main.domain.BaiduAddress;
import com.melrenia.android.main.api.LocationDataApi;
import com.melrenia.android.myweatherplugin.common.AppMothod;

public class LocationService {


    public interface AddressListener {
        void onSuccess(String address);
    }

    public interface BaiduAddressListener {
        public void onSuccess(BaiduAddress baiduAddress);
    }

    public interface AddressLocationListener {
        void onSelection(Location location);
    }

    /**
     * 使用百度api获取及反向解析地址
     */
    public static void requestLocationAddress(Location location,BaiduAddressListener baiduAddressListener){
        // Run on THREAD_POOL_EXECUTOR so this lookup proceeds in parallel with other AsyncTasks
        // instead of queuing behind them, as plain execute() does.
        AsyncTask<Location, Integer, BaiduAddress> task = new AsyncTask<Location, Integer, BaiduAddress>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }


            @Override
            protected void onPostExecute(BaiduAddress result) {
                super.onPostExecute(result);
                if(baiduAddressListener!=null){
                    baiduAddressListener.onSuccess(result);
                }
            }

            @Override
            protected BaiduAddress doInBackground(Location... params) {
                String result = LocationDataApi.getAddressByLocation(params[0]);
                String address =null;
                BaiduAddress baiduAddress = null;
                // A null or empty response, a JSON parse error, or a response without a "result"
                // object all leave baiduAddress or its full address empty, which sends control to
                // the fallback below.
                if(result!=null&&result.length()>0){
                    try {
                        JSONObject jsondata = JSON.parseObject(result);
                        JSONObject resultobj = jsondata.getJSONObject("result");
                        if(resultobj!=null){
                            baiduAddress = new BaiduAddress(resultobj);
                            address = baiduAddress.getFullAddress();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        baiduAddress = null;
                        address = null;
                    }
                }
                if(baiduAddress==null||AppMothod.isEmpty(address)){
                    //如果百度未获取到信息，改用备用接口获取地址
                    String backAdress = LocationDataApi.requestAddressByLocation(params[0],"demo-client");
                    if(baiduAddress==null) baiduAddress = new BaiduAddress();
                    baiduAddress.setFullAddress(String.format("%s(%.2f,%.2f)",baiduAddress!=null&&backAdress!=null?backAdress.replace(",", ""):backAdress,params[0].getLatitude(),params[0].getLongitude()));
                }

                return baiduAddress;
            }

        };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, location);
    }

    /**
     * 解析地址获取地址坐标
     */
    public static void requestLocationByAddress(String content,AddressLocationListener addressLocationListener){
        AsyncTask<Void, Integer, Location> task = new AsyncTask<Void, Integer, Location>() {
            @Override
            protected void onPostExecute(Location result) {
                super.onPostExecute(result);
                if(addressLocationListener!=null){
                    addressLocationListener.onSelection(result);
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Location doInBackground(Void... params) {
                return LocationDataApi.getLocationByAddress(content);
            }
        };
        // Plain execute() queues this task behind other AsyncTasks started the same way.
        task.execute();
    }
    @Deprecated
    public static void requestLocationAddress(Location location, AddressListener addressListener) {
        AsyncTask<Double, Integer, String> task = new AsyncTask<Double, Integer, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String result) {
                if(addressListener!=null){
                    addressListener.onSuccess(result);
                }
                super.onPostExecute(result);
            }

            @Override
            protected String doInBackground(Double... params) {

                WebDataApi webDataApi = new WebDataApi();
                webDataApi.addParam("latitude", String.valueOf(params[0]));
                webDataApi.addParam("longitude", String.valueOf(params[1]));
                try {
                    String url = "http://www.weather-portal.example/smart-app/static//datacenter/geoservice.asmx/FindLocation";
                    String result = webDataApi.postRequest(url);
                    // The reply is treated as one XML element, and the text between the first
                    // quote-and-angle marker and the last "<" is returned. For example, <string
                    // xmlns="x">Hangzhou</string> yields "Hangzhou". A reply without that marker
                    // after index 0, or any exception, yields null.
                    if (result != null && result.indexOf("\">") > 0) {
                        return result.substring(result.indexOf("\">") + 2,
                                result.lastIndexOf("<"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

        };
        // The coordinates are read on the calling thread and passed with latitude as params[0] and
        // longitude as params[1], the order doInBackground relies on.
        task.execute(location.getLatitude(), location.getLongitude());
    }

    public static void requestFuturecastTable() {

    }

}
