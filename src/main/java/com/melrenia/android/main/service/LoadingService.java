/*
 * Prepares startup data on worker threads and reports back through a Handler created on the
 * calling thread, which therefore needs a Looper. loading reads the saved cities for its listener.
 * loadingSuccess first signals its listener, then fetches current weather for the location and
 * caches it as JSON under "weatherInfo" in the "temp" store, where HomePageService.showDefaultData
 * reads it. Finally, if the city table is empty, it inserts a current-location city with area name
 * "当前" and caches it under "citys". Database errors are printed and never passed to a listener.
 */
package com.melrenia.android.main.service;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.common.CommonCache;
import com.melrenia.android.main.api.HomePageDataApi;
import com.melrenia.android.main.common.DatabaseHelper;
import com.melrenia.android.main.dao.CityDao;
import com.melrenia.android.main.domain.City;
import com.melrenia.android.main.domain.CurrentWeatherInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class LoadingService extends BaseService
{
    public static void loading(final Context context,
            final OnCitysListener onCitysListener)
    {

        final Handler handler = new Handler();
        Thread thread = new Thread()
        {
            public void run()
            {
                try
                {
                    CityDao cityDao = BaseService.getDatabaseHelper(context)
                            .getCityDao();
                    // The list is posted only after a successful query; on an SQLException nothing
                    // reaches the listener. The listener is called without a null check, so one
                    // must be given.
                    final List<City> cities = cityDao.queryForAll();
                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (cities != null)
                                onCitysListener.onCitys(cities);
                        }
                    });
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    public static void loadingSuccess(final Context context,
            final Location location, final int type,final LoadingListener listener)
    {
        final Handler handler = new Handler();
        Thread thread = new Thread()
        {
            public void run()
            {
                long timeA = System.currentTimeMillis();
                final DatabaseHelper mDatabaseHelper = getDatabaseHelper(context);

                // onWeatherType is posted before any network or database work, so the caller hears
                // it at once.
                handler.post(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        listener.onWeatherType();
                    }
                });

                long timeB = System.currentTimeMillis();
                // type is passed as its decimal text, so 1 becomes "1".
                List<CurrentWeatherInfo> currentWeatherInfo = HomePageDataApi
                        .reqestDetailCurrent(location, "", "", String.valueOf(type));
                String weatherStr = JSON.toJSONString(currentWeatherInfo);
                // Only JSON longer than five characters is stored, so an empty list, serialized as
                // "[]", leaves the previously cached weather in place.
                if ( weatherStr!= null&& !weatherStr.equals("") && weatherStr.length() > 5)
                {
                    AppConfig.getInistance(context,"temp").saveStr("weatherInfo", weatherStr);
                }
                long timeC = System.currentTimeMillis();
                try
                {
                    CityDao mCityDao = mDatabaseHelper.getCityDao();
                    List<City> cityList = mCityDao.queryForAll();
                    // The current-location city is inserted only into an empty table, so it is
                    // created once. Its area name "当前" is what CityListService.refreshCity keeps
                    // even without a city name.
                    if (cityList == null || cityList.size() == 0) // 未插入当前城市
                    {
                        City mCurCity = new City();
                        mCurCity.setAreaName("当前");
                        mCurCity.setLatitude(location.getLatitude());
                        mCurCity.setLongitude(location.getLongitude());
                        mCityDao.create(mCurCity);
                        List<City> mCityList = new ArrayList<City>();
                        mCityList.add(mCurCity);
                        // The one-element list goes to CommonCache under "citys" only when the
                        // city was created here.
                        CommonCache.put("citys", mCityList);
                        long timeE = System.currentTimeMillis();
                    }
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                }
                long timeF = System.currentTimeMillis();
                // The logged time covers only the city table step, from timeC to timeF.
                Log.e("longtime", "总耗时：" + (timeF - timeC));
            }
        };
        thread.start();
    }

    public interface OnCitysListener
    {
        public void onCitys(List<City> cities);
    }

    public interface LoadingListener{
        public void onWeatherType();
        public void onAddress(String address);
    }
}
