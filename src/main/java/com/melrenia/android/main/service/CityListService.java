/*
 * Runs reads and writes on the city table off the main thread with AsyncTask, each task getting
 * the DatabaseHelper from OpenHelperManager and calling its CityDao. Only getCityList reports
 * back: its listener gets the list on the main thread in onPostExecute. The refresh, delete and
 * save methods return nothing, and any SQLException is printed and dropped, so a caller cannot
 * tell a failed write from a finished one. refreshCity replaces the whole table but keeps the
 * current-location entry, which LoadingService creates with area name "当前" and no city name.
 */
package com.melrenia.android.main.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.melrenia.android.main.common.DatabaseHelper;
import com.melrenia.android.main.dao.CityDao;
import com.melrenia.android.main.domain.City;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CityListService
{
    /**
     * Loads every stored city. The listener gets null, not an empty list, when the query throws,
     * and no call is made when the listener itself is null.
     */
    public static void getCityList(final Context context,
            final CityListServiceListener cityListServiceListener)
    {
        AsyncTask<String, Integer, List<City>> task = new AsyncTask<String, Integer, List<City>>()
        {
            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
            }

            @Override
            protected List<City> doInBackground(String... params)
            {
                try
                {
                    return OpenHelperManager.getHelper(context, DatabaseHelper.class).getCityDao()
                            .queryForAll();
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                }
                // Reached only after an SQLException, so null here means the query failed.
                return null;
            }

            @Override
            protected void onPostExecute(List<City> result)
            {
                super.onPostExecute(result);
                // onPostExecute runs on the main thread, so the listener can touch views directly.
                if (cityListServiceListener != null)
                {
                    cityListServiceListener.onCityListServiceSuccess(result);
                }
            }

        };
        task.execute("");
    }

    /**
     * Replaces all stored cities with the valid entries of the given list. A null or empty list
     * leaves the table empty.
     */
    public static void refreshCity(final Context context, final List<City> cities)
    {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>()
        {
            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params)
            {
                try
                {
                    DatabaseHelper helper = OpenHelperManager.getHelper(context,
                            DatabaseHelper.class);
                    CityDao cityDao = helper.getCityDao();
                    List<City> cityList = new ArrayList<City>();
                    SQLiteDatabase db = helper.getWritableDatabase();
                    // Clearing and saving share one transaction. setTransactionSuccessful is
                    // reached only when both finish without an exception; otherwise endTransaction
                    // rolls the transaction back and the earlier rows stay.
                    db.beginTransaction();
                    try
                    {
                        helper.clearCity();
                        if (null != cities && cities.size() > 0)
                        {
                            for (City city : cities)
                            {
                                // Keeps a city that has a non-empty name, or the current-location
                                // entry whatever its name. Example: entries with city name "X",
                                // with name "" and area "当前", and with name null and area "Y" keep
                                // only the first two.
                                if ((city.getCityName() != null && !city.getCityName().equals(""))
                                        || city.getAreaName().equals("当前"))
                                {
                                    cityList.add(city);
                                }
                            }
                        }
                        // Called even when cityList is empty, after the table has already been
                        // cleared.
                        cityDao.saveOrUpdateAll(cityList);
                        db.setTransactionSuccessful();
                    }
                    finally
                    {
                        db.endTransaction();
                    }
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result)
            {
                super.onPostExecute(result);
            }

        };
        task.execute();
    }

    /**
     * Deletes the given city through the DAO on a background thread; nothing tells the caller when
     * it is done or if it failed.
     */
    public static void delCity(final Context context, final City city)
    {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>()
        {
            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params)
            {
                try
                {
                    OpenHelperManager.getHelper(context, DatabaseHelper.class).getCityDao()
                            .delete(city);
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result)
            {
                super.onPostExecute(result);
            }

        };
        task.execute();
    }

    /**
     * Saves or updates each city in the list without clearing the table first and without the
     * filtering that refreshCity applies.
     */
    public static void saveCity(final Context context, final List<City> cites)
    {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>()
        {
            @Override
            protected Void doInBackground(Void... params)
            {
                try
                {
                    OpenHelperManager.getHelper(context, DatabaseHelper.class).getCityDao()
                            .saveOrUpdateAll(cites);
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                }
                return null;
            }
        };
        task.execute();
    }

    public interface CityListDelListener
    {
        public void onDelSuccess();
    }

    public interface CityListServiceListener
    {
        public void onCityListServiceSuccess(List<City> clist);
    }

}
